/*
 * Builds and binds ButtonItem rows that show a title and a tappable value inside a container.
 * createViewHolder sets one click listener on the value view. When tapped, it reads the holder's
 * current innerItem and calls its onValueClick with Unit. A full bind sets the title, title color,
 * value text and container id. A payload bind updates only the value text and title color, and
 * never inspects what the payloads contain.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem.ButtonItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class TextItemAdapter implements ViewHolderBinder {
    private final int layoutId;

    public TextItemAdapter(final int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final TextItemHolder holder = new TextItemHolder(parent);
        // A tap before any bind throws from getInnerItem. After that, the tap goes to whichever
        // item was bound last by bind or bindPayload.
        holder.getValueView().setOnClickListener(view -> holder.getInnerItem().getOnValueClick().invoke(Unit.INSTANCE));
        return holder;
    }

    @Override
    public void recycleViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * The casts throw ClassCastException for a holder this binder did not create, or for an item
     * that is not a ButtonItem.
     */
    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextItemHolder) holder).bind((ButtonItem) item);
    }

    /**
     * Whatever the payloads hold, the update goes through bindPayload.
     */
    @Override
    public void bindViewHolderWithPayloads(final RecyclerView.ViewHolder holder, final Object item, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TextItemHolder) holder).bindPayload((ButtonItem) item);
    }

    @Override
    public void detachViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class TextItemHolder extends RecyclerView.ViewHolder {
        public TextItemHolder(final ViewGroup parent) {
            // txtTitle, btnValue and container must be in the layout; each lookup is null-checked
            // and throws if the id is missing.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            final View innerItem = itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(innerItem, "itemView.findViewById(R.id.txtTitle)");
            titleView = (TextView)innerItem;
            View view = itemView.findViewById(R.id.btnValue);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnValue)");
            valueView = (TextView)view;
            view = itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
            container = (ConstraintLayout)view;
        }

        private final TextView titleView;
        private final TextView valueView;
        private final ConstraintLayout container;
        /**
         * Replaced by both bind and bindPayload, and read by the value click listener.
         */
        public ButtonItem innerItem;

        public final ButtonItem getInnerItem() {
            final ButtonItem innerItem = this.innerItem;
            if (innerItem != null) {
                return innerItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            return null;
        }

        public final void setInnerItem(final ButtonItem buttonItem) {
            Intrinsics.checkNotNullParameter(buttonItem, "<set-?>");
            this.innerItem = buttonItem;
        }

        public final TextView getValueView() {
            return this.valueView;
        }

        public final void bind(final ButtonItem buttonItem) {
            Intrinsics.checkNotNullParameter(buttonItem, "item");
            this.setInnerItem(buttonItem);
            this.titleView.setText(buttonItem.getTitle());
            // The color changes only when it differs from the current one. A supplier returning
            // the color the title already shows skips setTextColor, and with no supplier the
            // existing color stays.
            final Function0<Integer> titleColor = buttonItem.getTitleColor();
            if (titleColor != null) {
                final int intValue = ((Number)titleColor.invoke()).intValue();
                final TextView titleView = this.titleView;
                Integer value;
                if (intValue != titleView.getCurrentTextColor()) {
                    value = intValue;
                }
                else {
                    value = null;
                }
                if (value != null) {
                    this.titleView.setTextColor(value);
                }
            }
            this.valueView.setText((CharSequence)buttonItem.getValue().invoke());
            // The container's view id takes the item's id; bindPayload does not update it.
            this.container.setId(buttonItem.getId());
        }

        /**
         * Keeps the title text and container id from the last full bind. A payload bind is
         * therefore complete only for an item whose title and id match the item bound before.
         */
        public final void bindPayload(final ButtonItem buttonItem) {
            Intrinsics.checkNotNullParameter(buttonItem, "item");
            this.setInnerItem(buttonItem);
            this.valueView.setText((CharSequence)buttonItem.getValue().invoke());
            final Function0<Integer> titleColor = buttonItem.getTitleColor();
            if (titleColor != null) {
                final int intValue = ((Number)titleColor.invoke()).intValue();
                final TextView titleView = this.titleView;
                Integer value;
                if (intValue != titleView.getCurrentTextColor()) {
                    value = intValue;
                }
                else {
                    value = null;
                }
                if (value != null) {
                    this.titleView.setTextColor(value);
                }
            }
        }
    }
}
