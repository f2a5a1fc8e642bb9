/*
 * Adapter delegate that shows a DataColumn as a title/value row through a view binding instead of
 * findViewById lookups. A full bind sets the title, the value text and the value color, and uses
 * the column's value id as the container's view id. A payload bind refreshes only the value text
 * and color, leaving the title and id from the last full bind. The holder keeps no item and wires
 * no listeners.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.FullMarketOperationModifyInfoBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class InfoRowDelegate implements ViewHolderBinder {
  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    FullMarketOperationModifyInfoBinding fullMarketOperationModifyInfoBinding = FullMarketOperationModifyInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(fullMarketOperationModifyInfoBinding, "inflate(LayoutInflater.f….context), parent, false)");
    return (RecyclerView.ViewHolder)new InfoRowViewHolder(fullMarketOperationModifyInfoBinding);
  }

  @Override
  public void recycleViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    ((InfoRowViewHolder)holder).bindItem((DataColumn)item);
  }

  @Override
  public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    ((InfoRowViewHolder)holder).updateItem((DataColumn)item);
  }

  @Override
  public void detachViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
  }

  public final class InfoRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds direct references to txtTitle, txtValue and container, so no lookups happen on bind.
     */
    private final FullMarketOperationModifyInfoBinding binding;

    public InfoRowViewHolder(FullMarketOperationModifyInfoBinding binding) {
      super((View)binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final void bindItem(DataColumn item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.binding.txtTitle.setText((CharSequence)item.getPlainText());
      this.binding.txtValue.setText((CharSequence)item.getDisplayText());
      // The container takes the column's value id, not a separate row id.
      this.binding.container.setId(item.getValueId());
      this.binding.txtValue.setTextColor(item.getColor());
    }

    /**
     * Used for every payload bind regardless of payload contents; the title is assumed not to
     * change between updates.
     */
    public final void updateItem(DataColumn item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.binding.txtValue.setText((CharSequence)item.getDisplayText());
      this.binding.txtValue.setTextColor(item.getColor());
    }
  }
}
