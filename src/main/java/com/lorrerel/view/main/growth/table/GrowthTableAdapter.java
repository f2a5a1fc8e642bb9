/*
 * Lists the portfolio growth rows in a RecyclerView. Each row holds two text views, date and
 * balance, filled from an item's first and second columns. The adapter keeps the list reference it
 * was given, not a copy, and reads it on every count and bind. Changes made to that list therefore
 * show once the adapter is notified. There is one row type, so every holder is a RowHolder.
 */
package com.lorrerel.view.main.growth.table;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.model.GrowthDateItem;
import com.lorrerel.binding.PortfolioGrowthDateBinding;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the rows of the portfolio growth table.
 * */
public final class GrowthTableAdapter extends RecyclerView.Adapter {

    public static final Companion Companion = new Companion(null);

    /**
     * Inner class that holds the inflated row binding, so bindRow reaches the two text views
     * without looking them up.
     */
    public final class RowHolder extends RecyclerView.ViewHolder {
        private final PortfolioGrowthDateBinding binding;

        public RowHolder(PortfolioGrowthDateBinding portfolioGrowthDateBinding) {
            super(portfolioGrowthDateBinding.getRoot());
            Intrinsics.checkNotNullParameter(portfolioGrowthDateBinding, "binding");
            this.binding = portfolioGrowthDateBinding;
        }

        /**
         * Returns the binding
         * @return binding Binding
         * */
        public final PortfolioGrowthDateBinding getBinding() {
            return this.binding;
        }
    }

    private final List<GrowthDateItem> items;

    /**
     * Public constructor for {@link GrowthTableAdapter}
     * @param list rows to show
     */
    public GrowthTableAdapter(List<GrowthDateItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    /**
     * Creates RecyclerView view holder custom for row
     * @param viewGroup parent
     * @param i type
     * @return ViewHolder
     * */
    public RowHolder createRowHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        PortfolioGrowthDateBinding inflate = PortfolioGrowthDateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new RowHolder(inflate);
    }

    /**
     * Binds custom RecyclerView view holder
     * @param viewHolder an instance of RecyclerView view holder
     * @param i position
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createRowHolder.
        bindRow((RowHolder) viewHolder, i);
    }

    /**
     * Binds row in RecyclerView view
     * @param rowHolder RowHolder
     * @param i position
     * */
    public void bindRow(final RowHolder rowHolder, int i) {
        Intrinsics.checkNotNullParameter(rowHolder, "holder");
        GrowthDateItem item = this.items.get(i);
        // Text, view id and color are all set on every bind. A recycled holder therefore keeps
        // nothing from the row it showed before.
        rowHolder.getBinding().txtDate.setText(item.getColumn0().getDisplayText());
        rowHolder.getBinding().txtDate.setId(item.getColumn0().getValueId());
        rowHolder.getBinding().txtDate.setTextColor(item.getColumn0().getColor());
        rowHolder.getBinding().txtPortfolioBalance.setText(item.getColumn1().getDisplayText());
        rowHolder.getBinding().txtPortfolioBalance.setId(item.getColumn1().getValueId());
        rowHolder.getBinding().txtPortfolioBalance.setTextColor(item.getColumn1().getColor());
    }

    @Override
    public int getItemCount() {
        // The count is the list's size at call time, so it reflects the list after any refill in
        // place.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long. Two items that compare equal therefore
        // get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is not used, because there is only one row layout.
        return createRowHolder(viewGroup, i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
