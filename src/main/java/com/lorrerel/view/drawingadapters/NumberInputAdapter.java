/*
 * Supplies the numeric input row of a drawing's settings list for a DrawingNumberMinMax: a title
 * and a number field limited to the item's range and precision. createViewHolder attaches one
 * change listener per holder, which reports edits as BigDecimal to the item currently bound, read
 * through getItem. bind stores the item, then restricts and fills the field. It then enables the
 * row or greys it out, according to the item's isActive function.
 */
package com.lorrerel.view.drawingadapters;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.binding.IndicatorInputFieldBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.filter.DecimalInputFilter;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingNumberMinMax;

import java.util.List;
import java.util.Locale;

public final class NumberInputAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IndicatorInputFieldBinding binding = IndicatorInputFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final NumberInputViewHolder holder = new NumberInputViewHolder(binding);
        NumberInput numberInput = holder.getBinding().edValue;
        Intrinsics.checkNotNullExpressionValue(numberInput, "holder.binding.edValue");
        // Attached once per holder; NumberValueListener looks up the bound item when an edit
        // arrives, so it follows rebinding but would throw before the first bind.
        NumberInputKt.addFocusedListenerAfterChange(numberInput, new NumberValueListener(holder));
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        NumberInputViewHolder numberInput = (NumberInputViewHolder) holder;
        numberInput.bind((DrawingNumberMinMax) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        NumberInputViewHolder numberInput = (NumberInputViewHolder) holder;
        numberInput.bind((DrawingNumberMinMax) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class NumberInputViewHolder extends RecyclerView.ViewHolder {
        private final IndicatorInputFieldBinding binding;
        public DrawingNumberMinMax item;

        public NumberInputViewHolder(IndicatorInputFieldBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final DrawingNumberMinMax item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Stored first because the edit listener reads getItem.
            this.setItem(item);
            this.binding.txtTitle.setText(item.getName());
            // Tags the field with the row's adapter position, e.g. input_number_4 for position 4;
            // every bind refreshes the tag as positions move.
            this.binding.edValue.setContentDescription("input_number_" + getAdapterPosition());
            // Rebuilt on each bind. The first flag holds only when both bounds are floating point;
            // the & evaluates both calls. The second flag follows whether the minimum is negative,
            // and the bounds are passed as doubles together with the item's precision.
            this.binding.edValue.setInputFilters(new InputFilter[]{
                    new DecimalInputFilter(NumberFormatter.isFloatingPoint(item.getMinValue()) & NumberFormatter.isFloatingPoint(item.getMaxValue()), NumberFormatter.isNegative(item.getMinValue()),
                            item.getMinValue().doubleValue(), item.getMaxValue().doubleValue(), item.getPrecision())});
            NumberInput numberInput = this.binding.edValue;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Builds a format such as %.2f from the precision, so a value of 3.14159 with
            // precision 2 shows as 3.14, or as 3,14 in a locale that uses a comma.
            numberInput.setText(String.format(Locale.getDefault(), "%." + item.getPrecision() + "f", Double.valueOf(item.getValue().doubleValue())));
            // isActive is a function, so the state is read at bind time; the cast assumes it
            // returns a Boolean.
            if ((Boolean) item.isActive().invoke()) {
                this.binding.txtTitle.setAlpha(1.0f);
                this.binding.edValue.setAlpha(1.0f);
                // setFocusableInTouchMode(true) also makes the view focusable, so an active field
                // can take focus and be edited.
                this.binding.edValue.setFocusableInTouchMode(true);
                this.binding.edValue.setClickable(false);
                this.binding.edValue.setFocusable(true);
            } else {
                this.binding.txtTitle.setAlpha(0.5f);
                this.binding.edValue.setAlpha(0.5f);
                // Order matters: setFocusable(false) afterwards also clears
                // focusable-in-touch-mode, so an inactive field cannot be focused, while being
                // clickable it still receives taps.
                this.binding.edValue.setFocusableInTouchMode(true);
                this.binding.edValue.setClickable(true);
                this.binding.edValue.setFocusable(false);
            }
        }

        public final IndicatorInputFieldBinding getBinding() {
            return binding;
        }

        public final DrawingNumberMinMax getItem() {
            DrawingNumberMinMax drawingNumberMinMax = item;
            if (drawingNumberMinMax == null) Intrinsics.throwUninitializedPropertyAccessException("item");
            return drawingNumberMinMax;
        }

        public final void setItem(DrawingNumberMinMax drawingNumberMinMax) {
            Intrinsics.checkNotNullParameter(drawingNumberMinMax, "<set-?>");
            item = drawingNumberMinMax;
        }
    }
}
