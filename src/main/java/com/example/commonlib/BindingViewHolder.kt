package com.example.commonlib

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 持有 ViewBinding 的 ViewHolder
 */
class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
