/*
 * Adapts Android's Animation.AnimationListener to three no-argument callbacks, one per animation
 * event. The Animation object passed to each event is not handed on to the callbacks.
 */
package com.lorrerel.utils.extension;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class CallbackAnimationListener implements Animation.AnimationListener {
    private final Function0<Unit> onEnd;
    private final Function0<Unit> onRepeat;
    private final Function0<Unit> onStart;

    /**
     * All three callbacks are required. An event that needs no handling takes a no-op action such
     * as NoOpEndAction.INSTANCE.
     */
    public CallbackAnimationListener(Function0<Unit> onAnimationRepeat, Function0<Unit> onAnimationStart, Function0<Unit> onAnimationEnd) {
        Intrinsics.checkNotNullParameter(onAnimationRepeat, "onAnimationRepeat");
        Intrinsics.checkNotNullParameter(onAnimationStart, "onAnimationStart");
        Intrinsics.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
        this.onRepeat = onAnimationRepeat;
        this.onStart = onAnimationStart;
        this.onEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.onEnd.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        this.onRepeat.invoke();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.onStart.invoke();
    }
}
