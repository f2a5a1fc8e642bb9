/*
 * Loads an animation resource onto a view and can override its duration and start offset. It
 * forwards the animation's start, repeat and end events to three callbacks through
 * CallbackAnimationListener. animateView$default fills in omitted arguments from a bit mask, then
 * calls animateView.
 */
package com.lorrerel.utils.extension;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationExtensionsKt {
    public static void animateView$default(View view, int animationRes, Long startOffset, Long duration, Function0<Unit> onAnimationRepeat, Function0<Unit> onAnimationStart, Function0<Unit> onAnimationEnd, int mask, Object handler) {
        // Bit 2 clears startOffset and bit 4 clears duration. Bits 8, 16 and 32 swap the repeat,
        // start and end callbacks for shared no-op actions. For example, mask 6 keeps the
        // animation's own timing and the given callbacks. Bit 1 and handler are not read.
        if ((mask & 2) != 0) {
            startOffset = null;
        }
        if ((mask & 4) != 0) {
            duration = null;
        }
        if ((mask & 8) != 0) {
            onAnimationRepeat = NoOpRepeatAction.INSTANCE;
        }
        if ((mask & 16) != 0) {
            onAnimationStart = NoOpStartAction.INSTANCE;
        }
        if ((mask & 32) != 0) {
            onAnimationEnd = NoOpEndAction.INSTANCE;
        }
        animateView(view, animationRes, startOffset, duration, onAnimationRepeat, onAnimationStart, onAnimationEnd);
    }

    public static final void animateView(View view, int animationRes, Long startOffset, Long duration, Function0<Unit> onAnimationRepeat, Function0<Unit> onAnimationStart, Function0<Unit> onAnimationEnd) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onAnimationRepeat, "onAnimationRepeat");
        Intrinsics.checkNotNullParameter(onAnimationStart, "onAnimationStart");
        Intrinsics.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), animationRes);
        // A null duration or offset leaves the value defined in the animation resource.
        if (duration != null) {
            loadAnimation.setDuration(duration.longValue());
        }
        if (startOffset != null) {
            loadAnimation.setStartOffset(startOffset.longValue());
        }
        loadAnimation.setAnimationListener(new CallbackAnimationListener(onAnimationRepeat, onAnimationStart, onAnimationEnd));
        view.startAnimation(loadAnimation);
    }
}
