package com.lorrerel.utils.theme;

import com.lorrerel.utils.palette.ColorPalette;
import com.lorrerel.utils.palette.DefaultColorPalette;

import java.util.List;

public final class ThemeRegistry {

    private ThemeRegistry() {
    }

    public static final ThemeRegistry INSTANCE = new ThemeRegistry();

    /** The same instance, under the name other screens use (ThemeRegistry.Companion.getInstance()). */
    public static final ThemeRegistry Companion = INSTANCE;

    public final ThemeRegistry getInstance() {
        return this;
    }

    /** The current palette (the same as getThemeColors). */
    public final ColorPalette getCurrentTheme() {
        return themeColors;
    }

    /**
     * Static, so all references share one palette. It is DefaultColorPalette until loadColors
     * finds a ColorPalette item.
     */
    private static ColorPalette themeColors = new DefaultColorPalette();

    public final ColorPalette getThemeColors() {
        return themeColors;
    }

    // The last color palette among the container's items becomes the current one.
    public final void loadColors(final ItemContainer itemContainer) {
        // A null container, a null list, or a list with no palette keeps the current palette.
        if (itemContainer == null) {
            return;
        }

        final List<Item> items = itemContainer.getItems();
        if (items == null) {
            return;
        }

        for (final Item item: items) {
            if (item instanceof ColorPalette) {
                themeColors = (ColorPalette) item;
            }
        }
    }
}
