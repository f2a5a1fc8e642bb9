/*
 * Builds an empty-state view: a vertical, centred column with an icon above a message, both hidden
 * until content is given. Icon size, text size, colour and alpha come from theme attributes, while
 * the drawable and text may come from XML attributes. The public setters find the first ImageView
 * or TextView child, set its content and make it visible. Nothing in this class hides a child
 * again.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.dp
import com.lorrerel.utils.extension.getThemeDimension
import com.lorrerel.utils.extension.getThemeFloat
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setEndMargin
import com.lorrerel.utils.extension.setStartMargin
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.setTopMargin

class Placeholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var drawable: Drawable? = null
    /**
     * Theme defaults are read once at construction and used only while the children below are
     * built.
     */
    private var drawableSize: Int = context.getThemeDimension(R.attr.placeholder_drawable_size).toInt()
    private var text: String? = null
    private var textSize: Float = context.getThemeDimension(R.attr.placeholder_text_size)
    private var color: Int = context.resolveAttributeData(R.attr.placeholder_color)
    /**
     * Applied to the whole layout, so the icon and the text fade together.
     */
    private var alpha: Float = context.getThemeFloat(R.attr.placeholder_alpha)

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.Placeholder
        )

        // Index 1 of the styleable array supplies the drawable and index 0 the text. An absent
        // attribute leaves its field null.
        if (styledAttributes.hasValue(1)) {
            drawable = styledAttributes.getDrawable(1)
        }

        if (styledAttributes.hasValue(0)) {
            text = styledAttributes.getString(0)
        }

        // The typed array must be recycled once it has been read and is not used after this point.
        styledAttributes.recycle()

        orientation = VERTICAL
        gravity = Gravity.CENTER

        setAlpha(alpha)

        // Both children start GONE, so an empty Placeholder takes no room for them until a setter
        // runs.
        addView(ImageView(context).apply {
            id = R.id.id_placeholder_image
            layoutParams = FrameLayout.LayoutParams(drawableSize, drawableSize)
            setImageDrawable(this@Placeholder.drawable)
            setTintColor(color)
            visibility = View.GONE
        })

        addView(TextView(context).apply {
            id = R.id.id_placeholder_text
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@Placeholder.textSize)
            setTextColor(color)
            setText(this@Placeholder.text)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            visibility = View.GONE
            setTopMargin(12.dp.toInt())
            setEndMargin(16.dp.toInt())
            setStartMargin(16.dp.toInt())
        })

        // Calls the public setters so that content from XML becomes visible. The value is already
        // set on the child, so these calls mainly change visibility.
        drawable?.let(::setImageDrawable)
        text?.let(::setText)
    }

    fun setImageDrawable(drawable: Drawable) {
        // Works on whichever ImageView comes first among the children. If there is none, the call
        // does nothing.
        children.filterIsInstance<ImageView>().firstOrNull()?.apply {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }
    }

    fun setImageResource(@DrawableRes drawableResId: Int) {
        children.filterIsInstance<ImageView>().firstOrNull()?.apply {
            setImageResource(drawableResId)
            visibility = View.VISIBLE
        }
    }

    fun setText(@StringRes textId: Int) {
        children.filterIsInstance<TextView>().firstOrNull()?.apply {
            setText(textId)
            visibility = View.VISIBLE
        }
    }

    /**
     * This is the overload that text?.let(::setText) in init resolves to, because text is a
     * String.
     */
    fun setText(textString: String) {
        children.filterIsInstance<TextView>().firstOrNull()?.apply {
            text = textString
            visibility = View.VISIBLE
        }
    }
}
