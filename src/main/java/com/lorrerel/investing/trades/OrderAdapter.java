package com.lorrerel.investing.trades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.OrderBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.OrderDetailField2;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Binds working-order rows of the investing orders list (investing_element_order): symbol, side
 * and quantity, price and order type, each from OrderRowBuilder. Clicks report an action code with
 * the order, as OrdersFragment reads them: 0 the row (chart and info), 1 the swipe info button
 * (details), 2 the swipe cancel button. A long click reports the row view and the order.
 */
public final class OrderAdapter implements ViewHolderBinder {
    private final Context context;
    private final OrderRowBuilder orderInfoMaker;
    private final Function1<Pair<Integer, ? extends Object>, Unit> onItemClick;
    private final Function2<View, Object, Unit> onItemLongClick;
    private final SwipeLayoutHelper binderHelper = new SwipeLayoutHelper();

    public OrderAdapter(Context context, OrderRowBuilder orderInfoMaker,
            Function1<Pair<Integer, ? extends Object>, Unit> onItemClick,
            Function2<View, Object, Unit> onItemLongClick) {
        this.context = context;
        this.orderInfoMaker = orderInfoMaker;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        // One open row at a time.
        this.binderHelper.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        OrderBinding binding = OrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final OrderViewHolder holder = new OrderViewHolder(binding);
        binding.container.setOnClickListener(view -> click(holder, 0));
        binding.btnSwipeInfo.setOnClickListener(view -> click(holder, 1));
        binding.btnSwipeCancel.setOnClickListener(view -> click(holder, 2));
        binding.container.setOnLongClickListener(view -> {
            binderHelper.closeLayout(holder.swipeKey);
            onItemLongClick.invoke(holder.getBinding().getRoot(), holder.getItem());
            return true;
        });
        return holder;
    }

    private void click(OrderViewHolder holder, int action) {
        binderHelper.closeLayout(holder.swipeKey);
        onItemClick.invoke(new Pair<>(action, holder.getItem()));
    }

    /** Rows are keyed by the order's hash, as the swipe helper tracks them. */
    private static String key(Order order) {
        return String.valueOf(order.hashCode());
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        Order order = (Order) item;
        orderHolder.bind(order);
        orderHolder.swipeKey = key(order);
        binderHelper.bind(orderHolder.getBinding().swipeLayout, orderHolder.swipeKey);
    }

    /** A payload refreshes only the price and quantity, which follow the quotes. */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((OrderViewHolder) holder).bindValues((Order) item);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        private final OrderBinding binding;
        private Order item;
        private String swipeKey;

        public OrderViewHolder(OrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OrderBinding getBinding() {
            return binding;
        }

        public final Order getItem() {
            return item;
        }

        public final void bind(Order order) {
            this.item = order;
            show(binding.txtSymbolName, orderInfoMaker.build(OrderDetailField2.FULL_SYMBOL_NAME, order), false);
            show(binding.txtSymbolDescription, orderInfoMaker.build(OrderDetailField2.DESCRIPTION, order), false);
            show(binding.txtOrderType, orderInfoMaker.build(OrderDetailField2.ORDER_TYPE, order), false);
            SymbolInfo symbolInfo = order.getSymbolInfo();
            if (symbolInfo != null) {
                ImageViewExtKt.bindSymbolImageVisibility$default(binding.imgLogo, symbolInfo, false, 2, null);
            }
            // Only a working order can be cancelled.
            binding.btnSwipeCancel.setVisibility(order.isActive() ? View.VISIBLE : View.GONE);
            bindValues(order);
        }

        public final void bindValues(Order order) {
            this.item = order;
            show(binding.txtQuantity, orderInfoMaker.build(OrderDetailField2.SIDE_QUANTITY, order), true);
            show(binding.txtProfit, orderInfoMaker.build(OrderDetailField2.PRICE, order), true);
        }
    }

    /** A missing cell hides its view; colored cells also take the cell's color. */
    static void show(InvestingTextView view, DataColumn cell, boolean colored) {
        if (cell == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(cell.getDisplayText());
        view.setId(cell.getValueId());
        if (colored) {
            view.setTextColor(cell.getColor());
        }
    }
}
