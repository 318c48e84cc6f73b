/*
 * Lists file paths as rows titled by their file names and reports the tapped path to the callback
 * set through setItemClick.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.interceptFileName
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemSimpleAccompanimentBinding
import java.io.File

class SimpleAccompanimentAdapter :
    BaseQuickAdapter<String, BindingViewHolder<ItemSimpleAccompanimentBinding>>(0) {
    private var method: ((item: String) -> Unit)? = null
    fun setItemClick(method: ((item: String) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSimpleAccompanimentBinding> {
        val binding = ItemSimpleAccompanimentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(
        holder: BindingViewHolder<ItemSimpleAccompanimentBinding>,
        item: String
    ) {
        with(holder.binding) {
            // File(item).name keeps only the last path segment, so "/music/a/song.mp3" becomes
            // "song.mp3" before interceptFileName is applied.
            tvTitle.text = File(item).name.interceptFileName()
            // Looks the path up in data at the row's current layout position when tapped, instead
            // of using the string captured at bind time.
            llContent.onClick { method?.invoke(data[holder.layoutPosition]) }
        }
    }
}
