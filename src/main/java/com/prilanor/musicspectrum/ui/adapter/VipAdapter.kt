/*
 * Lists Vip plans with title and price and highlights the selected one: each bind reads isSelect
 * to show or hide btnOpened and set the llContent border, and a tap on flContent reports the
 * position through the setItemClick callback and makes that plan the only selected one.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.dp2px
import com.example.commonlib.gone
import com.example.commonlib.onClick
import com.example.commonlib.visible
import com.prilanor.musicspectru.databinding.ItemVipBinding
import com.prilanor.musicspectrum.entity.Vip

class VipAdapter :
    BaseQuickAdapter<Vip, BindingViewHolder<ItemVipBinding>>(0) {
    private var method: ((position: Int) -> Unit)? = null
    fun setItemClick(method: ((position: Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemVipBinding> {
        val binding = ItemVipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemVipBinding>, item: Vip) {
        with(holder.binding) {
            tvTitle.text = item.title
            tvPrice.text = item.priceName
            if (item.isSelect) {
                btnOpened.visible()
                // The 3 dp width is converted to pixels; unselected rows reset it to 0 so a
                // recycled view drops the border from its earlier bind.
                llContent.borderWidth = dp2px(context, 3f)
            } else {
                btnOpened.gone()
                llContent.borderWidth = 0
            }
            flContent.onClick {
                // Only the position is passed, and the callback runs before the isSelect flags are
                // updated.
                method?.invoke(holder.layoutPosition)
                data.forEach { it.isSelect = false }
                item.isSelect = true
                notifyDataSetChanged()
            }
        }
    }
}
