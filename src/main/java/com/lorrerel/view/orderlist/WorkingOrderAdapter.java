/*
 * Binds working orders into expandable, swipeable RecyclerView rows and reports the user's taps to
 * two callbacks supplied by the owner. createViewHolder inflates an OrderViewHolder, and
 * bindViewHolder fills its text fields, then registers the row with a swipe helper and an
 * expansion tracker. Both of those are keyed on the order's hashCode, as a string for the swipe
 * helper and as an int for the tracker. Row and button handlers change that shared state and then
 * call onItemClick with an int code and the order: 0 for a row tap, 1 for modify or swipe button
 * 0, 2 for close or swipe button 1, and 3 for chart. A long press sends the row's swipe layout and
 * the order to onItemLongClick.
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
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.OrderButtonBinder;
import com.lorrerel.utils.extension.DataColumnExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.List;

public final class WorkingOrderAdapter extends OrderButtonBinder implements ViewHolderBinder {
    private final Context context;
    /**
     * Supplies every text, colour and view id shown in a row, plus the full field list for the
     * expanded grid.
     */
    private final OrderPanelInfoMaker orderFields;
    private final Function1<Pair<? extends View, ?>, Unit> onItemLongClick;
    private final Function1<Pair<Integer, ?>, Unit> onItemClick;
    private final int columnCount;
    private final SwipeLayoutHelper swipeStateManager;
    /**
     * Holds which rows are expanded, keyed by the order's hashCode, so orders with equal hash
     * codes share expansion state.
     */
    private ExpansionController selectionTracker = ExpansionController.FACTORY.create();

    public WorkingOrderAdapter(
        Context context,
        OrderPanelInfoMaker prepareOrderFields,
        Function1<
            ? super Pair<? extends View, ?>,
            Unit
        > onItemLongClick,
        Function1<
            ? super Pair<Integer, ?>,
            Unit
        > onItemClick
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prepareOrderFields, "prepareOrderFields");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.context = context;
        this.orderFields = prepareOrderFields;
        this.onItemLongClick = (Function1<Pair<? extends View, ?>, Unit>)(Function1)onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, ?>, Unit>)(Function1)onItemClick;
        // Read once from resources and used twice: as the span count of each nested
        // GridLayoutManager, and as the column count passed to getWorkingFullInfos, which keeps
        // the field list and the grid layout in step.
        this.columnCount = context.getResources().getInteger(R.integer.list_grid_field_column_count);
        this.swipeStateManager = new SwipeLayoutHelper();
        // Multiple rows may be expanded at the same time, while the swipe helper is set to keep
        // only one row revealed.
        this.selectionTracker.setAllowMultiple(true);
        this.swipeStateManager.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each call inflates a fresh row; its nested grid is only built the first time that row is
        // expanded.
        return new OrderViewHolder(parent);
    }

    public final OrderPanelInfoMaker getOrderFields() {
        return this.orderFields;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Order order = (Order)item;

        OrderViewHolder visHolder = (OrderViewHolder)holder;
        visHolder.bind(order);
        // Button visibility is set for each order before the row is registered with the swipe
        // helper.
        this.updateOrderButtonVisibility(visHolder.getSwipeRevealLayout(), order);

        // The swipe key is the string form of the same hashCode the tracker uses, so handlers can
        // find a row's swipe state from the order alone.
        this.swipeStateManager.bind(
            visHolder.getSwipeRevealLayout(),
            String.valueOf(item.hashCode()));
        this.selectionTracker.attachView(
            visHolder.getContainer(),
            item.hashCode());
    }

    /**
     * Refreshes only the row content; payloads are ignored, and neither button visibility nor the
     * swipe and expansion registrations are redone on this path.
     */
    @Override
    public void bindViewHolderWithPayloads(
        RecyclerView.ViewHolder holder,
        Object item,
        List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        ((OrderViewHolder)holder).bind((Order)item);
    }

    public final Function1<Pair<? extends View, ?>, Unit> getOnItemLongClick() {
        return this.onItemLongClick;
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final Function1<Pair<Integer, ?>, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    public final ExpansionController getSelectionTracker() {
        return this.selectionTracker;
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final ConstraintLayout secondaryContainer;
        private final RecyclerView orderList;
        private final TextView field0Text;
        private final LinearLayout layoutBox;
        private final TextView field2Text;
        private final TextView field3Text;
        private final TextView field1Text;
        private final SwipeRevealLayout swipeRevealLayout;
        private final CustomAlertButton modifyButton;
        private final CustomAlertButton closeButton;
        private final CustomAlertButton chartButton;
        private final CustomAlertButton swipeButton0;
        private final CustomAlertButton swipeButton1;
        private final ViewGroup parent;
        /**
         * Both values are built on first access; reading nestedAdapter also pulls in layoutManager
         * through getLayoutManager, so rows that are never expanded never set up their inner
         * RecyclerView.
         */
        private final Lazy layoutManager = LazyKt.lazy((Function0)(new OrderViewHolder.LayoutManagerFactory()));
        private final Lazy nestedAdapter = LazyKt.lazy((Function0)(new OrderViewHolder.NestedAdapterFactory()));

        private final GridLayoutManager getLayoutManager() {
            return (GridLayoutManager)this.layoutManager.getValue();
        }

        private final GridAdapter getNestedAdapter() {
            return (GridAdapter)this.nestedAdapter.getValue();
        }

        /**
         * Reports code 1, the same code as the modify button, and leaves the swipe layout open,
         * unlike swipe button 1.
         */
        private static final void onSwipeButton0Click(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            adapter.onItemClick.invoke(
                new Pair<>(1, item)
            );
        }

        // Toggles the row's expansion; an expanded row shows its field grid and has swiping locked.
        private static final void onRowClick(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            // The state is toggled before it is read, so the check below sees the new state; the
            // grid is only filled when the row has just been expanded.
            adapter.selectionTracker.toggle(item.hashCode());
            if (adapter.selectionTracker.isExpanded(item.hashCode())) {
                holder.getNestedAdapter().setItems(
                    adapter.getOrderFields().getWorkingFullInfos(item, adapter.columnCount)
                );
            }

            // Any revealed swipe is closed first, so an expanded row is never left both expanded
            // and swiped open once swiping is locked.
            adapter.swipeStateManager.closeLayout(String.valueOf(item.hashCode()));
            if (adapter.selectionTracker.isExpanded(item.hashCode())) {
                adapter.swipeStateManager.lockSwipe(String.valueOf(item.hashCode()));
            } else {
                adapter.swipeStateManager.unlockSwipe(new String[]{String.valueOf(item.hashCode())});
            }
            // Code 0 is reported after the expansion and swipe state have changed, so the listener
            // sees the updated state.
            adapter.onItemClick.invoke(
                new Pair<>(0, item)
            );
        }

        private static final void onSwipeButton1Click(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            // The swipe layout is closed before code 2 is reported, but the row's expansion state
            // is left as it is, unlike onCloseClick.
            adapter.swipeStateManager.closeLayout(String.valueOf(item.hashCode()));
            adapter.onItemClick.invoke(
                new Pair<>(2, item)
            );
        }

        private static final boolean onRowLongClick(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            // The reveal is closed before the long-click callback gets the swipe layout, so the
            // callback receives it in its closed position.
            adapter.swipeStateManager.closeLayout(String.valueOf(item.hashCode()));
            adapter.onItemLongClick.invoke(
                TuplesKt.to(holder.swipeRevealLayout, item)
            );
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // click to the container's click listener.
            return true;
        }

        private static final void onModifyClick(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            adapter.onItemClick.invoke(
                new Pair<>(1, item)
            );
        }

        private static final void onChartClick(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            adapter.onItemClick.invoke(
                new Pair<>(3, item)
            );
        }

        private static final void onCloseClick(
            Order item,
            WorkingOrderAdapter adapter,
            OrderViewHolder holder,
            View view) {
            // Collapses and unlocks the row before reporting code 2, the same code swipe button 1
            // sends. The listener cannot tell the two apart from the pair alone.
            adapter.selectionTracker.collapse(item.hashCode());
            adapter.swipeStateManager.unlockSwipe(
                new String[]{String.valueOf(item.hashCode())}
            );
            adapter.onItemClick.invoke(
                new Pair<>(2, item)
            );
        }

        public final RecyclerView getOrderList() {
            return this.orderList;
        }

        public final SwipeRevealLayout getSwipeRevealLayout() {
            return this.swipeRevealLayout;
        }

        public final ViewGroup getParent() {
            return this.parent;
        }

        public final void bind(Order item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Indices 0 to 3 select the four summary columns; each one's text, id and colour go to
            // the TextView of the same number.
            DataColumn field0     = WorkingOrderAdapter.this.getOrderFields().getWorkingOrderInfo(0, item);
            DataColumn field1     = WorkingOrderAdapter.this.getOrderFields().getWorkingOrderInfo(1, item);
            DataColumn field2     = WorkingOrderAdapter.this.getOrderFields().getWorkingOrderInfo(2, item);
            DataColumn field3     = WorkingOrderAdapter.this.getOrderFields().getWorkingOrderInfo(3, item);
            // The side column is fetched through the Position2 view of the order, so the order
            // passed in must also be a Position2.
            DataColumn operation = WorkingOrderAdapter.this.getOrderFields().getSideInfo((Position2)item);

            this.field0Text.setText(field0.getDisplayText());
            // Field 1 shows the side text directly in front of the field 1 text. For example, a
            // side text A and a field 1 text B display as AB.
            this.field1Text.setText(
                operation.getDisplayText()+field1.getDisplayText());
            this.field2Text.setText(field2.getDisplayText());
            this.field3Text.setText(field3.getDisplayText());

            // View ids are taken from the data columns, so a view's id can change each time the
            // holder is rebound to a different order.
            this.field0Text.setId(field0.getValueId());
            this.field1Text.setId(field1.getValueId());
            this.field2Text.setId(field2.getValueId());
            this.field3Text.setId(field3.getValueId());

            this.field0Text.setTextColor(field0.getColor());
            this.field1Text.setTextColor(field1.getColor());
            this.field2Text.setTextColor(field2.getColor());
            this.field3Text.setTextColor(field3.getColor());

            int arrowSize = this.parent.getContext().getResources().
                getDimensionPixelSize(R.dimen.list_market_operation_arrow_size);

            // Applied after setText above, so the side prefix is already part of the text it
            // styles with the side colour and the arrow size.
            DataColumnExtensionsKt.setSubstringTextSize(
                this.field1Text,
                operation.getDisplayText(),
                operation.getColor(),
                arrowSize
            );
            this.secondaryContainer.setId(operation.getValueId());

            // Button labels are set on each bind, as the same holder can be reused for a different
            // order.
            WorkingOrderAdapter.this.bindOrderButtonLabels(
                (View)this.swipeRevealLayout, item);

            // Listeners are set again on every bind and capture the current order, so a recycled
            // holder never acts on the order it showed before.
            this.swipeButton0.setOnClickListener((v) -> {
                this.onSwipeButton0Click(item, WorkingOrderAdapter.this, this, v);
            });
            this.swipeButton1.setOnClickListener((v) -> {
                this.onSwipeButton1Click(item, WorkingOrderAdapter.this, this, v);
            });
            this.modifyButton.setOnClickListener((v) -> {
                this.onModifyClick(item, WorkingOrderAdapter.this, this, v);
            });
            this.chartButton.setOnClickListener((v) -> {
                this.onChartClick(item, WorkingOrderAdapter.this, this, v);
            });
            this.closeButton.setOnClickListener((v) -> {
                this.onCloseClick(item, WorkingOrderAdapter.this, this, v);
            });


            // Only expanded rows refresh their grid here. Collapsed rows leave the grid untouched
            // and do not create the nested adapter.
            if (WorkingOrderAdapter.this.selectionTracker.isExpanded(item.hashCode())) {
                this.getNestedAdapter().replaceItems(
                    WorkingOrderAdapter.this.getOrderFields().getWorkingFullInfos(item, WorkingOrderAdapter.this.columnCount));
            }

            // The row's click and long-click listeners are attached last, after the content and
            // buttons are bound.
            this.container.setOnClickListener((v) ->{
                this.onRowClick(item, WorkingOrderAdapter.this, this, v);
            });
            ((View)this.container).setOnLongClickListener((v) -> {
                return this.onRowLongClick(item, WorkingOrderAdapter.this, this, v);
            });
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        public OrderViewHolder(ViewGroup parent) {
            // Java requires the super call to come first, so the parent's context is used to
            // inflate the layout before the null check on the next line runs.
            super(
                LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.element_working_order, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");

            this.parent = parent;
            // Each lookup is checked at once, so a layout without one of these ids fails at
            // construction with a message naming the missing view.
            View view = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
            this.container = (LinearLayout)view;
            view = this.itemView.findViewById(R.id.secondaryContainer);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.secondaryContainer)");
            this.secondaryContainer = (ConstraintLayout)view;
            view = this.itemView.findViewById(R.id.openList);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.openList)");
            this.orderList = (RecyclerView)view;
            view = this.itemView.findViewById(R.id.txtField0);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtField0)");
            this.field0Text = (TextView)view;
            view = this.itemView.findViewById(R.id.layoutBox);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.layoutBox)");
            this.layoutBox = (LinearLayout)view;
            view = this.itemView.findViewById(R.id.txtField2);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtField2)");
            this.field2Text = (TextView)view;
            view = this.itemView.findViewById(R.id.txtField3);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtField3)");
            this.field3Text = (TextView)view;
            view = this.itemView.findViewById(R.id.txtField1);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtField1)");
            this.field1Text = (TextView)view;
            view = this.itemView.findViewById(R.id.swipeLayout);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.swipeLayout)");
            this.swipeRevealLayout = (SwipeRevealLayout)view;
            view = this.itemView.findViewById(R.id.btnModify);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnModify)");
            this.modifyButton = (CustomAlertButton)view;
            view = this.itemView.findViewById(R.id.btnClose);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnClose)");
            this.closeButton = (CustomAlertButton)view;
            view = this.itemView.findViewById(R.id.btnSwipeChart);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnSwipeChart)");
            this.chartButton = (CustomAlertButton)view;
            view = this.itemView.findViewById(R.id.btnSwipe0);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnSwipe0)");
            this.swipeButton0 = (CustomAlertButton)view;
            view = this.itemView.findViewById(R.id.btnSwipe1);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnSwipe1)");
            this.swipeButton1 = (CustomAlertButton)view;
        }

        // Creates the nested grid adapter and attaches it to the order list on first use.
        final class NestedAdapterFactory extends Lambda implements Function0 {
            public final GridAdapter create() {
                // Stable ids are turned on before the adapter is attached, because RecyclerView
                // does not allow this change once an adapter has observers.
                GridAdapter adapter = new GridAdapter();
                adapter.setHasStableIds(true);
                // The inner list has a fixed size and no item animator, so refilling the grid on
                // expand does not animate.
                OrderViewHolder.this.orderList.setHasFixedSize(true);
                OrderViewHolder.this.orderList.setItemAnimator(null);
                // The layout manager is set before the adapter, so the grid is laid out in
                // columnCount spans from its first pass.
                OrderViewHolder.this.orderList.setLayoutManager(OrderViewHolder.this.getLayoutManager());
                OrderViewHolder.this.orderList.setAdapter(adapter);
                return adapter;
            }

            NestedAdapterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.create();
            }
        }

        final class LayoutManagerFactory extends Lambda implements Function0 {
            public final GridLayoutManager create() {
                // Uses the application context rather than the activity context of the parent, and
                // a span count equal to the adapter's resource-driven columnCount.
                return new GridLayoutManager(OrderViewHolder.this.parent.getContext().getApplicationContext(), WorkingOrderAdapter.this.columnCount);
            }

            LayoutManagerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.create();
            }
        }
    }
}
