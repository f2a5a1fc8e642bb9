/*
 * Lists tab screens in a RecyclerView, and each row hosts its screen's fragment. Bind stores the
 * screen on the holder and gives the row's container the screen's tab index as its id. Window
 * attach and detach then add and remove the fragment through the fragment manager. setItems swaps
 * the whole screen list and redraws every row. Screens need distinct tab indices, since each
 * container id and each fragment tag comes from one.
 */
package com.lorrerel.investing.ui.tabs;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.binding.DiscoverElementBinding;
import com.lorrerel.investing.ui.FragmentScreen;

import java.util.List;

public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    /**
     * All add and remove transactions run on this manager.
     */
    private final FragmentManager fragmentManager;
    /**
     * Starts empty; setItems replaces the reference without copying the list.
     */
    private List<? extends FragmentScreen> items = CollectionsKt.emptyList();

    public TabAdapter(@NotNull FragmentManager fm) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragmentManager = fm;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holderTmp, int position) {
        bindItem(holderTmp, position);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holderTmp, int position, @NonNull List payloads) {
        bindItem(holderTmp, position, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TabViewHolder holder) {
        detachFragment(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TabViewHolder holder) {
        attachFragment(holder);
    }

    public void bindItem(@NonNull TabViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FrameLayout frameLayout = holder.getBinding().containerFilter;
        FragmentScreen fragmentScreen = CollectionsKt.getOrNull(items, position);
        // The container id must equal the tab index, because attachFragment adds the fragment into
        // that id.
        frameLayout.setId(fragmentScreen != null ? fragmentScreen.getTabIndex() : -1);
        // The screen is kept on the holder because attach and detach run later with only the
        // holder to go on.
        holder.setItem(items.get(position));
    }

    public void bindItem(@NonNull TabViewHolder holder, int position, @NonNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so every bind redoes the full bind.
        bindItem(holder, position);
    }

    @NotNull
    public TabViewHolder inflateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DiscoverElementBinding binding = DiscoverElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new TabViewHolder(binding);
    }

    // The item's fragment goes into the container whose id is the tab index, tagged with that index
    public void attachFragment(@NotNull TabViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FragmentScreen item = holder.getItem();
        Fragment fragment = item != null ? item.getContentFragment() : null;
        if (fragment != null) {
            // Each attach adds the fragment from a fresh getContentFragment call, at once, while the
            // container is in the window: a row laid out empty (a tab below a tall one) and detached
            // before a queued add ran never got its height, so it never scrolled into view.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            int id = -1;
            FragmentScreen itemID = holder.getItem();
            // The item is non-null here because the fragment came from it, so both id and tag come
            // from the tab index: index 7 gives container 7 and tag "7".
            if (itemID != null) id = itemID.getTabIndex();
            FragmentScreen item2 = holder.getItem();
            String tag = item2 != null ? Integer.valueOf(item2.getTabIndex()).toString() : null;
            if (tag == null) tag = "";
            fragmentTransaction.add(id, fragment, tag).commitNow();
        }
        super.onViewAttachedToWindow(holder);
    }

    public void detachFragment(@NotNull TabViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String tag;
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentScreen item = holder.getItem();
        if (item != null) {
            tag = Integer.valueOf(item.getTabIndex()).toString();
        } else tag = null;
        if (tag == null) tag = "";
        // Looks the fragment up by the same tab-index tag that attachFragment used; an empty tag
        // is used when the holder has no item.
        Fragment itemID = fragmentManager.findFragmentByTag(tag);
        if (itemID != null)
            this.fragmentManager.beginTransaction().remove(itemID).commitAllowingStateLoss();
        super.onViewDetachedFromWindow(holder);
    }

    public final void setItems(@NotNull List<? extends FragmentScreen> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // Every row is rebound, so each container gets its id again from the new list.
        notifyDataSetChanged();
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        private final DiscoverElementBinding binding;
        /**
         * Set on each bind, and null until the first bind.
         */
        private FragmentScreen item;

        public TabViewHolder(@NotNull DiscoverElementBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final DiscoverElementBinding getBinding() {
            return this.binding;
        }

        public final void setItem(@Nullable FragmentScreen setVal) {
            this.item = setVal;
        }

        @Nullable
        public final FragmentScreen getItem() {
            return this.item;
        }

    }
}
