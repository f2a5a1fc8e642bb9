/*
 * Relays a SliderBox selection to the bound menu item: the slider's element at the chosen position
 * is passed to that item's callback.
 */
package com.lorrerel.view.selector;

import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class SliderSelectListener implements SliderBox.OnSelectListener {
    final SliderItemAdapter.SliderItemViewHolder holder;

    SliderSelectListener(SliderItemAdapter.SliderItemViewHolder sliderItemViewHolder) {
        this.holder = sliderItemViewHolder;
    }

    @Override
    public void onSelect(int position) {
        this.holder.getItem().getCallback().invoke(this.holder.getSlider().getItem(position));
    }
}
