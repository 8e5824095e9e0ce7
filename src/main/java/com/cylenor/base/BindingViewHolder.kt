package com.cylenor.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
