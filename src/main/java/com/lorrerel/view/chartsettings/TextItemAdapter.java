package com.lorrerel.view.chartsettings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorTitleBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;

import java.util.List;

/**
 * Binds a TitleItem (a section title of the indicator settings) to a title row.
 */
public final class TextItemAdapter implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TitleViewHolder(IndicatorTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((TitleViewHolder) holder).binding.txtTitle.setText(((TitleItem) item).getNameResId());
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    static final class TitleViewHolder extends RecyclerView.ViewHolder {
        final IndicatorTitleBinding binding;

        TitleViewHolder(IndicatorTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
