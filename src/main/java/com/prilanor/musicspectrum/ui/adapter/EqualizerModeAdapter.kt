/*
 * Shows equalizer mode labels as a single-choice list: the Label whose isSelector flag is set gets
 * an orange stroke, and the rest get gray. A tap reports the label's position to the callback from
 * setItemClick, then moves the flag to that label and rebinds every row.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.colorStateList
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemEqualizerModeBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Label

class EqualizerModeAdapter :
    BaseQuickAdapter<Label, BindingViewHolder<ItemEqualizerModeBinding>>(0) {
    private var method: ((Int) -> Unit)? = null
    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemEqualizerModeBinding> {
        return BindingViewHolder(
            ItemEqualizerModeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: BindingViewHolder<ItemEqualizerModeBinding>,
        item: Label
    ) {
        holder.binding.apply {
            tvLabel.text = item.label
            tvLabel.strokeColor =
                if (item.isSelector) context.colorStateList(R.color.orange_fc7a35) else
                    context.colorStateList(R.color.gray_31)
            tvLabel.onClick {
                // The callback runs before the flags are reset, so it sees the previous choice.
                // The full rebind is what turns the old label's stroke back to gray.
                method?.invoke(holder.layoutPosition)
                data.forEach {
                    it.isSelector = false
                }
                item.isSelector = true
                notifyDataSetChanged()
            }
        }
    }
}
