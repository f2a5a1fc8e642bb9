/*
 * Builds and binds the rows of an indicator line settings list, where each row edits one
 * IndicatorPen2: its color, line width and dash style. createViewHolder inflates a row and also
 * builds a width ArrayAdapter from the line_width array. That adapter is kept in a field shared by
 * the delegate and attached to the width spinner on each full bind. LineViewHolder.bind copies the
 * pen's current values into the views. It then installs listeners that write each later choice
 * straight back into the same pen object, so edits change the bound item itself rather than a
 * copy.
 */
package com.lorrerel.view.chartsettings;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorLineBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.view.customViews.adapter.LineStyleAdapter;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class LineWidthStyleDelegate implements ViewHolderBinder {
    /**
     * Reassigned on every createViewHolder call, so a full bind attaches the adapter built by the
     * most recent creation; createViewHolder runs before the first bind of any holder it returns.
     */
    private ArrayAdapter<CharSequence> widthAdapter;
    @NotNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IndicatorLineBinding binding = IndicatorLineBinding.inflate(
                LayoutInflater.from(parent.getContext()),parent,false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        widthAdapter = ArrayAdapter.createFromResource(parent.getContext(), R.array.line_width,
                android.R.layout.simple_spinner_item);
        widthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return new LineViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        LineViewHolder viewHolder = (LineViewHolder)holder;
        // Only the full bind attaches the width adapter; the payload path below keeps whatever
        // adapter the spinner already holds.
        viewHolder.getBinding().spWidth.setAdapter(widthAdapter);
        viewHolder.bind((IndicatorPen2)item);
    }

    @Override
    public void bindViewHolderWithPayloads(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item,
                                           @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        LineViewHolder viewHolder = (LineViewHolder)holder;
        // Payloads are ignored, so a partial update re-applies every pen value and listener, just
        // like a full bind.
        viewHolder.bind((IndicatorPen2)item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class LineViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final IndicatorLineBinding binding;
        /**
         * Supplies the style spinner's entries; its line width follows the width spinner, so the
         * style previews are drawn at the chosen thickness.
         */
        private final LineStyleAdapter previewAdapter;

        public LineViewHolder(@NotNull IndicatorLineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            previewAdapter = new LineStyleAdapter(binding.txtTitle.getContext());
            binding.spStyle.setAdapter(previewAdapter);
        }

        /**
         * The picker reads the pen's color through a callback when it opens; on selection it
         * repaints the button tint and stores the color in the pen, so the row and the model stay
         * in step without a rebind.
         */
        private final void openColorPicker(IndicatorPen2 item, LineViewHolder holder, View it) {
            DialogManager.INSTANCE.createColorPicker(dialog -> {
                dialog.initialColor(dialogHost -> item.getColor());
                dialog.setOnColorSelected(color -> {
                    holder.getBinding().btnColor.setBackgroundTintList(ColorStateList.valueOf(color));
                    item.setColor(color);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }

        public final void bind(@NotNull IndicatorPen2 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.txtTitle.setText(item.getIndicatorStringRes().getResId());
            // append the line number to the title when present
            Integer number = item.getNumber();
            if (number != null) {
                int num = number.intValue();
                // The resource title set just above is read back from the view and passed,
                // together with the number, as the two format arguments of space_placeholder.
                binding.txtTitle.setText(String.format(AppResources.StringResources.INSTANCE.getString(R.string.space_placeholder),
                        binding.txtTitle.getText().toString(), num));
            }
            binding.btnColor.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
            // The width enum's key is used as the spinner position, and the listener below maps a
            // position back with LineWidth.fromIndex, so keys must match the order of the
            // line_width entries.
            binding.spWidth.setSelection(item.getLineWidth().getKey());
            binding.spWidth.setContentDescription("width_" +getAdapterPosition());
            // Seeds the preview width from the pen before any width change, so the style list
            // matches the stored width as soon as the row is shown.
            previewAdapter.setLineWidth(item.getLineWidth().getDpWidth());
            // Same contract as the width spinner: the dash style key is the position that
            // LineStyle.fromIndex turns back into a style.
            binding.spStyle.setSelection(item.getDashStyle().getKey());
            binding.spStyle.setContentDescription("style_"+getAdapterPosition());
            // Listeners are reinstalled on every bind, so a reused holder writes into the pen it
            // now shows, not the one it showed before.
            binding.btnColor.setOnClickListener(it -> LineWidthStyleDelegate.LineViewHolder.this.openColorPicker(item, LineWidthStyleDelegate.LineViewHolder.this, it));
            binding.spWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // The chosen position becomes a LineWidth; its dp width goes to the preview
                    // adapter, and the enum itself is stored in the pen.
                    LineWidth width = LineWidth.Companion.fromIndex(pos);
                    float widthPx = width.getDpWidth();
                    previewAdapter.setLineWidth(widthPx);
                    item.setLineWidth(width);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            binding.spStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    LineStyle style = LineStyle.Companion.fromIndex(pos);
                    item.setDashStyle(style);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        @NotNull
        public final IndicatorLineBinding getBinding() {return binding;}
    }
}
