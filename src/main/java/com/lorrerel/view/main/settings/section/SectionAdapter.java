/*
 * Shows a list of items as RecyclerView rows that all share one view type. The
 * view-type-to-delegate map is built lazily on first use and holds one SelectableItemDelegate,
 * which carries the top padding and the click callback. onCreateViewHolder and onBindViewHolder
 * both look the delegate up by view type. Because getItemViewType returns the same key for every
 * position, both lookups always hit that single entry.
 */
package com.lorrerel.view.main.settings.section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.selectable.SelectableItemDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Function2<Integer, ListItem<?>, Unit> onClick;
    private final List<ListItem<?>> items;
    /**
     * Built on the first getViewFactories call, normally the first onCreateViewHolder, and reused
     * for the adapter's lifetime.
     */
    private final Lazy viewFactories$delegate;
    public static final Companion Companion = new Companion(null);

    private final Map<Integer, SelectableItemDelegate> getViewFactories() {
        Lazy lazy = this.viewFactories$delegate;
        return (Map) (lazy.getValue());
    }

    @NotNull
    public final Function2<Integer, ListItem<?>, Unit> getOnClick() {
        return this.onClick;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The lookup cannot miss while getItemViewType and the map share the SETTING_SECTION key;
        // the null check only skips binding.
        SelectableItemDelegate delegate = (SelectableItemDelegate) this.getViewFactories().get(this.getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(holder, this.items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SelectableItemDelegate delegate = (SelectableItemDelegate) this.getViewFactories().get(viewType);
        // Throws if viewType has no delegate; only the SETTING_SECTION key is mapped.
        Intrinsics.checkNotNull(delegate);

        Object holder = delegate.createViewHolder(parent);
        return (RecyclerView.ViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so every row uses the one delegate.
        return ListItemType.SETTING_SECTION.getKey();
    }

    public SectionAdapter(@NotNull List<? extends ListItem<?>> items, int topPadding,
                          @NotNull Function2<? super Integer, ? super ListItem<?>, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Kept by reference without copying, so getItemCount reports whatever size the passed list
        // has.
        this.items = (List<ListItem<?>>) (List) items;
        this.onClick = (Function2<Integer, ListItem<?>, Unit>) (Function2) onClick;
        this.viewFactories$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final Map invoke() {
                // topPadding is captured from the constructor argument and onClick is read through
                // getOnClick; both are fixed once the map exists.
                Pair entry = TuplesKt.to(ListItemType.SETTING_SECTION.getKey(), (Object) ((SelectableItemDelegate) (new SelectableItemDelegate(topPadding, (Function2) (getOnClick())))));
                return MapsKt.mapOf(entry);
            }
        }));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
