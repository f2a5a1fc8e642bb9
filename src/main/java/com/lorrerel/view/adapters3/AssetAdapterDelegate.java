/*
 * Renders one quote per row of a RecyclerView: three text columns, swipe-revealed buttons and an
 * expandable grid of extra fields. The ExpansionController tracks expanded rows and the
 * SwipeLayoutHelper tracks swipe state; both are keyed by the quote's hashCode, given as an int to
 * the first and as a string to the second. Clicks close or lock the swipe, change the expansion
 * state and then report an action code with the quote through onItemClick. The host adapter calls
 * createViewHolder, bindViewHolder and the detach and recycle hooks through the ViewHolderBinder
 * interface.
 */
package com.lorrerel.view.adapters3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.AssetButtonBinder;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.assets.GridAdapter;

import java.util.List;

/**
 * Inherits bindAssetButtons from AssetButtonBinder, which bind calls on each row's swipe layout
 * before it fills the text columns.
 */
public final class AssetAdapterDelegate extends AssetButtonBinder implements ViewHolderBinder {
    private final AssetInfoProvider assetPreparer;
    /**
     * Holds the expanded state of rows, keyed by quote hashCode, so two quotes with equal hash
     * codes share one state.
     */
    private final ExpansionController itemHelper;
    /**
     * Holds the swipe open and lock state of rows, keyed by String.valueOf(hashCode) of the quote.
     */
    private final SwipeLayoutHelper binderHelper;
    private final Function1<Pair<? extends View, Quote3>, Unit> onItemLongClick;
    /**
     * Receives an action code paired with the quote: 0 for a row tap, 1 from the swipe button and
     * the sell button, and 3 from the chart button.
     */
    private final Function1<Pair<Integer, Quote3>, Unit> onItemClick;
    private final Function0<Unit> onSellExchangeClick;
    /**
     * Sets the span count of each row's inner grid and is passed to buildInfoList, so the field
     * list matches the grid width.
     */
    private final int columnCount;

    /**
     * Hands detach to the interface's default behaviour, with no extra cleanup for asset rows.
     */
    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * Configures both shared helpers as a side effect, so they act for every row this delegate
     * binds.
     */
    public AssetAdapterDelegate(Context context, AssetInfoProvider prepareAssetFields, ExpansionController itemHelper, SwipeLayoutHelper binderHelper, Function1<? super Pair<? extends View, Quote3>, Unit> onItemLongClick, Function1<? super Pair<Integer, Quote3>, Unit> onItemClick, Function0<Unit> onSellExchangeClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prepareAssetFields, "prepareAssetFields");
        Intrinsics.checkNotNullParameter(itemHelper, "itemHelper");
        Intrinsics.checkNotNullParameter(binderHelper, "binderHelper");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onSellExchangeClick, "onSellExchangeClick");
        this.assetPreparer = prepareAssetFields;
        this.itemHelper = itemHelper;
        this.binderHelper = binderHelper;
        this.onItemLongClick = (Function1<Pair<? extends View, Quote3>, Unit>) onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, Quote3>, Unit>) onItemClick;
        this.onSellExchangeClick = onSellExchangeClick;
        // Read once from resources, so the column count is fixed for the life of the delegate.
        this.columnCount = context.getResources().getInteger(R.integer.list_grid_field_column_count);
        // Turns on allowMultiple in the expansion controller and openOnlyOne in the swipe helper.
        itemHelper.setAllowMultiple(true);
        binderHelper.setOpenOnlyOne(true);
    }

    /**
     * Inner class, so each holder reaches the delegate's helpers, callbacks and columnCount
     * through AssetAdapterDelegate.this.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parentView;
        private final LinearLayout container;
        private final ConstraintLayout secondaryContainer;
        private final RecyclerView openList;
        private final TextView firstTextView;
        private final TextView secondTextView;
        private final TextView thirdTextView;
        private final CustomAlertButton sellButton;
        private final SwipeRevealLayout swipeLayout;
        private final CustomAlertButton swipeButton;
        private final CustomAlertButton swipeChartButton;
        private final LinearLayout layoutBox;
        private final Lazy gridLayoutManager;
        private final Lazy innerAdapter;

        public AssetViewHolder(ViewGroup parent) {
            // Passes false for attachToRoot because RecyclerView adds the row view itself; the
            // parent is only used for layout parameters.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_asset, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parentView = parent;
            // Each view is found once here and cached, because bind later replaces the three text
            // views' ids with column value ids and a later lookup by the layout ids could fail.
            View findViewById = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.container)");
            this.container = (LinearLayout) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.secondaryContainer);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.secondaryContainer)");
            this.secondaryContainer = (ConstraintLayout) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.openList);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.openList)");
            this.openList = (RecyclerView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.txtField0);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txtField0)");
            this.firstTextView = (TextView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.txtField1);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.txtField1)");
            this.secondTextView = (TextView) findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.txtField2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.txtField2)");
            this.thirdTextView = (TextView) findViewById6;
            View findViewById7 = this.itemView.findViewById(R.id.btnSell);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.btnSell)");
            this.sellButton = (CustomAlertButton) findViewById7;
            View findViewById8 = this.itemView.findViewById(R.id.swipeLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.swipeLayout)");
            this.swipeLayout = (SwipeRevealLayout) findViewById8;
            View findViewById9 = this.itemView.findViewById(R.id.btnSwipe0);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.btnSwipe0)");
            this.swipeButton = (CustomAlertButton) findViewById9;
            View findViewById10 = this.itemView.findViewById(R.id.btnSwipeChart);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.btnSwipeChart)");
            this.swipeChartButton = (CustomAlertButton) findViewById10;
            View findViewById11 = this.itemView.findViewById(R.id.layoutBox);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.layoutBox)");
            this.layoutBox = (LinearLayout) findViewById11;
            // Built on first use with the application context and the delegate's column count, so
            // rows that are never expanded never create a grid manager.
            this.gridLayoutManager = LazyKt.lazy(() -> new GridLayoutManager(getParentView().getContext().getApplicationContext(), AssetAdapterDelegate.this.columnCount));
            // The inner adapter sets up the open list on first use
            this.innerAdapter = LazyKt.lazy(() -> {
                GridAdapter adapter = new GridAdapter(AssetAdapterDelegate.this.getOnSellExchangeClick());
                // Stable ids let the grid match items across updates; the open list gets a fixed
                // size and no item animator.
                adapter.setHasStableIds(true);
                getOpenList().setHasFixedSize(true);
                getOpenList().setItemAnimator(null);
                getOpenList().setLayoutManager(getGridLayoutManager());
                getOpenList().setAdapter(adapter);
                return adapter;
            });
        }

        private final GridLayoutManager getGridLayoutManager() {
            return (GridLayoutManager) this.gridLayoutManager.getValue();
        }

        private final GridAdapter getInnerAdapter() {
            return (GridAdapter) this.innerAdapter.getValue();
        }

        public final RecyclerView getOpenList() {
            return this.openList;
        }

        public final SwipeRevealLayout getSwipeLayout() {
            return this.swipeLayout;
        }

        public final ViewGroup getParentView() {
            return this.parentView;
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        /**
         * Fills the inner grid only while the quote is expanded, so collapsed rows never touch the
         * lazy adapter and it is never built for them. When animated is true it uses
         * setItemsAndNotify; otherwise it uses setItems.
         */
        private final void updateInnerList(Quote3 item, boolean animated) {
            if (AssetAdapterDelegate.this.itemHelper.isExpanded(item.hashCode())) {
                if (animated) {
                    getInnerAdapter().setItemsAndNotify(AssetAdapterDelegate.this.assetPreparer.buildInfoList(item, AssetAdapterDelegate.this.columnCount));
                } else {
                    getInnerAdapter().setItems(AssetAdapterDelegate.this.assetPreparer.buildInfoList(item, AssetAdapterDelegate.this.columnCount));
                }
            }
        }

        /**
         * Runs on every full bind and on every payload bind. The listeners set here capture this
         * call's item, so each rebind replaces them and a recycled holder never reports an older
         * quote.
         */
        public final void bind(Quote3 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            AssetAdapterDelegate.this.bindAssetButtons(this.swipeLayout, item);
            // Columns 0, 1 and 2 from the provider feed the first, second and third text views in
            // that order.
            DataColumn aa1 = AssetAdapterDelegate.this.assetPreparer.getInfo(0, item);
            DataColumn aa2 = AssetAdapterDelegate.this.assetPreparer.getInfo(1, item);
            DataColumn aa3 = AssetAdapterDelegate.this.assetPreparer.getInfo(2, item);
            this.firstTextView.setText(aa1.getDisplayText());
            this.secondTextView.setText(aa2.getDisplayText());
            this.thirdTextView.setText(aa3.getDisplayText());
            // Replaces the view ids with the column value ids, which is why the views were cached
            // in the constructor.
            this.firstTextView.setId(aa1.getValueId());
            this.secondTextView.setId(aa2.getValueId());
            this.thirdTextView.setId(aa3.getValueId());
            this.firstTextView.setTextColor(aa1.getColor());
            this.secondTextView.setTextColor(aa2.getColor());
            this.thirdTextView.setTextColor(aa3.getColor());
            this.swipeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AssetAdapterDelegate.AssetViewHolder.onSwipeButtonClick(AssetAdapterDelegate.this, item, view);
                }
            });
            this.swipeChartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AssetAdapterDelegate.AssetViewHolder.onSwipeChartClick(AssetAdapterDelegate.this, item, view);
                }
            });
            this.sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AssetAdapterDelegate.AssetViewHolder.onSellClick(AssetAdapterDelegate.this, item, view);
                }
            });
            // Refreshes an already expanded row's grid with notification, so new quote data shows
            // while the row stays open.
            updateInnerList(item, true);
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AssetAdapterDelegate.AssetViewHolder.onContainerClick(AssetAdapterDelegate.AssetViewHolder.this, item, AssetAdapterDelegate.this, view);
                }
            });
            this.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    // Returns true from the long-click handler, which consumes the long press so
                    // no click follows it.
                    boolean handled;
                    handled = AssetAdapterDelegate.AssetViewHolder.onContainerLongClick(AssetAdapterDelegate.this, item, AssetAdapterDelegate.AssetViewHolder.this, view);
                    return handled;
                }
            });
        }

        /**
         * Closes this row's swipe before reporting code 1, so the row is closed when the callback
         * runs.
         */
        private static final void onSwipeButtonClick(AssetAdapterDelegate delegate, Quote3 item, View view) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            delegate.binderHelper.closeLayout(String.valueOf(item.hashCode()));
            delegate.getOnItemClick().invoke(new Pair<>(1, item));
        }

        /**
         * Follows the same steps as the swipe button but reports code 3.
         */
        private static final void onSwipeChartClick(AssetAdapterDelegate delegate, Quote3 item, View view) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            delegate.binderHelper.closeLayout(String.valueOf(item.hashCode()));
            delegate.getOnItemClick().invoke(new Pair<>(3, item));
        }

        /**
         * Collapses the row and unlocks its swipe, rather than closing the swipe, then reports
         * code 1.
         */
        private static final void onSellClick(AssetAdapterDelegate delegate, Quote3 item, View view) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            delegate.itemHelper.collapse(item.hashCode());
            delegate.binderHelper.unlockSwipe(new String[]{String.valueOf(item.hashCode())});
            delegate.getOnItemClick().invoke(new Pair<>(1, item));
        }

        /**
         * Handles a row tap by toggling expansion and setting the swipe lock to match, then
         * reports code 0 last.
         */
        private static final void onContainerClick(AssetViewHolder holder, Quote3 item, AssetAdapterDelegate delegate, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(delegate, "this$1");
            // Runs before the toggle, so it sees the state from before the tap: a row that is
            // about to collapse gets its grid filled without notification, and a row that is about
            // to expand is left alone here.
            holder.updateInnerList(item, false);
            delegate.itemHelper.toggle(item.hashCode());
            delegate.binderHelper.closeLayout(String.valueOf(item.hashCode()));
            // After the toggle, swipe stays locked while the row is expanded or while the
            // controller reports canExpand; otherwise it is unlocked.
            if (delegate.itemHelper.canExpand() || delegate.itemHelper.isExpanded(item.hashCode())) {
                delegate.binderHelper.lockSwipe(String.valueOf(item.hashCode()));
            } else {
                delegate.binderHelper.unlockSwipe(new String[]{String.valueOf(item.hashCode())});
            }
            delegate.getOnItemClick().invoke(new Pair<>(0, item));
        }

        /**
         * Sends the row's swipe layout, not the tapped container, so the receiver gets the whole
         * row view together with the quote.
         */
        private static final boolean onContainerLongClick(AssetAdapterDelegate delegate, Quote3 item, AssetViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            delegate.binderHelper.closeLayout(String.valueOf(item.hashCode()));
            delegate.onItemLongClick.invoke(TuplesKt.to(holder.swipeLayout, item));
            return true;
        }
    }

    public final Function1<Pair<Integer, Quote3>, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    public final Function0<Unit> getOnSellExchangeClick() {
        return this.onSellExchangeClick;
    }

    /**
     * Creates a new holder each time; there is no view-type check, so the host adapter must route
     * only quote items here.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AssetViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AssetViewHolder viewHolder = (AssetViewHolder) holder;
        viewHolder.bind((Quote3) item);
        // Links this swipe layout to the item key after bind, so the swipe helper applies that
        // key's open or locked state to the recycled view.
        this.binderHelper.bind(viewHolder.getSwipeLayout(), String.valueOf(item.hashCode()));
        this.itemHelper.attachView(viewHolder.getContainer(), item.hashCode());
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((AssetViewHolder) holder).bind((Quote3) item);
    }

    /**
     * Flips the item's expansion state and locks its swipe. Because toggle flips the state,
     * calling this on an item that is not expanded would expand it.
     */
    public final void closeItem(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemHelper.toggle(item.hashCode());
        this.binderHelper.lockSwipe(String.valueOf(item.hashCode()));
    }
}
