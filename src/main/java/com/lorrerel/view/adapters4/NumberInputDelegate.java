/*
 * Adapter delegate for a row with a title and a NumberInput, bound to a ListItem.InputObject. The
 * holder keeps no item field: each bind sets fresh click listeners that capture the item, and
 * registers a change listener that sends the entered number to the item's onChange as a string.
 * The item's locked, enabled and isEditable suppliers decide whether the input takes focus or only
 * reports a locked click, while isEditable alone sets the row's alpha. Recycling and detaching use
 * the interface defaults.
 */
package com.lorrerel.view.adapters4;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.math.BigDecimal;
import java.util.List;

public final class NumberInputDelegate implements ViewHolderBinder {
    private final int layoutRes;

    public NumberInputDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Set on the input only when the row is locked or disabled; it calls onLockedClick whenever
     * one is present, whichever of the two conditions applied.
     */
    private static final void onItemClick(ListItem.InputObject item, View it) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Function0<Unit> onLockedClick = item.getOnLockedClick();
        if (onLockedClick != null) {
            onLockedClick.invoke();
        }
    }

    // A locked row only reports the click; an enabled row focuses the input.
    private static final void onInputFocusClick(ListItem.InputObject item, NumberInputViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Locked wins over enabled; a disabled, unlocked row ignores the tap on its container.
        if ((Boolean) item.getLocked().invoke()) {
            Function0<Unit> onLockedClick = item.getOnLockedClick();
            if (onLockedClick != null) {
                onLockedClick.invoke();
            }
        } else if ((Boolean) item.getEnabled().invoke()) {
            EditTextKt.focusAndShowKeyboard(holder.input);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new NumberInputViewHolder(parent);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((NumberInputViewHolder) holder).bind((ListItem.InputObject) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((NumberInputViewHolder) holder).bind((ListItem.InputObject) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class NumberInputViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final NumberInput input;
        private final ConstraintLayout container;

        public NumberInputViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(NumberInputDelegate.this.layoutRes, (ViewGroup) parent, false));
            View findViewById = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.edText);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.edText)");
            this.input = (NumberInput) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) findViewById3;
        }

        public final void bind(ListItem.InputObject item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.title.setText(item.getTitle());
            // Filters are applied only when the supplier returns non-null; a null leaves whatever
            // filters the input already had.
            InputFilter[] filters = item.getInputFilter().invoke();
            if (filters != null) {
                this.input.setInputFilters(filters);
            }
            this.input.setText(item.getValue().invoke());
            // The input takes the item's view id in place of edText; the holder keeps its own
            // reference, so later access does not depend on that id.
            this.input.setId(item.getViewId());
            NumberInput numberInput = this.input;
            // Clears a click listener left by an earlier bind, since holders are reused across
            // items and the locked branch below may set a new one.
            numberInput.setOnClickListener((View.OnClickListener) null);
            ConstraintLayout constraintLayout = this.container;
            Float alpha = Float.valueOf(1.0f);
            alpha.floatValue();
            // Alpha follows isEditable only: an editable but locked item stays at 1.0, and a
            // non-editable one drops to 0.5.
            if (!item.isEditable().invoke()) {
                alpha = null;
            }
            constraintLayout.setAlpha(alpha != null ? alpha.floatValue() : 0.5f);
            // Enabled and unlocked: the input is made focusable only if the item is also editable;
            // otherwise its focus and click flags keep the values they already had.
            if (!item.getLocked().invoke() && item.getEnabled().invoke()) {
                if (item.isEditable().invoke()) {
                    this.input.setFocusableInTouchMode(true);
                    this.input.setClickable(false);
                    this.input.setFocusable(true);
                }
            } else {
                // Locked or disabled: the input only reports clicks instead of taking focus
                this.input.setFocusableInTouchMode(true);
                this.input.setClickable(true);
                this.input.setFocusable(false);
                this.input.setOnClickListener(view -> NumberInputDelegate.onItemClick(item, view));
            }
            // Replaced on each bind so the container listener captures the current item and this
            // holder.
            this.container.setOnClickListener(view -> NumberInputDelegate.onInputFocusClick(item, this, view));
            // Reports the entered number to the item as a localized string
            NumberInputKt.addFocusedListenerOnChange(this.input, (Function1) it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                Function1 onValueChanged = item.getOnChange();
                // The value arrives as a BigDecimal and is formatted by TextKt.formatDecimal
                // before onChange receives it.
                String s = TextKt.formatDecimal((BigDecimal) it);
                Intrinsics.checkNotNullExpressionValue(s, "it.toLocalString()");
                onValueChanged.invoke(s);
                return Unit.INSTANCE;
            });
        }
    }
}
