/*
 * A ConstraintLayout that shows an icon above a name. layout_def_icon is inflated with no parent
 * and added as the only child, and mBinding exposes its views. Init reads the DefIconLayout
 * attributes by index and applies size, drawable, text, color, top margin and text size in one
 * pass. Nothing updates the views after that except callers working through mBinding.
 */
package com.cylenor.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemIconNameBinding
import app.util.DimenUtils
import com.cylenor.yunhan.R

class DefIconLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent and attached in init. Because this property is declared before the
     * init block, the binding exists when init runs.
     */
    private val binding = ItemIconNameBinding.bind(View.inflate(context, R.layout.layout_def_icon, null))
    /**
     * 14 dp and 12 dp, passed through DimenUtils.dpToPx. These are only fallbacks for the
     * text-size and top-margin attributes.
     */
    private var defaultTextSize = DimenUtils.dpToPx(context, 14)
    private var defaultTopMargin = DimenUtils.dpToPx(context, 12)
    private var iconWidth = 0
    private var iconHeight = 0
    val mBinding get() = binding

    init {
        addView(binding.root)
        val array = context.obtainStyledAttributes(attrs, R.styleable.DefIconLayout)
        val icon = array.getDrawable(0)
        // A missing size attribute yields WRAP_CONTENT (-2). That value is then written to the
        // icon's params as-is.
        iconWidth = array.getDimensionPixelSize(2, WRAP_CONTENT)
        iconHeight = array.getDimensionPixelSize(1, WRAP_CONTENT)
        val name = array.getString(3)
        val textSize = array.getDimension(6, defaultTextSize.toFloat())
        // 0 means no color was given. A color of 0 leaves the layout's text color, so fully
        // transparent can't be chosen here.
        val textColor = array.getColor(4, 0)
        val textTopMargin = array.getDimension(5, defaultTopMargin.toFloat())
        array.recycle()
        binding.icon.layoutParams = binding.icon.layoutParams.apply {
            width = iconWidth
            height = iconHeight
        }
        // Without an icon attribute, the icon keeps its layout visibility, but the size above is
        // still applied.
        if (icon != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(icon)
        }
        // Unqualified LayoutParams here is ConstraintLayout.LayoutParams. The cast needs the name
        // view's parent in layout_def_icon to produce that type, or it throws.
        binding.name.layoutParams = (binding.name.layoutParams as LayoutParams).apply {
            topMargin = textTopMargin.toInt()
        }
        binding.name.text = name
        if (textColor != 0) binding.name.setTextColor(textColor)
        // The pixel size is truncated to an int before it is passed to DimenUtils.pxToSp.
        binding.name.setTextSize(DimenUtils.pxToSp(context, textSize.toInt()))
    }
}
