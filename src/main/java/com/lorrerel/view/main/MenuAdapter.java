package com.lorrerel.view.main;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.menu.MenuBadgeDelegate;
import com.lorrerel.view.menu.MenuItemDelegate;

import java.util.List;

/**
 * The main screen's menu: a horizontal bar on phones, a vertical list on tablets. Resource items
 * (with a badge) and bitmap items (external links) are bound by MenuBadgeDelegate and
 * MenuItemDelegate. The selected item, whether the menu shows a selection at all, and the size
 * every row takes are kept in Companion, where the delegates read them on each bind.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private static final int TYPE_RESOURCE = 0;
    private static final int TYPE_BITMAP = 1;

    private static long selectedItemId = -1L;
    private static boolean visible;
    private static int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Kept by reference: the owner's changes to the list show after refresh().
     */
    private final List<MenuItem> items;
    private final ViewHolderBinder resourceDelegate;
    private final ViewHolderBinder bitmapDelegate;
    private RecyclerView recyclerView;

    public MenuAdapter(List<? extends MenuItem> items, Function1<? super MenuItem, Unit> onMenuItemClick, Function0<Unit> onMenuItemRepeatClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        Intrinsics.checkNotNullParameter(onMenuItemRepeatClick, "onMenuItemRepeatClick");
        this.items = (List<MenuItem>) items;
        this.resourceDelegate = new MenuBadgeDelegate(onMenuItemClick, onMenuItemRepeatClick);
        this.bitmapDelegate = new MenuItemDelegate(onMenuItemClick, onMenuItemRepeatClick);
    }

    /**
     * Whether the menu is on screen; while it is not, no row is drawn as selected.
     */
    public final void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    public final void setItemsVisible(boolean isVisible) {
        setVisible(isVisible);
        notifyDataSetChanged();
    }

    public final void selectItem(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        selectedItemId = item.getId();
        notifyDataSetChanged();
    }

    /**
     * Recomputes the row size from the list's current size and rebinds every row. A horizontal
     * bar shares its width between the items at full height; a vertical list gives each row the
     * full width and a square height.
     */
    public final void refresh() {
        RecyclerView list = this.recyclerView;
        if (list != null && list.getWidth() > 0) {
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            boolean horizontal = layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
            if (horizontal) {
                itemWidth = this.items.isEmpty() ? list.getWidth() : list.getWidth() / this.items.size();
                itemHeight = list.getHeight();
            } else {
                itemWidth = list.getWidth();
                itemHeight = list.getWidth();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private ViewHolderBinder delegateFor(int viewType) {
        return viewType == TYPE_RESOURCE ? this.resourceDelegate : viewType == TYPE_BITMAP ? this.bitmapDelegate : null;
    }

    @Override
    public int getItemViewType(int position) {
        MenuItem item = this.items.get(position);
        return item instanceof MenuItem.ResourceMenuItem ? TYPE_RESOURCE
                : item instanceof MenuItem.BitmapMenuItem ? TYPE_BITMAP : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderBinder delegate = delegateFor(viewType);
        // Only resource and bitmap items belong in this menu; any other type has no row.
        Intrinsics.checkNotNull(delegate);
        return delegate.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewHolderBinder delegate = delegateFor(getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final long getSelectedItemId() {
            return selectedItemId;
        }

        public final void setSelectedItemId(long id) {
            selectedItemId = id;
        }

        public final boolean isVisible() {
            return visible;
        }

        public final int getItemWidth() {
            return itemWidth;
        }

        public final int getItemHeight() {
            return itemHeight;
        }
    }
}
