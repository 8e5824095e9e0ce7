/*
 * Shared base dialog type that takes a context and a theme resource.
 */
package com.cylenor.weight.dialog

import android.content.Context

import androidx.appcompat.app.AppCompatDialog

open class BaseDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
