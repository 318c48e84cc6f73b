/*
 * Shows a VIP plan page with a background image, a list of plans, a protocol checkbox and two pay
 * buttons. The list starts from dataVip() and is replaced by whatever plans the view model
 * delivers through ldVip. Tapping a plan stores it in vipData, and each pay button needs that plan
 * and a checked protocol before calling viewModel.pay with its pay type. The ldPay result goes to
 * bindPay, which opens PayVipDialog with the pay path and the plan's price name.
 */
package com.prilanor.musicspectrum.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.prilanor.musicspectru.databinding.FragmentVipBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.dataVip
import com.prilanor.musicspectrum.entity.Pay
import com.prilanor.musicspectrum.entity.Vip
import com.prilanor.musicspectrum.ui.adapter.VipAdapter
import com.prilanor.musicspectrum.ui.dialog.PayVipDialog
import com.prilanor.musicspectrum.ui.fragment.user.viewmodel.VipViewModel

class VipFragment : BaseFragment() {
    private val viewBind by viewBinding(FragmentVipBinding::bind)
    private val viewModel by viewModels<VipViewModel>()
    private val adapter by lazy { VipAdapter() }
    override fun layoutView(): View =
        getLayoutView(requireContext(), R.layout.fragment_vip)

    override fun lazyFetchData() {
        init()
        initClick()
        initRv()
        initListener()
    }

    private val dialog by lazy { PayVipDialog() }
    // 1 = WeChat, 2 = Alipay
    private var payType = 1
    /**
     * Set only by an item tap, so it stays null until the user picks a plan, and both pay buttons
     * stop at their first check until then.
     */
    private var vipData: Vip? = null
    private fun initListener() {
        adapter.setItemClick { position ->
            vipData = adapter.data[position]
        }
    }

    private fun init() {
        val ivBg = viewBind.ivBg
        Coil.imageLoader(ivBg.context)
            .enqueue(ImageRequest.Builder(ivBg.context).data(R.mipmap.bg_by_vip).target(ivBg).build())
    }

    private fun initRv() {
        viewBind.rvList.addDivider(10f, false, false, false)
        viewBind.rvList.adapter = adapter
        // These local plans are shown until bindVip replaces them with the requested list.
        adapter.setNewInstance(dataVip())
    }

    private fun initClick() {
        viewBind.run {
            onClick(ivCheckProtocol) {
                // The protocol state lives only in this view's selected flag, which both pay
                // handlers read.
                ivCheckProtocol.isSelected = !ivCheckProtocol.isSelected
            }
            onClick(tvWechat) {
                // A missing plan is reported before an unchecked protocol, so only one toast shows
                // per tap.
                if (vipData == null) {
                    toast("数据异常")
                    return@onClick
                }
                if (!ivCheckProtocol.isSelected) {
                    toast("请勾选协议")
                    return@onClick
                }
                payType = 1
                viewModel.pay(vipData!!.id, payType)

            }
            onClick(tvAlipay) {
                if (vipData == null) {
                    toast("数据异常")
                    return@onClick
                }
                if (!ivCheckProtocol.isSelected) {
                    toast("请勾选协议")
                    return@onClick
                }
                payType = 2
                viewModel.pay(vipData!!.id, payType)

            }
        }
    }


    /**
     * The plan observer is registered before requestVip so the response is delivered to bindVip,
     * while ldPay only gets results after a pay button calls viewModel.pay.
     */
    override fun request() {
        viewModel.ldVip.observe(this::bindVip).toState(this::dialogState)
        viewModel.requestVip()

        viewModel.ldPay.observe(this::bindPay).toState(this::dialogState)
    }

    /**
     * Called after a pay request, and both pay handlers return before requesting while vipData is
     * null. A recreated page gets the kept result again with no plan picked: the restored dialog
     * shows that order already.
     */
    fun bindPay(data: Pay) {
        if (vipData == null) return
        dialog.setData(data.payPath, vipData!!.priceName)
        dialog.show(childFragmentManager, null)
    }

    private fun bindVip(data: ArrayList<Vip>) {
        // Replaces the whole list, including the dataVip() entries set in initRv.
        adapter.setNewInstance(data)
    }

    companion object {

        fun newInstance(
        ) =
            VipFragment().apply {
                // The bundle holds no keys, and this fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
    }
}
