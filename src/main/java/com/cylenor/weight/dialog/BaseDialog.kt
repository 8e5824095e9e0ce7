package com.cylenor.weight.dialog

import android.content.Context

import androidx.appcompat.app.g_2

/**
 * Passes the theme resource id unchanged to the superclass constructor.
 */
open class BaseDialog(context: Context, themeResId: Int) : g_2(context, themeResId)
