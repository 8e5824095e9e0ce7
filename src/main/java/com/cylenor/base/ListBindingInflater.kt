/*
 * Function object that inflates FragmentListBinding; BaseListFragment hands it to BaseFragment as
 * its binding factory, and it forwards all three arguments unchanged.
 */
package com.cylenor.base

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentListBinding

internal object ListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentListBinding {

    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): FragmentListBinding = FragmentListBinding.inflate(inflater, container, attachToRoot)
}
