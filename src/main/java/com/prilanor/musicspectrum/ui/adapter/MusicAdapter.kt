/*
 * Binds rows of a music list, and each row's music can be stored locally or downloaded. During
 * binding, each row works out whether its files are already on disk and shows either a title and
 * delete button or a download progress bar. A tap passes the row's position to the callback set
 * with setItemClick when a local path is known; otherwise it starts one of three download
 * routines, chosen by item.type, which drive the row's SeekBar. The delete button removes the
 * files and the row, and both taps do nothing unless isVip() returns true.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.createFile
import com.example.commonlib.download
import com.example.commonlib.gone
import com.example.commonlib.interceptFileName
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.listener
import com.example.commonlib.logd
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.visible
import com.prilanor.musicspectru.databinding.ItemMusicBinding
import com.prilanor.musicspectrum.accompanimentExists
import com.prilanor.musicspectrum.dynamicExists
import com.prilanor.musicspectrum.isVip
import com.prilanor.musicspectrum.simpleMusicExists
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.utils.FileUtil
import java.io.File
import coil.load
import com.prilanor.musicspectrum.R

/**
 * The layout id 0 given to the base class does not matter for inflation, because
 * onCreateDefViewHolder inflates the ItemMusicBinding itself.
 */
class MusicAdapter :
    BaseQuickAdapter<Music, BindingViewHolder<ItemMusicBinding>>(0) {

    /**
     * Receives the adapter position of a tapped row whose local path is known; null means taps on
     * downloaded rows do nothing.
     */
    private var method: ((Int) -> Unit)? = null

    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemMusicBinding> {
        // Inflate through the generated static inflate method of the binding class
        val binding = ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemMusicBinding>, item: Music) {
        val binding = holder.binding
        // An empty path is looked up again on every bind, and the lambda passed as the third
        // argument stores whatever path it is handed, so later binds and taps use the stored
        // value.
        if (item.localPath.isNullorEmpty()) {
            when (item.type) {
                // Types 1, 2 and 3 each use their own lookup; any other type never gets a path
                // from this step.
                1 -> dynamicExists(item.accompany, item.composeName, { item.localPath = it })
                2 -> simpleMusicExists(item.composeName, item.name, { item.localPath = it })
                3 -> accompanimentExists(
                    item.accompany,
                    item.composeName,
                    { item.localPath = it })
            }
        }
        if (!item.localPath.isNullorEmpty()) {
            binding.ivDel.visible()
            binding.tvPro.gone()
            binding.seekBar.gone()
            binding.tvTitle.text = File(item.localPath).name
            binding.ivMusicImg.load(R.drawable.ic_collection1)
            // Rows are recycled, so the progress left from a row that was downloading is cleared
            // here, without that row's listener, which would disable this row.
            binding.seekBar.setOnSeekBarChangeListener(null)
            binding.seekBar.progress = 0
        } else {
            binding.ivDel.gone()
            binding.tvPro.visible()
            binding.seekBar.visible()
            binding.tvTitle.text = item.name
            binding.ivMusicImg.load(item.icon)
            // While a download runs, the content area is disabled, and it is enabled again only
            // when the progress reaches exactly 100.
            binding.seekBar.listener {
                binding.clContent.isEnabled = it == 100
                binding.tvPro.text = "$it%"
            }
        }
        // Type 1 also stores an mp4 under the DYNAMIC_MUSIC folder, so its path is rebuilt from
        // the local file's name to delete it as well.
        binding.ivDel.onClick {
            if (!isVip()) {
                return@onClick
            }
            when (item.type) {
                1 -> {
                    val path = ConstantPath.DYNAMIC_MUSIC + item.composeName + "/mp4/" +
                            File(item.localPath).name.interceptFileName() + ".mp4"
                    FileUtil.delete(path)
                    FileUtil.delete(item.localPath)
                    toast("删除成功")
                }
                2 -> {
                    FileUtil.delete(item.localPath)
                    toast("删除成功")
                }
                3 -> {
                    FileUtil.delete(item.localPath)
                    toast("删除成功")
                }
            }
            // The position is read at click time, not bind time, so the right row is removed even
            // after earlier rows have shifted.
            removeAt(holder.layoutPosition)
            notifyDataSetChanged()
        }
        binding.clContent.onClick {
            if (!isVip()) {
                return@onClick
            }
            // If the path was found during binding, the callback fires at once; otherwise the
            // existence check runs again, and its trailing lambda starts the download.
            if (!item.localPath.isNullorEmpty()) {
                method?.invoke(holder.layoutPosition)
            } else
                when (item.type) {
                    1 -> {
                        dynamicExists(item.accompany, item.composeName, {
                            "下载过".logd()
                            item.localPath = it
                            method?.invoke(holder.layoutPosition)
                        })
                        {
                            "未下载".logd()
                            downloadDynamic(binding.seekBar, item)
                        }
                    }
                    2 -> {
                        simpleMusicExists(item.composeName, item.name, {
                            "下载过".logd()
                            item.localPath = it
                            method?.invoke(holder.layoutPosition)
                        })
                        {
                            "未下载".logd()
                            downloadSimpleMusic(binding.seekBar, item)
                        }
                    }
                    3 -> {
                        accompanimentExists(item.accompany, item.composeName, {
                            "下载过".logd()
                            item.localPath = it
                            method?.invoke(holder.layoutPosition)
                        })
                        {
                            "未下载".logd()
                            downloadAccompaniment(binding.seekBar, item)
                        }
                    }
                }
        }
    }

    private fun downloadSimpleMusic(seekBar: SeekBar, item: Music) {
        // split(",") always returns at least one element, even for an empty string, so totalNum is
        // at least 2 and the division below never divides by zero.
        val accompany = item.accompany.split(",")
        val spectrum = item.simpleSpectrum.split(",")
        val accPath = ConstantPath.SIMPLE_MUSIC + item.composeName + "/" +
                item.name + "/accompaniment/"
        val imgPath = ConstantPath.SIMPLE_MUSIC + item.composeName + "/" + item.name + "/img/"
        createFile(accPath)
        createFile(imgPath)
        var done = 0
        // For example, with 2 accompaniment files and 3 spectrum images, totalNum is 5, and after
        // the third callback the bar shows 3 * 100 / 5 = 60.
        val totalNum = accompany.size + spectrum.size
        accompany.forEach {
            download(it, accPath, {
                // Each finished file moves the bar to done * 100 / totalNum, so the last one gives
                // 100.
                done++
                seekBar.progress = done * 100 / totalNum
            })
        }
        spectrum.forEach {
            download(it, imgPath, {
                done++
                seekBar.progress = done * 100 / totalNum
            })
        }
    }

    private fun downloadAccompaniment(seekBar: SeekBar, item: Music) {
        val savePath = ConstantPath.ACCOMPANIMENT + item.composeName + "/"
        createFile(savePath)
        // Progress from the single download goes straight to the bar, so the row unlocks when this
        // value reaches 100.
        download(item.accompany, savePath, null, {
            seekBar.progress = it
        })
    }

    private fun downloadDynamic(seekBar: SeekBar, item: Music) {
        // Accompaniment and video each contribute half of the shown progress
        var accProgress = 0
        var videoProgress = 0
        val accPath = ConstantPath.DYNAMIC_MUSIC + item.composeName + "/accompaniment/"
        val videoPath = ConstantPath.DYNAMIC_MUSIC + item.composeName + "/mp4/"
        createFile(accPath)
        createFile(videoPath)
        // Each value is halved with integer division, so 99 gives 49, and only when both downloads
        // report 100 does the sum reach 50 + 50 = 100 and unlock the row.
        download(item.accompany, accPath, null, {
            accProgress = it / 2
            seekBar.progress = accProgress + videoProgress
        })
        // Both downloads start together and update the bar in either order, because each callback
        // adds the latest value kept for the other file.
        download(item.video, videoPath, null, {
            videoProgress = it / 2
            seekBar.progress = accProgress + videoProgress
        })
    }
}
