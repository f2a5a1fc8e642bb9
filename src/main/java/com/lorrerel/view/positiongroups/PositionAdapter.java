/*
 * Binds position rows for a RecyclerView list: each row shows a symbol title and a two-column grid
 * of fields, can expand to show a second grid of full details, and can be swiped open to reveal
 * action buttons. Expansion state is kept in the shared ExpansionController and swipe state in the
 * shared SwipeLayoutHelper, and both key each row by its position's hashCode. Every button, tap
 * and long press ends in one of two callbacks: the click listener receives an integer code with
 * the PositionItem, and the long-click listener receives the row's swipe layout with the item. A
 * non-null selection, applied at the next bind, puts every row into a selection mode in which only
 * rows that mutually close with the selected position stay tappable. Each holder's inner grids and
 * their adapters are created lazily, on first bind or on first expansion.
 */
package com.lorrerel.view.positiongroups;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.PositionButtonBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.positions.ClickableAdapter;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call into binderHelper and itemHelper names a row by getPosition().hashCode(), as a String
 * for the swipe helper and as an int for the expansion controller. New calls must build the key
 * the same way or they address a different row, and two positions with equal hash codes share one
 * swipe and expansion state.
 */
public final class PositionAdapter extends PositionButtonBinder implements ViewHolderBinder {
    private final int layoutRes;
    private final PositionInfoProvider positionPreparer;
    private final ExpansionController itemHelper;
    private final SwipeLayoutHelper binderHelper;
    private final Function1<Pair<? extends View, ? extends PositionItem>, Unit> onItemLongClickListener;
    private final Function1<Pair<Integer, ? extends PositionItem>, Unit> onItemClickListener;
    /**
     * When non-null, bind shows each row's decorator and locks its swipe; it is read only during
     * bind, so changing it has no visible effect until rows are rebound.
     */
    private Position3 selection;

    public PositionAdapter(int layoutRes, PositionInfoProvider preparePositionFields, ExpansionController itemHelper, SwipeLayoutHelper binderHelper, Function1<? super Pair<? extends View, ? extends PositionItem>, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(preparePositionFields, "preparePositionFields");
        Intrinsics.checkNotNullParameter(itemHelper, "itemHelper");
        Intrinsics.checkNotNullParameter(binderHelper, "binderHelper");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.layoutRes = layoutRes;
        this.positionPreparer = preparePositionFields;
        this.itemHelper = itemHelper;
        this.binderHelper = binderHelper;
        // The listeners are cast through raw Function1 to narrow the `? super` wildcard to the
        // field type; generics are erased, so the cast adds no runtime check.
        this.onItemLongClickListener = (Function1<Pair<? extends View, ? extends PositionItem>, Unit>) (Function1) onItemLongClick;
        this.onItemClickListener = (Function1<Pair<Integer, ? extends PositionItem>, Unit>) (Function1) onItemClick;
        // More than one row may be expanded at the same time; only one row is swiped open at a time.
        itemHelper.setAllowMultiple(true);
        binderHelper.setOpenOnlyOne(true);
    }

    public final Function1<Pair<Integer, ? extends PositionItem>, Unit> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final Function1<Pair<? extends View, ? extends PositionItem>, Unit> getOnItemLongClickListener() {
        return this.onItemLongClickListener;
    }

    public final ExpansionController getItemHelper() {
        return this.itemHelper;
    }

    public final SwipeLayoutHelper getBinderHelper() {
        return this.binderHelper;
    }

    /**
     * Only stores the value and triggers no rebind; the caller has to refresh the list for rows to
     * enter or leave selection mode.
     */
    public final void setSelection(Position3 position) {
        this.selection = position;
    }

    public final Position3 getSelection() {
        return this.selection;
    }

    /**
     * Listeners are attached once per holder, not per bind; each handler calls getItem() when it
     * fires, so a recycled holder acts on the item from its latest bind. The checkbox, swipe
     * mutual-close and swipe chart buttons are null-checked because findViewById returns null when
     * the inflated layoutRes lacks those ids.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PositionViewHolder viewHolder = new PositionViewHolder(parent);
        CheckBox superPositionCheckBox = viewHolder.getSuperPositionCheckBox();
        if (superPositionCheckBox != null) {
            superPositionCheckBox.setOnClickListener(view -> onSuperPositionClick(this, viewHolder, view));
        }
        viewHolder.getSwipeModifyButton().setOnClickListener(view -> onSwipeModifyClick(this, viewHolder, view));
        viewHolder.getSwipeCloseButton().setOnClickListener(view -> onSwipeCloseClick(this, viewHolder, view));
        CustomAlertButton swipeChartButton = viewHolder.getSwipeChartButton();
        if (swipeChartButton != null) {
            swipeChartButton.setOnClickListener(view -> onSwipeChartClick(this, viewHolder, view));
        }
        viewHolder.getModifyButton().setOnClickListener(view -> onModifyClick(this, viewHolder, view));
        viewHolder.getCloseButton().setOnClickListener(view -> onCloseClick(this, viewHolder, view));
        CustomAlertButton swipeMutualCloseButton = viewHolder.getSwipeMutualCloseButton();
        if (swipeMutualCloseButton != null) {
            swipeMutualCloseButton.setOnClickListener(view -> onSwipeMutualCloseClick(this, viewHolder, view));
        }
        viewHolder.getExerciseButton().setOnClickListener(view -> onExerciseClick(this, viewHolder, view));
        viewHolder.getSwipeExerciseButton().setOnClickListener(view -> onSwipeExerciseClick(this, viewHolder, view));
        viewHolder.getContainerLayout().setOnLongClickListener(view -> onContainerLongClick(this, viewHolder, view));
        viewHolder.getContainerLayout().setOnClickListener(view -> onContainerClick(viewHolder, view));
        return viewHolder;
    }

    /**
     * Codes sent to the click listener: 0 after a container tap toggles expansion, 1 modify, 2
     * close, 3 checkbox, 4 exercise (plain or swipe), 5 chart, 6 mutual close, and 7 for a
     * container tap while the row is selectable in selection mode.
     */
    private static void onSuperPositionClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.onItemClickListener.invoke(new Pair<>(3, positionViewHolder.getItem()));
    }

    /**
     * Each swipe-panel handler closes the revealed layout first, so the row is already shut when
     * the listener runs.
     */
    private static void onSwipeModifyClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
        positionAdapter.onItemClickListener.invoke(new Pair<>(1, positionViewHolder.getItem()));
    }

    private static void onSwipeCloseClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
        positionAdapter.onItemClickListener.invoke(new Pair<>(2, positionViewHolder.getItem()));
    }

    private static void onSwipeChartClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
        positionAdapter.onItemClickListener.invoke(new Pair<>(5, positionViewHolder.getItem()));
    }

    private static void onModifyClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.onItemClickListener.invoke(new Pair<>(1, positionViewHolder.getItem()));
    }

    private static void onCloseClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        // The expanded-row close button collapses the row and unlocks its swipe before emitting 2,
        // undoing the lock that toggleSwipe set on expansion.
        positionAdapter.itemHelper.collapse(positionViewHolder.getItem().getPosition().hashCode());
        positionAdapter.binderHelper.unlockSwipe(new String[]{String.valueOf(positionViewHolder.getItem().getPosition().hashCode())});
        positionAdapter.onItemClickListener.invoke(new Pair<>(2, positionViewHolder.getItem()));
    }

    /**
     * Collapses the row but, unlike the other swipe-panel handlers, leaves the swipe layout as it
     * is.
     */
    private static void onSwipeMutualCloseClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.itemHelper.collapse(positionViewHolder.getItem().getPosition().hashCode());
        positionAdapter.onItemClickListener.invoke(new Pair<>(6, positionViewHolder.getItem()));
    }

    private static void onExerciseClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.onItemClickListener.invoke(new Pair<>(4, positionViewHolder.getItem()));
    }

    private static void onSwipeExerciseClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
        positionAdapter.onItemClickListener.invoke(new Pair<>(4, positionViewHolder.getItem()));
    }

    private static boolean onContainerLongClick(PositionAdapter positionAdapter, PositionViewHolder positionViewHolder, View view) {
        positionAdapter.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
        positionAdapter.onItemLongClickListener.invoke(TuplesKt.to(positionViewHolder.getSwipeLayout(), positionViewHolder.getItem()));
        // Returning true consumes the long press, so the container's click listener does not also
        // fire and toggle the row.
        return true;
    }

    /**
     * A plain container tap goes through toggleSwipe, which decides between expanding and the
     * selection-mode code 7.
     */
    private static void onContainerClick(PositionViewHolder positionViewHolder, View view) {
        positionViewHolder.toggleSwipe();
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    /**
     * A full bind fills the holder's fields first, then updates button visibility, then registers
     * the swipe layout and the container under the position's key, so the helpers always track the
     * item currently shown in the recycled views.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        PositionViewHolder positionViewHolder = (PositionViewHolder) viewHolder;
        positionViewHolder.bind((PositionItem) item);
        updatePositionButtonVisibility(positionViewHolder.getSwipeLayout(), ((PositionItem) item).getPosition());
        this.binderHelper.bind(positionViewHolder.getSwipeLayout(), String.valueOf(((PositionItem) item).getPosition().hashCode()));
        this.itemHelper.attachView(positionViewHolder.getContainerLayout(), ((PositionItem) item).getPosition().hashCode());
        LinearLayout deleteLayout = positionViewHolder.getDeleteLayout();
        ViewGroup.LayoutParams layoutParams = deleteLayout.getLayoutParams();
        // This resets the delete area's width on every
        // full bind of a reused holder.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteLayout.setLayoutParams(layoutParams);
    }

    /**
     * The payload list is not inspected: any partial update runs the same lighter bindPayload
     * path.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((PositionViewHolder) viewHolder).bindPayload((PositionItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    /**
     * Holds one row's views and the two lists that feed its inner grids. It works out tap
     * behaviour from the decorator's visibility and swipeEnabled, both set during bind.
     */
    public final class PositionViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parent;
        /**
         * This list is handed to ClickableAdapter when that adapter is created, so bind and
         * bindPayload refill it with replaceContents instead of assigning a new list.
         */
        private final List<DataColumn> positionItems;
        private final List<DataColumn> mutualItems;
        private final Lazy openListLayoutManager$delegate;
        private final Lazy openListAdapter$delegate;
        private final Lazy listInnerLayoutManager$delegate;
        private final Lazy listInnerAdapter$delegate;
        private final LinearLayout containerLayout;
        private final LinearLayout deleteLayout;
        private final RecyclerView openList;
        private final RecyclerView listInner;
        private final CheckBox superPositionCheckBox;
        private final TextView titleText;
        private final CustomAlertButton exerciseButton;
        private final CustomAlertButton modifyButton;
        private final CustomAlertButton closeButton;
        private final SwipeRevealLayout swipeLayout;
        private final CustomAlertButton swipeExerciseButton;
        private final CustomAlertButton swipeModifyButton;
        private final CustomAlertButton swipeCloseButton;
        private final CustomAlertButton swipeMutualCloseButton;
        private final CustomAlertButton swipeChartButton;
        private final FrameLayout decorator;
        private final ConstraintLayout secondaryContainer;
        private final LinearLayout layoutBox;
        /**
         * Becomes false only during bind with a visible decorator whose row does not mutually
         * close with the selection; each bind with a decorator first resets it to true.
         */
        private boolean swipeEnabled;
        /**
         * Holds no item until the first bind; getItem() throws if it is read before then.
         */
        public PositionItem item;

        private final GridLayoutManager getOpenListLayoutManager() {
            return (GridLayoutManager) this.openListLayoutManager$delegate.getValue();
        }

        private final GridAdapter getOpenListAdapter() {
            return (GridAdapter) this.openListAdapter$delegate.getValue();
        }

        private final GridLayoutManager getListInnerLayoutManager() {
            return (GridLayoutManager) this.listInnerLayoutManager$delegate.getValue();
        }

        private final ClickableAdapter getListInnerAdapter() {
            return (ClickableAdapter) this.listInnerAdapter$delegate.getValue();
        }

        public PositionViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(PositionAdapter.this.layoutRes, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            this.swipeEnabled = true;
            this.positionItems = new ArrayList();
            this.mutualItems = new ArrayList();
            // Required views go through a not-null check that throws if the layout lacks the id.
            // The decorator, checkbox, swipe mutual-close and swipe chart buttons are looked up
            // without the check and may be null.
            View findViewById = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.container)");
            this.containerLayout = (LinearLayout) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.delete_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.delete_layout)");
            this.deleteLayout = (LinearLayout) findViewById2;
            this.decorator = (FrameLayout) this.itemView.findViewById(R.id.decorator);
            View findViewById3 = this.itemView.findViewById(R.id.secondary_container);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.secondary_container)");
            this.secondaryContainer = (ConstraintLayout) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.openList);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.openList)");
            this.openList = (RecyclerView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.listInner);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.listInner)");
            this.listInner = (RecyclerView) findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.layoutBox);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.layoutBox)");
            this.layoutBox = (LinearLayout) findViewById6;
            this.superPositionCheckBox = (CheckBox) this.itemView.findViewById(R.id.chkSuperPosition);
            View findViewById7 = this.itemView.findViewById(R.id.txtField0);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.txtField0)");
            this.titleText = (TextView) findViewById7;
            View findViewById8 = this.itemView.findViewById(R.id.btnExercise);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.btnExercise)");
            this.exerciseButton = (CustomAlertButton) findViewById8;
            View findViewById9 = this.itemView.findViewById(R.id.btnModify);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.btnModify)");
            this.modifyButton = (CustomAlertButton) findViewById9;
            View findViewById10 = this.itemView.findViewById(R.id.btnClose);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.btnClose)");
            this.closeButton = (CustomAlertButton) findViewById10;
            View findViewById11 = this.itemView.findViewById(R.id.swipe_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.swipe_layout)");
            this.swipeLayout = (SwipeRevealLayout) findViewById11;
            View findViewById12 = this.itemView.findViewById(R.id.btnSwipeExercise);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.btnSwipeExercise)");
            this.swipeExerciseButton = (CustomAlertButton) findViewById12;
            View findViewById13 = this.itemView.findViewById(R.id.btnSwipeModify);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.id.btnSwipeModify)");
            this.swipeModifyButton = (CustomAlertButton) findViewById13;
            View findViewById14 = this.itemView.findViewById(R.id.btnSwipeClose);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "itemView.findViewById(R.id.btnSwipeClose)");
            this.swipeCloseButton = (CustomAlertButton) findViewById14;
            this.swipeMutualCloseButton = (CustomAlertButton) this.itemView.findViewById(R.id.btnSwipeMutualClose);
            this.swipeChartButton = (CustomAlertButton) this.itemView.findViewById(R.id.btnSwipeChart);
            // Layout managers and adapters of the inner lists are created on first use
            this.openListLayoutManager$delegate = LazyKt.lazy(() -> new GridLayoutManager(getParent().getContext().getApplicationContext(), 2));
            // Runs on the first getOpenListAdapter call, which happens only inside refreshOpenList
            // for an expanded row, so openList has no layout manager or adapter until the row is
            // first expanded.
            this.openListAdapter$delegate = LazyKt.lazy(() -> {
                GridAdapter gridAdapter = new GridAdapter();
                gridAdapter.setHasStableIds(true);
                getOpenList().setHasFixedSize(true);
                getOpenList().setItemAnimator(null);
                getOpenList().setLayoutManager(getOpenListLayoutManager());
                getOpenList().setAdapter(gridAdapter);
                return gridAdapter;
            });
            this.listInnerLayoutManager$delegate = LazyKt.lazy(() -> new GridLayoutManager(getParent().getContext().getApplicationContext(), 2));
            // Runs on the first getListInnerAdapter call in bind. The adapter gets this row's
            // positionItems list and two callbacks, one doing what a container tap does
            // (toggleSwipe) and one doing what a long press does (close the swipe layout, fire the
            // long-click listener).
            this.listInnerAdapter$delegate = LazyKt.lazy(() -> {
                ClickableAdapter clickableAdapter = new ClickableAdapter(getPositionItems(),
                        new TogglePositionGroupSwipe(this),
                        new SelectPositionGroup(PositionAdapter.this, this));
                clickableAdapter.setHasStableIds(true);
                getListInner().setHasFixedSize(true);
                getListInner().setItemAnimator(null);
                // A frozen RecyclerView holds back layout requests and ignores scrolling and touch
                // scrolls.
                getListInner().setLayoutFrozen(true);
                getListInner().setLayoutManager(getListInnerLayoutManager());
                getListInner().setAdapter(clickableAdapter);
                return clickableAdapter;
            });
        }

        public final List<DataColumn> getPositionItems() {
            return this.positionItems;
        }

        public final ViewGroup getParent() {
            return this.parent;
        }

        public final LinearLayout getContainerLayout() {
            return this.containerLayout;
        }

        public final LinearLayout getDeleteLayout() {
            return this.deleteLayout;
        }

        public final RecyclerView getOpenList() {
            return this.openList;
        }

        public final RecyclerView getListInner() {
            return this.listInner;
        }

        public final CheckBox getSuperPositionCheckBox() {
            return this.superPositionCheckBox;
        }

        public final CustomAlertButton getExerciseButton() {
            return this.exerciseButton;
        }

        public final CustomAlertButton getModifyButton() {
            return this.modifyButton;
        }

        public final CustomAlertButton getCloseButton() {
            return this.closeButton;
        }

        public final SwipeRevealLayout getSwipeLayout() {
            return this.swipeLayout;
        }

        public final CustomAlertButton getSwipeExerciseButton() {
            return this.swipeExerciseButton;
        }

        public final CustomAlertButton getSwipeModifyButton() {
            return this.swipeModifyButton;
        }

        public final CustomAlertButton getSwipeCloseButton() {
            return this.swipeCloseButton;
        }

        public final CustomAlertButton getSwipeMutualCloseButton() {
            return this.swipeMutualCloseButton;
        }

        public final CustomAlertButton getSwipeChartButton() {
            return this.swipeChartButton;
        }

        /**
         * Throws UninitializedPropertyAccessException if called before the first bind; the return
         * of null after it is never reached.
         */
        public final PositionItem getItem() {
            PositionItem positionItem = this.item;
            if (positionItem != null) {
                return positionItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(PositionItem positionItem) {
            Intrinsics.checkNotNullParameter(positionItem, "<set-?>");
            this.item = positionItem;
        }

        /**
         * Three cases. With a visible decorator and swipeEnabled true, only code 7 is sent. With
         * no decorator or a hidden one, the row toggles expansion and emits 0. With a visible
         * decorator and swipeEnabled false, the tap does nothing.
         */
        public final void toggleSwipe() {
            if (this.decorator != null && this.decorator.getVisibility() == View.VISIBLE && this.swipeEnabled) {
                PositionAdapter.this.getOnItemClickListener().invoke(new Pair<>(7, getItem()));
            } else if (this.decorator == null || this.decorator.getVisibility() != View.VISIBLE || this.swipeEnabled) {
                PositionAdapter.this.getItemHelper().toggle(getItem().getPosition().hashCode());
                // Runs after the toggle, so it sees whether the row is expanded after this tap.
                refreshOpenList(getItem());
                // Closes any revealed swipe panel so the row is not left open while its expansion
                // changes.
                PositionAdapter.this.getBinderHelper().closeLayout(String.valueOf(getItem().getPosition().hashCode()));
                // The swipe stays locked while the controller reports canExpand() or this row is
                // expanded; otherwise it is unlocked so the row can be swiped again.
                if (PositionAdapter.this.getItemHelper().canExpand() || PositionAdapter.this.getItemHelper().isExpanded(getItem().getPosition().hashCode())) {
                    PositionAdapter.this.getBinderHelper().lockSwipe(String.valueOf(getItem().getPosition().hashCode()));
                } else {
                    PositionAdapter.this.getBinderHelper().unlockSwipe(new String[]{String.valueOf(getItem().getPosition().hashCode())});
                }
                // Sent last, after expansion, the open list and the swipe lock have been updated,
                // so the listener sees the new state.
                PositionAdapter.this.getOnItemClickListener().invoke(new Pair<>(0, getItem()));
            }
        }

        /**
         * Full bind: it sets the item and rebuilds both field lists, the button labels, the title
         * and selection decoration, then refreshes the inner grid and, when expanded, the details
         * grid.
         */
        public final void bind(PositionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            this.deleteLayout.invalidate();
            this.deleteLayout.requestLayout();
            Position3 position = item.getPosition();
            PositionAdapter positionAdapter = PositionAdapter.this;
            // Visible fields feed the inner grid, which already holds this list, so the contents
            // are replaced in place.
            CollectionExtensionsKt.replaceContents(this.positionItems, positionAdapter.positionPreparer.buildVisiblePositionItems(position));
            CollectionExtensionsKt.replaceContents(this.mutualItems, positionAdapter.positionPreparer.buildFullInfoItems(position, 2));
            positionAdapter.updateExerciseButtons(this.swipeLayout, position);
            positionAdapter.bindPositionButtonLabels(this.swipeLayout, position);
            DataColumn symbolColumn = positionAdapter.positionPreparer.buildFullSymbolNameItem(position);
            this.titleText.setText((CharSequence) symbolColumn.getDisplayText());
            this.titleText.setTextColor(symbolColumn.getColor());
            // The title view's id is replaced by the column's value id on every bind; the holder
            // keeps its own reference, so it never looks the view up by R.id.txtField0 again.
            this.titleText.setId(symbolColumn.getValueId());
            // Layouts without a decorator skip selection mode entirely, so their rows never get
            // code 7 and always take the expand path in toggleSwipe.
            if (this.decorator != null) {
                this.decorator.setBackground(null);
                this.swipeEnabled = true;
                if (positionAdapter.getSelection() != null) {
                    this.decorator.setVisibility(View.VISIBLE);
                    // While any selection exists every row's swipe is locked, whether or not it
                    // mutually closes with the selection.
                    positionAdapter.getBinderHelper().lockSwipe(new String[]{String.valueOf(item.getPosition().hashCode())});
                    Position3 selection = positionAdapter.getSelection();
                    // For example, with a selection set and an item that mutually closes with it,
                    // the row gets the mutual-close background and swipeEnabled stays true, so a
                    // tap emits 7. Any other item gets the disabled colour, and swipeEnabled false
                    // makes taps do nothing.
                    if (selection != null && PositionExtensionsKt.isMutuallyClosing(selection, item.getPosition())) {
                        this.decorator.setBackground(AppCompatResources.getDrawable(this.secondaryContainer.getContext(), R.drawable.background_mutual_close));
                    } else {
                        this.swipeEnabled = false;
                        this.decorator.setBackgroundResource(R.color.main_position_mutual_close_background_disabled);
                    }
                } else {
                    // Clearing the selection hides the decorator and unlocks the
                    // swipe that was locked while selecting.
                    this.decorator.setVisibility(View.GONE);
                    positionAdapter.getBinderHelper().unlockSwipe(new String[]{String.valueOf(item.getPosition().hashCode())});
                }
            }
            if (this.superPositionCheckBox != null) {
                // Tints the checkbox with the symbol column's colour so it matches the title text.
                this.superPositionCheckBox.setButtonTintList(ColorStateList.valueOf(symbolColumn.getColor()));
                this.superPositionCheckBox.setButtonTintMode(PorterDuff.Mode.SRC_ATOP);
            }
            // The first call also creates and attaches the inner adapter; later calls redraw all
            // of its cells from the refilled positionItems.
            getListInnerAdapter().notifyDataSetChanged();
            refreshOpenList(getItem());
        }

        /**
         * Partial bind: it refreshes the item, field lists and button labels only. The title,
         * decorator, exercise buttons and helper registration keep what the last full bind set.
         */
        public final void bindPayload(PositionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            Position3 position = item.getPosition();
            PositionAdapter positionAdapter = PositionAdapter.this;
            CollectionExtensionsKt.replaceContents(this.positionItems, positionAdapter.positionPreparer.buildVisiblePositionItems(position));
            CollectionExtensionsKt.replaceContents(this.mutualItems, positionAdapter.positionPreparer.buildFullInfoItems(position, 2));
            positionAdapter.bindPositionButtonLabels(this.swipeLayout, position);
            // Posts a change with payload 0 for the inner grid's visible cells instead of the full
            // notifyDataSetChanged that bind uses.
            RecyclerViewHelpers.postVisibleItemsChanged(this.listInner, (Object) Integer.valueOf(0));
            refreshOpenList(getItem());
        }

        public final void refreshOpenList(PositionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A collapsed row skips the rebuild, which also keeps the open list's adapter from
            // being created before the row is first expanded.
            if (PositionAdapter.this.getItemHelper().isExpanded(item.getPosition().hashCode())) {
                getOpenListAdapter().replaceItems(PositionAdapter.this.positionPreparer.buildFullInfoItems(item.getPosition(), 2));
            }
        }
    }
}
