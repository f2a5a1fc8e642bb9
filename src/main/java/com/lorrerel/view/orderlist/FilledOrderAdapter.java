/*
 * Renders filled-order rows in a RecyclerView through the ViewHolderBinder contract.
 * createViewHolder inflates a FilledOrderViewHolder, and bindViewHolder fills its four text fields
 * from OrderPanelInfoMaker columns for a PositionSummary. Expansion state lives in one
 * ExpansionController that every row shares, keyed by the item's hashCode. Tapping a row toggles
 * that key, and when the row becomes expanded a nested grid is filled with the item's full
 * details. Row taps and long presses are forwarded to the two callbacks given to the constructor,
 * so the host decides what else happens.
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
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.OrderButtonBinder;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.List;

public final class FilledOrderAdapter extends OrderButtonBinder implements ViewHolderBinder {
    /**
     * Grid span count, read once from an integer resource. It is both the GridLayoutManager span
     * count and the column argument to getFilledFullInfos, so the details list and its layout
     * agree on width.
     */
    private final int columnCount;
    private final OrderPanelInfoMaker orderFields;
    /**
     * Receives the row's swipe layout paired with the bound item on a long press.
     */
    private final Function1<Pair<? extends View, ? extends Object>, Unit> onItemLongClick;
    /**
     * Receives a pair whose first element is always 0 and whose second element is the tapped item.
     */
    private final Function1<Pair<Integer, ? extends Object>, Unit> onItemClick;
    /**
     * Records which rows are expanded, keyed by item hashCode. Two items with equal hash codes
     * therefore expand and collapse together.
     */
    private ExpansionController selectionTracker;

    public FilledOrderAdapter(Context context, OrderPanelInfoMaker prepareOrderFields, Function1<? super Pair<? extends View, ? extends Object>, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends Object>, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prepareOrderFields, "prepareOrderFields");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.orderFields = prepareOrderFields;
        // The double cast narrows the wildcard-typed callbacks to the field types; the stored
        // functions are the same objects that were passed in.
        this.onItemLongClick = (Function1<Pair<? extends View, ? extends Object>, Unit>) (Function1) onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, ? extends Object>, Unit>) (Function1) onItemClick;
        this.columnCount = context.getResources().getInteger(R.integer.list_grid_field_column_count);
        this.selectionTracker = ExpansionController.FACTORY.create();
        // Multiple expansion is allowed, so opening one row does not require the others to
        // collapse.
        this.selectionTracker.setAllowMultiple(true);
    }

    /**
     * Holds the views of one row and binds one PositionSummary at a time. Because rows are
     * recycled, every bind rewrites text, ids, colours and listeners.
     */
    public final class FilledOrderViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout secondaryContainer;
        private final TextView field0Text;
        private final TextView field1Text;
        private final TextView field2Text;
        private final TextView field3Text;
        private final RecyclerView openList;
        private final LinearLayout layoutBox;
        private final SwipeRevealLayout swipeLayout;
        private final View modifyButton;
        private final View closeButton;
        /**
         * Both lazies are created once per holder and are evaluated only the first time an
         * expanded row needs the nested grid.
         */
        private final Lazy layoutManagerHolder;
        private final Lazy innerAdapterHolder;
        private final LinearLayout container;
        private final ViewGroup parent;

        public FilledOrderViewHolder(ViewGroup parent) {
            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            super((android.view.View) LayoutInflater.from(parent.getContext()).inflate(R.layout.element_filled_order, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            android.view.View anonView_1 = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(anonView_1, "itemView.findViewById(R.id.container)");
            this.container = (LinearLayout) anonView_1;
            android.view.View anonView_2 = itemView.findViewById(R.id.secondaryContainer);
            Intrinsics.checkNotNullExpressionValue(anonView_2, "itemView.findViewById(R.id.secondaryContainer)");
            this.secondaryContainer = (ConstraintLayout) anonView_2;
            android.view.View anonView_3 = itemView.findViewById(R.id.txtField0);
            Intrinsics.checkNotNullExpressionValue(anonView_3, "itemView.findViewById(R.id.txtField0)");
            this.field0Text = (TextView) anonView_3;
            android.view.View anonView_4 = itemView.findViewById(R.id.txtField1);
            Intrinsics.checkNotNullExpressionValue(anonView_4, "itemView.findViewById(R.id.txtField1)");
            this.field1Text = (TextView) anonView_4;
            android.view.View anonView_5 = itemView.findViewById(R.id.txtField2);
            Intrinsics.checkNotNullExpressionValue(anonView_5, "itemView.findViewById(R.id.txtField2)");
            this.field2Text = (TextView) anonView_5;
            android.view.View anonView_6 = itemView.findViewById(R.id.txtField3);
            Intrinsics.checkNotNullExpressionValue(anonView_6, "itemView.findViewById(R.id.txtField3)");
            this.field3Text = (TextView) anonView_6;
            android.view.View anonView_7 = itemView.findViewById(R.id.openList);
            Intrinsics.checkNotNullExpressionValue(anonView_7, "itemView.findViewById(R.id.openList)");
            this.openList = (RecyclerView) anonView_7;
            android.view.View anonView_8 = itemView.findViewById(R.id.layoutBox);
            Intrinsics.checkNotNullExpressionValue(anonView_8, "itemView.findViewById(R.id.layoutBox)");
            this.layoutBox = (LinearLayout) anonView_8;
            android.view.View anonView_9 = itemView.findViewById(R.id.swipeLayout);
            Intrinsics.checkNotNullExpressionValue(anonView_9, "itemView.findViewById(R.id.swipeLayout)");
            this.swipeLayout = (SwipeRevealLayout) anonView_9;
            android.view.View anonView_10 = itemView.findViewById(R.id.btnModify);
            Intrinsics.checkNotNullExpressionValue(anonView_10, "itemView.findViewById(R.id.btnModify)");
            this.modifyButton = anonView_10;
            android.view.View anonView_11 = itemView.findViewById(R.id.btnClose);
            Intrinsics.checkNotNullExpressionValue(anonView_11, "itemView.findViewById(R.id.btnClose)");
            this.closeButton = anonView_11;

            // Lazily creates the grid layout manager for the expanded details list
            final class LayoutManagerProvider extends Lambda implements Function0 {
                LayoutManagerProvider() {
                    super(0);
                }

                public final GridLayoutManager createLayoutManager() {
                    // Built from the parent's application context, with columnCount spans so it
                    // matches the width of the details data.
                    return new GridLayoutManager(getParentView().getContext().getApplicationContext(), FilledOrderAdapter.this.columnCount);
                }

                @Override
                public Object invoke() {
                    return createLayoutManager();
                }
            }
            Lazy layoutManagerLazy = LazyKt.lazy((Function0) new LayoutManagerProvider());
            this.layoutManagerHolder = layoutManagerLazy;

            // Lazily creates the details adapter and attaches it to the open list
            final class InnerAdapterProvider extends Lambda implements Function0 {
                InnerAdapterProvider() {
                    super(0);
                }

                /**
                 * The first access configures the nested list once: fixed size, no item animator,
                 * the lazy grid layout manager, then this adapter, which forces the layout-manager
                 * lazy here as well. setHasStableIds must run before setAdapter, because
                 * RecyclerView rejects changing it once observers are registered.
                 */
                public final GridAdapter createAdapter() {
                    GridAdapter gridAdapter = new GridAdapter();
                    gridAdapter.setHasStableIds(true);
                    getOpenList().setHasFixedSize(true);
                    getOpenList().setItemAnimator(null);
                    getOpenList().setLayoutManager(FilledOrderViewHolder.layoutManagerOf(FilledOrderViewHolder.this));
                    getOpenList().setAdapter(gridAdapter);
                    return gridAdapter;
                }

                @Override
                public Object invoke() {
                    return createAdapter();
                }
            }
            Lazy adapterLazy = LazyKt.lazy((Function0) new InnerAdapterProvider());
            this.innerAdapterHolder = adapterLazy;
        }

        /**
         * Forces the layout-manager lazy; the cast matches what LayoutManagerProvider returns.
         */
        private GridLayoutManager innerLayoutManager() {
            return (GridLayoutManager) layoutManagerHolder.getValue();
        }

        private GridAdapter innerAdapter() {
            return (GridAdapter) innerAdapterHolder.getValue();
        }

        /**
         * Static accessor that lets the inner provider class reach the private lazy getter of a
         * given holder.
         */
        public static GridLayoutManager layoutManagerOf(FilledOrderViewHolder anonViewHolder) {
            return anonViewHolder.innerLayoutManager();
        }

        public final RecyclerView getOpenList() {
            return this.openList;
        }

        public final ViewGroup getParentView() {
            return this.parent;
        }

        /**
         * Columns 0 to 3 come from getFilledTradeInfo by index, and the side column is combined
         * with column 1. The item is cast to Position2 for getSideInfo, so at runtime it must be
         * that subtype.
         */
        public final void bindItem(PositionSummary positionSummary) {
            Intrinsics.checkNotNullParameter(positionSummary, "item");
            DataColumn anonDataColumn_0 = FilledOrderAdapter.this.getOrderFields().getFilledTradeInfo(0, positionSummary); // first column
            DataColumn anonDataColumn_1 = FilledOrderAdapter.this.getOrderFields().getFilledTradeInfo(1, positionSummary); // second column
            DataColumn anonDataColumn_2 = FilledOrderAdapter.this.getOrderFields().getFilledTradeInfo(2, positionSummary); // third column
            DataColumn anonDataColumn_3 = FilledOrderAdapter.this.getOrderFields().getFilledTradeInfo(3, positionSummary); // fourth column
            DataColumn sideColumn = FilledOrderAdapter.this.getOrderFields().getSideInfo((Position2) positionSummary);

            this.field0Text.setText((CharSequence) anonDataColumn_0.getDisplayText());
            // Field 1 shows the side text immediately followed by column 1's text. For example,
            // side "Buy" and column "10" give "Buy10", and the side part is restyled further down.
            this.field1Text.setText((CharSequence) (sideColumn.getDisplayText() + anonDataColumn_1.getDisplayText()));
            this.field2Text.setText((CharSequence) anonDataColumn_2.getDisplayText());
            this.field3Text.setText((CharSequence) anonDataColumn_3.getDisplayText());

            // Each view's id is replaced by its column's value id, so after binding the views no
            // longer carry their layout ids.
            this.field0Text.setId(anonDataColumn_0.getValueId());
            this.field1Text.setId(anonDataColumn_1.getValueId());
            this.field2Text.setId(anonDataColumn_2.getValueId());
            this.field3Text.setId(anonDataColumn_3.getValueId());

            this.field0Text.setTextColor(anonDataColumn_0.getColor());
            this.field1Text.setTextColor(anonDataColumn_1.getColor());
            this.field2Text.setTextColor(anonDataColumn_2.getColor());
            this.field3Text.setTextColor(anonDataColumn_3.getColor());

            // The side text, its colour and a pixel size from a dimension resource go to
            // highlightSubstringWithSize to style that substring inside field 1. Field 1's own
            // colour was set from column 1 just above.
            int dimen = parent.getContext().getResources().getDimensionPixelSize(R.dimen.list_market_operation_arrow_size);
            TextView targetTextView = this.field1Text;
            String text = sideColumn.getDisplayText();
            TextViewExtensionsKt.highlightSubstringWithSize(targetTextView, text, sideColumn.getColor(), dimen);

            this.secondaryContainer.setId(sideColumn.getValueId());
            // Filled rows show neither action button, and the locked drag keeps
            // the swipe layout from revealing them.
            this.closeButton.setVisibility(View.GONE);
            this.modifyButton.setVisibility(View.GONE);
            this.swipeLayout.setLockDrag(true);
            // Rebinding an expanded row refills the grid with replaceItems. A collapsed row leaves
            // the nested adapter untouched, and if the row was never expanded, the adapter has not
            // yet been created.
            if (FilledOrderAdapter.this.getSelectionTracker().isExpanded(positionSummary.hashCode())) {
                 innerAdapter().replaceItems((List) FilledOrderAdapter.this.getOrderFields().getFilledFullInfos(positionSummary, columnCount));
            }
            // clicks
            LinearLayout clickContainer = this.container;
              // These locals are captured by the lambdas. Listeners are replaced on every bind, so
              // they always refer to the latest bound item.
              FilledOrderAdapter filledOrder = FilledOrderAdapter.this;
              PositionSummary currentPosition = positionSummary;
              FilledOrderViewHolder holderItem = this;
              clickContainer.setOnClickListener(view -> {
                  // The toggle runs first and the new state is then read back. If the row is now
                  // expanded, its details load with setItems; if it is collapsed, nothing loads.
                  // onItemClick fires in both cases.
                  filledOrder.getSelectionTracker().toggle(currentPosition.hashCode());
                  if (filledOrder.getSelectionTracker().isExpanded(currentPosition.hashCode())) {
                      holderItem.innerAdapter().setItems((List) filledOrder.getOrderFields().getFilledFullInfos(currentPosition, columnCount));
                      // case expanded
                  }
                  Function1 toggleClick = filledOrder.getOnItemClick();
                  Pair p_0 = new Pair(Integer.valueOf(0), currentPosition);
                  toggleClick.invoke(p_0);
              });
              // Returning true consumes the long press, so the click listener does not also run
              // for it.
              this.container.setOnLongClickListener(view -> {
                  Function1 longClick = filledOrder.getOnItemLongClick();
                  // The swipe layout, not the tapped container, is the view handed to the
                  // callback.
                  Pair<SwipeRevealLayout, PositionSummary> longClickPair = TuplesKt.to(holderItem.swipeLayout, currentPosition);
                  longClick.invoke(longClickPair);
                  return true;
              });


        }

        public final LinearLayout getContainer() {
            return this.container;
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new FilledOrderViewHolder(viewGroup);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Recycling and detaching both fall back to the interface's default behaviour.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FilledOrderViewHolder filledOrderViewHolder = (FilledOrderViewHolder) holder;
        PositionSummary summary = (PositionSummary) item;
        filledOrderViewHolder.bindItem(summary);
        ExpansionController controller = this.selectionTracker;
        View view = filledOrderViewHolder.getContainer();

        controller.attachView(view, item.hashCode());
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FilledOrderViewHolder filledOrderViewHolder = (FilledOrderViewHolder) holder;
        PositionSummary summary = (PositionSummary) item;
        filledOrderViewHolder.bindItem(summary);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final Function1<Pair<? extends View, ? extends Object>, Unit> getOnItemLongClick() {
        return this.onItemLongClick;
    }

    public final Function1<Pair<Integer, ? extends Object>, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    /**
     * Shared by every holder; bindItem and the click listener both read it through this getter.
     */
    public final ExpansionController getSelectionTracker() {
        return this.selectionTracker;
    }

    public final OrderPanelInfoMaker getOrderFields() {
        return this.orderFields;
    }
}
