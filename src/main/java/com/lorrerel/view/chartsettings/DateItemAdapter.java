package com.lorrerel.view.chartsettings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorInputTimeFieldBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorTime2;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds an IndicatorTime2 (a date-and-time indicator parameter) to a row with its title and the
 * date; a tap opens the date picker, and the picked date goes to the item's onChange.
 */
public final class DateItemAdapter implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DateViewHolder(IndicatorInputTimeFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((DateViewHolder) holder).bind((IndicatorTime2) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    static final class DateViewHolder extends RecyclerView.ViewHolder {
        final IndicatorInputTimeFieldBinding binding;

        DateViewHolder(IndicatorInputTimeFieldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(IndicatorTime2 item) {
            binding.txtTitle.setText(item.getIndicatorStringRes().getResId());
            showDate(item.getDate());
            binding.edTime.setOnClickListener(view -> DialogManager.INSTANCE.createCalendar(dialog -> {
                dialog.nowDate(host -> item.getDate());
                dialog.saveTime(host -> true);
                dialog.setOnPicked(date -> {
                    showDate(date);
                    item.getOnChange().invoke(date);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }));
        }

        private void showDate(Date date) {
            binding.edTime.setText(date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date));
        }
    }
}
