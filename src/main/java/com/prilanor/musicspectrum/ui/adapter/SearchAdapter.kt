/*
 * Lists plain strings as rows whose title is the string itself; tapping the content area hands
 * that same string to the callback registered through setItemClick.
 */
package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemSearchBinding

class SearchAdapter :
    BaseQuickAdapter<String, BindingViewHolder<ItemSearchBinding>>(0) {
    /**
     * Stays null until setItemClick supplies one, so taps do nothing before then.
     */
    private var method: ((item: String) -> Unit)? = null
    fun setItemClick(method: ((item: String) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSearchBinding> {
        // The base class gets layout id 0, so rows come from the binding's static inflate.
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemSearchBinding>, item: String) {
        with(holder.binding) {
            tvTitle.text = item
            // The lambda captures this bind's item, and each rebind of a recycled row replaces it
            // with the newly bound string.
            llContent.onClick { method?.invoke(item) }
        }
    }
}
