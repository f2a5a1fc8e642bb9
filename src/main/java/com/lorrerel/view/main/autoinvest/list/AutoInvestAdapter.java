/*
 * Shows auto-invest items as cards in a RecyclerView and keeps one of them highlighted as
 * selected. The adapter owns the item list and the selected id: submitItems diffs the current list
 * against a new one, swaps the contents in and dispatches the changes, then posts a check that
 * picks the first item through onItemPress when the selection vanished and isWideLayout reports
 * true. selectItem diffs the same list against itself with the old and new selected ids, so only
 * rows whose highlight changes are rebound. Each ViewHolder gets its five click listeners once
 * when it is created and reports whichever item it was last bound to.
 */
package com.lorrerel.view.main.autoinvest.list;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.ActiveTradingAutoInvestBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.url.drawable.GradientDrawableKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AutoInvestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * With 3 icons, an item with 5 symbols shows 3 icons and "+2"; an item with 3 or fewer shows
     * only icons and hides the counter.
     */
    private static final int MAX_ICONS = 3;
    /**
     * Id of the highlighted item, or null when nothing is selected; rows compare it with their
     * item id during bindItem.
     */
    private Integer selectedId;
    /**
     * Owned by the adapter: submitItems clears it and copies the submitted contents in, so later
     * changes to the caller's list do not reach it.
     */
    private final List<AutoInvestListViewModel.AutoInvestItem> items;
    /**
     * Also called from notifyItemsSelected with the first item of a new list, which is null when
     * that list is empty.
     */
    private final Function1<AutoInvestListViewModel.AutoInvestItem, Unit> onItemPress;
    private Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> onPlayStopClick;
    private Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> onChangeClick;
    private Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> onExecuteNowClick;
    private Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> onDeleteClick;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Inner class so that bindItem can read the outer adapter's selectedId to decide the card
     * background.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ActiveTradingAutoInvestBinding binding;
        /**
         * Set by bindItem; the click handlers read it through getItem, so it must be bound before
         * any click reaches the holder.
         */
        public AutoInvestListViewModel.AutoInvestItem item;

        public ViewHolder(ActiveTradingAutoInvestBinding activeTradingAutoInvestBinding) {
            super(activeTradingAutoInvestBinding.getRoot());
            Intrinsics.checkNotNullParameter(activeTradingAutoInvestBinding, "binding");
            this.binding = activeTradingAutoInvestBinding;
        }

        public final ActiveTradingAutoInvestBinding getBinding() {
            return this.binding;
        }

        public final void setItem(AutoInvestListViewModel.AutoInvestItem autoInvestItem) {
            Intrinsics.checkNotNullParameter(autoInvestItem, "<set-?>");
            this.item = autoInvestItem;
        }

        public final AutoInvestListViewModel.AutoInvestItem getItem() {
            AutoInvestListViewModel.AutoInvestItem autoInvestItem = this.item;
            if (autoInvestItem != null) {
                return autoInvestItem;
            }
            // Throws when no item has been bound yet; the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return (AutoInvestListViewModel.AutoInvestItem) null;
        }

        private final GradientDrawable get(Lazy<? extends GradientDrawable> lazy) {
            return lazy.getValue();
        }

        /**
         * Holders are recycled, so every visual property is set again here, for both branches,
         * rather than only the ones that differ from the layout default.
         */
        public final void bindItem(AutoInvestListViewModel.AutoInvestItem autoInvestItem) {
            int color;
            Intrinsics.checkNotNullParameter(autoInvestItem, "item");
            setItem(autoInvestItem);
            // Makes the card transparent so that the container background set next is what shows.
            this.binding.card.setCardBackgroundColor(0);
            int id = autoInvestItem.getId();
            Integer num = AutoInvestAdapter.getSelectedId(AutoInvestAdapter.this);
            // A null selection or a different id gets the plain themed background; only the row
            // whose id matches selectedId gets the selected drawable.
            if (num == null || id != num.intValue()) {
                ConstraintLayout constraintLayout = this.binding.container;
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                constraintLayout.setBackgroundColor(ContextKt.resolveColorAttr(context, R.attr.color_auto_invest_card_background, (Integer) null, false, 6, (Object) null));
            } else {
                this.binding.container.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.list_item_backgroung_selected));
            }
            // Every row's action buttons get the same fixed ids, replacing whatever ids the layout
            // gave them.
            this.binding.imgPlayStop.setId(R.id.id_auto_invest_list_play_stop);
            this.binding.imgEdit.setId(R.id.id_auto_invest_list_edit);
            this.binding.imgRemove.setId(R.id.id_auto_invest_list_remove);
            this.binding.imgExecuteNow.setId(R.id.id_auto_invest_list_execute_now);
            // ACTIVE shows the stop icon; any other status shows the play icon.
            if (autoInvestItem.getStatus() == ActiveState.ACTIVE) {
                this.binding.imgPlayStop.setImageDrawable(ContextCompat.getDrawable(this.binding.imgPlayStop.getContext(), R.drawable.ic_alert_stop));
            } else {
                this.binding.imgPlayStop.setImageDrawable(ContextCompat.getDrawable(this.binding.imgPlayStop.getContext(), R.drawable.ic_alert_play));
            }
            // Removes the icons added by the previous bind of this recycled holder; without it
            // icons would pile up across binds.
            this.binding.containerSymbols.removeAllViews();
            LinearLayout linearLayout = this.binding.containerSymbols;
            // Only the first few symbols get an icon; the rest are shown as a "+N" counter
            for (SymbolInfo symbolInfo : CollectionsKt.take(autoInvestItem.getSymbols(), AutoInvestAdapter.getMaxIcons())) {
                ImageView imageView = new ImageView(this.binding.getRoot().getContext());
                // Each icon is a 32dp square with an 8dp end margin, converted to pixels.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams((int) NumberFormatter.dpToPx(32), (int) NumberFormatter.dpToPx(32));
                marginLayoutParams.setMarginEnd((int) NumberFormatter.dpToPx(8));
                imageView.setLayoutParams(marginLayoutParams);
                // True only when the session is not a plain quote connection and the app type is
                // TRADING_APP; the same value holds for every symbol in the loop.
                boolean showImage = !ApiManager.INSTANCE.getSessionManager().getSession().isPlainQuoteConnection() && AppSettings.FeatureFlags.getAppType() == AppType.TRADING_APP;
                ImageViewExtKt.bindSymbolImageVisibility(imageView, symbolInfo, showImage);
                linearLayout.addView(imageView);
            }
            // Count of symbols without an icon, e.g. 5 symbols minus 3 gives 2 and shows "+2"; 2
            // symbols gives -1 and takes the hidden branch.
            int size = autoInvestItem.getSymbols().size() - AutoInvestAdapter.getMaxIcons();
            if (size > 0) {
                TextView textView = this.binding.txtInstrumentCount;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.txtInstrumentCount");
                // The counter takes no space when
                // hidden.
                textView.setVisibility(View.VISIBLE);
                this.binding.txtInstrumentCount.setText("+" + size);
            } else {
                TextView textView2 = this.binding.txtInstrumentCount;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtInstrumentCount");
                textView2.setVisibility(View.GONE);
            }
            this.binding.txtTitle.setText(autoInvestItem.getName());
            this.binding.txtStatusValue.setText(EnumLabelsKt.toAlertStatusLabel(autoInvestItem.getStatus()));
            this.binding.txtScheduleValue.setText(autoInvestItem.getScheme());
            this.binding.txtAmountPerPeriodValue.setText(autoInvestItem.getAmountPerPeriod());
            // Active items take the active status color attribute, every other status the
            // non-active one; the same color is used for the text and the badge.
            if (autoInvestItem.getStatus() == ActiveState.ACTIVE) {
                Context context2 = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
                color = ContextKt.resolveColorAttr(context2, R.attr.color_auto_status_active, (Integer) null, false, 6, (Object) null);
            } else {
                Context context3 = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "binding.root.context");
                color = ContextKt.resolveColorAttr(context3, R.attr.color_auto_status_non_active, (Integer) null, false, 6, (Object) null);
            }
            int statusColor = color;
            // Rounded, translucent status badge tinted with the status color
            Lazy<GradientDrawable> drawable = LazyKt.lazy(() -> {
                GradientDrawable background = new GradientDrawable();
                // Gradient type 0 and shape 0 are GradientDrawable's linear gradient and rectangle
                // constants; the solid fill makes the gradient type irrelevant to the look.
                background.setGradientType(0);
                background.setShape(0);
                // The fill is the status color passed through withAlpha with 24, and the corners
                // are rounded by 2dp.
                GradientDrawableKt.setSolidColor(background, NumberFormatter.withAlpha(statusColor, 24));
                background.setCornerRadius(NumberFormatter.dpToPx(2));
                return background;
            });
            this.binding.txtStatusValue.setTextColor(statusColor);
            this.binding.txtStatusValue.setBackground(get(drawable));
        }
    }

    /**
     * Row identity is the item id; a row counts as unchanged only when its hashCode matches and
     * the selection does not touch it.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<AutoInvestListViewModel.AutoInvestItem> newList;
        private final List<AutoInvestListViewModel.AutoInvestItem> oldList;
        private final Integer selectedIdNew;
        private final Integer selectedIdOld;

        /**
         * Argument order is old list, new list, old selected id, new selected id; submitItems
         * passes the same id twice, and selectItem passes the same list twice.
         */
        public DiffCallback(List<AutoInvestListViewModel.AutoInvestItem> list, List<AutoInvestListViewModel.AutoInvestItem> list2, Integer num, Integer num2) {
            Intrinsics.checkNotNullParameter(list, "oldList");
            Intrinsics.checkNotNullParameter(list2, "newList");
            this.oldList = list;
            this.newList = list2;
            this.selectedIdOld = num;
            this.selectedIdNew = num2;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            AutoInvestListViewModel.AutoInvestItem autoInvestItem = this.oldList.get(oldItemPosition);
            AutoInvestListViewModel.AutoInvestItem autoInvestItem2 = this.newList.get(newItemPosition);
            // Items keep their identity across lists by id alone, so an edited item with the same
            // id is reported as changed rather than as removed and inserted.
            return autoInvestItem.getId() == autoInvestItem2.getId();
        }

        // Items that were or become selected are treated as changed when the selection moves
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            AutoInvestListViewModel.AutoInvestItem autoInvestItem = this.oldList.get(oldItemPosition);
            AutoInvestListViewModel.AutoInvestItem autoInvestItem2 = this.newList.get(newItemPosition);
            // Differing hash codes always count as changed, whatever the selection.
            if (autoInvestItem.hashCode() == autoInvestItem2.hashCode()) {
                // Example: selection moves from 7 to 9; row 7 was selected and row 9 becomes
                // selected, so both fall through and compare 9 with 7, giving false, while row 3
                // returns true. With equal old and new ids the fallthrough returns true.
                if ((this.selectedIdNew == null || autoInvestItem2.getId() != this.selectedIdNew.intValue())
                        && (this.selectedIdOld == null || autoInvestItem.getId() != this.selectedIdOld.intValue())) {
                    return true;
                }
                return Intrinsics.areEqual((Object) this.selectedIdNew, (Object) this.selectedIdOld);
            }
            return false;
        }
    }

    public static final int getMaxIcons() {
        return MAX_ICONS;
    }

    /**
     * Static accessors like this one let the nested task in selectItem and the holder reach the
     * adapter's private state.
     */
    public static final List getItems(AutoInvestAdapter autoInvestAdapter) {
        return autoInvestAdapter.items;
    }

    /**
     * Reads the holder's item at click time, so the listener set once in onCreateViewHolder always
     * reports the item currently bound to that holder.
     */
    private static final void onItemClick(AutoInvestAdapter autoInvestAdapter, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        autoInvestAdapter.onItemPress.invoke(viewHolder.getItem());
    }

    public static final void setSelectedId(AutoInvestAdapter autoInvestAdapter, Integer num) {
        autoInvestAdapter.selectedId = num;
    }

    // Selects the first item when the currently selected one is no longer in the list
    private static final void notifyItemsSelected(List<AutoInvestListViewModel.AutoInvestItem> list, AutoInvestAdapter autoInvestAdapter) {
        boolean selectionFound;
        Intrinsics.checkNotNullParameter(list, "$items");
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Iterable iterable = list;
        // An empty collection skips the loop and counts as not found, which with an empty list
        // hands null from firstOrNull to onItemPress.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    selectionFound = false;
                    break;
                }
                int id = ((AutoInvestListViewModel.AutoInvestItem) it.next()).getId();
                Integer num = autoInvestAdapter.selectedId;
                if (num != null && id == num.intValue()) {
                    selectionFound = true;
                    break;
                }
            }
        } else {
            selectionFound = false;
        }
        // The selection is replaced only through onItemPress; this method never writes selectedId
        // itself.
        if (!selectionFound && AnyExtensionKt.isWideLayout((Object) null, 1, (Object) null)) {
            autoInvestAdapter.onItemPress.invoke(CollectionsKt.firstOrNull(list));
        }
    }

    public static final Integer getSelectedId(AutoInvestAdapter autoInvestAdapter) {
        return autoInvestAdapter.selectedId;
    }

    private static final void onPlayStopClicked(AutoInvestAdapter autoInvestAdapter, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        autoInvestAdapter.onPlayStopClick.invoke(viewHolder.getItem());
    }

    private static final void onChangeClicked(AutoInvestAdapter autoInvestAdapter, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        autoInvestAdapter.onChangeClick.invoke(viewHolder.getItem());
    }

    private static final void onDeleteClicked(AutoInvestAdapter autoInvestAdapter, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        autoInvestAdapter.onDeleteClick.invoke(viewHolder.getItem());
    }

    private static final void onExecuteNowClicked(AutoInvestAdapter autoInvestAdapter, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(autoInvestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        autoInvestAdapter.onExecuteNowClick.invoke(viewHolder.getItem());
    }

    /**
     * Takes the press, play/stop, change, execute-now and delete callbacks in that order; the list
     * starts empty and no item is selected.
     */
    public AutoInvestAdapter(Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> function1, Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> function12, Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> function13, Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> function14, Function1<? super AutoInvestListViewModel.AutoInvestItem, Unit> function15) {
        Intrinsics.checkNotNullParameter(function1, "onPress");
        Intrinsics.checkNotNullParameter(function12, "onPlayStop");
        Intrinsics.checkNotNullParameter(function13, "onChange");
        Intrinsics.checkNotNullParameter(function14, "onExecuteNow");
        Intrinsics.checkNotNullParameter(function15, "onDelete");
        this.onItemPress = (Function1<AutoInvestListViewModel.AutoInvestItem, Unit>) function1;
        this.onPlayStopClick = function12;
        this.onChangeClick = function13;
        this.onExecuteNowClick = function14;
        this.onDeleteClick = function15;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ActiveTradingAutoInvestBinding inflate = ActiveTradingAutoInvestBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        ViewHolder viewHolder = new ViewHolder(inflate);
        AutoInvestAdapter autoInvestAdapter = this;
        viewHolder.getBinding().container.setOnClickListener(view -> onItemClick(autoInvestAdapter, viewHolder, view));
        viewHolder.getBinding().imgPlayStop.setOnClickListener(view -> onPlayStopClicked(autoInvestAdapter, viewHolder, view));
        viewHolder.getBinding().imgEdit.setOnClickListener(view -> onChangeClicked(autoInvestAdapter, viewHolder, view));
        viewHolder.getBinding().imgRemove.setOnClickListener(view -> onDeleteClicked(autoInvestAdapter, viewHolder, view));
        viewHolder.getBinding().imgExecuteNow.setOnClickListener(view -> onExecuteNowClicked(autoInvestAdapter, viewHolder, view));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindItem(this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindItem(this.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Expected to be called with the RecyclerView this adapter is attached to, since updates are
     * dispatched to this adapter and the selection check is posted to that view.
     */
    public final void submitItems(RecyclerView recyclerView, List<AutoInvestListViewModel.AutoInvestItem> list) {
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        Intrinsics.checkNotNullParameter(list, "items");
        // The callback keeps a reference to this.items, so the diff must be computed before the
        // list is cleared and refilled; afterwards it would compare the new list with itself.
        // Passing the same selected id twice means only data changes mark rows as changed.
        DiffCallback diffCallback = new DiffCallback(this.items, list, this.selectedId, this.selectedId);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        this.items.addAll(list);
        AutoInvestAdapter autoInvestAdapter = this;
        // Dispatched only after the contents are replaced, so rows rebound by the updates read the
        // new items.
        diffResult.dispatchUpdatesTo(autoInvestAdapter);
        RecyclerViewHelpers.setItemAnimationsEnabled(recyclerView, false);
        // Posting defers the selection check until the view runs its queued work; the lambda keeps
        // the submitted list, not the adapter's copy.
        recyclerView.post(() -> notifyItemsSelected(list, autoInvestAdapter));
    }

    /**
     * A null item clears the selection, which rebinds only the row that was highlighted.
     */
    public final void selectItem(AutoInvestListViewModel.AutoInvestItem autoInvestItem) {
        // Wraps the refresh as a Function0 so that it can be handed to runIfWideLayout.
        final class DiffRefreshTask extends Lambda implements Function0 {

            DiffRefreshTask() {
                super(0);
            }

            public final void refreshDiff() {
                // Both lists are the adapter's own list, so the only differences the diff can find
                // come from the old and new selected ids.
                DiffCallback diffCallback = new DiffCallback(AutoInvestAdapter.getItems(AutoInvestAdapter.this), AutoInvestAdapter.getItems(AutoInvestAdapter.this), AutoInvestAdapter.getSelectedId(AutoInvestAdapter.this), autoInvestItem != null ? Integer.valueOf(autoInvestItem.getId()) : null);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
                Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
                // selectedId is written after the diff is computed but before dispatch, so the
                // rows rebound by the dispatch already see the new selection.
                AutoInvestAdapter.setSelectedId(AutoInvestAdapter.this, autoInvestItem != null ? Integer.valueOf(autoInvestItem.getId()) : null);
                diffResult.dispatchUpdatesTo(AutoInvestAdapter.this);
            }

            @Override
            public Object invoke() {
                refreshDiff();
                return Unit.INSTANCE;
            }
        }
        // The refresh, and with it the change of selectedId, runs only if runIfWideLayout invokes
        // the task.
        AnyExtensionKt.runIfWideLayout((Function0) new DiffRefreshTask());
    }
}
