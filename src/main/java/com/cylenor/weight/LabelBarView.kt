/*
 * A labelled row built from layout_lablebar: a title, a right title, content text, a subtitle, a
 * leading icon, a subtitle image and an arrow, all reached through one ItemSubtitleBinding. Init
 * reads the LabelBarView attributes by index and applies only those that are present, leaving the
 * layout's defaults elsewhere. After that, the public setters change single parts. The four text
 * properties use null to hide their view. The icon size read in init is reused when an icon is
 * loaded from a URL.
 */
package com.cylenor.weight

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ItemSubtitleBinding
import app.ui.setCompoundDrawable
import app.util.DimenUtils
import com.bumptech.glide.Glide
import com.cylenor.yunhan.R

class LabelBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the root gets LinearLayout params, but it is not
     * attached until init calls addView. Being declared before init makes the binding ready when
     * init runs.
     */
    private val binding = ItemSubtitleBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_lablebar, this, false))
    /**
     * These hold the drawables read in init. null leaves the views with their layout backgrounds.
     */
    private var titleRightBackground: Drawable? = null
    private var subtitleBackground: Drawable? = null
    /**
     * Read from attributes, with WRAP_CONTENT as the fallback. They are written to the icon's
     * params in init and reused as the Glide override size in setIcon(String).
     */
    private var iconWidth = 0
    private var iconHeight = 0
    /**
     * This and the next three properties hide their view for null and otherwise show it with the
     * text. Init writes attribute text straight to the views through local values of the same
     * names. These properties therefore stay null after inflation until a caller sets them.
     */
    var titleStr: String? = null
        set(value) {
            field = value
            if (value == null) binding.title.visibility = View.GONE else {
                binding.title.visibility = View.VISIBLE
                binding.title.text = field
            }
        }
    var titleRightStr: String? = null
        set(value) {
            field = value
            if (value == null) binding.titleRight.visibility = View.GONE else {
                binding.titleRight.visibility = View.VISIBLE
                binding.titleRight.text = value
            }
        }
    var contentStr: String? = null
        set(value) {
            field = value
            if (value == null) binding.content.visibility = View.GONE else {
                binding.content.visibility = View.VISIBLE
                binding.content.text = value
            }
        }
    var subtitle: String? = null
        set(value) {
            field = value
            if (value == null) binding.subtitle.visibility = View.GONE else {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = value
            }
        }
    /**
     * Returns whatever drawable the icon view holds now, whether it came from attributes, setIcon,
     * setLabIco or a finished Glide load.
     */
    val labIco: Drawable
        get() = binding.ico.drawable

    /**
     * A resource id of 0 is ignored, which keeps the current arrow image.
     */
    fun setArrowsIcon(res: Int) {
        if (res == 0) return
        binding.arrows.setImageResource(res)
    }

    fun setContentColor(titleColor: Int) {
        binding.content.setTextColor(titleColor)
        postInvalidate()
    }

    fun setHasArrows(hasArrows: Boolean) {
        if (!hasArrows) binding.arrows.visibility = View.GONE else binding.arrows.visibility = View.VISIBLE
    }

    /**
     * Makes the icon visible even if the layout hid it, then sets the resource.
     */
    fun setIcon(res: Int) {
        binding.ico.visibility = View.VISIBLE
        binding.ico.setImageResource(res)
    }

    /**
     * Takes the same two steps as setIcon(Int).
     */
    fun setLabIco(res: Int) {
        binding.ico.visibility = View.VISIBLE
        binding.ico.setImageResource(res)
    }

    fun setSubImgClick(listener: OnClickListener) {
        binding.subtitleImg.setOnClickListener(listener)
    }

    /**
     * An id of 0 passes null to setCompoundDrawable. Any other id is loaded through ContextCompat.
     * Both are passed with the same 5 dp value that init uses for the attribute drawable.
     */
    fun setSubtitleDrawableStart(res: Int) {
        val drawable = if (res == 0) null
        else ContextCompat.getDrawable(context, res)
        binding.subtitle.setCompoundDrawable(drawable, DimenUtils.dpToPx(context, 5))
    }

    fun setTitleColor(titleColor: Int) {
        binding.title.setTextColor(titleColor)
        postInvalidate()
    }

    /**
     * Widths of 0 or less are ignored, matching init's check on the width attribute.
     */
    fun setTitleMaxWidth(titleWidth: Int) {
        if (titleWidth > 0) {
            binding.title.maxWidth = titleWidth
        }
    }

    /**
     * Loads through Glide, sized to the iconWidth and iconHeight read in init and center-cropped
     * into the icon view.
     */
    fun setIcon(url: String) {
        binding.ico.visibility = View.VISIBLE
        Glide.with(context).load(url).override(iconWidth, iconHeight)
                .centerCrop().into(binding.ico)
    }

    /**
     * Targets the inner container, not this LinearLayout. Taking an Int makes this an overload,
     * not an override, of View.setBackground(Drawable).
     */
    fun setBackground(res: Int) {
        binding.container.setBackgroundResource(res)
    }

    fun setTvSubtitleColor(color: Int) {
        binding.subtitle.setTextColor(color)
    }

    /**
     * These are shared by every instance and rewritten by each init. They serve only as fallbacks
     * for the size attributes.
     */
    companion object {
        private var defaultTitleSize = 0
        private var defaultSubtitleSize = 0
    }

    init {
        addView(binding.root)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LabelBarView)
        // The fallbacks mark missing attributes. Vertical padding falls back to 0; right padding
        // and the title-right margin start fall back to -1. The checks below test these with != 0
        // and >= 0.
        val paddingVerticalDensity = array.getDimension(9, 0F).toInt()
        val paddingRightDensity = array.getDimension(10, -1F).toInt()
        val titleRightMarginStart = array.getDimension(27, -1F).toInt()
        val icon = array.getDrawable(6)
        iconWidth = array.getDimensionPixelSize(8, WRAP_CONTENT)
        iconHeight = array.getDimensionPixelSize(7, WRAP_CONTENT)
        // A true medium flag wins over the title style int. The ints are passed to setTypeface as
        // style values: 0 NORMAL, 1 BOLD, 2 ITALIC, 3 BOLD_ITALIC.
        val titleTypeFaceMedium = array.getBoolean(23, false)
        val titleTypeFace = array.getInt(31, 0)
        val titleRightTypeFace = array.getInt(29, 0)
        val subtitleTypeFace = array.getInt(18, 0)
        val arrows = array.getDrawable(1)
        val background = array.getDrawable(32)
        val subImg = array.getDrawable(16)
        val subtitleDrawableStart = array.getDrawable(15)

        // Each color uses 0 to mean not given. A 0 color leaves the layout's color, so fully
        // transparent can't be set through attributes.
        val titleColor = array.getColor(20, 0)
        val titleStr: String? = array.getString(19)
        defaultTitleSize = DimenUtils.dpToPx(context, 14)
        // The title, title-right and content sizes all fall back to the 14 dp default, and the
        // subtitle falls back to 12 dp.
        val titleSize = array.getDimension(30, defaultTitleSize.toFloat())
        // -1 when missing. Only a positive width becomes maxWidth.
        val titleWidth = array.getDimension(22, -1F)
        // The title defaults to a single line.
        val titleMaxLines = array.getInteger(21, 1)

        val titleRightColor = array.getColor(26, 0)
        val titleRightStr: String? = array.getString(24)
        val titleRightSize = array.getDimension(28, defaultTitleSize.toFloat())
        titleRightBackground = array.getDrawable(25)

        val contentColor = array.getColor(2, 0)
        val contentStr = array.getString(4)
        val contentSize = array.getDimension(3, defaultTitleSize.toFloat())

        val subtitleColor = array.getColor(14, 0)
        val subtitleStr: String? = array.getString(12)
        // Defaults to 3.35 and is written to the horizontal weight of the right layout's params at
        // the end of init.
        val weightSum = array.getFloat(11, 3.35F)
        subtitleBackground = array.getDrawable(13)
        defaultSubtitleSize = DimenUtils.dpToPx(context, 12)
        val subtitleSize = array.getDimension(17, defaultSubtitleSize.toFloat())
        val hasArrows = array.getBoolean(5, false)
        array.recycle()
        if (arrows != null) binding.arrows.setImageDrawable(arrows)
        if (background != null) binding.container.background = background
        if (titleWidth > 0) binding.title.maxWidth = titleWidth.toInt()
        binding.title.typeface = Typeface.SANS_SERIF
        binding.title.maxLines = titleMaxLines
        // The params are changed in place. The cast needs titleRight to sit in a RelativeLayout.
        if (titleRightMarginStart >= 0) {
            val layoutParams = binding.titleRight.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = (titleRightMarginStart)
        }
        // Padding is replaced only when a vertical or right value was given; left padding, and
        // right padding when not given, then become 0.
        if (paddingVerticalDensity != 0 || paddingRightDensity >= 0)
            // For example, 8 px vertical with no right value gives (0, 8, 0, 8). A right value of
            // 16 px alone gives (0, 0, 16, 0).
            binding.container.setPadding(0, paddingVerticalDensity,
                    paddingRightDensity.coerceAtLeast(0), paddingVerticalDensity)
        // The icon is shown only when a drawable attribute exists. Its size below applies either
        // way, with WRAP_CONTENT when no size was given.
        if (icon != null) {
            binding.ico.visibility = View.VISIBLE
            binding.ico.setImageDrawable(icon)
        }
        binding.ico.layoutParams = binding.ico.layoutParams.apply {
            width = iconWidth
            height = iconHeight
        }


        // The subtitle image becomes visible only when its drawable attribute is present.
        // Otherwise it stays as the layout set it.
        if (subImg != null) {
            binding.subtitleImg.visibility = View.VISIBLE
            binding.subtitleImg.setImageDrawable(subImg)
        }
        if (subtitleDrawableStart != null) binding.subtitle.setCompoundDrawable(subtitleDrawableStart, DimenUtils.dpToPx(context, 5))
        if (titleStr != null) binding.title.text = titleStr
        // Medium uses the sans-serif-medium family with NORMAL style. Otherwise SANS_SERIF is used
        // with the style int. Either way, this replaces the plain SANS_SERIF set earlier.
        if (titleTypeFaceMedium) binding.title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        else binding.title.setTypeface(Typeface.SANS_SERIF, titleTypeFace)
        binding.titleRight.setTypeface(Typeface.SANS_SERIF, titleRightTypeFace)
        binding.subtitle.setTypeface(Typeface.SANS_SERIF, subtitleTypeFace)
        // Title-right and content become visible only here, when their text is given. Title and
        // subtitle text are set without changing visibility.
        if (titleRightStr != null) {
            binding.titleRight.text = titleRightStr
            binding.titleRight.visibility = View.VISIBLE
        }
        if (titleRightBackground != null) binding.titleRight.background = titleRightBackground
        if (contentStr != null) {
            binding.content.visibility = View.VISIBLE
            binding.content.text = contentStr
        }
        if (contentColor != 0) {
            binding.content.setTextColor(contentColor)
        }
        // Sizes are truncated to ints before they are passed to DimenUtils.pxToSp.
        binding.content.setTextSize(DimenUtils.pxToSp(context, contentSize.toInt()))
        if (titleColor != 0) {
            binding.title.setTextColor(titleColor)
        }
        if (titleRightColor != 0) {
            binding.titleRight.setTextColor(titleRightColor)
        }
        // All four sizes are in pixels, either from the attributes or from the dp defaults, before
        // DimenUtils.pxToSp converts them.
        binding.title.setTextSize(DimenUtils.pxToSp(context, titleSize.toInt()))
        binding.titleRight.setTextSize(DimenUtils.pxToSp(context, titleRightSize.toInt()))
        if (subtitleStr != null) binding.subtitle.text = subtitleStr
        if (subtitleBackground != null) binding.subtitle.background = subtitleBackground
        if (subtitleColor != 0) {
            binding.subtitle.setTextColor(subtitleColor)
        }
        binding.subtitle.setTextSize(DimenUtils.pxToSp(context, subtitleSize.toInt()))

        // Follows the boolean, whose default of false hides the arrow even when an arrow drawable
        // was set above.
        if (!hasArrows) binding.arrows.visibility = View.GONE else binding.arrows.visibility = View.VISIBLE
        // The cast needs rightLayout to sit in a ConstraintLayout.
        binding.rightLayout.layoutParams = (binding.rightLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalWeight = weightSum
        }
    }
}
