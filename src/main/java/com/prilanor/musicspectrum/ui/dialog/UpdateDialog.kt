/*
 * Shows a new app version's number and notes, downloads its apk on tap, then opens the install
 * step. setData must supply the AppVersion before lazyFetchData fills the views and wires the
 * buttons. The isDownloading and isDownloaded flags decide what the update button does: start a
 * download, ignore the tap during one, or go straight to install.
 */
package com.prilanor.musicspectrum.ui.dialog

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.commonlib.download
import com.example.commonlib.getLayoutView
import com.example.commonlib.installApkCompetence
import com.example.commonlib.onClick
import com.example.commonlib.updatePath
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseDialogFragment
import com.prilanor.musicspectru.databinding.DialogUpdateBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.AppVersion
import kotlinx.coroutines.launch

class UpdateDialog : BaseDialogFragment() {

    override fun layoutView() = requireContext().getLayoutView(R.layout.dialog_update)

    private val viewBind by viewBinding(DialogUpdateBinding::bind)

    /**
     * While this is null, the texts keep their layout defaults and the update button does nothing.
     */
    private var data: AppVersion? = null

    /**
     * This becomes true only in the download's success callback. After that, taps skip the
     * download and install the file.
     */
    private var isDownloaded = false

    // Set while the apk downloads, so another tap starts no second download.
    private var isDownloading = false

    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init() {
        data?.let {
            viewBind.apply {
                tvVersionCode.text = "版本号：${it.versionCode}"
                tvContent.text = it.content
            }
        }
    }

    private fun initClick() {
        viewBind.btnUpdate.onClick {

            if (isDownloaded) {
                //已下载，跳转安装页面
                lifecycleScope.launch {
                    requireContext().installApkCompetence()
                }
            } else if (!isDownloading) {
                data?.let {
                    isDownloading = true
                    Log.i("=====>", "updatePath=${requireContext().updatePath()}")
                    // The download takes a target path plus success, progress and failure
                    // callbacks. These may arrive after the dialog has closed, which is why they
                    // check the view first.
                    it.path.download(requireContext().updatePath(), {
                        Log.i("=====>", "success")
                        isDownloading = false
                        isDownloaded = true
                        // Closed while downloading: nothing left to show or install from here.
                        if (view == null) return@download
                        // After this, every further tap reaches the isDownloaded branch, so the
                        // button label now matches what it does.
                        viewBind.btnUpdate.text="安装"
                        lifecycleScope.launch {
                            requireContext().installApkCompetence()
                        }
                    }, { loading ->
                        Log.i("=====>", "loading=${loading}")
                        // Each progress value goes straight into the seek bar, so it must lie
                        // within the bar's max.
                        if (view != null) viewBind.seekBar.progress = loading
                    }, {
                        Log.i("=====>", "failed=")
                        // Only isDownloading is cleared, so the next tap starts the whole download
                        // again.
                        isDownloading = false
                    })
                }
            }

        }

        viewBind.btnCancel.onClick {
            dismiss()
        }

    }

    /**
     * Clearing isDownloaded makes a reused dialog download the new version. isDownloading stays as
     * it was.
     */
    fun setData(data: AppVersion) {
        isDownloaded = false
        this.data = data
    }


}
