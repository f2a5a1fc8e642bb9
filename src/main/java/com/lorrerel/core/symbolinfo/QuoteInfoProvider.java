/*
 * Builds lists of quote display items for a symbol from fixed field-key lists. The constructor
 * reads four lists once from pipe-separated string resources. Each builder turns its keys into
 * WatchlistField values with fromName. It then asks QuoteFieldFormatter to format each one against
 * the symbol's primary calc and an account position. Null results are skipped, through
 * appendIfNotNull or an explicit check, and key order is kept. buildAllQuoteItems instead takes
 * its fields from the option-master settings at call time.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class QuoteInfoProvider {
    private final QuoteFieldFormatter quoteInfoMaker;

    /**
     * Raw keys for each screen area, kept as strings and mapped to WatchlistField on every build
     * call.
     */
    private final List<String> chartQuoteInfo;
    private final List<String> indicesQuoteInfo;
    private final List<String> alertInfoItems;
    private final List<String> optionMasterHeaderInfoItems;

    public QuoteInfoProvider(QuoteFieldFormatter quoteInfoMaker) {
        this.quoteInfoMaker = quoteInfoMaker;
        this.chartQuoteInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_chart_quote_info), new char[]{'|'}, false, 0);
        this.indicesQuoteInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_indices_quote_info), new char[]{'|'}, false, 0);
        this.alertInfoItems = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_alert_info_item), new char[]{'|'}, false, 0);
        this.optionMasterHeaderInfoItems = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_option_master_header_info_item), new char[]{'|'}, false, 0);
    }

    public final List<DataColumn> buildChartQuoteItems(SymbolInfo symbolInfo) {
        ArrayList<DataColumn> items = new ArrayList<>();
        // The current account is read from settings on each call, so a switched account shows up
        // in the next build.
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        for (String key : this.chartQuoteInfo) {
            CollectionExtensionsKt.appendIfNotNull(items, this.quoteInfoMaker.format(WatchlistField.Companion.fromName(key), symbolInfo.getPrimaryCalc(), position));
        }
        return items;
    }

    /**
     * Unlike the other builders, the position comes from the caller instead of the current account
     * in settings.
     */
    public final List<DataColumn> buildAlertItems(SymbolInfo symbolInfo, Position position) {
        ArrayList<DataColumn> items = new ArrayList<>();
        for (String key : this.alertInfoItems) {
            CollectionExtensionsKt.appendIfNotNull(items, this.quoteInfoMaker.format(WatchlistField.Companion.fromName(key), symbolInfo.getPrimaryCalc(), position));
        }
        return items;
    }

    /**
     * Same flow as buildChartQuoteItems, but over the indices key list.
     */
    public final List<DataColumn> buildIndicesQuoteItems(SymbolInfo symbolInfo) {
        ArrayList<DataColumn> items = new ArrayList<>();
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        for (String key : this.indicesQuoteInfo) {
            CollectionExtensionsKt.appendIfNotNull(items, this.quoteInfoMaker.format(WatchlistField.Companion.fromName(key), symbolInfo.getPrimaryCalc(), position));
        }
        return items;
    }

    /**
     * Same flow over the option-master header keys; the resulting items keep resource order.
     */
    public final List<DataColumn> buildOptionMasterHeaderItems(SymbolInfo symbolInfo) {
        ArrayList<DataColumn> items = new ArrayList<>();
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        for (String key : this.optionMasterHeaderInfoItems) {
            CollectionExtensionsKt.appendIfNotNull(items, this.quoteInfoMaker.format(WatchlistField.Companion.fromName(key), symbolInfo.getPrimaryCalc(), position));
        }
        return items;
    }

    /**
     * Fields come already typed from the option-master settings' default fields, read on each
     * call, so no string lookup happens. The result is a mutable copy without null items.
     */
    public final List<DataColumn> buildAllQuoteItems(SymbolInfo symbolInfo) {
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        Iterable<WatchlistField> fields = AppSettings.FeatureFlags.getOptionMasterSettings().getDefaultFields();
        List<DataColumn> items = new ArrayList<>();
        Iterator<WatchlistField> iterator = fields.iterator();
        while (iterator.hasNext()) {
            WatchlistField field = iterator.next();
            SingleKeyItem item = this.quoteInfoMaker.format(field, symbolInfo.getPrimaryCalc(), position);
            if (item != null) {
                items.add(item);
            }
        }
        return CollectionsKt.toMutableList(items);
    }
}
