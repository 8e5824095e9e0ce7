/*
 * Wraps a confirm-dialog binding, exposing its root as the holder's view with a background
 * drawable set.
 */
package com.cylenor.weight.dialog.holder

import app.databinding.DialogConfirmBinding
import com.cylenor.yunhan.R

class CommonDialogHolder(val binding: DialogConfirmBinding) : BaseHolder(binding.root) {
    init {
        binding.root.setBackgroundResource(R.drawable.shape_radius10_ffffff_lay_black)
    }
}
