package com.lorrerel.investing.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds ResourceMenuItem rows of the investing more screen: the title and icon resources, the icon
 * tinted with the palette colour of the row's position. A tap reports the item.
 * The layout must hold a container, an ImageView imgIcon and a TextView txtTitle.
 */
public final class ColorTitleAdapter implements ViewHolderBinder {
    private final int layoutId;
    private final List<Integer> palette;
    private final Function1<MenuItem, Unit> onItemPress;

    public ColorTitleAdapter(int layoutId, List<Integer> palette, Function1<? super MenuItem, Unit> onItemPress) {
        Intrinsics.checkNotNullParameter(palette, "palette");
        Intrinsics.checkNotNullParameter(onItemPress, "onItemPress");
        this.layoutId = layoutId;
        this.palette = palette;
        this.onItemPress = (Function1<MenuItem, Unit>) onItemPress;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ((TitleViewHolder) viewHolder).bindItem((MenuItem.ResourceMenuItem) item);
    }

    /** The palette colour of a row; the palette repeats when there are more rows than colours. */
    static Integer paletteColor(List<Integer> palette, int position) {
        if (palette.isEmpty() || position < 0) {
            return null;
        }
        return palette.get(position % palette.size());
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final View container;
        private final ImageView icon;
        private final TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.icon = itemView.findViewById(R.id.imgIcon);
            this.title = itemView.findViewById(R.id.txtTitle);
        }

        public final void bindItem(final MenuItem.ResourceMenuItem item) {
            title.setText(item.getLabel());
            icon.setImageResource(item.getIconRes());
            Integer color = paletteColor(palette, getBindingAdapterPosition());
            icon.setImageTintList(color != null ? ColorStateList.valueOf(color) : null);
            container.setId(item.getMenuId());
            // A new listener on every bind, so a recycled row reports the item it shows now.
            container.setOnClickListener(view -> onItemPress.invoke(item));
        }
    }
}
