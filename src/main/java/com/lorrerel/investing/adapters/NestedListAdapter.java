package com.lorrerel.investing.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.selector.SliderItemAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the rows of the investing more screen that are neither a title, a link nor a slider: a
 * group shows its title and one tappable line per child item (a slider for an action child); any other item shows its label and
 * is tappable itself. Taps report the item.
 */
public final class NestedListAdapter implements ViewHolderBinder {
    private final Function1<MenuItem, Unit> onItemPress;

    public NestedListAdapter(Function1<? super MenuItem, Unit> onItemPress) {
        Intrinsics.checkNotNullParameter(onItemPress, "onItemPress");
        this.onItemPress = (Function1<MenuItem, Unit>) onItemPress;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new NestedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.investing_element_more_nested, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ((NestedViewHolder) viewHolder).bindItem((MenuItem) item);
    }

    public final class NestedViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final LinearLayout children;

        public NestedViewHolder(android.view.View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.txtTitle);
            this.children = itemView.findViewById(R.id.container);
        }

        public final void bindItem(final MenuItem item) {
            title.setText(item.getLabel());
            // Rebuilt on every bind, so a recycled row never keeps the lines of another group.
            children.removeAllViews();
            if (item instanceof MenuItem.GroupMenuItem) {
                title.setOnClickListener(null);
                List<MenuItem> items = ((MenuItem.GroupMenuItem) item).getItems();
                if (items != null) {
                    for (final MenuItem child : items) {
                        if (child instanceof MenuItem.ActionMenuItem) {
                            SliderItemAdapter sliders = new SliderItemAdapter(R.layout.investing_element_more_slider);
                            RecyclerView.ViewHolder slider = sliders.createViewHolder(children);
                            sliders.bindViewHolder(slider, child);
                            children.addView(slider.itemView);
                            continue;
                        }
                        TextView line = new TextView(children.getContext());
                        line.setText(child.getLabel());
                        line.setOnClickListener(view -> onItemPress.invoke(child));
                        children.addView(line);
                    }
                }
            } else {
                title.setOnClickListener(view -> onItemPress.invoke(item));
            }
        }
    }
}
