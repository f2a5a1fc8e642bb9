/*
 * Shows DataColumn items in rows inflated from MarginInfoBinding, each with a title, a coloured
 * value and, when the column has a tooltip, a button. The button's listener is attached once in
 * createViewHolder and reads the holder's current item only at click time, so it always shows the
 * tooltip of the last bound DataColumn. TooltipHolder.bind stores the item, then fills the views
 * and attaches a test description built from the text and the colour.
 */
package com.lorrerel.view.tooltip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MarginInfoBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class TooltipAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MarginInfoBinding binding = MarginInfoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        TooltipHolder tooltipHolder = new TooltipHolder(binding);
        // Attached once per holder rather than per bind. The lambda captures the holder, not an
        // item, so rebinding needs no new listener.
        tooltipHolder.getBinding().btnTooltip.setOnClickListener(view -> onTooltipClick(tooltipHolder, view));
        return tooltipHolder;
    }

    // Shows the tooltip of the bound item in a balloon anchored to the clicked view.
    private static final void onTooltipClick(TooltipHolder tooltipHolder, View view) {
        Intrinsics.checkNotNullParameter(tooltipHolder, "$this_apply");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // A null tooltip is shown as an empty string. bind already hides the button for such
        // columns.
        ViewExtensionsKt.showBalloon$default(view, tooltipHolder.getItem().getTooltip() == null ? "" : tooltipHolder.getItem().getTooltip(), null, 2, null);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TooltipHolder) holder).bind((DataColumn) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Payloads are ignored after the null check, so any partial update rebinds the whole row.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TooltipHolder) holder).bind((DataColumn) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class TooltipHolder extends RecyclerView.ViewHolder {
        private final MarginInfoBinding binding;
        /**
         * Set only through bind. While the field is still null, getItem throws
         * UninitializedPropertyAccessException, for example on a click before the first bind.
         */
        public DataColumn item;

        public TooltipHolder(MarginInfoBinding marginInfoBinding) {
            super(marginInfoBinding.getRoot());
            Intrinsics.checkNotNullParameter(marginInfoBinding, "binding");
            this.binding = marginInfoBinding;
        }

        public final MarginInfoBinding getBinding() {
            return this.binding;
        }

        public final void setItem(DataColumn dataColumn) {
            Intrinsics.checkNotNullParameter(dataColumn, "<set-?>");
            this.item = dataColumn;
        }

        public final DataColumn getItem() {
            DataColumn dataColumn = this.item;
            if (dataColumn != null) {
                return dataColumn;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bind(DataColumn dataColumn) {
            Intrinsics.checkNotNullParameter(dataColumn, "item");
            // The item is stored first, so the click listener, which reads getItem, refers to this
            // column.
            setItem(dataColumn);
            ImageView tooltipButton = this.binding.btnTooltip;
            Intrinsics.checkNotNullExpressionValue(tooltipButton, "binding.btnTooltip");
            // A column without a tooltip gives up the
            // button's space entirely.
            tooltipButton.setVisibility(dataColumn.getTooltip() != null ? View.VISIBLE : View.GONE);
            this.binding.txtTitle.setText(dataColumn.getPlainText());
            this.binding.txtValue.setText(dataColumn.getDisplayText());
            // The column's int colour is applied directly to the value text, and the same int
            // feeds the test description below.
            this.binding.txtValue.setTextColor(dataColumn.getColor());
            TextView valueView = this.binding.txtValue;
            Intrinsics.checkNotNullExpressionValue(valueView, "binding.txtValue");
            // The description lambda captures this bind's dataColumn. Its text is the plain text,
            // a pipe, and then NumberFormatter.toHexColor of the column colour.
            ViewExtensionsKt.setTestDescription(valueView, () -> dataColumn.getPlainText() + "|" + NumberFormatter.toHexColor(dataColumn.getColor()));
        }
    }
}
