/*
 * Shows ChartTemplate rows in a RecyclerView with a title on each row. The row equal to the shared
 * current template gets the selected id and the theme's active color; every other row gets the
 * plain id and no background. Tapping a row or its edit, save or delete button passes onClick a
 * pair of an action code and that row's template. setItems replaces the whole list and rebinds
 * every row.
 */
package com.lorrerel.view.main.chart.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;

import com.lorrerel.binding.TemplateBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.proChart.ChartTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    public static final Companion Companion = new Companion();
    private Context context;
    /**
     * Read at each bind, so a change to its value shows only after the rows are bound again.
     */
    private ValueHolder<ChartTemplate> currentTemplate;
    private final kotlin.jvm.functions.Function1<? super Pair<Integer, ChartTemplate>, Unit> onClick;
    private final List<ChartTemplate> items;

    public TemplateAdapter(ValueHolder<ChartTemplate> currentChartTemplate,
                           kotlin.jvm.functions.Function1<? super Pair<Integer, ChartTemplate>, Unit> onClick) {
        currentTemplate = currentChartTemplate;
        this.onClick = onClick;
        items = new ArrayList<>();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is stored from the parent each time a holder is created.
        context = parent.getContext();
        TemplateBinding binding = TemplateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TemplateViewHolder holder = new TemplateViewHolder(binding);
        // the first value of the pair tells which control of the item was clicked
        holder.getBinding().layout.setOnClickListener(view -> press(holder, 0));
        // Edit sends 2 and save sends 1, so the codes are: row 0, save 1, edit 2, delete 3.
        holder.getBinding().editButton.setOnClickListener(view -> press(holder, 2));
        holder.getBinding().saveButton.setOnClickListener(view -> press(holder, 1));
        holder.getBinding().deleteButton.setOnClickListener(view -> press(holder, 3));
        return holder;
    }

    /** A row being removed has no position; its tap is ignored. */
    private void press(TemplateViewHolder holder, int code) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The position is read at tap time, so the pair carries the template that is at the
            // row's current place in the list.
            onClick.invoke(new Pair<>(code, items.get(holder.getAdapterPosition())));
        }
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        ChartTemplate item = items.get(position);
        holder.getBinding().title.setText(item.getTitle());
        // Both branches set the id and the background, because a recycled holder keeps the look of
        // the row it showed before. A null current value matches no row.
        if (!Objects.equals(item, currentTemplate.getValue())) {
            holder.getBinding().layout.setId(R.id.id_dialog_item);
            holder.getBinding().layout.setBackground(null);
        } else {
            holder.getBinding().layout.setId(R.id.id_dialog_item_selected);
            ConstraintLayout layout = holder.getBinding().layout;
            Context rootContext = holder.getBinding().getRoot().getContext();
            // mask 6: the last two parameters take their defaults
            layout.setBackgroundColor(ContextKt.resolveAttributeData$default(rootContext, R.attr.color_active, null, false, 6, null));
        }
    }

    public final void setItems(List<ChartTemplate> newList) {
        // Copies newList into the adapter's own list, so later changes to the caller's list do not
        // show until setItems is called again.
        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the template's hashCode, so templates with equal hashes get equal ids.
        // RecyclerView uses these ids only when stable ids are turned on.
        return items.get(position).hashCode();
    }

    /**
     * Keeps the inflated binding so that binds and click handlers reach the row's views without
     * lookups.
     */
    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {
        private final TemplateBinding binding;

        public TemplateViewHolder(TemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TemplateBinding getBinding() {
            return binding;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
