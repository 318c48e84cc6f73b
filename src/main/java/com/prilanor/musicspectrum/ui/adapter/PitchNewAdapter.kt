/*
 * Shows Label entries as outlined text chips with at most one selected: each bind colors the
 * stroke from isSelector, and a tap reports the row to the setItemClick callback, then moves the
 * selection and redraws every row.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.colorStateList
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemSoundUpdateBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Label

class PitchNewAdapter :
    BaseQuickAdapter<Label, BindingViewHolder<ItemSoundUpdateBinding>>(0) {
    /**
     * Stays null until setItemClick supplies one; taps then still move the selection but report
     * nothing.
     */
    private var method: ((position: Int, item: Label) -> Unit)? = null
    fun setItemClick(method: ((position: Int, item: Label) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSoundUpdateBinding> {
        val binding = ItemSoundUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemSoundUpdateBinding>, item: Label) {
        with(holder.binding) {
            tvLabel.text = item.label
            tvLabel.strokeColor = colorStateList(
                context,
                if (item.isSelector) R.color.orange_fc7a35 else R.color.gray_31
            )
            // The callback runs before the flags change, so it still sees the previous selection
            // in data.
            tvLabel.onClick {
                method?.invoke(holder.layoutPosition, item)
                data.forEach { it.isSelector = false }
                item.isSelector = true
                notifyDataSetChanged()
            }
        }
    }
}
