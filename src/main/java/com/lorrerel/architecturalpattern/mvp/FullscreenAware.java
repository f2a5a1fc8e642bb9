package com.lorrerel.architecturalpattern.mvp;

import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public interface FullscreenAware {

     boolean isFullscreen();

    default void applyFullscreen(Window window, boolean enabled) {
        FullscreenAwareDefaults.defaultApplyFullscreen(this, window, enabled);
    }

    public static final class FullscreenAwareDefaults {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        public static void defaultApplyFullscreen(FullscreenAware fullscreenAware, Window window , boolean enabled) {
            Intrinsics.checkNotNullParameter(fullscreenAware, "this");
            if (enabled) {
                if (window != null) {
                    window.setFlags(8192, 8192);
                }
            } else if (window != null) {
                window.clearFlags(8192);
            }
        }
    }
}
