package com.lorrerel.utils.url.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/*
 * Kotlin forms of the Java drawable helpers of this package, for Kotlin callers.
 */

fun GradientDrawable.setSolidColor(color: Int) = GradientDrawableKt.setSolidColor(this, color)

fun StateListDrawable.setExitFadeDuration(duration: Int) = StateListDrawableKt.setExitFadeDuration(this, duration)

/** A ripple of this colour over content, limited to mask. */
fun createRipple(colour: Int, content: Drawable?, mask: Drawable?): Drawable = DrawableUtilsKt.createRipple(colour, content, mask)

/** The same ripple, for callers that start from the colour. */
@JvmName("createRippleOf")
fun Int.createRipple(content: Drawable?, mask: Drawable?): Drawable = DrawableUtilsKt.createRipple(this, content, mask)

fun rippleDrawable(colour: Int, content: Drawable?, mask: Drawable?): Drawable = DrawableUtilsKt.createRipple(colour, content, mask)

fun Drawable.copyDrawable(): Drawable = DrawableUtilsKt.copyDrawable(this)
