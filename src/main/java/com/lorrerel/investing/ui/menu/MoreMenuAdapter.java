/*
 * Renders a list of MenuItem entries in a RecyclerView, picking one of six row kinds from each
 * item's class and menu section. getItemViewType maps an item to a view type number, and that
 * number selects a ViewHolderBinder from a lazily built map, both when a holder is created and
 * when it is bound. The binders share a color palette parsed from a string-array resource and the
 * press callback given to the constructor. setItems does not notify the RecyclerView, so refresh
 * must follow it before the rows redraw.
 */
package com.lorrerel.investing.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuSection;
import com.lorrerel.investing.adapters.ColorIconAdapter;
import com.lorrerel.investing.adapters.ColorTitleAdapter;
import com.lorrerel.investing.adapters.NestedListAdapter;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.selector.SliderItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final because setItems swaps it; the item count, item ids and every bind read whichever
     * list is current.
     */
    private List<MenuItem> items;
    private final Context context;
    private final Function1<MenuItem, Unit> onItemPress;
    // Colors parsed from the menu palette resource
    private final Lazy<List<Integer>> palette = LazyKt.lazy(new Function0<List<Integer>>() {
        public final List<Integer> load() {
            String[] stringArray = getContext(MoreMenuAdapter.this).getResources().getStringArray(R.array.investing_palette_menu);
            Object[] array = (Object[]) stringArray;
            Collection colors = (Collection) (new ArrayList(array.length));
            for (Object item : array) {
                colors.add(Color.parseColor(((String) item).toString()));
            }
            return (List) colors;
        }

        @Override
        public List<Integer> invoke() {
            return this.load();
        }
    });
    // View holder binders keyed by view type
    private final Lazy<Map<Integer, ViewHolderBinder>> menuBinders = LazyKt.lazy(new Function0<Map<Integer, ViewHolderBinder>>() {
        public final Map<Integer, ViewHolderBinder> load() {
            return MapsKt.mapOf(
                    TuplesKt.to(VIEW_TYPE_MAIN_TEXT,
                            new ColorTitleAdapter(R.layout.investing_element_menu_more,
                                    getItems(MoreMenuAdapter.this), getOnItemPress(MoreMenuAdapter.this))),
                    TuplesKt.to(VIEW_TYPE_MAIN_ICON,
                            new ColorIconAdapter(R.layout.investing_element_menu_more,
                                    getItems(MoreMenuAdapter.this), getOnItemPress(MoreMenuAdapter.this))),
                    TuplesKt.to(VIEW_TYPE_BOTTOM_TEXT,
                            new ColorTitleAdapter(R.layout.investing_element_more_tools,
                                    getItems(MoreMenuAdapter.this), getOnItemPress(MoreMenuAdapter.this))),
                    TuplesKt.to(VIEW_TYPE_BOTTOM_ICON,
                            new ColorIconAdapter(R.layout.investing_element_more_tools,
                                    getItems(MoreMenuAdapter.this), getOnItemPress(MoreMenuAdapter.this))),
                    TuplesKt.to(VIEW_TYPE_NESTED_WATCHLIST, new NestedListAdapter(getOnItemPress(MoreMenuAdapter.this))),
                    TuplesKt.to(VIEW_TYPE_SLIDER, new SliderItemAdapter(R.layout.investing_element_more_slider)));
        }

        @Override
        public Map<Integer, ViewHolderBinder> invoke() {
            return this.load();
        }
    });
    /**
     * These numbers are both the values getItemViewType returns and the keys of the binder map; if
     * one set changes, the other must change to match.
     */
    private static final int VIEW_TYPE_MAIN_TEXT = 0;
    private static final int VIEW_TYPE_MAIN_ICON = 1;
    private static final int VIEW_TYPE_BOTTOM_TEXT = 2;
    private static final int VIEW_TYPE_BOTTOM_ICON = 3;
    private static final int VIEW_TYPE_NESTED_WATCHLIST = 4;
    private static final int VIEW_TYPE_SLIDER = 5;
    public static final Companion COMPANION;

    /** Redraws every row from the current list. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void setItems(List<MenuItem> items) {
        // Only swaps the reference; call refresh afterwards so the RecyclerView rereads the list.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode, which for the menu items in this package is the hash of their
        // onPress callback, so items with equal callbacks get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBinder binder = getMenuBinders().get(viewType);
        // Throws if the view type has no binder. Every value getItemViewType returns, 0 to 5, has
        // an entry in the map.
        Intrinsics.checkNotNull(binder);
        return binder.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        MenuItem item = items.get(position);

        // The tests run in order and the first match wins: resource item in MAIN gives 0, bitmap
        // item in MAIN gives 1, resource item in TOOLS gives 2, bitmap item in TOOLS gives 3,
        // action item in TOOLS gives 5, and anything else gives 4. For example, MenuDividendsItem
        // is a resource item in TOOLS and gets 2, while an action item in MAIN falls through to 4.
        return (item instanceof MenuItem.ResourceMenuItem
                && item.getCategory() == MenuSection.MAIN)
                ? VIEW_TYPE_MAIN_TEXT
                : (item instanceof MenuItem.BitmapMenuItem
                && item.getCategory() == MenuSection.MAIN)
                ? VIEW_TYPE_MAIN_ICON
                : (item instanceof MenuItem.ResourceMenuItem
                && item.getCategory() == MenuSection.TOOLS)
                ? VIEW_TYPE_BOTTOM_TEXT
                : (item instanceof MenuItem.BitmapMenuItem
                && item.getCategory() == MenuSection.TOOLS)
                ? VIEW_TYPE_BOTTOM_ICON
                : (item instanceof MenuItem.ActionMenuItem
                && item.getCategory() == MenuSection.TOOLS)
                ?
                VIEW_TYPE_SLIDER
                : VIEW_TYPE_NESTED_WATCHLIST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type from the position, so the binder chosen here matches the one
        // that created the holder.
        ViewHolderBinder binder = getMenuBinders().get(getItemViewType(position));
        if (binder != null) {
            binder.bindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                    List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // A partial rebind happens only when the first payload equals the Integer 0; any other
            // non-empty payload list leaves the holder as it is.
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                ViewHolderBinder binder = getMenuBinders().get(getItemViewType(position));
                if (binder != null) {
                    binder.bindViewHolderWithPayloads(holder, items.get(position), payloads);
                }
            }
        } else {
            // With no payloads, this falls back to a full bind through the two-argument overload.
            this.onBindViewHolder(holder, position);
        }
    }

    public MoreMenuAdapter(List<MenuItem> items, Context context,
                           Function1<? super MenuItem, Unit> onItemPress) {
        this.items = items;
        this.context = context;
        this.onItemPress = (Function1<MenuItem, Unit>) onItemPress;
    }

    /**
     * Static accessor that the palette initializer uses to reach the context.
     */
    public static final Context getContext(MoreMenuAdapter adapter) {
        return adapter.context;
    }

    static {
        COMPANION = new Companion();
    }

    private final List<Integer> getPalette() {
        return (List) palette.getValue();
    }

    /**
     * Returns the parsed palette, which the binder map hands to the color title and icon adapters.
     */
    public static final List getItems(MoreMenuAdapter adapter) {
        return adapter.getPalette();
    }

    public static final Function1 getOnItemPress(MoreMenuAdapter adapter) {
        return adapter.onItemPress;
    }

    private final Map<Integer, ViewHolderBinder> getMenuBinders() {
        return (Map) menuBinders.getValue();
    }

    /**
     * An empty holder class exposed through COMPANION; it has no members.
     */
    public static final class Companion {
        private Companion() {
            super();
        }
    }
}
