/*
 * Builds a dialog whose content is the holder's bound view; init applies companion-wide cancel
 * defaults, installs that view and sizes the window.
 */
package com.cylenor.weight.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.databinding.DialogConfirmBinding

import com.cylenor.utils.ScreenSize
import com.cylenor.weight.dialog.holder.CommonDialogHolder
import com.cylenor.yunhan.R

class CommonDialog(context: Context) : BaseDialog(context, R.style.CommonDialog) {

    companion object {
        private var canceledOnTouchOutside: Boolean = false
        /**
         * Only dialogs constructed afterwards see the change, because init reads the value once.
         */
        fun setDefaultCanceledOnTouchOutside(canceledOutside: Boolean) {
            canceledOnTouchOutside = canceledOutside
        }

        private var cancelable: Boolean = false
    }

    val holder: CommonDialogHolder = CommonDialogHolder(
        DialogConfirmBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_common_dialog, null, false)
        )
    )

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setContentView(holder.view)
        // Width is 80% of screen width, so 1080 px gives 864; height wraps the content.
        window?.setLayout(
            (ScreenSize.screenSize.width * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
