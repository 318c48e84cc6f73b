/*
 * Binds MusicSeekSpectrum entries into rows that show the entry's musicName and createTime exactly
 * as stored, with no formatting, click handling or per-row state.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.prilanor.musicspectru.databinding.ItemNeedMusicBinding
import com.prilanor.musicspectrum.entity.MusicSeekSpectrum

/**
 * Layout id 0 is never inflated, because onCreateDefViewHolder inflates ItemNeedMusicBinding
 * instead.
 */
class NeedMusicAdapter : BaseQuickAdapter<MusicSeekSpectrum, BindingViewHolder<ItemNeedMusicBinding>>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemNeedMusicBinding> {
        val binding = ItemNeedMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }


    override fun convert(holder: BindingViewHolder<ItemNeedMusicBinding>, item: MusicSeekSpectrum) {

        with(holder.binding) {

            tvName.text = item.musicName
            // createTime goes to the view unchanged, so any date formatting has to be done before
            // it reaches the item.
            tvTime.text = item.createTime

        }
    }

}
