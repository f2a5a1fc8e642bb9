/*
 * Shows each DrawingListObject as a RecyclerView row holding a title and the title of its selected
 * value, and lets the user change that value through a list dialog. createViewHolder inflates the
 * row and attaches the container click once. Both bind paths rebind fully through bindItem, which
 * stores the item on the holder. When a value is picked in the dialog, the item's onChange
 * callback receives it and then the notifyUpdate function passed to the constructor runs. Rows
 * with one title or none are dimmed and disabled, so the dialog cannot be opened from them.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DrawingListBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject;

import java.util.List;

public final class ChoiceDelegate implements ViewHolderBinder {

    /**
     * Runs after each pick in the dialog, after the item's own onChange. The delegate only invokes
     * it and never looks at what it does.
     */
    private final Function0<Unit> notifyUpdate;

    public ChoiceDelegate(Function0<Unit> notifyUpdate) {
        Intrinsics.checkNotNullParameter(notifyUpdate, "notifyUpdate");
        this.notifyUpdate = notifyUpdate;
    }

    // Opens the choice dialog for the row and writes the picked value back to the item
    private static final void onContainerClick(ChoiceViewHolder holder, ChoiceDelegate delegate, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        // Each lambda calls holder.getItem() when it is invoked instead of capturing the item. The
        // dialog therefore reads whatever item the holder is bound to at that moment.
        DialogManager.Companion.createChoiceItem((ListDialog<Object> dialog) -> {
            Intrinsics.checkNotNullParameter(dialog, "$this$createChoiceItem");
            dialog.itemDefault((DialogHost host) -> {
                Intrinsics.checkNotNullParameter(host, "$this$itemDefault");
                return holder.getItem().getItemSelected().invoke();
            });
            dialog.itemsTitle((DialogHost host) -> {
                Intrinsics.checkNotNullParameter(host, "$this$itemsTitle");
                return holder.getItem().getItemTitleList().invoke();
            });
            dialog.itemsValue((DialogHost host) -> {
                Intrinsics.checkNotNullParameter(host, "$this$itemsValue");
                return holder.getItem().getItemList().invoke();
            });
            // onChange runs before notifyUpdate, so anything notifyUpdate sets off happens after
            // the item already holds the new value.
            dialog.onItemClick((Object it) -> {
                Intrinsics.checkNotNullParameter(it, "it");
                holder.getItem().getOnChange().invoke(it);
                delegate.notifyUpdate.invoke();
                return Unit.INSTANCE;
            });
            // Only the value text changes here. The item and notifyUpdate are untouched, so the
            // next bindItem replaces this text with the title of itemSelected.
            dialog.onInfoClick((String it) -> {
                Intrinsics.checkNotNullParameter(it, "it");
                holder.getBinding().list.setText(it);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DrawingListBinding inflate = DrawingListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final ChoiceViewHolder viewHolder = new ChoiceViewHolder(inflate);
        // The listener is attached once for each holder and reads the holder's current item when
        // clicked, so a recycled holder needs no new listener.
        viewHolder.getBinding().container.setOnClickListener(view -> onContainerClick(viewHolder, this, view));
        return viewHolder;
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ChoiceViewHolder) viewHolder).bindItem((DrawingListObject) item);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((ChoiceViewHolder) viewHolder).bindItem((DrawingListObject) item);
    }

    @Override
    // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private final DrawingListBinding binding;
        /**
         * This stays null until the first bindItem. getItem throws on a null value, so no click or
         * dialog callback may run before a bind.
         */
        public DrawingListObject<Object> item;

        public ChoiceViewHolder(DrawingListBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final DrawingListBinding getBinding() {
            return this.binding;
        }

        public final void setItem(DrawingListObject<Object> drawingListObject) {
            Intrinsics.checkNotNullParameter(drawingListObject, "<set-?>");
            this.item = drawingListObject;
        }

        /**
         * This throws UninitializedPropertyAccessException when item is unset, and the null return
         * after it is never reached.
         */
        public final DrawingListObject<Object> getItem() {
            DrawingListObject<Object> drawingListObject = this.item;
            if (drawingListObject != null) {
                return drawingListObject;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bindItem(DrawingListObject<Object> item) {
            boolean clickable;
            ConstraintLayout constraintLayout;
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            this.binding.title.setText(item.getName());
            List<Object> itemList = item.getItemList().invoke();
            Object selected = item.getItemSelected().invoke();
            // Titles and values are parallel lists. For values [A, B, C] with B selected, index 1
            // picks the second title. A selection that is not in the list leaves the value text
            // empty.
            if (itemList.contains(selected)) {
                // The title list needs an entry at every index where a value is found, or get
                // throws IndexOutOfBoundsException.
                this.binding.list.setText(item.getItemTitleList().invoke().get(itemList.indexOf(selected)));
            } else {
                this.binding.list.setText("");
            }
            // The count comes from the title list, not the value list. With titles [Solid] the
            // size is 1, so the row is drawn at half alpha and disabled. Two titles make it full
            // alpha and clickable.
            if (item.getItemTitleList().invoke().size() <= 1) {
                this.binding.title.setAlpha(0.5f);
                this.binding.list.setAlpha(0.5f);
                constraintLayout = this.binding.container;
                clickable = false;
            } else {
                this.binding.title.setAlpha(1.0f);
                this.binding.list.setAlpha(1.0f);
                constraintLayout = this.binding.container;
                clickable = true;
            }
            // Both flags are set because a disabled view does not deliver its click listener, and
            // the listener set in createViewHolder had already made the container clickable.
            constraintLayout.setClickable(clickable);
            this.binding.container.setEnabled(clickable);
        }
    }
}
