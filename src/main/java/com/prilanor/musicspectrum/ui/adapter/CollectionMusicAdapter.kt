/*
 * Shows Music items as a single-choice list, painting the row whose isSelect flag is set orange
 * and every other row white. A tap reports the row's position to the callback from setItemClick,
 * then moves the flag to that item and rebinds the list.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.compatColor
import com.example.commonlib.interceptCollection
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemCollectionMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.entity.Music

class CollectionMusicAdapter :
    BaseQuickAdapter<Music, BindingViewHolder<ItemCollectionMusicBinding>>(0) {
    /**
     * Optional listener that receives the tapped row's position; when it is null, taps only change
     * the selection.
     */
    private var method: ((Int) -> Unit)? = null
    fun setItemClick(method: ((Int) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemCollectionMusicBinding> {
        return BindingViewHolder(
            ItemCollectionMusicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: BindingViewHolder<ItemCollectionMusicBinding>,
        item: Music
    ) {
        holder.binding.apply {
            if (item.isSelect) clContent.setBackgroundColor(context.compatColor(R.color.orange_4db7926b))
            else clContent.setBackgroundColor(context.compatColor(R.color.white))
            // Items with a localPath take their title through interceptCollection and leave tvNum
            // as it is; the others show the raw name and their number as the count text.
            if (!isNullorEmpty(item.localPath)) {
                tvTitle.text = item.name.interceptCollection()
                clContent.onClick {
                    // layoutPosition is read at tap time rather than bind time, so it matches the
                    // row's current place. The callback runs before the flags are reset, so it
                    // still sees the old selection.
                    method?.invoke(holder.layoutPosition)
                    updateState(item)
                }
            } else {
                tvTitle.text = item.name
                tvNum.text = "收录${item.number}首"
                clContent.onClick {
                    method?.invoke(holder.layoutPosition)
                    updateState(item)
                }
            }
        }
    }

    /**
     * Clears every flag and sets only the tapped item's, so tapping row 2 of three leaves just row
     * 2 selected. notifyDataSetChanged then makes convert repaint every background.
     */
    private fun updateState(item: Music) {
        data.forEach {
            it.isSelect = false
        }
        item.isSelect = true
        notifyDataSetChanged()
    }
}
