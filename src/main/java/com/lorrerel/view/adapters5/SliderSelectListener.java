/*
 * Selection callback that maps a slider position to a market operation side in AppSettings and
 * sets the active-tab drawable for operation types 0 and 1. It then passes the chosen side to the
 * bound item's onSelect. Sides with any other operation type return early, so onSelect is not
 * called for them.
 */
package com.lorrerel.view.adapters5;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class SliderSelectListener implements SliderBox.OnSelectListener {
  final SliderDelegate.SliderViewHolder holder;

  SliderSelectListener(SliderDelegate.SliderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onSelect(int position) {
    DataPoint item = (DataPoint)AppSettings.INSTANCE.getMarketOperationSides().get(position);
    switch (item.getOperationType()) {
      case 0:
        this.holder.getSlider().setActiveTabDrawableRes(R.drawable.switcher_round_order_entry_buy);
        break;
      case 1:
        this.holder.getSlider().setActiveTabDrawableRes(R.drawable.switcher_round_order_entry_sell);
        break;
      default:
        return;
    }

    this.holder.getItem().getOnSelect().invoke(item);
  }
}
