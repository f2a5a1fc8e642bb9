package com.lorrerel.utils.extension

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/*
 * Kotlin forms of the Java view helpers (AnimationExtensionsKt, TextPaintUtilsKt,
 * SwipeRefreshLayoutKt), for Kotlin callers that use them as extensions.
 */

fun View.animateView(
    animationRes: Int,
    delay: Long? = null,
    duration: Long? = null,
    onAnimationRepeat: () -> Unit = {},
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {},
) = AnimationExtensionsKt.animateView(this, animationRes, delay, duration, onAnimationRepeat, onAnimationStart, onAnimationEnd)

fun Paint.getFontHeight(): Float = TextPaintUtilsKt.getFontHeight(this)

fun Paint.measureTextWidth(text: String): Float = TextPaintUtilsKt.measureTextWidth(this, text)

fun Paint.measureTextHeight(text: String, bounds: Rect? = null): Float = TextPaintUtilsKt.measureTextHeight(this, text, bounds)

fun SwipeRefreshLayout.styleSwipeRefresh() = SwipeRefreshLayoutKt.styleSwipeRefresh(this)

/** Runs [action] once the view is laid out: at once when it already is, else after its next layout. */
fun View.doOnLayoutOnce(action: (view: View) -> Unit) = doOnLayout(action)

/** Recolours a drawable drawn in white (a white-stroke template): the colour is applied as its tint. */
fun android.graphics.drawable.Drawable.applyColor(color: Int) = setTint(color)
