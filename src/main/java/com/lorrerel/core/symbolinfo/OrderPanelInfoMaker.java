package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.DetailItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model.trading.OrderBase;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model.trading.SymbolSettings;
import com.lorrerel.profinanceapi.model.trading.Trade;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.OrderTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OrderPanelInfoMaker {
    private final List<OrderInfoType> bookFullTypes;
    private final List<OrderInfoType> bookVisibleTypes;
    private final Context context;
    private final List<FilledOrderInfoType> filledFullTypes;
    private final List<FilledOrderInfoType> filledTotalTypes;
    private final List<FilledOrderInfoType> filledVisibleTypes;
    private final List<OrderInfoType> modifyTypes;
    private final OrderRowBuilder orderInfoMaker;
    private final TradeColumnFormatter tradeInfoMaker;
    private final List<OrderInfoType> workingFullTypes;
    private final List<OrderInfoType> workingVisibleTypes;

    public OrderPanelInfoMaker(Context context, TradeColumnFormatter tradeInfoMaker, OrderRowBuilder orderInfoMaker) {
        this.context = context;
        this.tradeInfoMaker = tradeInfoMaker;
        this.orderInfoMaker = orderInfoMaker;
        List<String> filledVisibleNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_visible_info), new char[]{}, false, 0, 6, null);
        List<FilledOrderInfoType> filledVisible = new ArrayList<>();
        Iterator<String> filledVisibleIterator = filledVisibleNames.iterator();
        while (filledVisibleIterator.hasNext()) {
            FilledOrderInfoType filledOrderInfoType = FilledOrderInfoType.Companion.fromName(filledVisibleIterator.next());
            if (filledOrderInfoType != null) {
                filledVisible.add(filledOrderInfoType);
            }
        }
        this.filledVisibleTypes = filledVisible;
        List<String> workingVisibleNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_working_visible_info), new char[]{}, false, 0, 6, null);
        List<OrderInfoType> workingVisible = new ArrayList<>();
        Iterator<String> workingVisibleIterator = workingVisibleNames.iterator();
        while (workingVisibleIterator.hasNext()) {
            OrderInfoType orderInfoType = OrderInfoType.Companion.fromName(workingVisibleIterator.next());
            if (orderInfoType != null) {
                workingVisible.add(orderInfoType);
            }
        }
        this.workingVisibleTypes = workingVisible;
        List<String> bookVisibleNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_book_visible_info), new char[]{}, false, 0, 6, null);
        List<OrderInfoType> bookVisible = new ArrayList<>();
        Iterator<String> bookVisibleIterator = bookVisibleNames.iterator();
        while (bookVisibleIterator.hasNext()) {
            OrderInfoType orderInfoType = OrderInfoType.Companion.fromName(bookVisibleIterator.next());
            if (orderInfoType != null) {
                bookVisible.add(orderInfoType);
            }
        }
        this.bookVisibleTypes = bookVisible;
        List<String> filledFullNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_full_info), new char[]{}, false, 0, 6, null);
        List<FilledOrderInfoType> filledFull = new ArrayList<>();
        Iterator<String> filledFullIterator = filledFullNames.iterator();
        while (filledFullIterator.hasNext()) {
            FilledOrderInfoType filledOrderInfoType = FilledOrderInfoType.Companion.fromName(filledFullIterator.next());
            if (filledOrderInfoType != null) {
                filledFull.add(filledOrderInfoType);
            }
        }
        this.filledFullTypes = filledFull;
        List<String> workingFullNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_working_full_info), new char[]{}, false, 0, 6, null);
        List<OrderInfoType> workingFull = new ArrayList<>();
        Iterator<String> workingFullIterator = workingFullNames.iterator();
        while (workingFullIterator.hasNext()) {
            OrderInfoType orderInfoType = OrderInfoType.Companion.fromName(workingFullIterator.next());
            if (orderInfoType != null) {
                workingFull.add(orderInfoType);
            }
        }
        this.workingFullTypes = workingFull;
        List<String> bookFullNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_book_full_info), new char[]{}, false, 0, 6, null);
        List<OrderInfoType> bookFull = new ArrayList<>();
        Iterator<String> bookFullIterator = bookFullNames.iterator();
        while (bookFullIterator.hasNext()) {
            OrderInfoType orderInfoType = OrderInfoType.Companion.fromName(bookFullIterator.next());
            if (orderInfoType != null) {
                bookFull.add(orderInfoType);
            }
        }
        this.bookFullTypes = bookFull;
        List<String> modifyNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_modify_info), new char[]{}, false, 0, 6, null);
        List<OrderInfoType> modify = new ArrayList<>();
        Iterator<String> modifyIterator = modifyNames.iterator();
        while (modifyIterator.hasNext()) {
            OrderInfoType orderInfoType = OrderInfoType.Companion.fromName(modifyIterator.next());
            if (orderInfoType != null) {
                modify.add(orderInfoType);
            }
        }
        this.modifyTypes = modify;
        List<String> filledTotalNames = StringsKt.split$default((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_total_info), new char[]{}, false, 0, 6, null);
        List<FilledOrderInfoType> filledTotal = new ArrayList<>();
        Iterator<String> filledTotalIterator = filledTotalNames.iterator();
        while (filledTotalIterator.hasNext()) {
            FilledOrderInfoType filledOrderInfoType = FilledOrderInfoType.Companion.fromName(filledTotalIterator.next());
            if (filledOrderInfoType != null) {
                filledTotal.add(filledOrderInfoType);
            }
        }
        this.filledTotalTypes = filledTotal;
    }

    public final DataColumn getWorkingOrderInfo(int index, Order order) {
        Object obj = CollectionsKt.getOrNull(this.workingVisibleTypes, index);
        if (obj == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn data2 = this.orderInfoMaker.buildRow((OrderInfoType) obj, order);
        return data2 == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : data2;
    }

    public final DataColumn getFilledTradeInfo(int index, Trade trade) {
        Object obj = CollectionsKt.getOrNull(this.filledVisibleTypes, index);
        if (obj == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn it = this.tradeInfoMaker.buildRow((FilledOrderInfoType) obj, trade);
        return it == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : it;
    }

    public final DataColumn getSideInfo(OrderBase trade) {
        Context context;
        int attr;
        SingleKeyItem sideHeader = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        sideHeader.setKey(StringResources.INSTANCE.getString(R.string.pl_side));
        sideHeader.setKeyId(R.id.id_position_side_id_key);
        if (trade.isSell()) {
            sideHeader.setValue("");
            sideHeader.setValueId(R.id.id_side_sell);
            context = this.context;
            attr = R.attr.color_market_operation_short;
        } else {
            sideHeader.setValue("");
            sideHeader.setValueId(R.id.id_side_buy);
            context = this.context;
            attr = R.attr.color_market_operation_long;
        }
        sideHeader.setColorValue(ContextKt.getColorFromAttr(context, attr, null, false, 6, null));
        return sideHeader;
    }

    public final DetailItem getTotalInfo(List<Trade> trades) {
        Object filledTotalInfoType = CollectionsKt.firstOrNull(this.filledTotalTypes);
        if (filledTotalInfoType == null) {
            return null;
        }
        DataColumn it = this.tradeInfoMaker.buildTotalRow((FilledOrderInfoType) filledTotalInfoType, trades);
        return it != null ? new DetailItem(it) : null;
    }

    public final String getPanelTitle(OrderTab panelType, int index) {
        String valueOf;
        switch (panelType) {
            case WORKING:
                Object detailType = CollectionsKt.getOrNull(this.workingVisibleTypes, index);
                if (detailType == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((OrderInfoType) detailType).getStrResId());
                break;
            case FILLED:
                Object detailType2 = CollectionsKt.getOrNull(this.filledVisibleTypes, index);
                if (detailType2 == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((FilledOrderInfoType) detailType2).getStrResId());
                break;
            case BOOK:
                Object detailType3 = CollectionsKt.getOrNull(this.bookVisibleTypes, index);
                if (detailType3 == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((OrderInfoType) detailType3).getStrResId());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return valueOf;
    }

    public final ArrayList<DataColumn> getFilledFullInfos(Trade trade, int type) {
        ArrayList<DataColumn> infos = new ArrayList<>();
        for (FilledOrderInfoType filledOrderInfoType : this.filledFullTypes) {
            CollectionExtensionsKt.addIfNotNull(infos, this.tradeInfoMaker.buildRow(filledOrderInfoType, trade));
        }
        KeyListUtils.companion.arrange((List) infos, type);
        return infos;
    }

    public final List<DataColumn> getModifyInfos(Order order) {
        List<OrderInfoType> arrayList = new ArrayList<>();
        QuoteSnapshot quoteSnapshot = order.getQuoteSnapshot();
        SymbolSettings settings;
        boolean excludeTif = quoteSnapshot != null && (settings = quoteSnapshot.getSettings()) != null && settings.excludesTif();
        if (!excludeTif) {
            arrayList.addAll(this.modifyTypes);
        } else {
            // every modify field except time in force
            List<OrderInfoType> destination = new ArrayList<>();
            for (OrderInfoType element : this.modifyTypes) {
                if (element != OrderInfoType.TIF) {
                    destination.add(element);
                }
            }
            arrayList.addAll(destination);
        }
        List<DataColumn> rows = new ArrayList<>();
        for (OrderInfoType item : arrayList) {
            DataColumn row = this.orderInfoMaker.buildRow(item, order);
            if (row != null) {
                rows.add(row);
            }
        }
        return CollectionsKt.toMutableList((Collection<DataColumn>) rows);
    }

    public final List<DataColumn> getWorkingFullInfos(Order order, int type) {
        List<DataColumn> rows = new ArrayList<>();
        for (OrderInfoType item : this.workingFullTypes) {
            DataColumn row = this.orderInfoMaker.buildRow(item, order);
            if (row != null) {
                rows.add(row);
            }
        }
        List<DataColumn> list = CollectionsKt.toMutableList((Collection<DataColumn>) rows);
        KeyListUtils.companion.arrange(list, type);
        return list;
    }

    public final DataColumn getBookOrderInfo(int index, Order order) {
        Object obj = CollectionsKt.getOrNull(this.bookVisibleTypes, index);
        if (obj == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn data2 = this.orderInfoMaker.buildRow((OrderInfoType) obj, order);
        return data2 == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : data2;
    }

    public final ArrayList<DataColumn> getBookFullInfos(Order order, int type) {
        ArrayList<DataColumn> data2 = new ArrayList<>();
        for (OrderInfoType orderInfoType : this.bookFullTypes) {
            CollectionExtensionsKt.addIfNotNull(data2, this.orderInfoMaker.buildRow(orderInfoType, order));
        }
        KeyListUtils.companion.arrange((List) data2, type);
        return data2;
    }
}
