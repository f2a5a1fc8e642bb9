/*
 * Supplies the checkbox row of a drawing's settings list: a title plus a toggle tied to one
 * DrawingCheckSetting. createViewHolder attaches one check-change listener per holder. bind stores
 * the setting in the holder before showing its name and value. The listener looks the setting up
 * through getItem when the change happens, so a recycled holder reports toggles to whichever
 * setting it was last bound to. Both bind paths rebind fully and ignore payloads.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DrawingCheckBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting;

import java.util.List;

public final class CheckBoxAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DrawingCheckBinding binding = DrawingCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final CheckBoxViewHolder holder = new CheckBoxViewHolder(binding);
        // Registered once per holder; it calls getItem, so a toggle before the first bind would
        // throw instead of reaching a setting.
        holder.getBinding().value.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(holder, buttonView, isChecked));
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
        CheckBoxViewHolder boxHolder = (CheckBoxViewHolder) holder;
        boxHolder.bind((DrawingCheckSetting) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        CheckBoxViewHolder boxHolder = (CheckBoxViewHolder) holder;
        boxHolder.bind((DrawingCheckSetting) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final DrawingCheckBinding binding;
        /**
         * Set by bind and null until then; getItem turns that null into an exception.
         */
        public DrawingCheckSetting item;

        public CheckBoxViewHolder(DrawingCheckBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final DrawingCheckSetting item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Must come before setChecked, because changing the checked state fires the listener,
            // which reads this item; otherwise the previous setting would receive the new value.
            this.setItem(item);
            this.binding.title.setText(item.getName());
            // getValue returns a function, so the current value is read at bind time; the cast
            // assumes it yields a Boolean.
            this.binding.value.setChecked((Boolean) item.getValue().invoke());
        }

        public final DrawingCheckBinding getBinding() {
            return binding;
        }

        public final DrawingCheckSetting getItem() {
            DrawingCheckSetting drawingCheckSetting = item;
            if (drawingCheckSetting == null) Intrinsics.throwUninitializedPropertyAccessException("item");
            return drawingCheckSetting;
        }

        public final void setItem(DrawingCheckSetting drawingCheckSetting) {
            Intrinsics.checkNotNullParameter(drawingCheckSetting, "<set-?>");
            item = drawingCheckSetting;
        }
    }

    /**
     * Forwards the new checked state to the bound setting's onChange.
     */
    private static final void onCheckedChanged(CheckBoxViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        holder.getItem().getOnChange().invoke(isChecked);
    }
}
