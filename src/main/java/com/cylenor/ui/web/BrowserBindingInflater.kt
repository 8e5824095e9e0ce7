/*
 * Supplies BrowserFragment's base class with a function object that inflates
 * BrowserFragmentBinding, passing the inflater, optional parent and attach flag through unchanged.
 */
package com.cylenor.ui.web

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BrowserFragmentBinding

internal object BrowserBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> BrowserFragmentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): BrowserFragmentBinding {
        return BrowserFragmentBinding.inflate(inflater, parent, attachToParent)
    }
}
