package com.lorrerel.investing.trades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.OrderBinding;
import com.lorrerel.core.symbolinfo.OrderDetailField;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ImageViewExtKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Binds filled-trade rows of the investing orders list (investing_element_order): symbol, side
 * and quantity, net P/L and order type, each from TradeColumnFormatter. A tap on the row reports
 * action 0 with the trade, the swipe info button action 1; trades cannot be cancelled, so the
 * cancel button stays hidden. A long click reports the row view and the trade.
 */
public final class TradeAdapter implements ViewHolderBinder {
    private final Context context;
    private final TradeColumnFormatter tradeInfoMaker;
    private final Function1<Pair<Integer, ? extends Object>, Unit> onItemClick;
    private final Function2<View, Object, Unit> onItemLongClick;
    /** Rows swipe open only while the list ends with a detail (total) row. */
    private boolean swipeEnabled;
    /** Rows of the whole list; the last row draws no bottom divider. */
    private int itemCount;

    public TradeAdapter(Context context, TradeColumnFormatter tradeInfoMaker,
            Function1<Pair<Integer, ? extends Object>, Unit> onItemClick,
            Function2<View, Object, Unit> onItemLongClick) {
        this.context = context;
        this.tradeInfoMaker = tradeInfoMaker;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        OrderBinding binding = OrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final TradeViewHolder holder = new TradeViewHolder(binding);
        binding.container.setOnClickListener(view -> onItemClick.invoke(new Pair<>(0, holder.getItem())));
        binding.btnSwipeInfo.setOnClickListener(view -> onItemClick.invoke(new Pair<>(1, holder.getItem())));
        binding.container.setOnLongClickListener(view -> {
            onItemLongClick.invoke(holder.getBinding().getRoot(), holder.getItem());
            return true;
        });
        binding.btnSwipeCancel.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((TradeViewHolder) holder).bind((PositionSummary) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((TradeViewHolder) holder).bind((PositionSummary) item);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class TradeViewHolder extends RecyclerView.ViewHolder {
        private final OrderBinding binding;
        private PositionSummary item;

        public TradeViewHolder(OrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OrderBinding getBinding() {
            return binding;
        }

        public final PositionSummary getItem() {
            return item;
        }

        public final void bind(PositionSummary trade) {
            this.item = trade;
            OrderAdapter.show(binding.txtSymbolName, tradeInfoMaker.cellFor(OrderDetailField.FULL_SYMBOL_NAME, trade), false);
            OrderAdapter.show(binding.txtSymbolDescription, tradeInfoMaker.cellFor(OrderDetailField.DESCRIPTION, trade), false);
            OrderAdapter.show(binding.txtOrderType, tradeInfoMaker.cellFor(OrderDetailField.ORDER_TYPE, trade), false);
            OrderAdapter.show(binding.txtQuantity, tradeInfoMaker.cellFor(OrderDetailField.SIDE_QUANTITY, trade), true);
            OrderAdapter.show(binding.txtProfit, tradeInfoMaker.cellFor(OrderDetailField.NET_PL, trade), true);
            SymbolInfo symbolInfo = trade.getSymbolInfo();
            if (symbolInfo != null) {
                ImageViewExtKt.bindSymbolImageVisibility$default(binding.imgLogo, symbolInfo, false, 2, null);
            }
            binding.swipeLayout.setLockDrag(!swipeEnabled);
            binding.bottomDivider.setVisibility(getBindingAdapterPosition() == itemCount - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
