/*
 * Builds the rows of an order confirmation: a divider, then one key-value row per order detail
 * that the presenter's formatter can render. Fields are tried in a fixed order (side, type,
 * quantity, price) and any field the formatter returns null for is dropped, so the remaining rows
 * keep that order with the gaps closed.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.OrderPreviewField;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ConfirmationItemsBuilder extends Lambda<List<? extends ListItem<?>>> implements Function1<DialogHost, List<? extends ListItem<?>>> {
    final TradingIdeaPresenter presenter;
    final Order order;

    ConfirmationItemsBuilder(TradingIdeaPresenter tradingIdeaPresenter, Order order) {
        super(1);
        this.presenter = tradingIdeaPresenter;
        this.order = order;
    }

    public final List<ListItem<?>> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$items");
        List<ListItem<?>> items = new ArrayList<>();
        items.add(new ListItem.DividerObject(0, 1, null));
        // The order of this list is the display order of the rows below the divider.
        Iterable<OrderPreviewField> fields = CollectionsKt.listOf(new OrderPreviewField[]{OrderPreviewField.SIDE, OrderPreviewField.TYPE, OrderPreviewField.QUANTITY, OrderPreviewField.PRICE});
        // Only the fields that have data for this order are shown.
        Collection<DataColumn> columns = new ArrayList<>();
        for (OrderPreviewField field : fields) {
            DataColumn column = MarketOperationFormatter.getData$default(TradingIdeaPresenter.getFormatter(this.presenter), field, this.order, null, 4, null);
            // Example: if the formatter has no price data, the result is the divider plus three
            // rows for side, type and quantity; if every field is null, only the divider remains.
            if (column != null) {
                columns.add(column);
            }
        }
        Collection<ListItem<?>> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(columns, 10));
        for (DataColumn column : columns) {
            // Each row gets its own supplier around one column, and the accent color is read from
            // the theme here at build time, not when the row is drawn.
            rows.add(new ListItem.KeyValueItem(0, (Function0) new ConfirmationItemSupplier(column), null, false, null,
                    false, Integer.valueOf(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor()), 61, null));
        }
        items.addAll(rows);
        return items;
    }
}
