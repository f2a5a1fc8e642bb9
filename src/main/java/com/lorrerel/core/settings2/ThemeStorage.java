/*
 * Saves the user's ColorScheme as JSON through CacheFiles under a cache key derived from the app's
 * user key and the "theme" argument, and reads it back with Gson. Without a user key, writes do
 * nothing and reads return null. It also supplies the color palette container, either the one
 * passed to setProvider or a new ItemList chosen by app type.
 */
package com.lorrerel.core.settings2;

import android.content.Context;

import com.google.gson.Gson;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.CacheFiles;
import com.lorrerel.core.model.ColorScheme;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.theme.ItemContainer;
import com.lorrerel.utils.theme.ItemList;
import com.lorrerel.utils.palette.ResourceColorPalette;
import com.lorrerel.utils.palette.ThemeColorsImpl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeStorage {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    @Nullable
    private ItemContainer themeProvider;

    public ThemeStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void setTheme(ColorScheme colorScheme) {
        String key = AppSettings.FeatureFlags.getUserKey();
        if (key != null) {
            if (colorScheme != null) {
                // A null scheme deletes the cached entry instead of writing one, so getTheme then
                // returns null.
                CacheFiles.INSTANCE.writeCache(StringUtils.toCacheKey(key), new Gson().toJson(colorScheme), "theme");
            } else {
                CacheFiles.INSTANCE.deleteCache(StringUtils.toCacheKey(key), "theme");
            }
        }
    }

    @NotNull
    public final ItemContainer createProvider() {
        ItemList itemList = new ItemList();

        // Only INVESTING_APP gets ThemeColorsImpl; every other app type gets ResourceColorPalette,
        // and both are built from the application context.
        if (AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_APP) {
            itemList.getItems().add(new ThemeColorsImpl(context.getApplicationContext()));
        } else {
            itemList.getItems().add(new ResourceColorPalette(context.getApplicationContext()));
        }
        return itemList;
    }

    public final void setProvider(@Nullable ItemContainer itemContainer) {
        themeProvider = itemContainer;
    }

    @NotNull
    public final ItemContainer getProvider() {
        // A created provider is not stored, so each call made while no provider is set builds a
        // new container.
        return themeProvider != null ? themeProvider : createProvider();
    }

    @Nullable
    public final ColorScheme getTheme() {
        String key = AppSettings.FeatureFlags.getUserKey();
        if (key != null) {
            String json = CacheFiles.INSTANCE.readCache(StringUtils.toCacheKey(key), "theme");
            if (json != null) {
                // A new Gson is made on each call; JSON that does not parse makes fromJson throw.
                return new Gson().fromJson(json, ColorScheme.class);
            }
            return null;
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
