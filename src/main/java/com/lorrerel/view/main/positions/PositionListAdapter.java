/*
 * Shows a mixed list of positions, groups, super positions and a summary in one RecyclerView. Each
 * item's class maps to an int view type, and each type maps to a binder. Four of the binders are
 * PositionAdapter instances with different layouts. They share this adapter's swipeController (a
 * SwipeLayoutHelper) and swipeHelper (an ExpansionController), so swipe and expand state is common
 * to all those rows. showPosition and clearSwipe reset that shared state, set the selection on the
 * key-1 binder only, then redraw the whole list.
 */
package com.lorrerel.view.main.positions;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.model.PositionSummary;
import com.lorrerel.core.model.SubGroupPosition;
import com.lorrerel.core.model.SubSuperPosition;
import com.lorrerel.core.model.SuperPosition;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.positiongroups.PositionAdapter;
import com.lorrerel.view.positiongroups.PositionGroupAdapter;
import com.lorrerel.view.positiongroups.TotalPositionDelegate;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.List;
import java.util.Map;

public final class PositionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion companion = new Companion(null);
    private final Lazy delegates$delegate;
    /**
     * The caller's list is kept by reference. Changes to it appear only after a notify call,
     * either from outside or from showPosition or clearSwipe.
     */
    private final List<Object> items;
    private final SwipeLayoutHelper swipeController;
    private final ExpansionController swipeHelper;

    public PositionListAdapter(PositionInfoProvider preparePositionFields, List<Object> items, Function1<? super Pair<? extends View, ? extends PositionItem>, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick, Function1<? super PositionGroup, Unit> onGroupClick) {
        Intrinsics.checkNotNullParameter(preparePositionFields, "preparePositionFields");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onGroupClick, "onGroupClick");
        this.items = items;
        // Both controllers must exist before the lazy map is first read, because PositionDelegates
        // reads them through the adapter reference when it builds the binders.
        this.swipeController = new SwipeLayoutHelper();
        this.swipeHelper = ExpansionController.FACTORY.create();
        this.delegates$delegate = LazyKt.lazy((Function0) new PositionDelegates(preparePositionFields, this, onItemLongClick, onItemClick, onGroupClick));
    }

    private final Map<Integer, ViewHolderBinder> getDelegates() {
        return (Map) this.delegates$delegate.getValue();
    }

    public final void showPosition(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "position");
        this.swipeController.closeAll();
        this.swipeHelper.clearAll();
        // Key 1 is the element_position binder; the selection is set only there, not on the
        // binders at keys 0, 3 and 4.
        ViewHolderBinder viewHolderBinder = getDelegates().get(1);
        if (!(viewHolderBinder instanceof PositionAdapter)) {
            viewHolderBinder = null;
        }
        PositionAdapter positionAdapter = (PositionAdapter) viewHolderBinder;
        if (positionAdapter != null) {
            positionAdapter.setSelection(position);
        }
        // A full refresh makes every row rebind with its swipe closed and the new selection
        // applied.
        notifyDataSetChanged();
    }

    public final void clearSwipe() {
        this.swipeController.closeAll();
        this.swipeHelper.clearAll();
        ViewHolderBinder viewHolderBinder = getDelegates().get(1);
        if (!(viewHolderBinder instanceof PositionAdapter)) {
            viewHolderBinder = null;
        }
        PositionAdapter positionAdapter = (PositionAdapter) viewHolderBinder;
        if (positionAdapter != null) {
            // Passes null in place of the position that showPosition would set.
            positionAdapter.setSelection((Position3) null);
        }
        notifyDataSetChanged();
    }

    public final void removeItem(Position3 item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Both controllers are keyed by the position's hashCode: toggle takes the int and closeLayout
        // takes its decimal string. For example, hash 42 gives toggle(42) and closeLayout("42"). The
        // list is neither changed nor notified here.
        this.swipeHelper.toggle(item.hashCode());
        this.swipeController.closeLayout(String.valueOf(item.hashCode()));
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode widened to long, so equal items give equal ids.
        return this.items.get(i).hashCode();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(i));
        Intrinsics.checkNotNull(viewHolderBinder);
        return viewHolderBinder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            // Same payload rule as elsewhere: only a first payload of Integer 0 triggers a partial
            // bind, an empty list triggers a full bind, and anything else is ignored.
            if (Intrinsics.areEqual(payloads.get(0), (Object) 0)) {
                ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(getItemViewType(i)));
                if (viewHolderBinder != null) {
                    viewHolderBinder.bindViewHolderWithPayloads(holder, this.items.get(i), payloads);
                }
            }
        } else {
            onBindViewHolder(holder, i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(getItemViewType(i)));
        if (viewHolderBinder != null) {
            viewHolderBinder.bindViewHolder(holder, this.items.get(i));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The checks run in this order and the first match wins, so an object that is an instance
        // of several of these types gets the earliest number. An object that matches none gets 1,
        // for example any item that is not one of the five named classes.
        return this.items.get(i) instanceof SubSuperPosition ? 0 : this.items.get(i) instanceof SubGroupPosition ? 4 : this.items.get(i) instanceof PositionGroup ? 2 : this.items.get(i) instanceof SuperPosition ? 3 : this.items.get(i) instanceof PositionSummary ? 5 : 1;
    }

    /** Builds the view-type to delegate map on first use. */
    static final class PositionDelegates extends Lambda<Map<Integer, ViewHolderBinder>> implements Function0<Map<Integer, ViewHolderBinder>> {
        final PositionListAdapter adapter;
        final Function1<Pair<? extends View, ? extends PositionItem>, Unit> onItemLongClick;
        final Function1<Pair<Integer, ? extends PositionItem>, Unit> onItemClick;
        final Function1<PositionGroup, Unit> onGroupClick;
        final PositionInfoProvider preparePositionFields;

        PositionDelegates(PositionInfoProvider preparePositionFields, PositionListAdapter positionListAdapter, Function1<? super Pair<? extends View, ? extends PositionItem>, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick, Function1<? super PositionGroup, Unit> onGroupClick) {
            super(0);
            this.preparePositionFields = preparePositionFields;
            this.adapter = positionListAdapter;
            this.onItemLongClick = (Function1) onItemLongClick;
            this.onItemClick = (Function1) onItemClick;
            this.onGroupClick = (Function1) onGroupClick;
        }

        @Override
        public final Map<Integer, ViewHolderBinder> invoke() {
            // The keys mirror getItemViewType: 0 sub-super, 1 position, 2 group, 3 super, 4
            // sub-group and 5 summary. The group binder receives only onGroupClick, and the
            // summary binder receives no callbacks.
            return MapsKt.hashMapOf(TuplesKt.to(1, new PositionAdapter(R.layout.element_position, this.preparePositionFields, this.adapter.swipeHelper, this.adapter.swipeController, this.onItemLongClick, this.onItemClick)), TuplesKt.to(2, new PositionGroupAdapter(this.preparePositionFields, this.onGroupClick)), TuplesKt.to(0, new PositionAdapter(R.layout.element_sub_super_position, this.preparePositionFields, this.adapter.swipeHelper, this.adapter.swipeController, this.onItemLongClick, this.onItemClick)), TuplesKt.to(4, new PositionAdapter(R.layout.element_sub_group_position, this.preparePositionFields, this.adapter.swipeHelper, this.adapter.swipeController, this.onItemLongClick, this.onItemClick)), TuplesKt.to(3, new PositionAdapter(R.layout.element_super_position, this.preparePositionFields, this.adapter.swipeHelper, this.adapter.swipeController, this.onItemLongClick, this.onItemClick)), TuplesKt.to(5, new TotalPositionDelegate()));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
