/*
 * Applying the mode sets WindowManager's FLAG_SECURE on the window when enabled and clears it
 * otherwise; a null window makes either case a no-op. Implementers supply only isFullscreen, which
 * the base screens pass as enabled.
 */
package com.lorrerel.architecturalpattern.mvp;

import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public interface FullscreenAware {

     boolean isFullscreen();

    default void applyFullscreen(Window window, boolean enabled) {
        FullscreenAwareDefaults.defaultApplyFullscreen(this, window, enabled);
    }

    public static final class FullscreenAwareDefaults {
        public static void defaultApplyFullscreen(FullscreenAware fullscreenAware, Window window , boolean enabled) {
            Intrinsics.checkNotNullParameter(fullscreenAware, "this");
            if (enabled) {
                if (window != null) {
                    // FLAG_SECURE keeps the window's contents out of screenshots and off
                    // non-secure displays.
                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
