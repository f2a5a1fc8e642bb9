/*
 * Binds open-position rows in a RecyclerView list, where each row can be swiped to show action
 * buttons. createViewHolder wires each swipe button and the row container to report a numeric
 * action code, plus the holder's current item, through onItemClick; most listeners first close
 * that row's swipe layout. bindViewHolder fills the row and registers its swipe layout with the
 * shared SwipeLayoutHelper. A payload bind refreshes only the quantity, P&L, colours and button
 * labels. When selected is non-null, rebinding puts rows into a selection mode in which swiping is
 * locked, mutually closing rows are highlighted, and all other rows are dimmed and stop taking
 * clicks.
 */
package com.lorrerel.investing.positions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.lorrerel.binding.PositionElementBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.symbolinfo.PositionDetailField;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.PositionButtonBinder;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.Iterator;
import java.util.List;

public final class PositionsAdapter extends PositionButtonBinder implements ViewHolderBinder {
    /**
     * Rows are keyed in this helper by String.valueOf(position.hashCode()). Binding, closeLayout,
     * lockSwipe and unlockSwipe must all build the key the same way, or they will address
     * different rows.
     */
    private final SwipeLayoutHelper binderHelper;
    private final Function2<View, PositionItem, Unit> onItemLongClick;
    // Receives an action code together with the clicked item
    private final Function1<Pair<Integer, ? extends PositionItem>, Unit> onItemClick;
    /**
     * setSelected only stores the value. Rows show selection mode only after they are rebound,
     * because updateSelectionState runs only from bind.
     */
    private Position3 selected;
    private final PositionFormatter positionInfoMaker;

    public PositionsAdapter(PositionFormatter positionInfoMaker, SwipeLayoutHelper binderHelper, Function2<? super View, ? super PositionItem, Unit> onItemLongClick, Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick) {
        super();
        this.positionInfoMaker = positionInfoMaker;
        this.binderHelper = binderHelper;
        this.onItemLongClick = (Function2<View, PositionItem, Unit>)onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, ? extends PositionItem>, Unit>) (Function1) onItemClick;
        this.binderHelper.setOpenOnlyOne(true);
    }

    public final Position3 getSelected() {
        return this.selected;
    }

    public final void setSelected(final Position3 selected) {
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        final PositionElementBinding binding = PositionElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final PositionViewHolder positionViewHolder = new PositionViewHolder(binding);
        // Every listener reads getItem() when the click happens, not when the listener is created.
        // A reused holder therefore reports whatever item it was most recently bound to.
        positionViewHolder.getBinding().btnSwipeClose.setOnClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            this.onItemClick.invoke(new Pair<>(1, positionViewHolder.getItem()));
        });
        positionViewHolder.getBinding().btnSwipeExercise.setOnClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            this.onItemClick.invoke(new Pair<>(3, positionViewHolder.getItem()));
        });
        positionViewHolder.getBinding().btnSwipeIncrease.setOnClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            this.onItemClick.invoke(new Pair<>(2, positionViewHolder.getItem()));
        });
        positionViewHolder.getBinding().btnSwipeInfo.setOnClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            this.onItemClick.invoke(new Pair<>(4, positionViewHolder.getItem()));
        });
        // Example: with a selection set and the row enabled, the click sends code 6 and leaves the
        // swipe layout alone, since swiping is locked in that mode. With a selection set and the
        // row disabled, nothing happens. With no selection, the row closes and code 0 is sent.
        positionViewHolder.getBinding().container.setOnClickListener(view -> {
            if (this.selected != null && positionViewHolder.isEnabled()) {
                this.onItemClick.invoke(new Pair<>(6, positionViewHolder.getItem()));
            } else {
                // While a selection exists, disabled rows ignore clicks
                if (this.selected != null && !positionViewHolder.isEnabled()) {
                    return;
                }
                this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
                this.onItemClick.invoke(new Pair<>(0, positionViewHolder.getItem()));
            }
        });
        // The swipe root view is passed to onItemLongClick along with the item. Returning true
        // consumes the long press, so no click event follows it.
        positionViewHolder.getBinding().container.setOnLongClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            final SwipeRevealLayout layout = positionViewHolder.getBinding().getRoot();
            this.onItemLongClick.invoke(layout, positionViewHolder.getItem());
            return true;
        });
        positionViewHolder.getBinding().btnSwipeMutualClose.setOnClickListener(view -> {
            this.binderHelper.closeLayout(String.valueOf(positionViewHolder.getItem().getPosition().hashCode()));
            this.onItemClick.invoke(new Pair<>(5, positionViewHolder.getItem()));
        });
        return positionViewHolder;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        // Both casts assume the holder came from createViewHolder and that the item is a
        // PositionItem. Any other type throws ClassCastException.
        final PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        final PositionItem positionItem = (PositionItem) item;
        positionViewHolder.bind(positionItem);
        final PositionElementBinding positionElementBinding = positionViewHolder.getBinding();
        // Re-registering on every bind links a reused holder's swipe layout to the key of its new
        // position.
        this.binderHelper.bind(positionElementBinding.swipeLayout, String.valueOf(positionItem.getPosition().hashCode()));
        final LinearLayout deleteLayout = positionElementBinding.deleteLayout;
        // The width is set back to WRAP_CONTENT on every bind. A reused row therefore never keeps
        // a width that was set on the delete layout elsewhere.
        final ViewGroup.LayoutParams layoutParams = positionElementBinding.deleteLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteLayout.setLayoutParams(layoutParams);
    }

    /**
     * The payload list is not inspected, so any payload gets the same partial refresh. Symbol,
     * description, logo and selection state are left as they were at the last full bind.
     */
    @Override
    public void bindViewHolderWithPayloads(final RecyclerView.ViewHolder holder, final Object item, final List<Object> payloads) {
        ((PositionViewHolder)holder).bindQuantityAndPl((PositionItem) item);
    }

    @Override
    public void recycleViewHolder(final RecyclerView.ViewHolder viewHolder) {
        // Recycling and detaching use the interface's default behaviour unchanged.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void detachViewHolder(final RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class PositionViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Set by both bind methods, and read by every click listener and by updateSelectionState.
         */
        public PositionItem item;
        private final PositionElementBinding binding;

        public final PositionElementBinding getBinding() {
            return this.binding;
        }

        public final PositionItem getItem() {
            return this.item;
        }

        public final void setItem(final PositionItem item) {
            this.item = item;
        }

        public PositionViewHolder(final PositionElementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Rows start enabled, so the container accepts clicks until updateSelectionState
            // decides otherwise.
            this.enabled = true;
        }

        /**
         * setItem runs first because updateSelectionState and the click listeners read the item
         * through getItem().
         */
        public final void bind(final PositionItem item) {
            this.setItem(item);
            final Position3 position = item.getPosition();
            // Each text view takes its id from the formatter's value id. A missing (null) column
            // leaves the previous row's text and id in place.
            PositionsAdapter.this.updatePositionButtonVisibility((View)this.binding.swipeLayout, item.getPosition());
            final DataColumn formatPositionItem = PositionsAdapter.this.positionInfoMaker.formatPositionItem(PositionDetailField.FULL_SYMBOL_NAME, position);
            if (formatPositionItem != null) {
                this.binding.include.txtItem0.setText((CharSequence) formatPositionItem.getDisplayText());
                this.binding.include.txtItem0.setId(formatPositionItem.getValueId());
                final SymbolInfo symbolInfo = item.getPosition().getSymbolInfo();
                if (symbolInfo != null) {
                    final ImageViewCallback imgLogo = this.binding.include.imgLogo;
                    // The logo is only bound when the full symbol name formats and the position
                    // carries symbol info.
                    ImageViewExtKt.bindSymbolImageVisibility$default(imgLogo, symbolInfo, false, 2, null);
                }
            }
            final DataColumn formatPositionItem2 = PositionsAdapter.this.positionInfoMaker.formatPositionItem(PositionDetailField.DESCRIPTION, position);
            if (formatPositionItem2 != null) {
                this.binding.include.txtSymbolDescription.setText((CharSequence) formatPositionItem2.getDisplayText());
                // The description is shown only for non-empty text.
                InvestingTextView view = this.binding.include.txtSymbolDescription;
                ((View)view).setVisibility(((CharSequence)formatPositionItem2.getDisplayText()).length() > 0 ? View.VISIBLE : View.GONE);
                this.binding.include.txtSymbolDescription.setId(formatPositionItem2.getValueId());
            }
            // The exercise buttons and selection state are set before quantity and P&L.
            // bindQuantityAndPl then finishes with text colours and button labels, which the
            // payload path also needs.
            PositionsAdapter.this.updateExerciseButtons((View)this.binding.swipeLayout, position);
            this.updateSelectionState();
            this.bindQuantityAndPl(item);
        }

        public final void bindQuantityAndPl(final PositionItem item) {
            // The payload path stores the new item here as well, so later clicks report the
            // refreshed PositionItem.
            this.setItem(item);
            final Position3 position = item.getPosition();
            final DataColumn formatPositionItem = PositionsAdapter.this.positionInfoMaker.formatPositionItem(PositionDetailField.SIDE_QUANTITY, item.getPosition());
            if (formatPositionItem != null) {
                this.binding.include.txtItem1.setText((CharSequence) formatPositionItem.getDisplayText());
                this.binding.include.txtItem1.setId(formatPositionItem.getValueId());
                this.binding.include.txtItem1.setTextColor(formatPositionItem.getColor());
            }
            final DataColumn formatPositionItem2 = PositionsAdapter.this.positionInfoMaker.formatPositionItem(PositionDetailField.NET_PL, item.getPosition());
            if (formatPositionItem2 != null) {
                this.binding.include.txtItem2.setText((CharSequence) formatPositionItem2.getDisplayText());
                this.binding.include.txtItem2.setId(formatPositionItem2.getValueId());
                this.binding.include.txtItem2.setTextColor(formatPositionItem2.getColor());
            }
            // This runs after txtItem1 and txtItem2 get the formatter colours, so a pending
            // exercise can grey them out. In the normal branch only txtItem0 and the description
            // are reset, so txtItem1 and txtItem2 keep their formatter colours.
            this.updateTextColors(item);
            PositionsAdapter.this.bindPositionButtonLabels((View)this.binding.swipeLayout, position);
        }

        // Only option positions get their colors adjusted for a pending exercise
        private final void updateTextColors(final PositionItem positionItem) {
            // Only option positions pass this check. Any other position gets the normal colors
            // restored.
            Position3 position = positionItem.getPosition();
            final SymbolInfo symbolInfo = position.getSymbolInfo();
            if (symbolInfo == null || !symbolInfo.isOptions()) {
                // Nulling the position makes the pending-exercise check fail for any symbol that
                // is not an option, or that has no symbol info.
                position = null;
            }
            {
                if (position != null && position.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE) {
                    final Context disabledContext = this.binding.include.txtItem0.getContext();
                    // The disabled text colour is resolved from the current theme attribute, not
                    // from a fixed colour.
                    final int resolveAttributeData = ContextKt.resolveAttributeData$default(disabledContext, R.attr.color_primary_disabled_text, null, false, 6, null);
                    // Symbol, quantity, P&L and description all take the disabled colour, and the
                    // logo is shown at half opacity.
                    final Iterator<InvestingTextView> iterator = CollectionsKt.listOf(new InvestingTextView[] { this.binding.include.txtItem0, this.binding.include.txtItem1, this.binding.include.txtItem2, this.binding.include.txtSymbolDescription }).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setTextColor(resolveAttributeData);
                    }
                    this.binding.include.imgLogo.setAlpha(0.5f);
                }
                else {
                    final InvestingTextView itemText = this.binding.include.txtItem0;
                    final Context context = this.binding.container.getContext();
                    // The primary and secondary theme colours are restored here, because a
                    // recycled holder may still carry another row's greyed-out state.
                    itemText.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.color_primary_text, null, false, 6, null));
                    final InvestingTextView descriptionText = this.binding.include.txtSymbolDescription;
                    final Context context2 = this.binding.container.getContext();
                    descriptionText.setTextColor(ContextKt.resolveAttributeData$default(context2, R.attr.color_secondary_text, null, false, 6, null));
                    this.binding.include.imgLogo.setAlpha(1.0f);
                }
            }
        }

        /**
         * Set only by updateSelectionState. The container click listener reads it to decide
         * between code 6 and ignoring the click.
         */
        private boolean enabled;

        public final boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Example: with a selection set and a row that mutually closes with it, swiping locks, the
         * background becomes the active-button colour at 38 percent alpha, and the row stays
         * enabled at full opacity. Any other row locks, turns off, and drops to 0.5 alpha. With no
         * selection, swiping is unlocked.
         */
        private final void updateSelectionState() {
            // The defaults are restored first, so highlight or dimming left from the holder's
            // previous item does not carry over.
            this.binding.container.setAlpha(1.0f);
            this.binding.container.setBackground(null);
            this.enabled = true;
            if (PositionsAdapter.this.getSelected() != null) {
                // Swiping is locked for every row while a selection exists, including the
                // highlighted ones.
                PositionsAdapter.this.binderHelper.lockSwipe(new String[] { String.valueOf(this.getItem().getPosition().hashCode()) });
                final Position3 selected = PositionsAdapter.this.getSelected();
                // The selection is read again here, and the row's own position is compared with it
                // using isMutuallyClosing.
                if (selected != null && PositionExtensionsKt.isMutuallyClosing(selected, this.getItem().getPosition())) {
                    final ConstraintLayout container = this.binding.container;
                    final Context context = this.binding.container.getContext();
                    container.setBackgroundColor(NumberFormatter.withAlphaPercent(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_active_button, null, false, 6, null), 38));
                }
                else {
                    this.enabled = false;
                    this.binding.container.setAlpha(0.5f);
                }
            }
            else {
                PositionsAdapter.this.binderHelper.unlockSwipe(new String[] { String.valueOf(this.getItem().getPosition().hashCode()) });
            }
        }
    }
}
