/*
 * Base for binding-backed activities. The binding is built lazily from the constructor's function,
 * so setContentView in onCreate normally triggers inflation before initActivity runs.
 */
package com.cylenor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates its binding with the given function, sets it as the content view and then calls
 * initActivity.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    /**
     * lazy inflates once and returns the same instance afterwards, so views touched in
     * initActivity are the ones on screen.
     */
    val binding: VB by lazy { inflate(layoutInflater) }

    val mBinding: VB
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity(savedInstanceState)
    }

    abstract fun initActivity(savedInstanceState: Bundle?)

    /**
     * Adds or clears only the fullscreen window flag, leaving any other flags unchanged.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
