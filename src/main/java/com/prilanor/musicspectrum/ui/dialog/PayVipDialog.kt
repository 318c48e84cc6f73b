/*
 * Shows a dialog with an image fetched from a path and a money text. setData packs both values
 * into the fragment arguments. lazyFetchData reads them back once the view exists and fills ivCode
 * and tvMoney.
 */
package com.prilanor.musicspectrum.ui.dialog

import android.os.Bundle
import coil.Coil
import coil.request.ImageRequest
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseDialogFragment
import com.prilanor.musicspectru.databinding.DialogPayVipBinding
import com.prilanor.musicspectrum.R

class PayVipDialog : BaseDialogFragment() {

    override fun layoutView() = requireContext().getLayoutView(R.layout.dialog_pay_vip)

    // Kept in the arguments, so a dialog that the system recreates shows the same order.
    private val mPath get() = requireArguments().getString("path")
    /**
     * Each read goes back to the arguments. A missing key gives null, and tvMoney then shows
     * nothing.
     */
    private val mMoney get() = requireArguments().getString("money")

    private val viewBind by viewBinding(DialogPayVipBinding::bind)
    override fun lazyFetchData() {

        //加载图片
        val ivCode = viewBind.ivCode
        // Coil's shared loader fetches the image in the background and puts it into ivCode when it
        // is ready.
        Coil.imageLoader(ivCode.context)
            .enqueue(ImageRequest.Builder(ivCode.context).data(mPath).target(ivCode).build())
        viewBind.tvMoney.text = mMoney
    }

    /**
     * Call this before the dialog shows, since requireArguments throws if no arguments were ever
     * set. A second call replaces both values.
     */
    fun setData(path: String, money: String) {
        arguments = Bundle().apply {
            putString("path", path)
            putString("money", money)
        }
    }

}
