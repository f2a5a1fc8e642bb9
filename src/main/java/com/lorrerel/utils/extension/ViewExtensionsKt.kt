/*
 * Extension helpers for Android views: walking up from a context or view to an Activity or
 * RecyclerView, lifting a view into the window above a scrim, fading views, building Balloon
 * tooltips and a timed full-size overlay tooltip, flip animations, keyboard control, and
 * single-side padding and margin setters. Most helpers act only on the receiver and its layout
 * params. The overlay tooltip keeps its pending hide Runnable in a view tag. The lifting helper
 * keeps the view's old position inside the close function it returns. The functions at the end
 * accept Java calls that arrive with a defaults mask and route them to the Kotlin versions.
 */
@file:JvmName("ViewExtensionsKt")

package com.lorrerel.utils.extension

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.doOnEnd
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.skydoves.balloon.Balloon
import com.lorrerel.cfitradex.R
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.investing.ui.lookup2.LookupItemsSource
import com.lorrerel.view.customViews.SafeClickListener

/**
 * Unwraps ContextWrapper layers through baseContext until it finds an Activity. It returns null
 * when the chain ends in a plain context such as the application context, so callers must handle
 * null.
 */
internal fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Checks the receiver first, then recurses through parents that are Views. A RecyclerView receiver
 * returns itself, and a null receiver or a non-View parent (the view root) ends the walk with
 * null.
 */
internal fun View?.findRecyclerView(): RecyclerView? {
    if (this is RecyclerView) return this
    val parent = this?.parent
    return if (parent is View) parent.findRecyclerView() else null
}

/**
 * Moves the view out of its parent into the decor root, above a 20% black scrim, at its former
 * screen coordinates, and returns a close function. Closing re-adds the view at the end of the old
 * parent's children, restores x, y and params, then calls onClose. Closing happens either by
 * calling the result or by tapping the scrim, and should happen only once.
 */
internal fun View.hoistToWindow(window: Window, onClose: () -> Unit): () -> Unit {
    val location = IntArray(2)

    // Requires a ViewGroup parent; this cast throws before anything is changed.
    val parent = parent as ViewGroup
    // Read while still attached, since the position is only meaningful where the view is currently
    // drawn.
    getLocationOnScreen(location)
    // Saved before the x, y and parent are overwritten below, so close() can put them back.
    val oldX = x
    val oldY = y
    val oldLayoutParams = layoutParams

    (parent as? ViewGroup)?.removeView(this)

    val scrim = View(context).apply {
        setBackgroundColor(android.graphics.Color.BLACK)
        alpha = 0.2f
    }
    // Local function so that both the scrim tap and the returned reference share the captured
    // parent and old values.
    fun close() {
        (window.decorView.rootView as? ViewGroup)?.removeView(this@hoistToWindow)
        (window.decorView.rootView as? ViewGroup)?.removeView(scrim)
        parent.addView(this@hoistToWindow)
        x = oldX
        y = oldY
        layoutParams = oldLayoutParams
        onClose()
    }

    x = location[0].toFloat()
    y = location[1].toFloat()

    (window.decorView.rootView as? ViewGroup)?.addView(scrim)
    (window.decorView.rootView as? ViewGroup)?.addView(this)
    // The scrim fills the root and takes taps outside the hoisted view, so a tap anywhere else
    // closes it.
    scrim.setOnClickListener { ::close.invoke() }

    return ::close
}

/**
 * Only the width changes; reassigning the params makes the view request a new layout. This throws
 * if the view has no params yet.
 */
internal fun View.setWidth(width: Int) {
    val layoutParams = layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

/**
 * Toggles visibility of view (VISIBLE/GONE)
 * with a fade animation
 */
internal fun View.toggleWithFade(duration: Long) {
    // Targeting this view's id limits the fade to it, so other changes in the same parent are not
    // animated.
    val transition = Fade().apply {
        this.setDuration(duration)
        this.addTarget(id)
    }
    (parent as ViewGroup).apply {
        // Must begin before the visibility change so the transition can record the starting state.
        TransitionManager.beginDelayedTransition(this, transition)
    }
    // Anything other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * Builds a full-size overlay with the source's background and a centred icon and title, adds it to
 * this ViewGroup and fades it in. After 500 ms it fades it out, removes it and calls onUpdate.
 * Timeline: fade-in runs from 0 to 200 ms, the overlay stays fully shown until 500 ms, then the
 * fade-out starts.
 */
internal fun View.showWatchlistTooltip(tooltip: LookupItemsSource, onUpdate: () -> Unit = {}) {
    val tooltipView = FrameLayout(context).apply {
        id = R.id.id_watchlist_tooltip
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ).apply {
            gravity = Gravity.CENTER
        }
        elevation = 4.dpToPx
        // Clickable and focusable, so touches on the overlay are consumed instead of reaching the
        // views below it.
        isClickable = true
        isFocusableInTouchMode = true
        visibility = View.GONE

        AppCompatResources.getDrawable(context, tooltip.backgroundResId)?.apply {
            // 204 of 255 is about 80% opacity.
            alpha = 204
            background = this
        }
    }

    TextView(tooltipView.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }

        gravity = Gravity.CENTER
        text = tooltip.title
        compoundDrawablePadding = 8.dpToPx.toInt()
        setLeftIconRes(resId = tooltip.iconResId)

        setTextColor(context.resolveAttributeData(R.attr.color_white))
        // Passed as pixels, so the already converted value is used without further scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.spToPx)
        tooltipView.addView(this)
    }

    val fadeIn = Fade(Fade.IN).apply {
        setDuration(200L)
        addTarget(tooltipView)
    }

    val fadeOut = Fade(Fade.OUT).apply {
        setDuration(200L)
        addTarget(tooltipView)
    }

    // Checked only after both views are built; a non-ViewGroup receiver throws here before
    // anything is added or shown.
    if (this !is ViewGroup) {
        throw IllegalArgumentException("Parent view must be a ViewGroup")
    }

    addView(tooltipView)

    // Cancel a pending hide callback, if any
    (tooltipView.getTag(R.id.id_watchlist_tooltip) as? Runnable)?.let {
        tooltipView.removeCallbacks(it)
    }

    // Started before setting VISIBLE so the appearance animates.
    TransitionManager.beginDelayedTransition(this, fadeIn)
    tooltipView.visibility = View.VISIBLE

    val hideTooltip = Runnable {
        TransitionManager.beginDelayedTransition(this, fadeOut) // Fade out animation
        tooltipView.visibility = View.GONE
        this.removeView(tooltipView) // Remove the tooltip from the parent view
        onUpdate() // Notify the caller
    }

    // Stored under the same id the overlay uses, which is the key the cancel step above reads.
    tooltipView.setTag(R.id.id_watchlist_tooltip, hideTooltip)
    tooltipView.postDelayed(hideTooltip, 500L)
}

internal fun View.showBalloon(
    text: String,
    body: (Balloon.Builder) -> Unit = {},
) {
    // The balloon is shown above this view, with the defaults from buildTooltip plus any caller
    // overrides.
    val tooltip = buildTooltip(text, body)
    tooltip.showAlignTop(this)
}

internal fun View.buildTooltip(
    text: String,
    body: (Balloon.Builder) -> Unit = {},
): Balloon {
    // The defaults are applied first, then body runs on the same builder, so the caller can
    // override any of them before build().
    return Balloon.Builder(this.context).apply {
        setArrowSizeResource(R.dimen.tooltip_arrow_size)
        setPaddingResource(R.dimen.tooltip_text_padding)

        setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
        setArrowOrientationRules(com.skydoves.balloon.ArrowOrientationRules.ALIGN_ANCHOR)
        setCornerRadiusResource(R.dimen.tooltip_radius)
        setText(text)
        setArrowOrientation(com.skydoves.balloon.ArrowOrientation.BOTTOM)
        // The integer resource is taken as milliseconds for auto-dismiss.
        setAutoDismissDuration(this@buildTooltip.context.resources.getInteger(R.integer.tooltip_show_duration).toLong())
        setTextColor(this@buildTooltip.context.resolveAttributeData(R.attr.color_tooltip_text))
        setBackgroundColor(this@buildTooltip.context.resolveAttributeData(R.attr.color_tooltip_background).withAlphaPercent(88))
        setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE)
    }.apply(body).build()
}

internal fun View.setTestDescription(value: () -> String) {
    // The value lambda runs only when the flag is on, so building the description costs nothing
    // otherwise.
    if (context.resources.getBoolean(R.bool.enable_test_functions)) {
        contentDescription = value.invoke()
    }
}

/**
 * ANIMATE FLIP ANIMATION
 * @param onStart - function to invoke on first part of flip animation start
 * @param onMiddle - function to invoke before second part of flip animation start
 */
internal fun View.flip(
    onStart: () -> Unit,
    onMiddle: () -> Unit,
    onEnd: () -> Unit,
) {
    // Only exceptions raised while setting up are caught here; onMiddle and onEnd run later from
    // animator callbacks outside this block.
    try {
        onStart()
        // Scales with density: at density 2.0 the distance is 16000 px. A far camera keeps the
        // rotation from looking stretched.
        cameraDistance = 8000 * context.resources.displayMetrics.density // set distance for 3D effect

        val flipOutSet =
            AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
        flipOutSet.setTarget(this@flip) // set animation target (item)

        val flipInSet = AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet
        flipInSet.setTarget(this@flip) // set animation target (item)
        flipOutSet.start()

        // onMiddle runs between the halves, the point where content can be swapped while the view
        // is edge-on.
        flipOutSet.doOnEnd {
            onMiddle()
            flipInSet.start() // switch anim and flip in it
        }

        flipInSet.doOnEnd {
            onEnd()
        }
    } catch (e: Exception) {
    }
}

/**
 * Invokes [onLayout] on every layout change until it returns `true`.
 */
internal fun View.observeLayout(onLayout: (View) -> Boolean) {
    // The listener removes itself from inside its own callback once onLayout returns true, so it
    // stops firing after the first accepted layout.
    addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                if (onLayout(view)) {
                    view.removeOnLayoutChangeListener(this)
                }
            }
        },
    )
}

/**
 * Routes clicks through SafeClickListener, so onSafeClick sees only the clicks it accepts.
 */
internal fun View.setOnSafeClickListener(
    onSafeClick: (View) -> Unit,
) {
    setOnClickListener(
        // 1000 ms is SafeClickListener's own default interval between accepted clicks.
        SafeClickListener(1000) { v ->
            onSafeClick(v)
        },
    )
}

internal fun View.showSoftKeyboard() {
    val imm = context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first because the input method attaches to the focused view.
    requestFocus()
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A RuntimeException from the input method manager is logged and not rethrown, and focus is
 * cleared either way.
 */
@Suppress("TooGenericExceptionCaught")
internal fun View.hideSoftKeyboard() {
    try {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    } catch (e: RuntimeException) {
        AppLogger.INSTANCE.logDebug(javaClass.name, "Exception : $e")
    }
    clearFocus()
}

/**
 * Each padding helper reads the other three current paddings and replaces just one side.
 */
internal fun View.setPaddingTop(top: Int) {
    setPadding(
        paddingStart,
        top,
        paddingEnd,
        paddingBottom,
    )
}

internal fun View.setPaddingBottom(bottom: Int) {
    setPadding(
        paddingStart,
        paddingTop,
        paddingEnd,
        bottom,
    )
}

internal fun View.setPaddingStart(start: Int) {
    setPadding(
        start,
        paddingTop,
        paddingEnd,
        paddingBottom,
    )
}

internal fun View.setPaddingEnd(end: Int) {
    setPadding(
        paddingStart,
        paddingTop,
        end,
        paddingBottom,
    )
}

/**
 * Each margin helper casts to MarginLayoutParams (throwing for other params), replaces one side,
 * and reassigns the params to trigger a layout.
 */
internal fun View.setTopMargin(top: Int) {
    val layoutParams = this.layoutParams
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        layoutParams.leftMargin,
        top,
        layoutParams.rightMargin,
        layoutParams.bottomMargin,
    )
    this.layoutParams = layoutParams
}

internal fun View.setBottomMargin(bottom: Int) {
    val layoutParams = this.layoutParams
    // An unchanged margin asks for no new layout: callers run from layout callbacks (the app
    // bar's offset listener), where a new request would lay the screen out again on every frame.
    if ((layoutParams as ViewGroup.MarginLayoutParams).bottomMargin == bottom) return
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        bottom,
    )
    this.layoutParams = layoutParams
}

/**
 * The start value is written into leftMargin.
 */
internal fun View.setStartMargin(start: Int) {
    val layoutParams = this.layoutParams
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        start,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        layoutParams.bottomMargin,
    )
    this.layoutParams = layoutParams
}

internal fun View.setEndMargin(end: Int) {
    val layoutParams = this.layoutParams
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        end,
        layoutParams.bottomMargin,
    )
    this.layoutParams = layoutParams
}

/**
 * Sets enable/disable state for current view and all it's subviews.
 *
 * @param enabled `true` for enable, `false` for disable
 */
internal fun View.setEnabledRecursive(enabled: Boolean) {
    // Sets this view first, then recurses depth-first into each child; non-ViewGroup views end the
    // recursion.
    isEnabled = enabled
    if (this is ViewGroup) {
        val childViews = this.children.iterator()
        while (childViews.hasNext()) {
            childViews.next().setEnabledRecursive(enabled)
        }
    }
}

/*
 * Java callers pass the optional body the way Kotlin's synthetic `$default` methods take it (the
 * body, the mask of defaulted arguments and a marker), under the plain name and under the
 * `$default` name. javac cannot see the synthetic methods, so these take those calls.
 */
@Suppress("UNCHECKED_CAST")
private fun maskedBody(body: Any?, mask: Int): (Balloon.Builder) -> Unit =
    if (mask and 2 != 0 || body == null) ({}) else body as (Balloon.Builder) -> Unit

/**
 * maskedBody picks the body from the arguments. Mask 2 gives 2 and 2 = 2, so the empty body is
 * used. Mask 4 gives 4 and 2 = 0, so a passed lambda is cast and used. A null body always gives
 * the empty one, and marker is ignored.
 */
@JvmName("showBalloon")
fun showBalloonMasked(view: View, text: String, body: Any?, mask: Int, marker: Any?) = view.showBalloon(text, maskedBody(body, mask))

@JvmName("showBalloon\$default")
fun showBalloonDefault(view: View, text: String, body: Any?, mask: Int, marker: Any?) = view.showBalloon(text, maskedBody(body, mask))

/**
 * Same mapping as above, but it returns the built Balloon without showing it.
 */
@JvmName("buildTooltip\$default")
fun buildTooltipDefault(view: View, text: String, body: Any?, mask: Int, marker: Any?): Balloon = view.buildTooltip(text, maskedBody(body, mask))

/** Java form of showWatchlistTooltip with its default onUpdate (bit 2 of mask). */
@Suppress("UNCHECKED_CAST")
@JvmName("showTooltip")
fun showWatchlistTooltipMasked(view: View, tooltip: LookupItemsSource, onUpdate: Any?, mask: Int, marker: Any?) =
    view.showWatchlistTooltip(tooltip, if (mask and 2 != 0 || onUpdate == null) ({}) else onUpdate as () -> Unit)
