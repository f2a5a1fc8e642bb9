/*
 * Adapter delegate for a row holding a SliderBox that switches between the market operation sides
 * listed in AppSettings. createViewHolder fills the slider with one element per side and installs
 * a SliderSelectListener. On every full bind, refreshSelection rebuilds the elements with
 * upper-cased titles, selects the side whose operation type matches the item's selected type, and
 * sets the active-tab drawable for operation types 0 and 1. Payload binds only swap the stored
 * item, leaving the slider as it was. Positions are indexes into getMarketOperationSides, so the
 * slider's elements and that list share one order.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SliderDelegate implements ViewHolderBinder {
  private final int layoutRes;

  public SliderDelegate(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    final SliderDelegate.SliderViewHolder holder = new SliderDelegate.SliderViewHolder(parent);
    // Built once per holder with capitalized titles; the first full bind replaces them with
    // upper-cased ones.
    Iterable<DataPoint> operationItems = AppSettings.INSTANCE.getMarketOperationSides();
    // collectionSizeOrDefault presizes the list with the real size when the sides are a
    // Collection, else with 10.
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(operationItems, 10));
    for (DataPoint dataPoint : operationItems) {
      String title = kotlin.text.StringsKt.capitalize(AppResources.INSTANCE.getString(dataPoint.getStrResId()));
      // Each element pairs the side's title with its key resource id, in the same order as the
      // sides list.
      SliderBoxElement sliderBoxElement = new SliderBoxElement(title, dataPoint.getKeyResId(), null, null, 12, null);
      destination.add(sliderBoxElement);
    }
    List items = CollectionsKt.toMutableList((Collection)(List)destination);
    holder.getSlider().setItems(items);
    // The listener keeps this holder and reads its current item at selection time.
    holder.getSlider().setOnSelectListener((SliderBox.OnSelectListener)new SliderSelectListener(holder));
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
    ((SliderViewHolder)holder).bindItem((ListItem.SliderItem)item);
  }

  @Override
  public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    ((SliderDelegate.SliderViewHolder)holder).updateItem((ListItem.SliderItem)item);
  }

  @Override
  public void detachViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
  }

  public final class SliderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by both bindItem and updateItem; refreshSelection and the select listener read it
     * through getItem, which throws if it was never set.
     */
    public ListItem.SliderItem item;

    private final SliderBox slider;

    private final ConstraintLayout container;

    public SliderViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(SliderDelegate.this.layoutRes, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = this.itemView.findViewById(R.id.modeSwitch);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.modeSwitch)");
      this.slider = (SliderBox)view;
      view = this.itemView.findViewById(R.id.container);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
      this.container = (ConstraintLayout)view;
    }

    public final void refreshSelection() {
      // The selected type is read from the item's provider on every refresh, so the slider follows
      // the item rather than its own last position.
      int selectedType = ((Number)getItem().getSelectedType().invoke()).intValue();
      Iterable<DataPoint> operationItems = AppSettings.INSTANCE.getMarketOperationSides();
      Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(operationItems, 10));
      for (DataPoint dataPoint : operationItems) {
        String title = AppResources.INSTANCE.getString(dataPoint.getStrResId()).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        int keyResId = dataPoint.getKeyResId();
        SliderBoxElement sliderBoxElement = new SliderBoxElement(title, keyResId, null, null, 12, null);
        destination.add(sliderBoxElement);
      }
      List items = CollectionsKt.toMutableList((Collection)(List)destination);
      this.slider.setItems(items);
      SliderBox slider = this.slider;
      // Position of the operation with the selected type, -1 if absent
      Iterator<DataPoint> iterator = AppSettings.INSTANCE.getMarketOperationSides().iterator();
      // Linear search: with sides of types [0, 1] and selectedType 1 the index is 1; a
      // selectedType matching no side leaves -1.
      int index = 0;
      while (true) {
        if (!iterator.hasNext()) {
          index = -1;
          break;
        }
        if (iterator.next().getOperationType() == selectedType) {
          break;
        }
        index++;
      }
      // setSelected is called only when the position actually changes.
      if (slider.getSelected() != index)
        slider.setSelected(index);
      // The drawable follows the slider's selection as read back after setSelected; operation
      // types other than 0 and 1 leave the drawable unchanged.
      switch (((DataPoint)AppSettings.INSTANCE.getMarketOperationSides().get(this.slider.getSelected())).getOperationType()) {
        case 0:
          this.slider.setActiveTabDrawableRes(R.drawable.switcher_round_order_entry_buy);
          break;
        case 1:
          this.slider.setActiveTabDrawableRes(R.drawable.switcher_round_order_entry_sell);
          break;
      }
    }

    public final ListItem.SliderItem getItem() {
      ListItem.SliderItem sliderItem = this.item;
      if (sliderItem != null)
        return sliderItem;
      Intrinsics.throwUninitializedPropertyAccessException("item");
      return null;
    }

    public final void setItem(ListItem.SliderItem sliderItem) {
      Intrinsics.checkNotNullParameter(sliderItem, "<set-?>");
      this.item = sliderItem;
    }

    public final SliderBox getSlider() {
      return this.slider;
    }

    public final void bindItem(ListItem.SliderItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      setItem(item);
      // setItem must run before refreshSelection, which reads the item through getItem.
      refreshSelection();
      this.container.setId(item.getId());
    }

    public final void updateItem(ListItem.SliderItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Only replaces the stored item; selection and titles are refreshed on the next full bind.
      setItem(item);
    }
  }
}
