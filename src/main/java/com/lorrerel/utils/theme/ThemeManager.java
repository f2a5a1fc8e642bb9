package com.lorrerel.utils.theme;

import com.lorrerel.core.model.ColorScheme;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.palette.ColorPalette;
import com.lorrerel.utils.palette.ThemeColorsImpl;

/**
 * The colour scheme of the investing screens: the scheme kept in the user's settings
 * (ThemeStorage.getTheme), with each colour it leaves out taken from the current palette
 * (ThemeRegistry).
 */
public final class ThemeManager {
    public static final Companion Companion = new Companion();

    /** The scheme setTheme received; null until then, or when the user has none. */
    private static ColorScheme theme;

    private ThemeManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setTheme(ColorScheme colorScheme) {
            theme = colorScheme;
        }

        public final ColorScheme getTheme() {
            return theme;
        }

        /** The window and navigation colours of the current scheme. */
        public final Colors getColors() {
            ColorPalette palette = ThemeRegistry.INSTANCE.getThemeColors();
            ColorScheme scheme = theme;
            int background = colorOf(scheme == null ? null : scheme.getBackgroundColor(), palette.getBackgroundColor());
            // The investing palette has its own navigation bar colour; other palettes use their
            // background.
            int paletteNavigation = palette instanceof ThemeColorsImpl
                    ? ((ThemeColorsImpl) palette).getNavigationBarBackground() : palette.getBackgroundColor();
            int navigation = colorOf(scheme == null ? null : scheme.getNavigationBarBackground(), paletteNavigation);
            // The status bar sits on the screen's background.
            return new Colors(navigation, background, background);
        }

        private static int colorOf(String color, int fallback) {
            Integer parsed = TextKt.parseColorOrNull(color);
            return parsed != null ? parsed : fallback;
        }
    }

    public static final class Colors {
        private final int navigationBarColor;
        private final int statusBarColor;
        private final int backgroundColor;

        public Colors(int navigationBarColor, int statusBarColor, int backgroundColor) {
            this.navigationBarColor = navigationBarColor;
            this.statusBarColor = statusBarColor;
            this.backgroundColor = backgroundColor;
        }

        public final int getNavigationBarColor() {
            return this.navigationBarColor;
        }

        public final int getStatusBarColor() {
            return this.statusBarColor;
        }

        public final int getBackgroundColor() {
            return this.backgroundColor;
        }
    }
}
