/*
 * Renders a ListItem.InputObject as a numeric input with prefix and postfix labels.
 * createViewHolder wires the text and focus listeners once per holder, and both read innerItem
 * only when they fire. A full bind goes through bindItem. A partial rebind decodes integer payload
 * codes and runs only the matching updates, in ascending code order.
 */
package com.lorrerel.investing.adapter;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.MarketOperationNumberBinding;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate for ListItem.InputObject rows. Text edits and focus changes in the field are
 * forwarded to the item currently bound to the holder.
 */
public final class NumberInputDelegate implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        MarketOperationNumberBinding binding = MarketOperationNumberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        NumberInputViewHolder holder = new NumberInputViewHolder(binding);

        NumberInput numberInput = holder.getBinding().numberInput;
        // The listener is a TextChangeListener that holds this holder, so each text change reaches
        // the valueChangedListener of whatever item is bound at that moment.
        TextViewExtensionsKt.addTextChangeListenerWhenFocused((TextView) numberInput, (Function1) new TextChangeListener(holder));
        // Gaining or losing focus is passed as a Boolean to the bound item's onChangeValue.
        holder.getBinding().numberInput.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(holder, view, hasFocus));

        return (RecyclerView.ViewHolder) holder;
    }

    /**
     * Throws if the field gains or loses focus before the holder is bound, because getInnerItem
     * requires innerItem.
     */
    private static final void onFocusChanged(NumberInputViewHolder holder, View view, boolean hasFocus) {
        holder.getInnerItem().getOnChangeValue().invoke(hasFocus);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((NumberInputViewHolder) holder).bindItem((ListItem.InputObject) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        NumberInputViewHolder numberHolder = (NumberInputViewHolder) holder;
        // Only Integer payloads count as codes; payloads of any other type are dropped here.
        Collection integerPayloads = (Collection) new ArrayList();

        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                integerPayloads.add(payload);
            }
        }

        // Sorting fixes the order however the payloads were merged: [4, "x", 1] filters to [4, 1]
        // and runs as 1 then 4, so the text is updated before the keyboard is shown. Duplicates
        // are kept and run twice.
        Iterable sortedPayloads = (Iterable) CollectionsKt.sortedWith((Iterable) ((List) integerPayloads), (Comparator) new PayloadOrderComparator());

        for (Object sortedPayload : sortedPayloads) {
            Number payloadCode = (Number) sortedPayload;
            // Code 1 refreshes the text, 3 refreshes the colors and 4 shows the soft keyboard on
            // the input. Any other code, or an empty payload list, changes nothing, and code 4
            // alone does not update innerItem.
            switch (payloadCode.intValue()) {
                case 1:
                    numberHolder.updateText((ListItem.InputObject) item);
                    break;
                case 3:
                    numberHolder.updateColors((ListItem.InputObject) item);
                    break;
                case 4:
                    NumberInput numberInput = numberHolder.getBinding().numberInput;
                    ViewExtensionsKt.showSoftKeyboard((View) numberInput);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class NumberInputViewHolder extends RecyclerView.ViewHolder {
        private final MarketOperationNumberBinding binding;
        /**
         * The item most recently passed to bindItem, updateText or updateColors; the text and
         * focus listeners read it.
         */
        public ListItem.InputObject innerItem;

        public final MarketOperationNumberBinding getBinding() {
            return this.binding;
        }

        public final void setInnerItem(ListItem.InputObject innerItem) {
            this.innerItem = innerItem;
        }

        public final ListItem.InputObject getInnerItem() {
            ListItem.InputObject currentItem = this.innerItem;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }

            return currentItem;
        }

        public NumberInputViewHolder(MarketOperationNumberBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        /**
         * Full bind: the filters, texts, colors, id and editable state all come from the item's
         * supplier functions.
         */
        public final void bindItem(ListItem.InputObject item) {
            this.setInnerItem(item);
            InputFilter[] filters = (InputFilter[]) item.getInputFilter().invoke();
            // A null filter array leaves the input's current filters in place.
            if (filters != null) {
                this.binding.numberInput.setInputFilters(filters);
            }

            this.binding.numberInput.setText((CharSequence) item.getValue().invoke());
            this.binding.prefix.setText((CharSequence) item.getPrefix().invoke());
            this.binding.postfix.setText((CharSequence) item.getPostfix().invoke());
            this.binding.numberInput.setHint((CharSequence) item.getHint().invoke());
            // The hint and title colors are applied only when their suppliers exist; without them
            // the view keeps the colors from an earlier bind.
            Function0 colorProvider = item.getHintColor();
            if (colorProvider != null) {
                int hintColor = ((Number) colorProvider.invoke()).intValue();
                this.binding.numberInput.setHintTextColor(hintColor);
            }

            colorProvider = item.getTitleColor();
            if (colorProvider != null) {
                int textColor = ((Number) colorProvider.invoke()).intValue();
                this.binding.numberInput.setTextColor(textColor);
                this.binding.postfix.setTextColor(textColor);
                this.binding.prefix.setTextColor(textColor);
            }

            this.binding.numberInput.setId(item.getId());
            // Editability sets enabled, focusable and focusable-in-touch-mode together, and a
            // non-editable field is drawn at half opacity.
            this.binding.numberInput.setEnabled(((Boolean) item.isEditable().invoke()).booleanValue());
            this.binding.numberInput.setFocusable(((Boolean) item.isEditable().invoke()).booleanValue());
            this.binding.numberInput.setFocusableInTouchMode(((Boolean) item.isEditable().invoke()).booleanValue());
            if (((Boolean) item.isEditable().invoke()).booleanValue()) {
                this.binding.numberInput.setAlpha(1.0F);
            } else {
                this.binding.numberInput.setAlpha(0.5F);
            }

        }

        /**
         * The hint is always refreshed, but the value, prefix and postfix are rewritten only while
         * the field does not have focus.
         */
        public final void updateText(ListItem.InputObject item) {
            this.setInnerItem(item);
            this.binding.numberInput.setHint((CharSequence) item.getHint().invoke());
            // don't overwrite what the user is typing
            if (!this.binding.numberInput.isFocused()) {
                this.binding.numberInput.setText((CharSequence) item.getValue().invoke());
                this.binding.prefix.setText((CharSequence) item.getPrefix().invoke());
                this.binding.postfix.setText((CharSequence) item.getPostfix().invoke());
            }

        }

        /**
         * Unlike bindItem, the title color here recolors only the input text and leaves the prefix
         * and postfix unchanged.
         */
        public final void updateColors(ListItem.InputObject item) {
            this.setInnerItem(item);
            Function0 colorProvider = item.getHintColor();
            if (colorProvider != null) {
                int hintColor = ((Number) colorProvider.invoke()).intValue();
                this.binding.numberInput.setHintTextColor(hintColor);
            }

            colorProvider = item.getTitleColor();
            if (colorProvider != null) {
                int textColor = ((Number) colorProvider.invoke()).intValue();
                this.binding.numberInput.setTextColor(textColor);
            }

        }
    }
}
