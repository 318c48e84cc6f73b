package com.prilanor.musicspectrum.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.onClick
import com.prilanor.musicspectru.databinding.ItemSearchBinding

/**
 * Plain list of strings. A click passes the bound string itself, not its position.
 */
class SearchAdapter :
    BaseQuickAdapter<String, BindingViewHolder<ItemSearchBinding>>(0) {
    private var method: ((item: String) -> Unit)? = null
    fun setItemClick(method: ((item: String) -> Unit)? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSearchBinding> {
        // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is looked up by
        // reflection because the base class gets layout id 0.
        val binding = ItemSearchBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemSearchBinding
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<ItemSearchBinding>, item: String) {
        val binding = holder.binding
        with(binding) {
            tvTitle.text = item
            llContent.onClick { method?.invoke(item) }
        }
    }
}
