/*
 * Adapter delegate for a row that shows a symbol's display price together with a delay indicator,
 * built from a ListItem.DelayItem. The holder stores the last bound item, and the two listeners
 * set up in createViewHolder read it at click time. Tapping the value runs the item's onClick.
 * Tapping the delay button looks up the maximum quote delay for the item's symbol across quote
 * levels 1 to 3 and shows it in a balloon. bindItem sets the title and row id, then updateItem
 * refreshes the price, the delay-button visibility and the title color; payload binds go straight
 * to updateItem.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.Arrays;
import java.util.List;

public final class DelayDelegate implements ViewHolderBinder {
  private final int layoutRes;

  public DelayDelegate(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  /**
   * Forwards the click to the item's own onClick provider; the view argument is not used.
   */
  private static final void onValueClicked(DelayDelegate.DelayViewHolder delayViewHolder,
      View view0) {
    Intrinsics.checkNotNullParameter(delayViewHolder, "$this_apply");
    delayViewHolder.getInnerItem().getOnClick().invoke();
  }

  /**
   * Does nothing when the symbol provider returns null or the symbol has no id.
   */
  private static final void onDelayClicked(DelayDelegate.DelayViewHolder delayViewHolder,
      View view0) {
    Intrinsics.checkNotNullParameter(delayViewHolder, "$this_apply");
    SymbolInfo symbolInfo = (SymbolInfo)delayViewHolder.getInnerItem().getSymbol().invoke();
    if (symbolInfo != null) {
      SymbolID symbolID = symbolInfo.getSymbolId();
      if (symbolID != null) {
        // Repeats the lookup done in updateItem at click time, so the balloon shows the current
        // delay rather than the value computed on the last bind.
        int delay = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(symbolID, QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
        View view = (View)delayViewHolder.getDelayButton();
        // The pattern is formatted with a single integer argument; for example, a delay of 15 is
        // substituted into delay_string_pattern.
        String delayText = String.format(AppResources.INSTANCE.getString(R.string.delay_string_pattern),
            Arrays.copyOf(new Object[]{Integer.valueOf(delay)}, 1));
        Intrinsics.checkNotNullExpressionValue(delayText, "format(format, *args)");
        ViewExtensionsKt.showBalloon$default(view, delayText, null, 2, null);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    final DelayDelegate.DelayViewHolder holder = new DelayDelegate.DelayViewHolder(parent);
    holder.getValueView().setOnClickListener((view0) -> onValueClicked(holder, view0));
    holder.getDelayButton().setOnClickListener((view0) -> onDelayClicked(holder, view0));
    return (RecyclerView.ViewHolder)holder;
  }

  @Override
  public void recycleViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    ((DelayViewHolder)holder).bindItem((ListItem.DelayItem)item);
  }

  @Override
  public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    ((DelayViewHolder)holder).updateItem((ListItem.DelayItem)item);
  }

  @Override
  public void detachViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
  }

  public final class DelayViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    private final TextView valueView;

    private final ImageButton delayButton;

    private final ConstraintLayout container;

    /**
     * Set on every bind and update and read back by both click handlers; getInnerItem throws if it
     * was never set.
     */
    public ListItem.DelayItem innerItem;

    public DelayViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(DelayDelegate.this.layoutRes, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = this.itemView.findViewById(R.id.txtTitle);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
      this.titleView = (TextView)view;
      view = this.itemView.findViewById(R.id.btnValue);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnValue)");
      this.valueView = (TextView)view;
      view = this.itemView.findViewById(R.id.btnDelay);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnDelay)");
      this.delayButton = (ImageButton)view;
      view = this.itemView.findViewById(R.id.container);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
      this.container = (ConstraintLayout)view;
    }

    public final ImageButton getDelayButton() {
      return this.delayButton;
    }

    public final ListItem.DelayItem getInnerItem() {
      ListItem.DelayItem delayItem = this.innerItem;
      if (delayItem != null)
        return delayItem;
      Intrinsics.throwUninitializedPropertyAccessException("innerItem");
      return null;
    }

    public final void setInnerItem(ListItem.DelayItem delayItem) {
      Intrinsics.checkNotNullParameter(delayItem, "<set-?>");
      this.innerItem = delayItem;
    }

    public final TextView getValueView() {
      return this.valueView;
    }

    public final void bindItem(ListItem.DelayItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      setInnerItem(item);
      // The title is set only on a full bind because it is a plain value, not a provider that
      // could change between updates.
      this.titleView.setText((CharSequence)item.getTitle());
      this.container.setId(item.getId());
      updateItem(item);
    }

    public final void updateItem(ListItem.DelayItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      setInnerItem(item);
      SymbolInfo symbolInfo = (SymbolInfo)item.getSymbol().invoke();
      // When the provider returns null, the price text and delay-button visibility keep whatever
      // this holder showed before, which on a recycled holder may belong to another item.
      if (symbolInfo != null) {
        this.valueView.setText((CharSequence)symbolInfo.getDisplayPrice());
        // The delay button is only shown when quotes arrive with a delay
        int delay = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
        ((View)this.delayButton).setVisibility(delay > 0 ? View.VISIBLE : View.GONE);
      }
      Function0<Integer> colorProvider = item.getColorProvider();
      if (colorProvider != null) {
        int newColor = ((Number)colorProvider.invoke()).intValue();
        // Compared before setting, so unchanged colors cause no setter call.
        if (this.titleView.getCurrentTextColor() != newColor) {
          this.titleView.setTextColor(newColor);
        }
      }
    }
  }
}
