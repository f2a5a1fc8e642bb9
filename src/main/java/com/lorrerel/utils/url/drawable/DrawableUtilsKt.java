/*
 * Builds touch-feedback drawables: a ripple on API 21 and up, or on older versions a state list
 * that shows a tinted copy while pressed, with copyDrawable giving that copy its own mutable
 * state.
 */
package com.lorrerel.utils.url.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtilsKt {
    public static final Drawable createRipple(int colour, Drawable content, Drawable mask) {
        Intrinsics.checkNotNullParameter(content, "content");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(colour), content, mask);
        }
        // Pre-Lollipop fallback: tinted copy while pressed, original otherwise
        StateListDrawable stateListDrawable = new StateListDrawable();
        StateListDrawableKt.setExitFadeDuration(stateListDrawable, 300);
        int[] pressedState = StateSets.INSTANCE.getPressedState();
        Drawable pressedDrawable = copyDrawable(content);
        // SRC_IN keeps the content's alpha shape but paints it all in colour while pressed.
        pressedDrawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        // States match in the order added, so the pressed entry must come before the wildcard,
        // which matches every state.
        stateListDrawable.addState(pressedState, pressedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, content);
        return stateListDrawable;
    }

    /**
     * Copies through the constant state and mutates the copy, so a colour filter set on it won't
     * change the source; with no constant state an empty ShapeDrawable is returned.
     */
    public static final Drawable copyDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable newDrawable = constantState != null ? constantState.newDrawable() : null;
        Drawable mutate = newDrawable != null ? newDrawable.mutate() : null;
        if (mutate == null) {
            mutate = new ShapeDrawable();
        }
        return mutate;
    }
}
