/*
 * RecyclerView adapter that renders InstrumentMessage rows for the time-and-sales screen. It holds
 * the caller's list by reference, so the owner changes that list and then calls the notify
 * methods. Each bind looks the row's symbol up in the session symbol cache and fills four text
 * views. The name comes from the symbol, the price from the bid, and the size from the ask, shown
 * in lots or units per AppSettings. The time comes from the order-count value, formatted as a
 * clock time, and a symbol missing from the cache blanks the row.
 */
package com.lorrerel.view.main.timeandsales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.TimeAndSalesBinding;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.DateUtils2;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.util.List;

public final class TimeAndSalesAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * The fragment passes the presenter's entries list here. It is kept as is, not copied, so
     * getItemCount follows the owner's list size.
     */
    private final List<InstrumentMessage> items;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TimeAndSalesBinding binding;

        public ViewHolder(TimeAndSalesBinding timeAndSalesBinding) {
            super((View) timeAndSalesBinding.getRoot());
            Intrinsics.checkNotNullParameter(timeAndSalesBinding, "binding");
            this.binding = timeAndSalesBinding;
        }

        public final TimeAndSalesBinding getBinding() {
            return this.binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TimeAndSalesAdapter(List<InstrumentMessage> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    public TimeAndSalesAdapter.ViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TimeAndSalesBinding timeAndSalesBindingInflate = TimeAndSalesBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(timeAndSalesBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ViewHolder(timeAndSalesBindingInflate);
    }

    public void bindItem(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        InstrumentMessage instrumentMessage = this.items.get(i);
        // When the symbol is not in the cache, the row's text is cleared and the row is returned.
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(instrumentMessage.getSymbolId());
        // Clearing all four views matters because holders are reused; otherwise a recycled row
        // would keep another symbol's text.
        if (symbolInfo == null) {
            viewHolder.getBinding().symbolName.setText("");
            viewHolder.getBinding().price.setText("");
            viewHolder.getBinding().size.setText("");
            viewHolder.getBinding().time.setText("");
            return;
        }
        viewHolder.getBinding().symbolName.setText(symbolInfo.getDisplayNameShort());
        // A null bid leaves the price text as it was; the same rule applies to ask and order count
        // below.
        Double bid = instrumentMessage.getBid();
        if (bid != null) {
            viewHolder.getBinding().price.setText(symbolInfo.formatPriceWithType(bid.doubleValue()));
        }
        Double ask = instrumentMessage.getAsk();
        if (ask != null) {
            double dDoubleValue = ask.doubleValue();
            // With lots enabled, the ask is divided by the contract size: an ask of 250000 with a
            // contract size of 100000 gives 2.5 lots. That value is then rounded and formatted
            // with maxQtyDefault and the lot decimals. Otherwise the raw ask is printed with the
            // quantity decimals. A zero contract size would make the double division yield
            // Infinity or NaN.
            viewHolder.getBinding().size.setText(AppSettings.FeatureFlags.getAmountInLots() ? NumberUtils.roundAndFormat(dDoubleValue / symbolInfo.getContractSize().doubleValue(), symbolInfo.getMaxQtyDefault(null).doubleValue(), symbolInfo.getLotDecimalsFor(null)) : NumberUtils.formatFixed(dDoubleValue, symbolInfo.getQtyDecimalsFor(null)));
        }
        Long orderCount = instrumentMessage.getOrderCount();
        if (orderCount != null) {
            // The value is passed as milliseconds to DateUtils2.formatMillis with pattern
            // HH:mm:ss.SSS, producing text such as 14:05:09.250.
            viewHolder.getBinding().time.setText(DateUtils2.formatMillis(orderCount.longValue(), "HH:mm:ss.SSS"));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder, i);
    }
}
