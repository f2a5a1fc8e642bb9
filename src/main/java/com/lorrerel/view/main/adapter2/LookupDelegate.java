/*
 * Renders a tradable symbol row of the lookup list with a swipe-to-reveal strip of action buttons.
 * createViewHolder inflates the shared row layout, adds one Button per entry of swipeItems, and
 * wires tap, long-press and button listeners once per holder. Each bind fills the row from an
 * ObjectSymbol, shows only the buttons that apply to its quote, and registers the swipe layout
 * with swipeHelper under a key made from the item's hashCode. Taps go to the item's onClick and
 * then to onUpdate, sometimes by way of a watchlist tooltip. Long presses close the swipe layout
 * under that same key before calling onLongPress, and action buttons report the action together
 * with the symbol id.
 */
package com.lorrerel.view.main.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ActiveTradingElementLookupSymbolBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;
import com.lorrerel.investing.ui.lookup2.SwipeAction;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.Country;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.List;

public final class LookupDelegate implements ViewHolderBinder {
    private final Context context;
    private final Function0<Unit> onUpdate;
    private Function3<? super ObjectSymbol, ? super View, ? super View, Unit> onLongPress;
    private final Function1<Pair<? extends SwipeAction, SymbolID>, Unit> onPressSwipeItem;
    /**
     * Tracks the open or closed state of each row's swipe layout by a string key; bind and
     * long-press both use String.valueOf(item.hashCode()), so the two keys must be built the same
     * way.
     */
    private final SwipeLayoutHelper swipeHelper;
    /**
     * Drives both the buttons created per holder and their per-bind visibility; the buttons appear
     * in list order, and each is found again later by its action id.
     */
    private final List<SwipeAction> swipeItems;

    public LookupDelegate(SwipeLayoutHelper swipeHelper, List<? extends SwipeAction> swipeItems, Context context, Function0<Unit> onUpdate, Function1<? super Pair<? extends SwipeAction, SymbolID>, Unit> onPressSwipeItem, Function3<? super ObjectSymbol, ? super View, ? super View, Unit> onLongPress) {
        Intrinsics.checkNotNullParameter(swipeHelper, "swipeHelper");
        Intrinsics.checkNotNullParameter(swipeItems, "swipeItems");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        Intrinsics.checkNotNullParameter(onPressSwipeItem, "onPressSwipeItem");
        Intrinsics.checkNotNullParameter(onLongPress, "onLongPress");
        this.swipeHelper = swipeHelper;
        this.swipeItems = (List<SwipeAction>) swipeItems;
        this.context = context;
        this.onUpdate = onUpdate;
        this.onPressSwipeItem = (Function1<Pair<? extends SwipeAction, SymbolID>, Unit>) (Function1) onPressSwipeItem;
        this.onLongPress = onLongPress;
    }

    /**
     * Wraps one inflated row; item holds the value from the latest bind, and every listener set in
     * createViewHolder reads it at event time.
     */
    public final class LookupViewHolder extends RecyclerView.ViewHolder {
        public ObjectSymbol item;
        private final ActiveTradingElementLookupSymbolBinding binding;

        public LookupViewHolder(ActiveTradingElementLookupSymbolBinding activeTradingElementLookupSymbolBinding) {
            super(activeTradingElementLookupSymbolBinding.getRoot());
            Intrinsics.checkNotNullParameter(activeTradingElementLookupSymbolBinding, "binding");
            this.binding = activeTradingElementLookupSymbolBinding;
        }

        public final ActiveTradingElementLookupSymbolBinding getBinding() {
            return this.binding;
        }

        /**
         * Throws Kotlin's UninitializedPropertyAccessException while no bind has run yet, so an
         * event on an unbound holder fails here instead of passing null on.
         */
        public final ObjectSymbol getItem() {
            ObjectSymbol objectSymbol = this.item;
            if (objectSymbol != null) {
                return objectSymbol;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(ObjectSymbol objectSymbol) {
            Intrinsics.checkNotNullParameter(objectSymbol, "<set-?>");
            this.item = objectSymbol;
        }

        public final void bind(ObjectSymbol objectSymbol) {
            Intrinsics.checkNotNullParameter(objectSymbol, "item");
            int countryIcon = Country.Companion.getFlagResId(objectSymbol.getCountryId());
            // Clears the item's changed flag, because the row is about to show the item's current
            // state.
            objectSymbol.setChanged(false);
            // Must happen before the swipe-button loop at the end of bind, which reads the item
            // back through getItem().
            setItem(objectSymbol);
            // The row is named by the symbol (getDateText); getName is its trading exchange.
            this.binding.txtInstrumentName.setText(objectSymbol.getDateText());
            this.binding.lookupContainer.setContentDescription(objectSymbol.getDateText());
            this.binding.txtDescription.setText(objectSymbol.getDescription());
            TextView textView = this.binding.txtDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtDescription");
            // An empty description hides the line with GONE, so it takes no room in the row.
            textView.setVisibility(objectSymbol.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
            this.binding.txtType.setText(objectSymbol.getSubtitle());
            this.binding.imgFlag.setImageResource(countryIcon);
            ImageView imageView = this.binding.imgFlag;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFlag");
            // A flag resource id of 0 means no flag was found; INVISIBLE keeps the flag's space in
            // the layout.
            imageView.setVisibility(countryIcon != 0 ? View.VISIBLE : View.INVISIBLE);
            this.binding.imgFlag.setContentDescription(String.valueOf(objectSymbol.getCountryId()));
            ProgressBar progressBar = this.binding.progressLoad;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressLoad");
            // Symbol rows have no loading state and no expand arrow, so both are always hidden
            // with GONE; the layout is shared with expandable rows that do use them.
            progressBar.setVisibility(View.GONE);
            ImageView imageView2 = this.binding.imgArrow;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.imgArrow");
            imageView2.setVisibility(View.GONE);
            // Only top-level rows (level 0) show the instrument-type badge; nested rows hide it
            // with GONE and rely on the indent below.
            if (objectSymbol.getLevel() == 0) {
                TextView textView2 = this.binding.imgInstrumentType;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.imgInstrumentType");
                textView2.setVisibility(View.VISIBLE);
                this.binding.imgInstrumentType.setText(AppResources.StringResources.INSTANCE.getString(objectSymbol.getInstrumentType().getShortNameResId()));
                TextView textView3 = this.binding.imgInstrumentType;
                InstrumentType instrumentType = objectSymbol.getInstrumentType();
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                textView3.setBackground(instrumentType.createInstrumentTypeBackground(context, NumberFormatter.dpToPx(4)));
            } else {
                TextView textView4 = this.binding.imgInstrumentType;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.imgInstrumentType");
                textView4.setVisibility(View.GONE);
            }
            ConstraintLayout constraintLayout = this.binding.mainDataBox;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainDataBox");
            // Start padding is level times the shared spacing, so with a spacing of 16 px a
            // level-1 row is indented 16 px and a level-0 row not at all.
            ViewExtensionsKt.setPaddingStart(constraintLayout, objectSymbol.getLevel() * SwipeItemAdapter.Companion.getSpacing());
            // Selection is read from the item's provider at bind time; a selected row gets the
            // selected-item theme colour and shows selectedLabel, while any other row gets the
            // default colour and hides the label.
            boolean booleanValue = ((Boolean) objectSymbol.getSelectedProvider().invoke()).booleanValue();
            SwipeRevealLayout swipeRevealLayout = this.binding.swipeLayout;
            Context context2 = this.binding.swipeLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.swipeLayout.context");
            swipeRevealLayout.setBackgroundColor(ContextKt.resolveAttributeData(context2, booleanValue ? R.attr.color_lookup_selected_item : R.attr.color_lookup_default_item, null, false, 6, (Object) null));
            View view = this.binding.selectedLabel;
            Intrinsics.checkNotNullExpressionValue(view, "binding.selectedLabel");
            view.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            // Each button was created with its action's id in createViewHolder, so findViewById
            // finds it here; an action whose isVisible returns false for this quote is removed
            // from the strip with GONE.
            for (SwipeAction swipeAction : LookupDelegate.this.swipeItems) {
                View view2 = this.binding.deleteLayout.findViewById(swipeAction.getId());
                Intrinsics.checkNotNullExpressionValue(view2, "binding.deleteLayout.findViewById<Button>(it.id)");
                view2.setVisibility(swipeAction.isVisible(getItem().getQuote()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ActiveTradingElementLookupSymbolBinding inflate = ActiveTradingElementLookupSymbolBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        final LookupViewHolder holder = new LookupViewHolder(inflate);
        // Buttons are built once per holder, not per bind, so a recycled holder keeps its strip
        // and bind only toggles visibility.
        for (SwipeAction swipeAction : this.swipeItems) {
            final Button button = new Button(holder.getBinding().deleteLayout.getContext());
            button.setId(swipeAction.getId());
            // 80 dp wide, and MATCH_PARENT fills the strip's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) NumberFormatter.dpToPx(80), ViewGroup.LayoutParams.MATCH_PARENT);
            // A 1 dp end margin leaves a thin gap between neighbouring buttons.
            layoutParams.setMarginEnd((int) NumberFormatter.dpToPx(1));
            button.setLayoutParams(layoutParams);
            ViewExtensionsKt.setPaddingTop(button, (int) NumberFormatter.dpToPx(15));
            // The negative compound-drawable padding pulls the label 5 dp closer to the top icon.
            button.setCompoundDrawablePadding(-(int) NumberFormatter.dpToPx(5));
            // The unit is pixels, because spToPx has already done the conversion.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberFormatter.spToPx(11));
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            button.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, (Object) null));
            button.setText(swipeAction.getText());
            // Clearing the transformation method removes the Button's default all-caps
            // transformation, so the action text shows exactly as given.
            button.setTransformationMethod(null);
            button.setBackgroundResource(swipeAction.getBackground());
            TextView textView = button;
            TextViewExtensionsKt.setTopIconRes(textView, swipeAction.getIcon());
            // The listener captures this action and the holder, and reports the symbol id of
            // whichever item is bound when the button is pressed.
            textView.setOnClickListener(v -> handleSwipeItemClick(this, swipeAction, holder, v));
            holder.getBinding().deleteLayout.addView(textView);
        }
        holder.getBinding().lookupContainer.setOnClickListener(v -> handleClick(holder, this, v));
        // handleLongPress returns true, which consumes the long click, so the plain click listener
        // does not also fire.
        holder.getBinding().lookupContainer.setOnLongClickListener(v -> handleLongPress(this, holder, v));
        return holder;
    }

    /**
     * The item's onClick result chooses the path: a LookupItemsSource shows a watchlist tooltip
     * anchored on the row and passes onUpdate to it as the callback, while any other result, null
     * included, calls onUpdate at once.
     */
    private static final void handleClick(LookupViewHolder this_apply, LookupDelegate delegate, View it) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Object lookupItemsSource = this_apply.getItem().onClick();
        if (lookupItemsSource instanceof LookupItemsSource) {
            LookupItemsSource lookupItemsSource2 = (LookupItemsSource) lookupItemsSource;
            ConstraintLayout constraintLayout = this_apply.getBinding().lookupContainer;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "this.binding.lookupContainer");
            ViewExtensionsKt.showWatchlistTooltip(constraintLayout, lookupItemsSource2, () -> {
                delegate.onUpdate.invoke();
                return Unit.INSTANCE;
            });
            return;
        }

        delegate.onUpdate.invoke();
    }

    private static final void handleSwipeItemClick(LookupDelegate delegate, SwipeAction swipeItem, LookupViewHolder this_apply, View it) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(swipeItem, "$swipeItem");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // Sends the pressed action paired with the bound item's quote symbol id to the owner's
        // callback.
        delegate.onPressSwipeItem.invoke(TuplesKt.to(swipeItem, this_apply.getItem().getQuote().getSymbolId()));
    }

    private static final boolean handleLongPress(LookupDelegate delegate, LookupViewHolder this_apply, View it) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // Closes this row's swipe layout before the long-press callback, using the same
        // hashCode-based key that bindViewHolder registered.
        delegate.swipeHelper.closeLayout(String.valueOf(this_apply.getItem().hashCode()));
        Function3 qVar = delegate.onLongPress;
        ObjectSymbol item = this_apply.getItem();
        FrameLayout root = this_apply.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
        ConstraintLayout constraintLayout = this_apply.getBinding().lookupContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "this.binding.lookupContainer");
        // The callback receives the item, the whole row root and the inner container, in that
        // order.
        qVar.invoke(item, root, constraintLayout);
        return true;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder vVar) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, vVar);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Fills the row first; the swipe registration below reads the item through getItem(),
        // which works only after bind has stored it.
        LookupViewHolder lookupViewHolder = (LookupViewHolder) holder;
        lookupViewHolder.bind((ObjectSymbol) item);
        SwipeLayoutHelper swipeLayoutHelper = this.swipeHelper;
        SwipeRevealLayout swipeRevealLayout = lookupViewHolder.getBinding().swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "holder.binding.swipeLayout");
        // Registers the swipe layout under the bound item's key, so swipeHelper can restore this
        // row's open or closed state when the holder is reused.
        swipeLayoutHelper.bind(swipeRevealLayout, String.valueOf(lookupViewHolder.getItem().hashCode()));
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        LookupViewHolder lookupViewHolder = (LookupViewHolder) holder;
        lookupViewHolder.bind((ObjectSymbol) item);
        SwipeLayoutHelper swipeLayoutHelper = this.swipeHelper;
        SwipeRevealLayout swipeRevealLayout = lookupViewHolder.getBinding().swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "holder.binding.swipeLayout");
        swipeLayoutHelper.bind(swipeRevealLayout, String.valueOf(lookupViewHolder.getItem().hashCode()));
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder vVar) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, vVar);
    }
}
