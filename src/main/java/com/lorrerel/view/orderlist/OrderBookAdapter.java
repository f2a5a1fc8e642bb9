/*
 * Binds book-order rows for a RecyclerView list. Each row shows a title, a side-prefixed price, a
 * volume and a status, all taken from an OrderPanelInfoMaker, and a tap expands the row into a
 * grid of full order details. The adapter holds one ExpansionController, shared by every view
 * holder it creates and with its allow-multiple mode on, and it looks up expansion by the order's
 * hash code. A holder's inner grid list is built lazily on first use, so a row that is never
 * expanded never gets a grid adapter. Clicks and long clicks go to the two callbacks given at
 * construction.
 */
package com.lorrerel.view.orderlist;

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
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.BookOrder;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.OrderButtonBinder;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.List;

/**
 * Serves as a ViewHolderBinder delegate: createViewHolder inflates a row and bindViewHolder fills
 * it and registers its container with the expansion controller, while recycle and detach fall to
 * the interface defaults.
 */
public final class OrderBookAdapter extends OrderButtonBinder implements ViewHolderBinder {
    /**
     * Used both as the span count of each expanded grid and as the column count asked of
     * getBookFullInfos; it is read once from resources, so the two always agree.
     */
    private final int columnCount;
    /**
     * Expansion state lives here rather than in a holder, so it survives recycling: a rebound
     * holder looks its order up again by hash code.
     */
    private ExpansionController expandState;
    /**
     * Receives the row's swipe layout paired with its BookOrder when a row is long-pressed.
     */
    private final Function1<Pair<? extends View, ? extends Object>, Unit> onItemLongClick;
    /**
     * Receives a position and item pair when a row is tapped; its only caller here passes position
     * 0.
     */
    private final Function1<Pair<Integer, ? extends Object>, Unit> onItemClick;
    private final OrderPanelInfoMaker prepareOrderFields;

    public OrderBookAdapter(Context context, OrderPanelInfoMaker prepareOrderFields, Function1<? super Pair<? extends View, ? extends Object>, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends Object>, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prepareOrderFields, "prepareOrderFields");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.prepareOrderFields = prepareOrderFields;
        // The wildcard callback types are cast to the field types; generics are erased, so the
        // cast has no effect at run time.
        this.onItemLongClick = (Function1<Pair<? extends View, ? extends Object>, Unit>) (Function1) onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, ? extends Object>, Unit>) (Function1) onItemClick;
        this.columnCount = context.getResources().getInteger(R.integer.list_grid_field_column_count);
        this.expandState = ExpansionController.FACTORY.create();
        this.expandState.setAllowMultiple(true);
    }

    public final OrderPanelInfoMaker getPrepareOrderFields() {
        return this.prepareOrderFields;
    }

    public final Function1<Pair<? extends View, ? extends Object>, Unit> getOnItemLongClick() {
        return this.onItemLongClick;
    }

    public final Function1<Pair<Integer, ? extends Object>, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    public final ExpansionController getExpandState() {
        return this.expandState;
    }

    /**
     * Holds the views of one element_book_order row, plus a nested RecyclerView (openList) that
     * shows the expanded detail grid.
     */
    public final class OrderBookViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final ConstraintLayout secondaryContainer;
        /**
         * The factory behind orderAdapterLazy reads this layout manager, so the first
         * getOrderAdapter call creates both and attaches them to openList.
         */
        private final Lazy layoutManagerLazy$delegate;
        private final Lazy orderAdapterLazy$delegate;
        private final RecyclerView openList;
        private final View closeButton;
        private final LinearLayout layoutBox;
        private final View modifyButton;
        private final TextView titleText;
        private final TextView volumeText;
        private final TextView statusText;
        private final TextView priceText;
        private final SwipeRevealLayout swipeLayout;
        private final ViewGroup parent;

        public OrderBookViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds rows itself; passing parent still
            // gives the inflated root its layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_book_order, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            View findViewById = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.container)");
            this.container = (LinearLayout) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.secondaryContainer);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.secondaryContainer)");
            this.secondaryContainer = (ConstraintLayout) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.openList);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.openList)");
            this.openList = (RecyclerView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.layoutBox);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.layoutBox)");
            this.layoutBox = (LinearLayout) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.txtField0);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.txtField0)");
            this.titleText = (TextView) findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.txtField2);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.txtField2)");
            this.volumeText = (TextView) findViewById6;
            View findViewById7 = this.itemView.findViewById(R.id.txtField3);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.txtField3)");
            this.statusText = (TextView) findViewById7;
            View findViewById8 = this.itemView.findViewById(R.id.txtField1);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.txtField1)");
            this.priceText = (TextView) findViewById8;
            View findViewById9 = this.itemView.findViewById(R.id.swipeLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.swipeLayout)");
            this.swipeLayout = (SwipeRevealLayout) findViewById9;
            View findViewById10 = this.itemView.findViewById(R.id.btnModify);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.btnModify)");
            this.modifyButton = findViewById10;
            View findViewById11 = this.itemView.findViewById(R.id.btnClose);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.btnClose)");
            this.closeButton = findViewById11;
            // Only the lazies are created here; the grid is not set up until getOrderAdapter is
            // first called.
            this.layoutManagerLazy$delegate = LazyKt.lazy((Function0) new GridLayoutManagerFactory());
            this.orderAdapterLazy$delegate = LazyKt.lazy((Function0) new OrderItemAdapterFactory());
        }

        private final GridLayoutManager getLayoutManager() {
            return (GridLayoutManager) this.layoutManagerLazy$delegate.getValue();
        }

        private final GridAdapter getOrderAdapter() {
            return (GridAdapter) this.orderAdapterLazy$delegate.getValue();
        }

        public final ViewGroup getParent() {
            return this.parent;
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        public final RecyclerView getOrderList() {
            return this.openList;
        }

        /**
         * Runs on every bind, full or with payloads, so it rewrites the text, view ids, colours
         * and listeners that a recycled holder may still carry from another order.
         */
        public final void bindOrder(BookOrder bookOrder) {
            Intrinsics.checkNotNullParameter(bookOrder, "bookOrder");
            Order order = bookOrder.getOrder();
            // Indexes 0 to 3 of getBookOrderInfo are taken as title, price, volume and status, in
            // that order.
            DataColumn title = OrderBookAdapter.this.getPrepareOrderFields().getBookOrderInfo(0, order);
            DataColumn price = OrderBookAdapter.this.getPrepareOrderFields().getBookOrderInfo(1, order);
            DataColumn volume = OrderBookAdapter.this.getPrepareOrderFields().getBookOrderInfo(2, order);
            DataColumn status = OrderBookAdapter.this.getPrepareOrderFields().getBookOrderInfo(3, order);
            // The cast needs the Order to be a Position2 at run time, or it throws
            // ClassCastException.
            DataColumn side = OrderBookAdapter.this.getPrepareOrderFields().getSideInfo((Position2) order);
            this.titleText.setText(title.getDisplayText());
            // The side text is put in front of the price. For example, side "S" and price "1.25"
            // show as "S1.25", and the highlight call below then recolours and resizes only the
            // "S".
            this.priceText.setText(side.getDisplayText() + price.getDisplayText());
            this.volumeText.setText(volume.getDisplayText());
            this.statusText.setText(status.getDisplayText());
            // The view ids are replaced with each column's value id on every bind, so the ids
            // follow the data shown rather than the layout.
            this.titleText.setId(title.getValueId());
            this.priceText.setId(price.getValueId());
            this.volumeText.setId(volume.getValueId());
            this.statusText.setId(status.getValueId());
            this.titleText.setTextColor(title.getColor());
            this.priceText.setTextColor(price.getColor());
            this.volumeText.setTextColor(volume.getColor());
            this.statusText.setTextColor(status.getColor());
            // The arrow size is read from resources on each bind and is applied only to the side
            // substring.
            int arrowSize = this.parent.getContext().getResources().getDimensionPixelSize(R.dimen.list_market_operation_arrow_size);
            TextViewExtensionsKt.highlightSubstringWithSize(this.priceText, side.getDisplayText(), side.getColor(), arrowSize);
            // The secondary container takes the side's value id.
            this.secondaryContainer.setId(side.getValueId());
            // Book order rows hide close and modify and lock the swipe, so they
            // offer no swipe actions.
            this.closeButton.setVisibility(View.GONE);
            this.modifyButton.setVisibility(View.GONE);
            this.swipeLayout.setLockDrag(true);
            // A recycled holder that lands on an expanded order refills its grid here with
            // replaceItems, while a tap fills it with setItems.
            if (OrderBookAdapter.this.getExpandState().isExpanded(order.hashCode())) {
                getOrderAdapter().replaceItems((List) OrderBookAdapter.this.getPrepareOrderFields().getBookFullInfos(order, OrderBookAdapter.this.columnCount));
            }
            // The listeners are set again on every bind so that they capture this bind's order and
            // BookOrder, not an earlier one's.
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OrderBookAdapter.OrderBookViewHolder.onContainerClick(OrderBookAdapter.this, order, OrderBookViewHolder.this, view);
                }
            });
            this.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return OrderBookAdapter.OrderBookViewHolder.onContainerLongClick(OrderBookAdapter.this, OrderBookViewHolder.this, bookOrder, view);
                }
            });
        }

        /**
         * Reports the tap through onItemClick whether the row opened or closed, wrapping the same
         * order in a new BookOrder.
         */
        private static final void onContainerClick(OrderBookAdapter adapter, Order order, OrderBookViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(order, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // The toggle must come first because the check below reads the new state: a collapsed
            // row becomes expanded and then gets its grid filled.
            adapter.getExpandState().toggle(order.hashCode());
            if (adapter.getExpandState().isExpanded(order.hashCode())) {
                holder.getOrderAdapter().setItems((List) adapter.getPrepareOrderFields().getBookFullInfos(order, adapter.columnCount));
            }
            adapter.getOnItemClick().invoke(new Pair(0, new BookOrder(order)));
        }

        /**
         * Returning true consumes the long press, so the container's click listener does not also
         * fire for it.
         */
        private static final boolean onContainerLongClick(OrderBookAdapter adapter, OrderBookViewHolder holder, BookOrder bookOrder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            Intrinsics.checkNotNullParameter(bookOrder, "$bookOrder");
            // The pair carries the swipe layout rather than the container that was pressed.
            adapter.getOnItemLongClick().invoke(TuplesKt.to(holder.swipeLayout, bookOrder));
            return true;
        }

        /**
         * Builds the grid layout manager from the application context, so it keeps no reference to
         * the parent's context; its span count is the adapter's columnCount.
         */
        final class GridLayoutManagerFactory extends Lambda<GridLayoutManager> implements Function0<GridLayoutManager> {
            GridLayoutManagerFactory() {
                super(0);
            }

            public final GridLayoutManager create() {
                return new GridLayoutManager(OrderBookViewHolder.this.getParent().getContext().getApplicationContext(), OrderBookAdapter.this.columnCount);
            }

            @Override
            public GridLayoutManager invoke() {
                return create();
            }
        }

        /**
         * Runs once per holder, on the first getOrderAdapter call. It creates the detail adapter
         * with stable ids, then configures openList and attaches the lazy layout manager and this
         * adapter to it.
         */
        final class OrderItemAdapterFactory extends Lambda<GridAdapter> implements Function0<GridAdapter> {
            OrderItemAdapterFactory() {
                super(0);
            }

            public final GridAdapter create() {
                GridAdapter gridAdapter = new GridAdapter();
                gridAdapter.setHasStableIds(true);
                OrderBookViewHolder.this.getOrderList().setHasFixedSize(true);
                // A null item animator means grid updates appear without change animations.
                OrderBookViewHolder.this.getOrderList().setItemAnimator(null);
                OrderBookViewHolder.this.getOrderList().setLayoutManager((RecyclerView.LayoutManager) OrderBookViewHolder.this.getLayoutManager());
                OrderBookViewHolder.this.getOrderList().setAdapter((RecyclerView.Adapter) gridAdapter);
                return gridAdapter;
            }

            @Override
            public GridAdapter invoke() {
                return create();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new OrderBookViewHolder(parent);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Recycling uses the interface's default handling.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        // The item must be a BookOrder and the holder one made by createViewHolder, or the casts
        // below throw.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        OrderBookViewHolder orderBookViewHolder = (OrderBookViewHolder) viewHolder;
        orderBookViewHolder.bindOrder((BookOrder) item);
        // After binding, the container is attached to the expansion controller under the
        // BookOrder's own hash code.
        this.expandState.attachView(orderBookViewHolder.getContainer(), item.hashCode());
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> payload) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payload, "payloads");
        ((OrderBookViewHolder) viewHolder).bindOrder((BookOrder) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }
}
