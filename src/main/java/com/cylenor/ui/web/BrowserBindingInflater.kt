package com.cylenor.ui.web

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cylenor.databinding.FragmentBrowserBinding

internal object BrowserBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> FragmentBrowserBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBrowserBinding {
        return FragmentBrowserBinding.inflate(inflater, parent, attachToParent)
    }
}
