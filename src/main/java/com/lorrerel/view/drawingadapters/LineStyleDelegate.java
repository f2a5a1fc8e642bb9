/*
 * Shows each DrawingPen as a RecyclerView row with a name, a color button, a width spinner and a
 * dash-style spinner, and sends every edit back through the pen's change callbacks. The width
 * spinner's ArrayAdapter is built from the line_width array in createViewHolder and kept in a
 * delegate field that all holders share. bindViewHolder sets that adapter before it calls bind,
 * but the payload path does not. Each holder owns a LineStyleAdapter whose preview width follows
 * the pen's width. bind reads the pen's color, width key and style key into the views, then
 * installs fresh listeners that write changes back to that pen.
 */
package com.lorrerel.view.drawingadapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorLineBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.view.customViews.adapter.LineStyleAdapter;
import com.lorrerel.view.dialogs.ColorPickerDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPen;

import java.util.List;

public final class LineStyleDelegate implements ViewHolderBinder {
    /**
     * One adapter is shared by the width spinners of every holder. Each createViewHolder
     * overwrites it, and bindViewHolder throws if it is read before any holder has been created.
     */
    private ArrayAdapter<CharSequence> widthAdapter;

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IndicatorLineBinding inflate = IndicatorLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // Each call builds a new adapter and replaces the field. Holders created earlier switch to
        // the newest one only on their next full bindViewHolder.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(parent.getContext(), R.array.line_width,
                android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(arrayAdapter, "createFromResource(paren\u2026yout.simple_spinner_item)");
        this.widthAdapter = arrayAdapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWidthAdapter");
            arrayAdapter = null;
        }
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return new LineStyleViewHolder(inflate);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        LineStyleViewHolder viewHolder2 = (LineStyleViewHolder) viewHolder;
        Spinner spinner = viewHolder2.getBinding().spWidth;
        ArrayAdapter<CharSequence> arrayAdapter = this.widthAdapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWidthAdapter");
            arrayAdapter = null;
        }
        // The adapter has to be set before bind, because bind calls setSelection on this spinner
        // with the pen's width key as the position.
        spinner.setAdapter((SpinnerAdapter) arrayAdapter);
        viewHolder2.bind((DrawingPen) item);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((LineStyleViewHolder) viewHolder).bind((DrawingPen) item);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class LineStyleViewHolder extends RecyclerView.ViewHolder {
        private final IndicatorLineBinding binding;
        /**
         * Each holder has its own preview adapter, so a width change redraws only this row's style
         * options.
         */
        private final LineStyleAdapter previewAdapter;

        public LineStyleViewHolder(IndicatorLineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            Context context = binding.txtTitle.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.txtTitle.context");
            this.previewAdapter = new LineStyleAdapter(context);
            // The style spinner gets its adapter once here, unlike the width spinner, which gets
            // it on every full bind.
            binding.spStyle.setAdapter((SpinnerAdapter) this.previewAdapter);
        }

        public final IndicatorLineBinding getBinding() {
            return this.binding;
        }

        // Opens the color picker and applies the picked color to the button and the pen
        private static final void onColorClick(DrawingPen item, LineStyleViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The picker reads item.getColor() when it asks for the initial color. The item is the
            // pen from the bind that set this click listener.
            DialogManager.Companion.createColorPicker((ColorPickerDialog picker) -> {
                Intrinsics.checkNotNullParameter(picker, "$this$createColorPicker");
                picker.initialColor((DialogHost host) -> {
                    Intrinsics.checkNotNullParameter(host, "$this$currentColor");
                    return item.getColor();
                });
                // The button is tinted right away, so the new color shows before any rebind, and
                // the pen is told afterwards.
                picker.setOnColorSelected((Integer color) -> {
                    holder.getBinding().btnColor.setBackgroundTintList(ColorStateList.valueOf(color));
                    item.getOnChangeColor().invoke(color);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }

        public final void bind(DrawingPen item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtTitle.setText(item.getName());
            this.binding.btnColor.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
            // The width key serves as the spinner position, and fromPosition turns a position back
            // into a LineWidth. The key order must therefore match the line_width array. For
            // example, key 2 selects the third entry.
            this.binding.spWidth.setSelection(item.getLineWidth().getKey());
            this.binding.spWidth.setContentDescription("width_" + getAdapterPosition());
            // The preview width is set before the style selection, so the style spinner draws its
            // lines at this pen's width.
            this.previewAdapter.setLineWidth(item.getLineWidth().getDpWidth());
            this.binding.spStyle.setSelection(item.getDashStyle().getKey());
            this.binding.spStyle.setContentDescription("style_" + getAdapterPosition());
            // Every bind replaces this listener and both spinner listeners below. A recycled
            // holder therefore only writes into the pen it is bound to now.
            this.binding.btnColor.setOnClickListener(view -> onColorClick(item, this, view));
            this.binding.spWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The picked position becomes a LineWidth, and its dp width updates the style
                    // preview before the pen's callback gets the value.
                    LineWidth value = LineWidth.Companion.fromPosition(position);
                    LineStyleDelegate.LineStyleViewHolder.this.previewAdapter.setLineWidth(value.getDpWidth());
                    item.getOnChangeLineWidth().invoke(value);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.binding.spStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position goes through LineStyle.fromPosition, so the rows of
                    // LineStyleAdapter must follow the same order as the style keys used in bind.
                    item.getOnChangeDashStyle().invoke(LineStyle.Companion.fromPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }
}
