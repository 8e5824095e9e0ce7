package com.cylenor.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BindingViewHolder<VB : ViewBinding> private constructor(view: View, private val viewBinding: VB?) :
    BaseViewHolder(view) {

    constructor(binding: VB) : this(binding.root, binding)

    /** BaseQuickAdapter builds its header, empty and load-more rows from a bare view. */
    constructor(view: View) : this(view, null)

    val binding: VB
        get() = viewBinding!!
}
