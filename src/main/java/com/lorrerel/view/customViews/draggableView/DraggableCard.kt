/*
 * A CardView the user drags around inside its parent, kept between a margin of padding on each
 * side. Touches are watched in onInterceptTouchEvent: down records the grab offset, move
 * repositions the card, and up snaps it to the nearer edge on the axes chosen by the sticky mode,
 * animated or immediate, then calls performClick if the finger barely moved. show and hide scale
 * the card in and out and share the hiding flag, so a show can cut a running hide short.
 */
package com.lorrerel.view.customViews.draggableView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import com.lorrerel.utils.extension.setBottomMargin
import com.lorrerel.utils.extension.setEndMargin
import com.lorrerel.utils.extension.setStartMargin
import com.lorrerel.utils.extension.setTopMargin
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DraggableCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Edge margin in pixels used for both the drag bounds and the layout margins; a single value,
     * distinct from View's four-argument padding.
     */
    private var padding = 0
    private var touchDownX = 0f
    private var dragOffsetX = 0f
    private var touchDownY = 0f
    private var dragOffsetY = 0f
    /**
     * Largest travel in pixels on each axis between down and up that still counts as a click.
     */
    private val stickyThreshold = 16
    private val animationDuration = 250L

    private var stickyMode: StickyMode = StickyMode.NON_STICKY
    private var animateEnabled = true
    /**
     * True while a hide animation runs; the view is still VISIBLE then, so show() checks this flag
     * to reverse a hide in progress.
     */
    private var hiding = false

    enum class StickyMode {
        NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY
    }

    fun show(animTime: Int = 300) {
        if (visibility != View.VISIBLE || hiding) {
            hiding = false
            visibility = View.VISIBLE
            // Clearing the listener keeps the hide's GONE-on-end callback off this scale-up.
            animate()
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(animTime.toLong())
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
                .start()
        }
    }

    fun hide(animTime: Int = 300, onEnd: (() -> Unit)? = null) {
        // Here animation is the view's Animation object, separate from the property animator used
        // below.
        if (visibility != View.GONE && (animation == null || animation.hasEnded())) {
            hiding = true
            animate()
                .scaleY(0f)
                .scaleX(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(animTime.toLong())
                .setListener(HideOnEndListener(onEnd))
                .start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Margins are taken from padding at attach time, so setPadding must come before attaching
        // for them to match the drag bounds.
        setEndMargin(padding)
        setStartMargin(padding)
        setTopMargin(padding)
        setBottomMargin(padding)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Bounds are recomputed on every event from the parent's current size: parent width 1000,
        // card width 200 and padding 16 give maxX 784.
        val maxY = (parent as View).height - height - padding
        val centerY = (parent as View).height / 2
        val maxX = (parent as View).width - width - padding
        val centerX = (parent as View).width / 2

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The offset between the card's position and the raw screen touch keeps the grab
                // point under the finger: x 100 and rawX 300 give -200, so a move to rawX 350 puts
                // the card at 150.
                dragOffsetX = x - event.rawX
                dragOffsetY = y - event.rawY
                touchDownX = x
                touchDownY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // Each axis is clamped between padding and the far bound, so the card cannot be
                // dragged past the parent's edges.
                x = min(maxX.toFloat(), max(padding.toFloat(), event.rawX + dragOffsetX))
                y = min(maxY.toFloat(), max(padding.toFloat(), event.rawY + dragOffsetY))
            }

            MotionEvent.ACTION_UP -> {
                // The release position is taken before snapping, so the click test below measures
                // the finger's travel, not the jump to an edge.
                val releaseX = x
                val releaseY = y
                when (stickyMode) {
                    StickyMode.STICKY_X -> {
                        // The card's centre is compared with the parent's: x 400 and width 200
                        // give 500, which ties with a centre of 500 and so snaps right to maxX.
                        if (x + width / 2 >= centerX) {
                            if (animateEnabled) {
                                animate().x(maxX.toFloat()).setDuration(animationDuration).start()
                            } else {
                                x = maxX.toFloat()
                            }
                        } else {
                            if (animateEnabled) {
                                animate().x(padding.toFloat()).setDuration(animationDuration).start()
                            } else x = padding.toFloat()
                        }
                    }

                    StickyMode.STICKY_Y -> {
                        if (y + height / 2 >= centerY) {
                            if (animateEnabled) {
                                animate().y(maxY.toFloat()).setDuration(animationDuration).start()
                            } else {
                                y = maxY.toFloat()
                            }
                        } else {
                            if (animateEnabled) {
                                animate().y(padding.toFloat()).setDuration(animationDuration).start()
                            } else {
                                y = padding.toFloat()
                            }
                        }
                    }

                    StickyMode.STICKY_XY -> {
                        if (x + width / 2 >= centerX) {
                            if (animateEnabled) {
                                animate().x(maxX.toFloat()).setDuration(animationDuration).start()
                            } else {
                                x = maxX.toFloat()
                            }
                        } else {
                            if (animateEnabled) {
                                animate().x(padding.toFloat()).setDuration(animationDuration).start()
                            } else {
                                x = padding.toFloat()
                            }
                        }
                        if (y + height / 2 >= centerY) {
                            if (animateEnabled) {
                                animate().y(maxY.toFloat()).setDuration(animationDuration).start()
                            } else {
                                y = maxY.toFloat()
                            }
                        } else {
                            if (animateEnabled) {
                                animate().y(padding.toFloat()).setDuration(animationDuration).start()
                            } else {
                                y = padding.toFloat()
                            }
                        }
                    }

                    StickyMode.NON_STICKY -> {}
                }
                // Treat a release close to the touch-down point as a click
                if (abs(releaseX - touchDownX) <= stickyThreshold && abs(releaseY - touchDownY) <= stickyThreshold) {
                    performClick()
                }
            }
        }

        // Returning false never takes the gesture from child views; moving the card is only a side
        // effect of watching the events.
        return false
    }

    /**
     * Only affects later releases, choosing between an animated snap and an immediate jump.
     */
    fun setAnimate(enabled: Boolean) {
        this.animateEnabled = enabled
        invalidate()
        requestLayout()
    }

    fun setPadding(value: Int) {
        padding = value
    }

    fun setStickyMode(mode: StickyMode) {
        stickyMode = mode
        invalidate()
        requestLayout()
    }

    /**
     * Runs when a hide completes: clears hiding, sets the card GONE, then calls the optional
     * callback.
     */
    inner class HideOnEndListener(private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            hiding = false
            visibility = View.GONE
            onEnd?.invoke()
        }
    }
}
