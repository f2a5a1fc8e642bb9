/*
 * Shows a titled color swatch button in a RecyclerView row and hands the bound item to a
 * caller-supplied callback when the user asks to change the color. createViewHolder wires the
 * button and container listeners once per holder, and they fetch the holder's item only when
 * clicked, so they act on the latest bind. bind ignores payloads and sets the title, the button
 * id, the swatch tint from the item's color value and the row's enabled look. The layout must
 * provide txtTitle, btnColor and container views, or holder creation throws.
 */
package com.lorrerel.view.adapters4;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerAdapter implements ViewHolderBinder {
    private final int layoutRes;
    /**
     * Receives the item to edit. This adapter only reads the color in bind, so choosing a color
     * and writing it back is left to the callback.
     */
    private final Function1<ListItem.ColorItem, Unit> onColorPicked;

    public ColorPickerAdapter(int layoutRes, Function1<? super ListItem.ColorItem, Unit> createColorPicker) {
        Intrinsics.checkNotNullParameter(createColorPicker, "createColorPicker");
        this.layoutRes = layoutRes;
        // Stored under the narrower type; a function that accepts any supertype of ColorItem also
        // accepts a ColorItem, so every call here stays valid.
        this.onColorPicked = (Function1<ListItem.ColorItem, Unit>) createColorPicker;
    }

    // a locked item forwards the click, an enabled one opens the color picker
    private static void onContainerClick(ColorPickerViewHolder holder, ColorPickerAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Locked is tested first. A locked item with no handler, or an unlocked disabled item,
        // turns the container click into a no-op.
        if (holder.getInputItem().getLocked().invoke().booleanValue()) {
            Function0<Unit> onLockedClick = holder.getInputItem().getOnLockedClick();
            if (onLockedClick == null) {
                return;
            }
            onLockedClick.invoke();
        } else if (holder.getInputItem().getEnabled().invoke().booleanValue()) {
            // Same callback as the button, so the row and its button open the picker the same way.
            adapter.onColorPicked.invoke(holder.getInputItem());
        }
    }

    private static void onColorButtonClick(ColorPickerAdapter adapter, ColorPickerViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // No state check is needed: bind leaves the button enabled only for enabled, unlocked
        // items, and a disabled button gets no clicks.
        adapter.onColorPicked.invoke(holder.getInputItem());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ColorPickerViewHolder holder = new ColorPickerViewHolder(parent);
        final ColorPickerAdapter adapter = this;
        // Both listeners are set once per holder; a rebind only changes the item they read.
        holder.getColorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onColorButtonClick(adapter, holder, view);
            }
        });
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContainerClick(holder, adapter, view);
            }
        });
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Recycling uses the interface's default handling.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ColorPickerViewHolder) holder).bind((ListItem.ColorItem) item);
    }

    /**
     * Payloads are ignored; every update rebinds the full row.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ColorPickerViewHolder) holder).bind((ListItem.ColorItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Detaching likewise uses the interface default.
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
        private final Button colorButton;
        private final ConstraintLayout container;
        /**
         * Assigned by bind; reading it earlier through getInputItem throws.
         */
        public ListItem.ColorItem inputItem;
        private final TextView text;

        public ColorPickerViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false, because RecyclerView adds the view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(ColorPickerAdapter.this.layoutRes, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View titleView = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.txtTitle)");
            this.text = (TextView) titleView;
            View buttonView = this.itemView.findViewById(R.id.btnColor);
            Intrinsics.checkNotNullExpressionValue(buttonView, "itemView.findViewById(R.id.btnColor)");
            this.colorButton = (Button) buttonView;
            View containerView = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) containerView;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final ListItem.ColorItem getInputItem() {
            ListItem.ColorItem colorItem = this.inputItem;
            if (colorItem != null) {
                return colorItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("inputItem");
            return null;
        }

        public final void setInputItem(ListItem.ColorItem colorItem) {
            Intrinsics.checkNotNullParameter(colorItem, "<set-?>");
            this.inputItem = colorItem;
        }

        public final Button getColorButton() {
            return this.colorButton;
        }

        public final void bind(ListItem.ColorItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setInputItem(item);
            this.text.setText(item.getTitle());
            // The button takes the item's id as its view id, replacing btnColor on this instance;
            // the holder keeps the field reference, so later access does not depend on the id.
            this.colorButton.setId(item.getId());
            // The color value is a packed ARGB int wrapped in a single-color tint list, so every
            // button state shows the same color.
            this.colorButton.setBackgroundTintList(ColorStateList.valueOf(getInputItem().getValue().invoke().intValue()));
            // The button is clickable only when the item is enabled and not locked. For example,
            // an enabled, locked item shows at full alpha with an inert button, and its container
            // click goes to the locked handler.
            boolean interactive = item.getEnabled().invoke().booleanValue() && !item.getLocked().invoke().booleanValue();
            this.colorButton.setClickable(interactive);
            this.colorButton.setEnabled(interactive);
            ConstraintLayout constraintLayout = this.container;
            Float valueOf = Float.valueOf(1.0f);
            valueOf.floatValue();
            if (!item.getEnabled().invoke().booleanValue()) {
                valueOf = null;
            }
            // Only a disabled item dims to 0.5 alpha; being locked alone keeps 1.0.
            constraintLayout.setAlpha(valueOf != null ? valueOf.floatValue() : 0.5f);
        }
    }
}
