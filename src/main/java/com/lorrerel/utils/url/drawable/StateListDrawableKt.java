/*
 * Sets how long, in milliseconds, a StateListDrawable takes to fade out the drawable it leaves on
 * a state change.
 */
package com.lorrerel.utils.url.drawable;

import android.graphics.drawable.StateListDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class StateListDrawableKt {
    public static final void setExitFadeDuration(StateListDrawable stateListDrawable, int duration) {
        Intrinsics.checkNotNullParameter(stateListDrawable, "<this>");
        stateListDrawable.setExitFadeDuration(duration);
    }
}
