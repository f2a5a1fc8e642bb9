/*
 * RecyclerView adapter that draws each DataColumn as a label cell and a value cell, inflated from
 * QuoteInfoBinding. It uses the list given to its constructor as its backing store, replaces that
 * list's contents through setItems, and uses each row's key id as its stable id. A bind with a
 * leading 0 payload refreshes only the value's text, id and color, while a plain bind sets both
 * cells.
 */
package com.lorrerel.investing.ui.quoteInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.binding.QuoteInfoBinding;

import java.util.Collection;
import java.util.List;

public final class QuoteInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion(null);

  /**
   * Backing list shared with whoever built the adapter; setItems changes it in place, so it must
   * be mutable.
   */
  private final List<DataColumn> items;

  /**
   * Sets the label text and gives the label view the row's key id as its view id.
   */
  private final void bindTitle(QuoteInfoViewHolder holder, DataColumn item) {
    holder.getBinding().title.setText(item.getPlainText());
    holder.getBinding().title.setId(item.getKeyId());
  }

  /**
   * Sets the value cell's display text, its view id from the row's value id, and its color; this
   * is the only part a 0 payload refreshes.
   */
  private final void bindValue(QuoteInfoViewHolder holder, DataColumn item) {
    holder.getBinding().value.setText(item.getDisplayText());
    holder.getBinding().value.setId(item.getValueId());
    holder.getBinding().value.setTextColor(item.getColor());
  }

  public QuoteInfoViewHolder createHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    QuoteInfoBinding binding = QuoteInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
    return new QuoteInfoViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((QuoteInfoViewHolder)holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    bindHolderWithPayloads((QuoteInfoViewHolder)holder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (RecyclerView.ViewHolder) this.createHolder(parent, viewType);
  }

  public void bindHolder(QuoteInfoViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    bindTitle(holder, items.get(position));
    bindValue(holder, items.get(position));
  }

  public void bindHolderWithPayloads(QuoteInfoViewHolder holder, int position, List<java.lang.Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    // Only the first payload is checked: Integer 0 rebinds the value cell alone, and any other
    // non-empty payload leaves the holder unchanged. An empty payload list falls through to a full
    // bind.
    if (!payloads.isEmpty()) {
      if (Intrinsics.areEqual(payloads.get(0), 0)) bindValue(holder, items.get(position));
      return;
    }

    // The base adapter's payload overload forwards to onBindViewHolder(holder, position), which
    // ends in bindHolder and sets both cells.
    super.onBindViewHolder(holder, position, payloads);
  }

  public final void setItems(List<? extends DataColumn> newItems) {
    Intrinsics.checkNotNullParameter(newItems, "items");
    // Clears and refills the list in place without any notify call, so callers must signal the
    // change to RecyclerView themselves.
    items.clear();
    items.addAll((Collection) newItems);
  }

  @Override
  public long getItemId(int position) {
    // The stable id is the key id widened to long, so it must be unique across rows.
    return (long)items.get(position).getKeyId();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructor) {
      this();
    }
  }

  public static final class QuoteInfoViewHolder extends RecyclerView.ViewHolder {
    private final QuoteInfoBinding binding;

    public final QuoteInfoBinding getBinding() {
      return binding;
    }

    public QuoteInfoViewHolder(QuoteInfoBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }

  /**
   * Keeps the given list reference as the backing store.
   */
  public QuoteInfoAdapter(List<DataColumn> items) {
    super();
    Intrinsics.checkNotNullParameter(items, "items");
    this.items = items;
  }
}
