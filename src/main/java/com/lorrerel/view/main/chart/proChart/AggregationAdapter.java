/*
 * Shows a fixed array of timeframes as tappable labels, keeping the chosen one in the shared chart
 * settings rather than in the adapter. Each bind reads the current selection from AppSettings
 * chart settings and colours and underlines the matching label. Tapping a different timeframe
 * writes it to the settings, calls the supplied callback with it, and rebinds every row so the
 * highlight moves.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.lorrerel.binding.ElementAggregationTypeBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.panel.Timeframe;

public final class AggregationAdapter extends RecyclerView.Adapter {
   private final kotlin.jvm.functions.Function1<? super Timeframe, Unit> onClick;
   private final Timeframe[] aggregationTypes;

   /**
    * Tapping the timeframe that is already selected does nothing: no settings write and no
    * callback. Otherwise the setting is written before the callback runs, so a callback that reads
    * the setting already sees the new value. notifyDataSetChanged comes last so every row rebinds
    * against that value.
    */
   private static void onItemClick(AggregationAdapter adapter, int position, View view) {
      Timeframe selected = adapter.getSelectedAggregation();
      Timeframe[] types = adapter.aggregationTypes;
      if (selected != types[position]) {
         adapter.setSelectedAggregation(types[position]);
         adapter.onClick.invoke(adapter.aggregationTypes[position]);
         adapter.notifyDataSetChanged();
      }
   }

   public AggregationAdapter(Timeframe[] aggregationTypes, kotlin.jvm.functions.Function1<? super Timeframe, Unit> onClick) {
      super();
      this.aggregationTypes = aggregationTypes;
      this.onClick = onClick;
   }

   private final Timeframe getSelectedAggregation() {
      return AppSettings.FeatureFlags.getChartSettings().getAggregationType();
   }

   private final void setSelectedAggregation(Timeframe value) {
      AppSettings.FeatureFlags.getChartSettings().setAggregationType(value);
   }

   public AggregationAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
      ElementAggregationTypeBinding binding = ElementAggregationTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new AggregationAdapter.ViewHolder(binding);
   }

   public void bindHolder(AggregationAdapter.ViewHolder holder, int position) {
      TextView textView = holder.getBinding().txtAggregation;
      textView.setText((CharSequence) StringResources.INSTANCE.getString(this.aggregationTypes[position].getStringResId()));
      TextView aggregationText;
      Context context;
      // Both branches set the colour and the underline because holders are recycled. A row that
      // once showed the active style would keep it unless the inactive branch resets it.
      if (this.getSelectedAggregation() == this.aggregationTypes[position]) {
         aggregationText = holder.getBinding().txtAggregation;
         context = holder.getBinding().txtAggregation.getContext();
         aggregationText.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.color_chart_aggregationTextActive, null, false, 6, null));
         aggregationText = holder.getBinding().txtAggregation;
         TextViewExtensionsKt.underline(aggregationText);
      } else {
         aggregationText = holder.getBinding().txtAggregation;
         context = holder.getBinding().txtAggregation.getContext();
         aggregationText.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.color_chart_aggregationText, null, false, 6, null));
         aggregationText = holder.getBinding().txtAggregation;
         TextViewExtensionsKt.removeUnderline(aggregationText);
      }

      AggregationAdapter adapter = this;
      textView = holder.getBinding().txtAggregation;
      int clickedPosition = position;
      // The listener captures the bound position. Every selection change rebinds all rows and the
      // array never changes, so the captured index stays valid.
      textView.setOnClickListener(view -> onItemClick(adapter, clickedPosition, view));
   }

   @Override
   public int getItemCount() {
      // The row count is the length of the array given at construction; selecting a timeframe
      // never changes it.
      return this.aggregationTypes.length;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder) this.createHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because every holder is created by createHolder.
      this.bindHolder((AggregationAdapter.ViewHolder) holder, position);
   }

   public final class ViewHolder extends RecyclerView.ViewHolder {
      private final ElementAggregationTypeBinding binding;

      public ViewHolder(ElementAggregationTypeBinding binding) {
         super((View) binding.getRoot());
         this.binding = binding;
      }

      public final ElementAggregationTypeBinding getBinding() {
         return binding;
      }
   }
}
