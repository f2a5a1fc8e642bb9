package com.lorrerel.view.chartsettings;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorBackgroundBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;

import java.util.List;

/**
 * Binds an IndicatorBackground (a fill colour of the indicator) to a row with its title and a
 * colour button; the button opens the colour picker, and the picked colour goes straight into the
 * item, as LineWidthStyleDelegate does for pens.
 */
public final class ColorItemAdapter implements ViewHolderBinder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ColorViewHolder(IndicatorBackgroundBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ColorViewHolder) holder).bind((IndicatorBackground) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    static final class ColorViewHolder extends RecyclerView.ViewHolder {
        final IndicatorBackgroundBinding binding;

        ColorViewHolder(IndicatorBackgroundBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(IndicatorBackground item) {
            binding.title.setText(item.getIndicatorStringRes().getResId());
            // The item's number, when it has one, follows the title (as for pens).
            Integer number = item.getNumber();
            if (number != null) {
                binding.title.setText(String.format(AppResources.StringResources.INSTANCE.getString(R.string.space_placeholder),
                        binding.title.getText().toString(), number.intValue()));
            }
            binding.color.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
            binding.color.setOnClickListener(view -> DialogManager.INSTANCE.createColorPicker(dialog -> {
                dialog.initialColor(host -> item.getColor());
                dialog.setOnColorSelected(color -> {
                    binding.color.setBackgroundTintList(ColorStateList.valueOf(color));
                    item.setColor(color);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }));
        }
    }
}
