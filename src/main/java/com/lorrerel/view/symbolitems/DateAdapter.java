/*
 * Binds ReturnsDateItem values into RecyclerView rows of a date and a portfolio-returns text, and
 * reports row taps through onPressDate. createViewHolder inflates the row and attaches one
 * container listener, which reads the holder's current item when tapped. bind copies each column's
 * display text, view id and text color onto its text view. Full and payload binds run the same
 * bind, and recycle and detach fall through to the ViewHolderBinder defaults.
 */
package com.lorrerel.view.symbolitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementPortfolioReturnsDateBinding;
import com.lorrerel.core.model.ReturnsDateItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class DateAdapter implements ViewHolderBinder {
    /**
     * Receives the date item of a tapped row; handleClick is its only caller.
     */
    private final Function1<ReturnsDateItem, Unit> onPressDate;

    public DateAdapter(Function1<? super ReturnsDateItem, Unit> onPressDate) {
        Intrinsics.checkNotNullParameter(onPressDate, "onPressDate");
        this.onPressDate = (Function1<ReturnsDateItem, Unit>) onPressDate;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ElementPortfolioReturnsDateBinding binding = ElementPortfolioReturnsDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        final DateViewHolder holder = new DateViewHolder(binding);
        // The listener is attached once per holder, not per bind, so it must look the item up when
        // clicked instead of capturing one.
        holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DateAdapter.handleClick(DateAdapter.this, holder, view);
            }
        });
        return holder;
    }

    /**
     * Passes whatever item the holder holds now, so a recycled holder reports its newest date; a
     * tap before any bind throws from getItem.
     */
    private static final void handleClick(DateAdapter adapter, DateViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        adapter.onPressDate.invoke(holder.getItem());
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the holder came from createViewHolder and the item is a
        // ReturnsDateItem; anything else throws ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((DateViewHolder) holder).bind((ReturnsDateItem) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        // Payloads are ignored; a partial update redoes the full bind.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((DateViewHolder) holder).bind((ReturnsDateItem) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        private final ElementPortfolioReturnsDateBinding binding;
        /**
         * Replaced on every bind and read by the click handler through getItem.
         */
        public ReturnsDateItem item;

        public final void setItem(ReturnsDateItem returnsDateItem) {
            Intrinsics.checkNotNullParameter(returnsDateItem, "<set-?>");
            this.item = returnsDateItem;
        }

        public DateViewHolder(ElementPortfolioReturnsDateBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ElementPortfolioReturnsDateBinding getBinding() {
            return this.binding;
        }

        /**
         * Throws UninitializedPropertyAccessException when nothing has been bound yet, so the
         * return null after that call is never reached.
         */
        public final ReturnsDateItem getItem() {
            ReturnsDateItem returnsDateItem = this.item;
            if (returnsDateItem != null) {
                return returnsDateItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bind(ReturnsDateItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            // Column0 fills txtDate and column1 fills txtPortfolioReturns, and each view's id is
            // overwritten with its column's value id on every bind.
            binding.txtDate.setText((CharSequence) item.getColumn0().getDisplayText());
            binding.txtDate.setId(item.getColumn0().getValueId());
            binding.txtDate.setTextColor(item.getColumn0().getColor());
            binding.txtPortfolioReturns.setText((CharSequence) item.getColumn1().getDisplayText());
            binding.txtPortfolioReturns.setId(item.getColumn1().getValueId());
            binding.txtPortfolioReturns.setTextColor(item.getColumn1().getColor());
        }
    }
}
