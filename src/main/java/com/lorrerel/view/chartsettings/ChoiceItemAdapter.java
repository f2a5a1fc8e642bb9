package com.lorrerel.view.chartsettings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorEnumListBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;

import java.util.List;

/**
 * Binds an EnumValue2 (an indicator parameter with a fixed set of values) to a row with its title
 * and the current value's title; a tap opens the choice list, and the picked value goes to the
 * item's onChange.
 */
public final class ChoiceItemAdapter implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ChoiceViewHolder(IndicatorEnumListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ChoiceViewHolder) holder).bind((EnumValue2<Object>) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        final IndicatorEnumListBinding binding;

        ChoiceViewHolder(IndicatorEnumListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EnumValue2<Object> item) {
            binding.txtTitle.setText(item.getIndicatorStringRes().getResId());
            showValue(item, item.getValue());
            binding.layout.setOnClickListener(view -> DialogManager.INSTANCE.<Object>createChoiceItem(dialog -> {
                dialog.itemDefault(host -> item.getValue());
                dialog.itemsTitle(host -> item.getItemsTitle());
                dialog.itemsValue(host -> item.getItemsValue());
                dialog.onItemClick(value -> {
                    showValue(item, value);
                    item.getOnChange().invoke(value);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }));
        }

        /** The title listed at the value's place; the value itself when it is not listed. */
        private void showValue(EnumValue2<Object> item, Object value) {
            int index = item.getItemsValue().indexOf(value);
            binding.spEnumList.setText(index >= 0 && index < item.getItemsTitle().size() ? item.getItemsTitle().get(index) : String.valueOf(value));
        }
    }
}
