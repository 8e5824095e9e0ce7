/*
 * Builds and shows a CommonDialog from an optional title, message, buttons, custom content and
 * icon, and hides each text part that is null or empty. The public entry point supplies localized
 * tips, cancel and determine labels by default. Both button taps go to one callback, keyed by
 * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.util.DimenUtils
import com.cylenor.weight.dialog.CommonDialog
import com.cylenor.yunhan.R

object DialogHelper {

    /**
     * Returns a dialog that is already showing; onClick receives the button constant and this same
     * dialog.
     */
    private fun createDialog(
        activity: Activity,
        title: String?, message: CharSequence?,
        negativeButtonText: String?, positiveButtonText: String?,
        messageColor: Int?, contentView: View?,
        cancelable: Boolean, onClick: ((Int, CommonDialog) -> Unit),
        titleIcon: Drawable?
    ): CommonDialog{
        val commonDialog = CommonDialog(activity)
        val binding = commonDialog.holder.binding
        if (title.isNullOrEmpty()){
            binding.titleTv.hide()
        }else{
            binding.titleTv.show()
            binding.titleTv.text = title
        }
        // An icon makes the title visible even when the title is empty, drawing the icon left of
        // the text with 9dp of top padding.
        if (titleIcon != null){
            binding.titleTv.show()
            binding.titleTv.setCompoundDrawable(titleIcon, 0)
            binding.titleTv.setPadding(0, DimenUtils.dpToPx(activity, 9), 0, 0)
        }
        if (message.isNullOrEmpty()){
            binding.messageTv.hide()
        }else{
            binding.messageTv.show()
        }
        // The text is set even when the view is hidden, so a null message clears any text the
        // layout had.
        binding.messageTv.text = message
        if (messageColor != null){
            binding.messageTv.setTextColor(messageColor)
        }
        // Custom content replaces whatever the content container held, filling its width and
        // wrapping its height.
        if (contentView != null){
            binding.contentLayout.removeAllViews()
            binding.contentLayout.addView(contentView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (negativeButtonText.isNullOrEmpty()){
            binding.negativeButton.hide()
        }else{
            binding.negativeButton.show()
        }
        binding.negativeButton.text = negativeButtonText
        // A negative tap reports BUTTON_NEGATIVE and dismisses the dialog after the callback
        // returns.
        binding.negativeButton.setOnClickListener {
            onClick.invoke(DialogInterface.BUTTON_NEGATIVE, commonDialog)
            commonDialog.dismiss()
        }
        if (positiveButtonText.isNullOrEmpty()){
            binding.positiveButton.hide()
        }else{
            binding.positiveButton.show()
        }
        binding.positiveButton.text = positiveButtonText
        // A positive tap does not dismiss, so onClick decides whether to close the dialog it
        // receives.
        binding.positiveButton.setOnClickListener {
            onClick.invoke(DialogInterface.BUTTON_POSITIVE, commonDialog)
        }
        // This is set through a class-level CommonDialog call, not on this instance, and before
        // show.
        CommonDialog.setDefaultCanceledOnTouchOutside(cancelable)
        commonDialog.show()
        return commonDialog
    }


    /**
     * The dialog is always cancelable by an outside touch and has no custom content or icon;
     * passing null or empty text for the title or a button hides that part.
     */
    @JvmStatic
    fun showMessageDialog(
        activity: Activity,
        title: String? = activity.getString(R.string.tips),
        message: CharSequence,
        negativeButtonText: String? = activity.getString(R.string.cancel),
        positiveButtonText: String? = activity.getString(R.string.determine),
        messageColor: Int? = null,
        onClick: ((Int, CommonDialog) -> Unit)
    ): CommonDialog {
        return createDialog(activity, title, message, negativeButtonText, positiveButtonText, messageColor, null, true, onClick, null)
    }
}
