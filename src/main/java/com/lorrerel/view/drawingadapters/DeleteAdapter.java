/*
 * Supplies the editable level row of a drawing's settings: a numbered title, a number field
 * holding the level value, and a delete button. createViewHolder wires both controls once per
 * holder. Each control reads the holder's current DrawingLevel through getItem when it fires, so a
 * recycled holder acts on the level it was last bound to. Edits go through DeleteValueListener to
 * the level's onChangeLevel. A delete click passes the level's FibonacciLevelOptions to
 * onPressDelete. Both bind paths ignore payloads.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.binding.DrawingLevelBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingLevel;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions;

import java.util.List;

public final class DeleteAdapter implements ViewHolderBinder {
    /**
     * Receives the FibonacciLevelOptions of the row whose delete button was pressed.
     */
    private final Function1<FibonacciLevelOptions, Unit> onPressDelete;

    public DeleteAdapter(Function1<? super FibonacciLevelOptions, Unit> onPressDelete) {
        Intrinsics.checkNotNullParameter(onPressDelete, "onPressDelete");
        // The unchecked cast only narrows the wildcard type; this field is only called with
        // FibonacciLevelOptions.
        this.onPressDelete = (Function1<FibonacciLevelOptions, Unit>) onPressDelete;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DrawingLevelBinding binding = DrawingLevelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final DeleteViewHolder holder = new DeleteViewHolder(binding);
        NumberInput numberInput = holder.getBinding().edValue;
        Intrinsics.checkNotNullExpressionValue(numberInput, "this.binding.edValue");
        // Attached once per holder; the listener resolves the item when the change arrives, so an
        // event before the first bind would throw in getItem.
        NumberInputKt.addFocusedListenerAfterChange(numberInput, new DeleteValueListener(holder));
        // Captures both the adapter and the holder, so the click reaches the callback with the
        // level bound at click time.
        holder.getBinding().delete.setOnClickListener(view -> onDeleteClick(this, holder, view));
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        DeleteViewHolder levelHolder = (DeleteViewHolder) holder;
        levelHolder.bind((DrawingLevel) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        DeleteViewHolder levelHolder = (DeleteViewHolder) holder;
        levelHolder.bind((DrawingLevel) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class DeleteViewHolder extends RecyclerView.ViewHolder {
        private final DrawingLevelBinding binding;
        public DrawingLevel item;

        public DeleteViewHolder(DrawingLevelBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final DrawingLevel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Stored first so that the field and delete listeners, which read getItem, see this
            // level.
            this.setItem(item);
            TextView textView = this.binding.title;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            AppResources.StringResources stringResources = AppResources.StringResources.INSTANCE;
            String string = stringResources.getString(R.string.drawing_setting_level);
            // The level's index fills the placeholder of the localized label; String.format
            // applies the default locale.
            String format = String.format(string, item.getIndex());
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            // Shows the level value formatted by NumberFormatter; on a rebind this replaces
            // whatever was typed in the field.
            this.binding.edValue.setText(NumberFormatter.formatNumber(item.getLevel().getLevel(), 2, null, null, 6, null));
        }

        public final DrawingLevelBinding getBinding() {
            return binding;
        }

        public final DrawingLevel getItem() {
            DrawingLevel drawingLevel = item;
            if (drawingLevel == null) Intrinsics.throwUninitializedPropertyAccessException("item");
            return drawingLevel;
        }

        public final void setItem(DrawingLevel drawingLevel) {
            Intrinsics.checkNotNullParameter(drawingLevel, "<set-?>");
            item = drawingLevel;
        }
    }

    private static final void onDeleteClick(DeleteAdapter adapter, DeleteViewHolder this_apply, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // Passes the level's options rather than the DrawingLevel wrapper, so the callback
        // identifies the level by its FibonacciLevelOptions.
        adapter.onPressDelete.invoke(this_apply.getItem().getLevel());
    }
}
