/*
 * Supplies the cells, column titles and detail lists for the working, filled and book order tabs
 * and for the order-modify form. The constructor parses eight pipe-separated string resources into
 * field lists. The visible lists map a column index to a field, the full lists give the expanded
 * detail rows, modifyTypes lists the editable rows, and the first filled-total field drives the
 * totals row. Order fields are rendered through OrderRowBuilder and filled-trade fields through
 * TradeColumnFormatter. When an index has no field or a builder returns null, the index-based cell
 * getters return an empty SingleKeyItem, so callers never receive null from them.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.DetailItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.OrderTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OrderPanelInfoMaker {
    /**
     * Book-tab fields: the visible list is indexed by column in getBookOrderInfo and
     * getColumnTitle, and the full list feeds getBookFullInfos.
     */
    private final List<OrderDetailField2> bookFullTypes;
    private final List<OrderDetailField2> bookVisibleTypes;
    private final Context context;
    /**
     * Filled-trade lists hold OrderDetailField and are rendered by tradeInfoMaker; every other
     * list holds OrderDetailField2 and goes through orderInfoMaker.
     */
    private final List<OrderDetailField> filledFullTypes;
    /**
     * Only its first entry is used, by getTotalInfo.
     */
    private final List<OrderDetailField> filledTotalTypes;
    private final List<OrderDetailField> filledVisibleTypes;
    private final List<OrderDetailField2> modifyTypes;
    private final OrderRowBuilder orderInfoMaker;
    private final TradeColumnFormatter tradeInfoMaker;
    private final List<OrderDetailField2> workingFullTypes;
    private final List<OrderDetailField2> workingVisibleTypes;

    public OrderPanelInfoMaker(Context context, TradeColumnFormatter tradeInfoMaker, OrderRowBuilder orderInfoMaker) {
        this.context = context;
        this.tradeInfoMaker = tradeInfoMaker;
        this.orderInfoMaker = orderInfoMaker;
        // Each resource is split on '|' with no limit and each piece is passed to fromName;
        // unknown pieces come back null and are dropped, so the order of names in the resource is
        // the column or row order. The same steps repeat for the seven other lists.
        List<String> filledVisibleNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_visible_info), new char[]{'|'}, false, 0);
        List<OrderDetailField> filledVisible = new ArrayList<>();
        Iterator<String> filledVisibleIterator = filledVisibleNames.iterator();
        while (filledVisibleIterator.hasNext()) {
            OrderDetailField filledOrderInfoType = OrderDetailField.Companion.fromName(filledVisibleIterator.next());
            if (filledOrderInfoType != null) {
                filledVisible.add(filledOrderInfoType);
            }
        }
        this.filledVisibleTypes = filledVisible;
        List<String> workingVisibleNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_working_visible_info), new char[]{'|'}, false, 0);
        List<OrderDetailField2> workingVisible = new ArrayList<>();
        Iterator<String> workingVisibleIterator = workingVisibleNames.iterator();
        while (workingVisibleIterator.hasNext()) {
            OrderDetailField2 orderInfoType = OrderDetailField2.Companion.fromName(workingVisibleIterator.next());
            if (orderInfoType != null) {
                workingVisible.add(orderInfoType);
            }
        }
        this.workingVisibleTypes = workingVisible;
        List<String> bookVisibleNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_book_visible_info), new char[]{'|'}, false, 0);
        List<OrderDetailField2> bookVisible = new ArrayList<>();
        Iterator<String> bookVisibleIterator = bookVisibleNames.iterator();
        while (bookVisibleIterator.hasNext()) {
            OrderDetailField2 orderInfoType = OrderDetailField2.Companion.fromName(bookVisibleIterator.next());
            if (orderInfoType != null) {
                bookVisible.add(orderInfoType);
            }
        }
        this.bookVisibleTypes = bookVisible;
        List<String> filledFullNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_full_info), new char[]{'|'}, false, 0);
        List<OrderDetailField> filledFull = new ArrayList<>();
        Iterator<String> filledFullIterator = filledFullNames.iterator();
        while (filledFullIterator.hasNext()) {
            OrderDetailField filledOrderInfoType = OrderDetailField.Companion.fromName(filledFullIterator.next());
            if (filledOrderInfoType != null) {
                filledFull.add(filledOrderInfoType);
            }
        }
        this.filledFullTypes = filledFull;
        List<String> workingFullNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_working_full_info), new char[]{'|'}, false, 0);
        List<OrderDetailField2> workingFull = new ArrayList<>();
        Iterator<String> workingFullIterator = workingFullNames.iterator();
        while (workingFullIterator.hasNext()) {
            OrderDetailField2 orderInfoType = OrderDetailField2.Companion.fromName(workingFullIterator.next());
            if (orderInfoType != null) {
                workingFull.add(orderInfoType);
            }
        }
        this.workingFullTypes = workingFull;
        List<String> bookFullNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_book_full_info), new char[]{'|'}, false, 0);
        List<OrderDetailField2> bookFull = new ArrayList<>();
        Iterator<String> bookFullIterator = bookFullNames.iterator();
        while (bookFullIterator.hasNext()) {
            OrderDetailField2 orderInfoType = OrderDetailField2.Companion.fromName(bookFullIterator.next());
            if (orderInfoType != null) {
                bookFull.add(orderInfoType);
            }
        }
        this.bookFullTypes = bookFull;
        List<String> modifyNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_modify_info), new char[]{'|'}, false, 0);
        List<OrderDetailField2> modify = new ArrayList<>();
        Iterator<String> modifyIterator = modifyNames.iterator();
        while (modifyIterator.hasNext()) {
            OrderDetailField2 orderInfoType = OrderDetailField2.Companion.fromName(modifyIterator.next());
            if (orderInfoType != null) {
                modify.add(orderInfoType);
            }
        }
        this.modifyTypes = modify;
        List<String> filledTotalNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_order_filled_total_info), new char[]{'|'}, false, 0);
        List<OrderDetailField> filledTotal = new ArrayList<>();
        Iterator<String> filledTotalIterator = filledTotalNames.iterator();
        while (filledTotalIterator.hasNext()) {
            OrderDetailField filledOrderInfoType = OrderDetailField.Companion.fromName(filledTotalIterator.next());
            if (filledOrderInfoType != null) {
                filledTotal.add(filledOrderInfoType);
            }
        }
        this.filledTotalTypes = filledTotal;
    }

    /**
     * index selects a column of the working tab. getOrNull gives null for a negative index or one
     * at or past the end, e.g. index 4 with three visible fields, and the caller then gets an
     * empty SingleKeyItem instead of a cell.
     */
    public final DataColumn getWorkingOrderInfo(int index, Order order) {
        Object field = CollectionsKt.getOrNull(this.workingVisibleTypes, index);
        if (field == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn data2 = this.orderInfoMaker.build((OrderDetailField2) field, order);
        // A field the builder can't render for this order also becomes the empty placeholder,
        // which keeps one cell per column.
        return data2 == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : data2;
    }

    /**
     * Same lookup as getWorkingOrderInfo but over filledVisibleTypes, rendered from a
     * PositionSummary by tradeInfoMaker.
     */
    public final DataColumn getFilledTradeInfo(int index, PositionSummary trade) {
        Object field = CollectionsKt.getOrNull(this.filledVisibleTypes, index);
        if (field == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn it = this.tradeInfoMaker.cellFor((OrderDetailField) field, trade);
        return it == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : it;
    }

    /**
     * Builds the side cell for a position. The value text stays empty; buy or sell is carried only
     * by the value view id and by the long or short colour attribute, resolved against the stored
     * context.
     */
    public final DataColumn getSideInfo(Position2 trade) {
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

    /**
     * Builds the totals row by applying the first filled-total field to the whole list of trades.
     * Returns null when no such field is configured or tradeInfoMaker produces no cell, so callers
     * must handle a missing totals row.
     */
    public final DetailItem getTotalInfo(List<PositionSummary> trades) {
        Object filledTotalInfoType = CollectionsKt.firstOrNull(this.filledTotalTypes);
        if (filledTotalInfoType == null) {
            return null;
        }
        DataColumn it = this.tradeInfoMaker.cellFor((OrderDetailField) filledTotalInfoType, trades);
        return it != null ? new DetailItem(it) : null;
    }

    /**
     * Header text for a column of the given tab comes from the same visible list the cell getters
     * use, so titles and cells line up; an index with no field gives an empty string.
     */
    public final String getColumnTitle(OrderTab panelType, int index) {
        String valueOf;
        switch (panelType) {
            case WORKING:
                Object detailType = CollectionsKt.getOrNull(this.workingVisibleTypes, index);
                if (detailType == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((OrderDetailField2) detailType).getStrResId());
                break;
            case FILLED:
                Object detailType2 = CollectionsKt.getOrNull(this.filledVisibleTypes, index);
                if (detailType2 == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((OrderDetailField) detailType2).getStrResId());
                break;
            case BOOK:
                Object detailType3 = CollectionsKt.getOrNull(this.bookVisibleTypes, index);
                if (detailType3 == null) {
                    return "";
                }
                valueOf = StringResources.INSTANCE.getString(((OrderDetailField2) detailType3).getStrResId());
                break;
            // Reached only for an OrderTab value other than WORKING, FILLED and BOOK.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return valueOf;
    }

    /**
     * Collects one cell per filled-full field, skipping null cells, then passes the list and type
     * to padToMultiple; the same list object is returned after that call.
     */
    public final ArrayList<DataColumn> getFilledFullInfos(PositionSummary trade, int type) {
        ArrayList<DataColumn> infos = new ArrayList<>();
        for (OrderDetailField filledOrderInfoType : this.filledFullTypes) {
            CollectionExtensionsKt.appendIfNotNull(infos, this.tradeInfoMaker.cellFor(filledOrderInfoType, trade));
        }
        KeyListUtils.companion.padToMultiple((List) infos, type);
        return infos;
    }

    public final List<DataColumn> getModifyInfos(Order order) {
        List<OrderDetailField2> arrayList = new ArrayList<>();
        // The route's order-type matrix maps each period (time in force) to whether it is allowed
        // for this order type; with at most one allowed period the time in force can't be changed,
        // so its row is left out. A route without rules for the type keeps the row.
        SymbolInfo symbolInfo = order.getSymbolInfo();
        // Without symbol info, periods is null and the time-in-force row is kept.
        Map<Integer, Boolean> periods = symbolInfo == null ? null : symbolInfo.getRoute().getMatrix().get(order.getOrderType());
        int allowedPeriods = 0;
        if (periods != null) {
            for (Boolean allowed : periods.values()) {
                // A null entry counts as not allowed, since only Boolean.TRUE is counted.
                if (Boolean.TRUE.equals(allowed)) {
                    allowedPeriods++;
                }
            }
        }
        // Example: periods {1: true, 2: false} gives 1 allowed and drops TIF; {1: true, 2: true}
        // gives 2 and keeps it; an empty map gives 0 and also drops it.
        boolean excludeTif = periods != null && allowedPeriods <= 1;
        if (!excludeTif) {
            arrayList.addAll(this.modifyTypes);
        } else {
            // every modify field except time in force
            List<OrderDetailField2> destination = new ArrayList<>();
            for (OrderDetailField2 element : this.modifyTypes) {
                if (element != OrderDetailField2.TIF) {
                    destination.add(element);
                }
            }
            arrayList.addAll(destination);
        }
        List<DataColumn> rows = new ArrayList<>();
        // Rows are built in modifyTypes order with null rows dropped, so the form shows only
        // fields the builder can render for this order.
        for (OrderDetailField2 item : arrayList) {
            DataColumn row = this.orderInfoMaker.build(item, order);
            if (row != null) {
                rows.add(row);
            }
        }
        return CollectionsKt.toMutableList((Collection<DataColumn>) rows);
    }

    /**
     * Expanded view of a working order: rows for workingFullTypes with nulls skipped, copied to a
     * mutable list and given to padToMultiple with type before returning.
     */
    public final List<DataColumn> getWorkingFullInfos(Order order, int type) {
        List<DataColumn> rows = new ArrayList<>();
        for (OrderDetailField2 item : this.workingFullTypes) {
            DataColumn row = this.orderInfoMaker.build(item, order);
            if (row != null) {
                rows.add(row);
            }
        }
        List<DataColumn> list = CollectionsKt.toMutableList((Collection<DataColumn>) rows);
        KeyListUtils.companion.padToMultiple(list, type);
        return list;
    }

    /**
     * Book-tab counterpart of getWorkingOrderInfo, reading bookVisibleTypes; out-of-range indexes
     * and null cells both give the empty placeholder.
     */
    public final DataColumn getBookOrderInfo(int index, Order order) {
        Object field = CollectionsKt.getOrNull(this.bookVisibleTypes, index);
        if (field == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn data2 = this.orderInfoMaker.build((OrderDetailField2) field, order);
        return data2 == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : data2;
    }

    /**
     * Same pattern as getFilledFullInfos, but over bookFullTypes and through orderInfoMaker.
     */
    public final ArrayList<DataColumn> getBookFullInfos(Order order, int type) {
        ArrayList<DataColumn> data2 = new ArrayList<>();
        for (OrderDetailField2 orderInfoType : this.bookFullTypes) {
            CollectionExtensionsKt.appendIfNotNull(data2, this.orderInfoMaker.build(orderInfoType, order));
        }
        KeyListUtils.companion.padToMultiple((List) data2, type);
        return data2;
    }
}
