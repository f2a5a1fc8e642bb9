/*
 * Builds and binds list rows for DateObject items: each row shows a title, a value and an optional
 * info button inside a clickable container. createViewHolder inflates the row and wires the click
 * listeners once. Those listeners read the holder's innerItem when they fire, so they act on
 * whichever item was bound last. bind stores innerItem and refreshes every view by invoking the
 * item's functions on each call instead of caching their results. The full bind and the payload
 * bind do the same work, and the recycle and detach hooks fall through to the interface's
 * defaults.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem.DateObject;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

/**
 * Binds DateObject rows. Tapping the container hands the bound item to createChoiceItem; an
 * optional info button shows the item's info text as a tooltip.
 */
public final class ChoiceItemAdapter implements ViewHolderBinder {
    private final int layoutId;
    /**
     * Receives the row's item when the container is tapped. The constructor narrows the accepted
     * type from Function1<? super DateObject, Unit> with an unchecked cast, which holds because
     * the callback is only invoked with a DateObject.
     */
    private final Function1<DateObject, Unit> createChoiceItem;

    public ChoiceItemAdapter(int layoutId, final Function1<? super DateObject, Unit> createChoiceItem) {
        this.layoutId = layoutId;
        Intrinsics.checkNotNullParameter(createChoiceItem, "createChoiceItem");
        this.createChoiceItem = (Function1<DateObject, Unit>)createChoiceItem;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ChoiceItemHolder holder = new ChoiceItemHolder(parent);
        // Focus in the window is dropped before the callback runs, so a view that held focus gets
        // its focus-loss event first. A tap before any bind makes getInnerItem throw instead of
        // calling back.
        holder.getContainer().setOnClickListener(view -> {
            holder.getContainer().getRootView().clearFocus();
            createChoiceItem.invoke(holder.getInnerItem());
        });
        final ImageView infoButton = holder.getInfoButton();
        if (infoButton != null) {
            // The text is read from the item again at tap time rather than taken from bind. A
            // missing supplier, or one that returns null, shows an empty string.
            infoButton.setOnClickListener(view -> {
                final Function0<String> infoText = holder.getInnerItem().getInfoText();
                String text;
                if (infoText == null || (text = infoText.invoke()) == null) {
                    text = "";
                }
                ViewExtensionsKt.showBalloon$default(view, text, null, 2, null);
            });
        }
        return holder;
    }

    @Override
    public void recycleViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * Both casts throw ClassCastException if this binder receives a holder it did not create, or
     * an item that is not a DateObject.
     */
    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ChoiceItemHolder) holder).bind((DateObject) item);
    }

    /**
     * Payloads are ignored, so a partial update runs the same full bind as bindViewHolder.
     */
    @Override
    public void bindViewHolderWithPayloads(final RecyclerView.ViewHolder holder, final Object item, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ChoiceItemHolder) holder).bind((DateObject) item);
    }

    @Override
    public void detachViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * Holds the looked-up views for one row. It is an inner class so that its constructor can
     * inflate the adapter's layoutId.
     */
    public final class ChoiceItemHolder extends RecyclerView.ViewHolder {
        public ChoiceItemHolder(final ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            // txtTitle, listValue and container must exist in the layout or the null checks throw.
            // btnInfo may be absent, which leaves infoButton null.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            this.parent = parent;
            final View viewById = itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView)viewById;
            final View viewById2 = itemView.findViewById(R.id.listValue);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.listValue)");
            this.valueView = (TextView)viewById2;
            this.infoButton = itemView.findViewById(R.id.btnInfo);
            final View viewById3 = itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout)viewById3;
        }

        private final ViewGroup parent;
        private final TextView titleView;
        private final TextView valueView;
        private final ImageView infoButton;
        private final ConstraintLayout container;
        /**
         * Written by each bind and read by the listeners; getInnerItem throws
         * UninitializedPropertyAccessException until the first bind.
         */
        public DateObject innerItem;

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final DateObject getInnerItem() {
            final DateObject innerItem = this.innerItem;
            if (innerItem != null) {
                return innerItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            return null;
        }

        public final void setInnerItem(final DateObject choiceItem) {
            Intrinsics.checkNotNullParameter(choiceItem, "<set-?>");
            this.innerItem = choiceItem;
        }

        public final ImageView getInfoButton() {
            return this.infoButton;
        }

        public final void bind(final DateObject innerItem) {
            Intrinsics.checkNotNullParameter(innerItem, "item");
            this.setInnerItem(innerItem);
            this.titleView.setText(innerItem.getTitle());
            // The color is applied only when it differs from the current one, so a supplier
            // returning the color the title already shows skips setTextColor. Without a supplier,
            // the title keeps whatever color it already has, including one set while bound to an
            // earlier item.
            final Function0<Integer> titleColor = innerItem.getTitleColor();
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
                    this.titleView.setTextColor((int)value);
                }
            }
            // The value supplier is required: it is invoked directly, and its result replaces the
            // text on every bind.
            this.valueView.setText((CharSequence)innerItem.getValue().invoke());
            // The container's view id becomes the item's id, so it changes with each item bound to
            // this holder.
            this.container.setId(innerItem.getId());
            final Function0<String> infoText = innerItem.getInfoText();
            String message;
            if (infoText != null) {
                message = (String)infoText.invoke();
            }
            else {
                message = null;
            }
            final ImageView infoButton = this.infoButton;
            if (infoButton != null) {
                String s = message;
                // Null or empty info text gives GONE; any other text gives VISIBLE.
                // Visibility is reset on every bind, so a reused holder never keeps the previous
                // row's state.
                if (!(s == null || s.length() == 0)) {
                    s = message;
                }
                else {
                    s = null;
                }
                infoButton.setVisibility((s == null) ? View.GONE : View.VISIBLE);
            }
            // Clickable and enabled state are recomputed from the item on each bind. A disabled
            // container does not perform the click that leads to createChoiceItem.
            this.container.setClickable((boolean)innerItem.getClickable().invoke());
            this.container.setEnabled((boolean)innerItem.getEnabled().invoke());
        }
    }
}
