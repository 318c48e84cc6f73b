/*
 * Shows Label entries as outlined chips with one selected at a time: each bind colors the stroke
 * orange for the selected label and gray otherwise, and a tap forwards the position and item to
 * the setItemClick callback before moving the selection.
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

class SpeedAdapter :
    BaseQuickAdapter<Label, BindingViewHolder<ItemSoundUpdateBinding>>(0) {
    private var method: ((position: Int, item: Label) -> Unit)? = null
    fun setItemClick(method: ((position: Int, item: Label) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSoundUpdateBinding> {
        // The base class is given layout id 0, so rows come from the binding's static inflate.
        // Passing false lets the RecyclerView attach the row.
        val binding = ItemSoundUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemSoundUpdateBinding>, item: Label) {
        with(holder.binding) {
            tvLabel.text = item.label
            // The color depends only on isSelector, so a chip shows a changed selection only after
            // it is rebound.
            tvLabel.strokeColor = colorStateList(
                context,
                if (item.isSelector) R.color.orange_fc7a35 else R.color.gray_31
            )
            // With three labels and the first selected, tapping the third reports position 2,
            // clears every flag, sets the third, and notifyDataSetChanged rebinds all rows so the
            // first turns gray.
            tvLabel.onClick {
                method?.invoke(holder.layoutPosition, item)
                data.forEach { it.isSelector = false }
                item.isSelector = true
                notifyDataSetChanged()
            }
        }
    }
}
