/*
 * Lists sectors as rows, each with a colour dot, a label and a percentage. setSectors swaps the
 * whole list and redraws every row. onCreateViewHolder inflates a row through a(parent, viewType)
 * and wires its click, and onBindViewHolder goes through a(holder, position) to bindSector. A
 * press is passed to onPressSector only when there are at least two sectors.
 */
package com.lorrerel.investing.ui.pieChart;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.PieDiagramBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.pieSectorDiagram.PieSector;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.List;

public final class PieSectorAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion();
    private final Function1<PieSector, Unit> onPressSector;
    private List<PieSector> sectors;

    public PieSectorAdapter() {
        this(DefaultSectorListener.INSTANCE);
    }

    public PieSectorAdapter(Function1<? super PieSector, Unit> onPressSector) {
        super();
        this.onPressSector = (Function1<PieSector, Unit>) (Function1) onPressSector;
        sectors = CollectionsKt.emptyList();
    }

    private void bindSector(SectorViewHolder holder, PieSector sector) {
        holder.getBinding().circle.setCardBackgroundColor(sector.getColor());
        holder.getBinding().text.setText((CharSequence) sector.getText());
        InvestingTextView percent = holder.getBinding().percent;
        String percentText = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder),
                NumberFormatter.formatAsPercentWith2(sector.getPercent(), 2, null, 2, null));
        percent.setText((CharSequence) percentText);
        // Bold marks the selected sector only when there is more than one sector; with a single
        // sector every row is plain. setTypeface(current, BOLD) keeps the current font family.
        if (sector.isSelected() && sectors.size() > 1) {
            holder.getBinding().text.setTypeface(holder.getBinding().text.getTypeface(), Typeface.BOLD);
            holder.getBinding().percent.setTypeface(holder.getBinding().percent.getTypeface(), Typeface.BOLD);
        } else {
            // Holders are reused, so this branch resets the typeface to the default; without it, a
            // bold style from an earlier row would stay.
            holder.getBinding().text.setTypeface(null, Typeface.NORMAL);
            holder.getBinding().percent.setTypeface(null, Typeface.NORMAL);
        }
    }


    /*
    startregion overriding
    */

    public SectorViewHolder a(ViewGroup parent, int viewType) {
        PieDiagramBinding binding = PieDiagramBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SectorViewHolder holder = new SectorViewHolder(binding);
        holder.getBinding().getRoot().setOnClickListener(view -> {
            // The position is read when the click happens, not when the holder is created, so a
            // reused holder reports its current sector. NO_POSITION while the layout is changing
            // skips the press, and so does a list with one sector.
            int position = holder.getAdapterPosition();
            if (sectors.size() > 1 && position != RecyclerView.NO_POSITION) {
                onPressSector.invoke(sectors.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a((SectorViewHolder) holder, position);
    }

    public void a(SectorViewHolder holder, int position) {
        bindSector(holder, sectors.get(position));
    }

    public final void setSectors(List<PieSector> sectors) {
        // The list is stored by reference, not copied, and notifyDataSetChanged redraws every row.
        this.sectors = sectors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sectors.size();
    }

    @Override
    public long getItemId(int position) {
        return sectors.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return (RecyclerView.ViewHolder) a(parent, viewType);
    }

    /*
    endregion
    */



    public static final class SectorViewHolder extends RecyclerView.ViewHolder {
        private final PieDiagramBinding binding;

        public SectorViewHolder(PieDiagramBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final PieDiagramBinding getBinding() {
            return binding;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
