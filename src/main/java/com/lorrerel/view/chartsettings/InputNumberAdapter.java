package com.lorrerel.view.chartsettings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorInputFieldBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.customViews.NumberInputKt;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;

import java.util.List;

/**
 * Binds a NumberMinMax2 (a numeric indicator parameter) to a row with its title and a number field
 * limited to the item's range; each edit made by the user goes to the item's onChange.
 */
public final class InputNumberAdapter implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        NumberViewHolder holder = new NumberViewHolder(IndicatorInputFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // One listener per holder; it reports to the item bound at the time of the edit.
        NumberInputKt.addFocusedListenerAfterChange(holder.binding.edValue, value -> {
            if (holder.item != null) {
                holder.item.getOnChange().invoke(value);
            }
            return Unit.INSTANCE;
        });
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((NumberViewHolder) holder).bind((NumberMinMax2) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    static final class NumberViewHolder extends RecyclerView.ViewHolder {
        final IndicatorInputFieldBinding binding;
        NumberMinMax2 item;

        NumberViewHolder(IndicatorInputFieldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NumberMinMax2 item) {
            this.item = item;
            binding.txtTitle.setText(item.getIndicatorStringRes().getResId());
            binding.edValue.setMinNumber(item.getMinValue().doubleValue());
            binding.edValue.setMaxNumber(item.getMaxValue().doubleValue());
            binding.edValue.setText(item.getValue().toString());
        }
    }
}
