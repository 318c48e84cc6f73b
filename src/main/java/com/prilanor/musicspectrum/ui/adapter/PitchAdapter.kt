/*
 * Binds Label items into rows that show the label text and mark selection only through the stroke
 * colour: orange_fc7a35 when isSelector is true, gray_31 otherwise.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.colorStateList
import com.prilanor.musicspectru.databinding.ItemSoundUpdateBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Label

class PitchAdapter : BaseQuickAdapter<Label, BindingViewHolder<ItemSoundUpdateBinding>>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemSoundUpdateBinding> {
        val binding = ItemSoundUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemSoundUpdateBinding>, item: Label) {
        val binding = holder.binding

        binding.tvLabel.text = item.label
        // The colour is set on every bind in both cases, so a recycled row never keeps the
        // previous item's selected stroke.
        binding.tvLabel.strokeColor =
            colorStateList(context, if (item.isSelector) R.color.orange_fc7a35 else R.color.gray_31)
    }
}
