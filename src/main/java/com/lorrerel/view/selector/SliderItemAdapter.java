/*
 * Shows ActionMenuItem entries as a SliderBox inside a layout the caller chooses, and sends slider
 * selections back to the item's callback. The select listener is attached once, when a holder is
 * created, and it reads the holder's current item only when it fires, so it follows whatever item
 * the holder was last bound to. Binding loads the slider's entries from the item's provider and
 * marks the item's selected entry if that entry is in the list.
 */
package com.lorrerel.view.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

import java.util.List;

public final class SliderItemAdapter implements ViewHolderBinder {
    /**
     * The layout resource inflated for every row; it must contain a SliderBox with id modeSwitch,
     * or the cast in the holder fails.
     */
    private final int layoutId;

    public SliderItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SliderItemViewHolder sliderItemViewHolder = new SliderItemViewHolder(parent);
        // The listener is set here rather than in bindItem, so each holder keeps a single listener
        // for its whole lifetime.
        sliderItemViewHolder.getSlider().setOnSelectListener(new SliderSelectListener(sliderItemViewHolder));
        return sliderItemViewHolder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    public final class SliderItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind and read by SliderSelectListener, so a holder must be bound before its
         * slider reports a selection.
         */
        public MenuItem.ActionMenuItem item;
        private final ViewGroup parent;
        private final SliderBox slider;

        public SliderItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(SliderItemAdapter.this.layoutId, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            View findViewById = this.itemView.findViewById(R.id.modeSwitch);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.modeSwitch)");
            this.slider = (SliderBox) findViewById;
        }

        /**
         * Throws UninitializedPropertyAccessException if read before the first bind.
         */
        public final MenuItem.ActionMenuItem getItem() {
            MenuItem.ActionMenuItem actionMenuItem = this.item;
            if (actionMenuItem != null) {
                return actionMenuItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(MenuItem.ActionMenuItem actionMenuItem) {
            Intrinsics.checkNotNullParameter(actionMenuItem, "<set-?>");
            this.item = actionMenuItem;
        }

        public final SliderBox getSlider() {
            return this.slider;
        }

        /**
         * Example: the provider gives [A, B, C] and the selected entry is B, so indexOfOrNull
         * returns 1, the slider selects index 1 and in-touch is set to true. If the selected entry
         * is null or not in the list, setSelected is skipped and in-touch is set to false.
         */
        public final void bindItem(MenuItem.ActionMenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            List items = (List) item.getItemsProvider().invoke();
            SliderBoxElement selected = (SliderBoxElement) item.getSelectedItem().invoke();
            // The entries are set before the selection so that the index refers to the new list.
            this.slider.setItems(items);
            boolean selectedFound = false;
            if (selected != null) {
                Integer index = CollectionExtensionsKt.indexOfOrNull(items, selected);
                if (index != null) {
                    int it = index.intValue();
                    this.slider.setSelected(it);
                    selectedFound = true;
                }
            }
            this.slider.setInTouch(selectedFound);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((SliderItemViewHolder) viewHolder).bindItem((MenuItem.ActionMenuItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((SliderItemViewHolder) viewHolder).bindItem((MenuItem.ActionMenuItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }
}
