/*
 * Watchlist states, each able to build the UI resources that report it. watchlistTooltip returns a
 * LookupItemsSource built from a theme attribute, an icon and a message. itemResources returns a
 * WatchlistItemResource whose background drawable is already loaded and made slightly transparent.
 * Both pick the ADDED resources, the REMOVED resources, or, for any other state, the
 * max-items-reached resources, and take the message text from StringResources.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;

import kotlin.jvm.internal.Intrinsics;

public enum WatchlistState {
    NONE,
    ADDED,
    REMOVED,
    REACHED;

    /**
     * Tests for ADDED, then REMOVED, and uses the reached resources for everything else, NONE
     * included.
     */
    public final LookupItemsSource watchlistTooltip(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WatchlistState watchlistState = this;
        // Each branch resolves its background attribute against the given context, so the theme of
        // that context decides the result.
        LookupItemsSource lookupItemsSource = watchlistState == ADDED ? new LookupItemsSource(ContextKt.resolveAttributeResourceId$default(context, R.attr.item_watchlist_background_add, null, false, 6, null), R.drawable.ic_add_to_watchlist, StringResources.INSTANCE.getString(R.string.lookup_added_to_watchlist)) : watchlistState == REMOVED ? new LookupItemsSource(ContextKt.resolveAttributeResourceId$default(context, R.attr.item_watchlist_background_remove, null, false, 6, null), R.drawable.ic_remove_from_watchlist, StringResources.INSTANCE.getString(R.string.lookup_removed_from_watchlist)) : new LookupItemsSource(ContextKt.resolveAttributeResourceId$default(context, R.attr.item_watchlist_background_reached, null, false, 6, null), R.drawable.ic_instrument_reached_watchlist, StringResources.INSTANCE.getString(R.string.lookup_max_item_reached));
        return lookupItemsSource;
    }

    /**
     * Follows the same three-way split as watchlistTooltip, but loads the background and icon
     * drawables from the context itself.
     */
    public final WatchlistItemResource itemResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WatchlistItemResource watchlistItemResource;
        switch (this) {
            case ADDED: {
                Drawable background = ContextKt.getThemeDrawable(context, R.attr.item_watchlist_background_add);
                // getThemeDrawable may return null, in which case the item has no background,
                // though the title and icon are still set.
                if (background != null) {
                    // An alpha of 219 out of 255 is about 86% opacity.
                    background.setAlpha(219);
                }
                String title = StringResources.INSTANCE.getString(R.string.lookup_added_to_watchlist);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_add_to_watchlist);
                watchlistItemResource = new WatchlistItemResource(background, title, icon);
                break;
            }
            case REMOVED: {
                Drawable background = ContextKt.getThemeDrawable(context, R.attr.item_watchlist_background_remove);
                if (background != null) {
                    background.setAlpha(219);
                }
                String title = StringResources.INSTANCE.getString(R.string.lookup_removed_from_watchlist);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_remove_from_watchlist);
                watchlistItemResource = new WatchlistItemResource(background, title, icon);
                break;
            }
            // NONE and REACHED both land here.
            default: {
                Drawable background = ContextKt.getThemeDrawable(context, R.attr.item_watchlist_background_reached);
                if (background != null) {
                    background.setAlpha(219);
                }
                String title = StringResources.INSTANCE.getString(R.string.lookup_max_item_reached);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_instrument_reached_watchlist);
                watchlistItemResource = new WatchlistItemResource(background, title, icon);
                break;
            }
        }
        return watchlistItemResource;
    }
}
