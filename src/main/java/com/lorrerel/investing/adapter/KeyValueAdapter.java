package com.lorrerel.investing.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row for a ListItem.KeyValueItem: the key (the column's plain text) in txtTitle and the value
 * (its display text) in txtValue. An item without a key provider is a spacer or divider: both
 * texts are emptied and only the item colour, if any, paints the row. The layout can be swapped
 * before the list is shown (the confirmation dialog uses its own row layout); rows created after
 * the change use the new one. Any layout used here needs TextViews @id/txtTitle and @id/txtValue.
 */
public final class KeyValueAdapter implements ViewHolderBinder {
    private int layoutId;

    public KeyValueAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new KeyValueViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((KeyValueViewHolder) holder).bindItem((ListItem.KeyValueItem) item);
    }

    /**
     * Payloads carry no partial state here, so every update rebinds the whole row.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    public static final class KeyValueViewHolder extends RecyclerView.ViewHolder {
        private final TextView keyView;
        private final TextView valueView;
        private final ColorStateList defaultValueColors;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            this.keyView = itemView.findViewById(R.id.txtTitle);
            this.valueView = itemView.findViewById(R.id.txtValue);
            this.defaultValueColors = this.valueView != null ? this.valueView.getTextColors() : null;
        }

        public final void bindItem(ListItem.KeyValueItem item) {
            Function0<DataColumn> keyProvider = item.getKeyItem();
            DataColumn column = keyProvider != null ? keyProvider.invoke() : null;
            Integer rowColor = item.getColor();
            // Recycled rows may carry the previous item's background, so it is always reset.
            this.itemView.setBackgroundColor(rowColor != null && column == null ? rowColor : 0);
            bindText(this.keyView, column != null ? column.getPlainText() : null, item.getKeySize(), item.getKeyBolt(), null);
            if (this.valueView != null && this.defaultValueColors != null) {
                this.valueView.setTextColor(this.defaultValueColors);
            }
            bindText(this.valueView, column != null ? column.getDisplayText() : null, item.getValueSize(), item.getValueBolt(),
                    column != null && column.getColor() != 0 ? Integer.valueOf(column.getColor()) : rowColor);
        }

        // Sizes are pixels; a null size keeps the layout's size.
        private static void bindText(TextView view, String text, Integer size, boolean bold, Integer color) {
            if (view == null) {
                return;
            }
            view.setText(text != null ? text : "");
            view.setVisibility(text != null ? View.VISIBLE : View.GONE);
            if (size != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.floatValue());
            }
            view.setTypeface(Typeface.create(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
            if (color != null) {
                view.setTextColor(color);
            }
        }
    }
}
