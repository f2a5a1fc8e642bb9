/*
 * Builds the login button's background: a rounded rectangle filled with a themed color, outlined
 * with a 1dp themed border, and wrapped in a ripple that uses a themed ripple color. The first
 * call builds the ripple, stores it in a static field and returns that stored instance itself.
 * Later calls return whatever `DrawableUtilsKt.copyDrawable` makes of the stored one, and rebuild
 * only when that copy is null.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.url.drawable.DrawableUtilsKt;
import com.lorrerel.utils.url.drawable.GradientDrawableKt;
import com.lorrerel.utils.url.drawable.Sizing;

public final class LoginButtonBackground {
    public static final LoginButtonBackground INSTANCE;
    private static Drawable cachedBackground;

    // Later calls get a copy of the cached ripple background.
    public final Drawable getBackground(Context applicationContext) {
        Drawable cached = cachedBackground;
        Drawable copy;
        // A null copy falls through to the else branch, which builds a new ripple and replaces the
        // cache.
        if (cached != null && (copy = DrawableUtilsKt.copyDrawable(cached)) != null) {
            return copy;
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setGradientType(0);
            background.setShape(0);
            GradientDrawableKt.setSolidColor(background, ContextKt.resolveAttributeData(applicationContext, R.attr.color_login_button, null, false, 6, null));
            background.setCornerRadius(applicationContext.getResources().getDimension(R.dimen.btn_radius_round));
            // `Sizing` only carries the stroke arguments: minSize holds the width in px (1dp
            // converted), maxSize holds the border color, and its width and height are passed as
            // `setStroke`'s dash width and dash gap.
            Sizing stroke = new Sizing();
            stroke.setMinSize((int)NumberFormatter.dpToPx(1));
            stroke.setMaxSize(ContextKt.resolveAttributeData(applicationContext, R.attr.color_btnWhiteBorder, null, false, 6, null));
            background.setStroke(stroke.getMinSize(), stroke.getMaxSize(), stroke.getWidth(), stroke.getHeight());
            cachedBackground = DrawableUtilsKt.createRipple(ContextKt.resolveAttributeData(applicationContext, R.attr.color_button_background_ripple, null, false, 6, null), background, background);
            // This returns the stored ripple itself, not a copy, so the first caller and any later
            // copies start from this same instance.
            return cachedBackground;
        }
    }

    private LoginButtonBackground() {
    }

    static {
        LoginButtonBackground instance = new LoginButtonBackground();
        INSTANCE = instance;
    }
}
