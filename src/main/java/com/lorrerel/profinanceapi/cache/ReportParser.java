/*
 * Turns tabular report rows into trade, account-operation, order-book and transaction model
 * objects, and builds ReportPager instances. Each row is a list of column strings, indexed through
 * the column enums. The row parsers walk each report bottom-up and resolve routes, accounts and
 * instruments against the derived settings held by ApiManager.AppContext's container. When no
 * known instrument matches, they fall back to createSymbolInfo. Small string mappers translate
 * server text into codes and display strings. Each row is parsed inside its own try block, so a
 * bad row is logged and dropped while the rest still parse, and parseTransactions also writes each
 * accepted summary into the shared closed-trades map.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.ReportKind;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TransactionType;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.client.messages.codes.OrderTypeCodes;
import com.lorrerel.profinanceapi.protocol.reports.AccountOperationColumn;
import com.lorrerel.profinanceapi.protocol.reports.OrderBookColumn;
import com.lorrerel.profinanceapi.protocol.reports.ReportPager;
import com.lorrerel.profinanceapi.protocol.reports.TradeColumn;
import com.lorrerel.profinanceapi.protocol.reports.TransactionColumn;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.DateUtils2;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Parsers for different types of reports. */
public final class ReportParser {
    /**
     * Default-argument entry for createReportPager: when bit 4 of mask is set, the filter was
     * omitted and IdentityFilter.INSTANCE passes each page through unchanged. The other arguments
     * are forwarded as given after unchecked casts.
     */
    public static ReportPager createReportPager$default(ReportParser reportParser, ReportKind reportKind, Position position, Function1 filter, Function2 onDone, Function0 onError, int mask, Object marker) {
        if ((mask & 4) != 0) {
            filter = IdentityFilter.INSTANCE;
        }
        return reportParser.createReportPager(reportKind, position, (Function1<? super List<?>, ? extends List<?>>) filter, (Function2<? super List<?>, ? super Boolean, Unit>) onDone, (Function0<Unit>) onError);
    }

    /**
     * Reformats a value of fewer than three space-separated parts, keeping the number of fraction digits
     * it came with and applying the asset part when there is one.
     */
    private final String formatDisplayValue(String rawPrice) {
        Double doubleOrNull;
        // Splitting on single spaces with limit 0 keeps every piece, so "1234.50 USD" gives
        // ["1234.50", "USD"] and a bare "1234.50" gives one part.
        List parts = StringsKt.split((CharSequence) rawPrice, new String[]{" "}, false, 0);
        // Values with three or more parts are not reshaped: nulling parts sends them to the
        // unchanged return just below.
        if (parts.size() >= 3) {
            parts = null;
        }
        if (parts == null) {
            return rawPrice;
        }
        String number = (String) CollectionsKt.firstOrNull(parts);
        if (number == null) {
            return rawPrice;
        }
        String fraction = (String) CollectionsKt.getOrNull(StringsKt.split((CharSequence) number, new String[]{"."}, false, 0), 1);
        // Fraction digits are counted from the text so the output keeps the same precision:
        // "1234.50" gives fraction "50", so i is 2 and is used as both minimum and maximum digits;
        // "12" has no fraction and i is 0.
        int i = fraction != null ? fraction.length() : 0;
        String formatted = (doubleOrNull = StringsKt.toDoubleOrNull(number)) == null ? null : NumberUtils.formatWithDigits(doubleOrNull.doubleValue(), i, i);
        if (formatted == null) {
            return rawPrice;
        }
        // The second part, when present, is passed to formatForAsset at SIMPLE coverage; if that
        // returns null, the plain formatted number is used instead.
        String asset = (String) CollectionsKt.getOrNull(parts, 1);
        if (asset != null) {
            String formatForAsset = CurrencyFormatKt.formatForAsset(formatted, asset, CoverageLevel.SIMPLE);
            if (formatForAsset != null) {
                return formatForAsset;
            }
        }
        return formatted;
    }

    /**
     * Maps time-in-force text to period codes: Day 1, GTC 2, IOC 3, GTD 4, FOK 5, MOO 6, MOC 7,
     * GTS 9. Any unrecognised text also gets 2, so GTC and unknown values cannot be told apart
     * afterwards. GTD is matched with contains rather than equality because its text carries an
     * expiry date after the keyword, which parseOrderBook extracts when the code is 4. All
     * comparisons are case-sensitive.
     */
    public final byte parseTimeInForce(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return !Intrinsics.areEqual((Object) key, (Object) "GTC") ? Intrinsics.areEqual((Object) key, (Object) "Day") ? (byte) 1 : Intrinsics.areEqual((Object) key, (Object) "IOC") ? (byte) 3 : StringsKt.contains((CharSequence) key, (CharSequence) "GTD", false) ? (byte) 4 : Intrinsics.areEqual((Object) key, (Object) "FOK") ? (byte) 5 : Intrinsics.areEqual((Object) key, (Object) "MOO") ? (byte) 6 : Intrinsics.areEqual((Object) key, (Object) "MOC") ? (byte) 7 : Intrinsics.areEqual((Object) key, (Object) "GTS") ? (byte) 9 : (byte) 2 : (byte) 2;
    }

    /**
     * Builds a minimal SymbolInfo from report text for an instrument that has no entry in the
     * settings maps. Name, exchange and instrument type come from the row, description and code
     * are blank, and contract size is one. Quantity step and point size are derived from the
     * decimals in amount and price. The object is only returned; nothing here adds it to a lookup
     * map.
     */
    public final SymbolInfo createSymbolInfo(
            String name,
            String price,
            SymbolID symbolID,
            String exchange,
            String instrumentType,
            String amount) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(exchange, "tradingExchange");
        Intrinsics.checkNotNullParameter(instrumentType, "instrumentType");
        Intrinsics.checkNotNullParameter(amount, "amount");
        // The fresh SymbolID carries over only the id and long value of the given one; the
        // remaining constructor arguments are fixed.
        SymbolID symbolID2 = new SymbolID(symbolID.getId(), symbolID.getLongValue(), false, 0, 8, null);
        SymbolInfo symbolInfo = new SymbolInfo(new OrderParams(), new Instrument(), symbolID2);
        symbolInfo.setSymbolName(name);
        symbolInfo.getInstrument().setSortOrder(0);
        symbolInfo.getInstrument().setName(name);
        symbolInfo.getInstrument().setInstrumentType(InstrumentType.Companion.fromServerName(instrumentType));
        symbolInfo.getInstrument().setExchange(exchange);
        symbolInfo.getInstrument().setDescription("");
        symbolInfo.getInstrument().setCode("");
        symbolInfo.getInstrument().setCode("");
        BigDecimal bigDecimal2 = BigDecimal.ONE;
        Intrinsics.checkNotNullExpressionValue(bigDecimal2, "ONE");
        symbolInfo.setContractSize(bigDecimal2);
        symbolInfo.setDefaultTickGroup(new PriceValue());
        // Commas are turned into dots first, so "1,25" and "1.25" both split into ["1", "25"]; two
        // fraction digits give a quantity step of 10^-2 = 0.01. An integer amount such as "3"
        // yields one piece and leaves the fallback quantity unset.
        List qtyData = StringsKt.split((CharSequence) StringsKt.replace(amount, ",", ".", false), new String[]{"."}, false, 0);
        if (qtyData.size() > 1) {
            BigDecimal qtyStep = NumberUtils.toBigDecimal(Math.pow(10.0d, -((String) qtyData.get(1)).length()));
            // If the step cannot be converted to BigDecimal, the fallback quantity becomes one.
            symbolInfo.setFallbackQty(qtyStep == null ? BigDecimal.ONE : qtyStep);
        }
        // Point size follows the same rule on the price text: "1.2345" has four fraction digits
        // and gives 0.0001. Trailing zeros count, so "1.50" gives 0.01.
        List priceSplitResult = StringsKt.split((CharSequence) StringsKt.replace(price, ",", ".", false), new String[]{"."}, false, 0);
        if (priceSplitResult.size() > 1) {
            symbolInfo.getDefaultTickGroup().setPointSize(Math.pow(10.0d, -((String) priceSplitResult.get(1)).length()));
        }
        return symbolInfo;
    }

    /**
     * Wraps the arguments in a new ReportPager. Report kind, filter and both callbacks must be
     * non-null, while position is not checked and may be null. onDone receives a list and a
     * Boolean.
     */
    public final ReportPager createReportPager(
            ReportKind reportKind,
            Position position,
            Function1<? super List<?>, ? extends List<?>> filter,
            Function2<? super List<?>, ? super Boolean, Unit> onDone,
            Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(reportKind, "type");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        Intrinsics.checkNotNullParameter(onError, "onError");
        return new ReportPager(reportKind, position, filter, onDone, onError);
    }

    /**
     * Maps each trade-report row into a TradeOrder by fixed TradeColumn positions, so the output
     * is in reverse row order. Numeric columns that do not parse become null, except the tradable
     * id, which becomes revision -1. Date columns are read as epoch milliseconds through new
     * Date(long).
     */
    public final List<TradeOrder> parseTradeReport(List<List<String>> report) {
        Intrinsics.checkNotNullParameter(report, "reportContent");
        List<TradeOrder> orders = new ArrayList<TradeOrder>();
        // rows are read from last to first
        for (int i = report.size() - 1; i >= 0; i--) {
            try {
                List<String> row = report.get(i);
                TradeOrder order = new TradeOrder();
                // A non-numeric id leaves the order number null rather than failing the row.
                order.setOrderNumber(StringsKt.toLongOrNull(row.get(TradeColumn.ACCOUNT_OPERATION_ID.getId())));
                order.setType(row.get(TradeColumn.OPERATION_TYPE.getId()) == null ? null : TransactionType.Companion.fromName(row.get(TradeColumn.OPERATION_TYPE.getId())));
                // The ACCOUNT_ID column is parsed as an Int into quantity; likewise TRADE_ID goes
                // into instrumentId and POSITION_ID into accountId below.
                order.setQuantity(row.get(TradeColumn.ACCOUNT_ID.getId()) == null ? null : StringsKt.toIntOrNull(row.get(TradeColumn.ACCOUNT_ID.getId())));
                order.setInstrumentId(row.get(TradeColumn.TRADE_ID.getId()) == null ? null : StringsKt.toLongOrNull(row.get(TradeColumn.TRADE_ID.getId())));
                order.setAccountId(row.get(TradeColumn.POSITION_ID.getId()) == null ? null : StringsKt.toLongOrNull(row.get(TradeColumn.POSITION_ID.getId())));
                Long tradableId = StringsKt.toLongOrNull(row.get(TradeColumn.TRADABLE_ID.getId()));
                order.setRevision(tradableId == null ? -1L : tradableId.longValue());
                order.setAmountText(row.get(TradeColumn.AMOUNT.getId()));
                order.setPrice(row.get(TradeColumn.OPEN_PRICE.getId()) == null ? null : StringsKt.toDoubleOrNull(row.get(TradeColumn.OPEN_PRICE.getId())));
                order.setStopPrice(row.get(TradeColumn.CLOSE_PRICE.getId()) == null ? null : StringsKt.toDoubleOrNull(row.get(TradeColumn.CLOSE_PRICE.getId())));
                Long createDate = StringsKt.toLongOrNull(row.get(TradeColumn.CREATE_DATE.getId()));
                order.setCreatedAt(createDate == null ? null : new Date(createDate.longValue()));
                Long openDate = StringsKt.toLongOrNull(row.get(TradeColumn.OPEN_DATE.getId()));
                order.setUpdatedAt(openDate == null ? null : new Date(openDate.longValue()));
                String symbol = row.get(TradeColumn.SYMBOL.getId());
                // An empty or missing symbol is stored as a null status, so consumers see null
                // rather than "".
                order.setStatus(symbol == null || symbol.length() == 0 ? null : symbol);
                order.setCommission(StringsKt.toDoubleOrNull(row.get(TradeColumn.QUANTITY.getId())));
                order.setNote(row.get(TradeColumn.CROSS_PRICE.getId()));
                order.setCurrency(row.get(TradeColumn.CURRENCY.getId()));
                String valueDateText = row.get(TradeColumn.VALUE_DATE.getId());
                // Value date is optional: null or non-numeric text leaves expiresAt null.
                Long valueDate = valueDateText == null ? null : StringsKt.toLongOrNull(valueDateText);
                order.setExpiresAt(valueDate == null ? null : new Date(valueDate.longValue()));
                orders.add(order);
            } catch (Exception exc) {
                // Logging and continuing means one malformed row, for example one shorter than a
                // column index, never aborts the rest of the report.
                ApiManager.AppContext.getLogger().logError("ReportBox", exc);
            }
        }
        return orders;
    }

    /**
     * Builds TradeOrder entries from an account-operation report, reading rows from last to first.
     * A row is kept only when two tests pass. Its operation type name must resolve to a
     * TransactionType. Its account column must name an account in the derived settings'
     * accounts-by-code lookup, and that account must have a non-null symbol id. Rows failing
     * either test are dropped without a log entry, while exceptions are logged under "ReportBox".
     */
    public final List<TradeOrder> parseAccountOperationReport(List<List<String>> list) {
        Intrinsics.checkNotNullParameter(list, "reportContent");
        List<TradeOrder> orders = new ArrayList<TradeOrder>();
        // rows are read from last to first
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                List<String> row = list.get(i);
                TradeOrder tradeOrder = new TradeOrder();
                tradeOrder.setOrderNumber(StringsKt.toLongOrNull(row.get(AccountOperationColumn.ACCOUNT_OPERATION_ID.getId())));
                TransactionType type = row.get(AccountOperationColumn.OPERATION_TYPE_NAME.getId()) == null ? null : TransactionType.Companion.fromName(row.get(AccountOperationColumn.OPERATION_TYPE_NAME.getId()));
                if (type != null) {
                    tradeOrder.setType(type);
                    Integer accountNumber = row.get(AccountOperationColumn.ACCOUNT_ID.getId()) == null ? null : StringsKt.toIntOrNull(row.get(AccountOperationColumn.ACCOUNT_ID.getId()));
                    // A non-numeric account column gives null here, and the row is then dropped.
                    Position account = accountNumber == null ? null : ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByCode().get(accountNumber.intValue());
                    Integer symbolId = account == null ? null : account.getSymbolId();
                    if (symbolId != null) {
                        // Quantity is filled with the account's symbol id, not with a value from
                        // the row.
                        tradeOrder.setQuantity(symbolId);
                        String instrumentName = (String) row.get(AccountOperationColumn.INSTRUMENT_NAME.getId());
                        if (!(instrumentName != null && Boolean.valueOf(instrumentName.length() > 0).booleanValue())) {
                            instrumentName = null;
                        }
                        tradeOrder.setStatus(instrumentName);
                        Long tradableId = StringsKt.toLongOrNull(row.get(AccountOperationColumn.TRADABLE_ID.getId()));
                        // A non-numeric tradable id gives revision -1, as in parseTradeReport.
                        tradeOrder.setRevision(tradableId == null ? -1L : tradableId.longValue());
                        Long createDate = StringsKt.toLongOrNull(row.get(AccountOperationColumn.CREATE_DATE.getId()));
                        tradeOrder.setCreatedAt(createDate == null ? null : new Date(createDate.longValue()));
                        tradeOrder.setAmountText(row.get(AccountOperationColumn.AMOUNT.getId()));
                        tradeOrder.setPrice(row.get(AccountOperationColumn.OPEN_PRICE.getId()) == null ? null : StringsKt.toDoubleOrNull(row.get(AccountOperationColumn.OPEN_PRICE.getId())));
                        tradeOrder.setStopPrice(row.get(AccountOperationColumn.CLOSE_PRICE.getId()) == null ? null : StringsKt.toDoubleOrNull(row.get(AccountOperationColumn.CLOSE_PRICE.getId())));
                        tradeOrder.setCommission(StringsKt.toDoubleOrNull(row.get(AccountOperationColumn.QUANTITY.getId())));
                        tradeOrder.setCurrency(row.get(AccountOperationColumn.CURRENCY_NAME.getId()));
                        String side = (String) row.get(AccountOperationColumn.SIDE.getId());
                        // Side text is folded into flags: "Buy" gives 0, any other text gives 1,
                        // and a null column gives null.
                        tradeOrder.setFlags(side == null ? null : Integer.valueOf(!Intrinsics.areEqual((Object) side, (Object) "Buy") ? 1 : 0));
                        orders.add(tradeOrder);
                    }
                }
            } catch (Exception exc) {
                ApiManager.AppContext.getLogger().logError("ReportBox", exc);
            }
        }
        return orders;
    }

    /**
     * Returns false only for the five attached-order kinds and true for everything else, including
     * unknown text. Matching is exact and case-sensitive, so "stop loss" counts as active. This
     * complements parseOrderType, which gives "Stop loss" and "Stop" the same code 2; the active
     * flag is what keeps them apart.
     */
    public final boolean isActiveOrderType(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return !Intrinsics.areEqual((Object) key, (Object) "Stop loss") && !Intrinsics.areEqual((Object) key, (Object) "Take profit") && !Intrinsics.areEqual((Object) key, (Object) "Trailing Stop Loss") && !Intrinsics.areEqual((Object) key, (Object) "Protective stop") && !Intrinsics.areEqual((Object) key, (Object) "Protective limit");
    }

    /**
     * Maps order-type text to codes: Market 1, stop variants 2, limit variants 3, Stop Limit 4,
     * trailing variants 5. Unknown text returns null, and both row parsers then skip the row.
     * Matching is exact and case-sensitive.
     */
    public final Integer parseOrderType(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        switch (key) {
            case "Market":
                return 1;
            case "Trailing Stop Loss":
            case "Trailing Stop":
                return 5;
            case "Stop Limit":
                return 4;
            case "Stop loss":
            case "Protective stop":
            case "Stop":
                return 2;
            case "Take profit":
            case "Protective limit":
            case "Limit":
                return 3;
            default:
                return null;
        }
    }

    /**
     * Builds Order objects from an order-book report, reading rows from last to first and sorting
     * the result at the end. For each row it resolves the route, instrument and account through
     * the derived settings, then fills side, status, ids, type, prices, amounts, dates and display
     * values. Rows with a non-numeric tradable id, an unknown account or an order type outside
     * OrderTypeCodes are skipped silently. Other failures, such as a price BigDecimal cannot
     * parse, drop the row with a log entry.
     */
    public final ArrayList<Order> parseOrderBook(List<List<String>> report) {
        Intrinsics.checkNotNullParameter(report, "reportContent");
        ArrayList<Order> orders = new ArrayList<Order>();
        // rows are read from last to first
        for (int i = report.size() - 1; i >= 0; i--) {
            try {
                List<String> row = report.get(i);
                // An unknown route name yields null, and the SymbolID below then uses position -1.
                OrderParams route = ApiManager.AppContext.getContainer().getDerivedSettings().getInstrumentsByName().get(row.get(OrderBookColumn.OB_ROUTE.getId()));
                String symbol = row.get(OrderBookColumn.OB_SYMBOL.getId());
                Long tradableId = StringsKt.toLongOrNull(row.get(OrderBookColumn.OB_TRADABLE_ID.getId()));
                if (tradableId == null) {
                    continue;
                }
                long tradable = tradableId.longValue();
                String price = row.get(OrderBookColumn.OB_PRICE.getId());
                String exchange = row.get(OrderBookColumn.OB_EXCHANGE.getId());
                String symbolType = row.get(OrderBookColumn.OB_SYMBOL_TYPE.getId());
                String quantity = row.get(OrderBookColumn.OB_QUANTITY.getId());
                SymbolID symbolId = new SymbolID(route == null ? -1 : route.getPosition(), tradable, false, 0, 12, null);
                // exact match first, then an instrument whose route has the flag, then any with the same id
                SymbolInfo symbolInfo = (SymbolInfo) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionsByKey().get(symbolId);
                if (symbolInfo == null) {
                    Set<SymbolInfo> instruments = (Set) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionSetsById().get(symbolId.getLongValue());
                    if (instruments != null) {
                        Iterator<SymbolInfo> iterator = instruments.iterator();
                        // The scan stops at the first instrument whose route reports hasFlagTwo.
                        // If none does, symbolInfo is reset to null so the next step can take any
                        // instrument with that id.
                        while (true) {
                            if (iterator.hasNext()) {
                                symbolInfo = iterator.next();
                                if (symbolInfo.getRoute().hasFlagTwo()) {
                                    break;
                                }
                            } else {
                                symbolInfo = null;
                                break;
                            }
                        }
                    }
                    if (symbolInfo == null) {
                        Set<SymbolInfo> sameIdInstruments = (Set) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionSetsById().get(symbolId.getLongValue());
                        // When the set holds several unflagged instruments, the first one its
                        // iterator yields is used, so the choice follows the set's iteration
                        // order.
                        symbolInfo = sameIdInstruments == null ? null : (SymbolInfo) CollectionsKt.firstOrNull((Iterable) sameIdInstruments);
                        if (symbolInfo == null) {
                            // Only when no instrument with this id exists at all is a minimal
                            // SymbolInfo built from the row's symbol, price, exchange, type and
                            // quantity text.
                            symbolInfo = createSymbolInfo(symbol, price, symbolId, exchange, symbolType, quantity);
                        }
                    }
                }
                // The Order is keyed on the resolved instrument's own symbol id, which can differ
                // from symbolId when a fallback matched.
                Order order = new Order(symbolInfo.getSymbolId());
                Short leverage = StringsKt.toShortOrNull(row.get(OrderBookColumn.OB_LEVERAGE.getId()));
                // Missing or non-numeric leverage keeps the Order's own default.
                if (leverage == null) {
                    leverage = order.getLeverage();
                }
                order.setLeverage(leverage);
                order.setSymbolInfo(symbolInfo);
                Position account = ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByName().get(row.get(OrderBookColumn.OB_ACCOUNT.getId()));
                // An unknown account name drops the row without logging. This check follows the
                // instrument lookup, so a SymbolInfo may be built for a row that is then
                // discarded.
                if (account == null) {
                    continue;
                }
                order.setAccountId(account.getSymbolId());
                // "Buy" gives side 0; any other text, including a null column, gives 1.
                order.setSide(Intrinsics.areEqual((Object) (String) row.get(OrderBookColumn.OB_SIDE.getId()), (Object) "Buy") ? 0 : 1);
                order.setPriceStatus(parseOrderStatus(row.get(OrderBookColumn.OB_EVENT.getId())));
                // Exec type is set to the same status that was parsed from the event column.
                order.setExecType(order.getPriceStatus());
                // A malformed order id is logged, but the row is still kept, without an order id
                // set here.
                try {
                    order.setOrderId(Long.parseLong(row.get(OrderBookColumn.OB_ORDER_ID.getId())));
                } catch (Exception exc) {
                    ApiManager.AppContext.getLogger().logError(getClass().getName(), exc);
                }
                try {
                    String externalOrderId = row.get(OrderBookColumn.OB_EXTERNAL_ORDER_ID.getId());
                    // Market note is set only for a non-empty external id, while externalOrderId
                    // itself is always copied, even when empty.
                    if (!Intrinsics.areEqual((Object) externalOrderId, (Object) "")) {
                        order.setMarketNote(row.get(OrderBookColumn.OB_EXTERNAL_ORDER_ID.getId()));
                    }
                    order.setExternalOrderId(row.get(OrderBookColumn.OB_EXTERNAL_ORDER_ID.getId()));
                } catch (Exception exc2) {
                    ApiManager.AppContext.getLogger().logError(getClass().getName(), exc2);
                }
                order.setTradeType(TradeType.Companion.fromTypeName(row.get(OrderBookColumn.OB_PRODUCT_TYPE.getId())));
                Integer orderType = parseOrderType(row.get(OrderBookColumn.OB_TYPE.getId()));
                // A parsed code not listed in OrderTypeCodes.getAll() is treated like an unknown
                // type, and the row is skipped.
                if (!CollectionsKt.contains((Iterable<? extends Integer>) OrderTypeCodes.Companion.getAll(), orderType)) {
                    orderType = null;
                }
                if (orderType == null) {
                    continue;
                }
                order.setOrderTypeCode(orderType.intValue());
                // The active flag is derived from the raw type text, so attached stops and limits
                // stay distinguishable after sharing a type code.
                order.setActive(isActiveOrderType(row.get(OrderBookColumn.OB_TYPE.getId())));
                // BigDecimal(String) throws on text such as "1,5", which drops the whole row
                // through the outer catch.
                order.setPrice(new BigDecimal(price));
                order.setLimitPrice(new BigDecimal(row.get(OrderBookColumn.OB_STOP_PRICE.getId())));
                order.setAmount(new BigDecimal(quantity));
                String disclosedQty = row.get(OrderBookColumn.OB_DISCLOSED_QTY.getId());
                // Disclosed quantity is optional: a null or empty column leaves it unset.
                if (disclosedQty != null && disclosedQty.length() != 0) {
                    order.setDisclosedQty(new BigDecimal(row.get(OrderBookColumn.OB_DISCLOSED_QTY.getId())));
                }
                // Creation and close time both come from the same datetime column, read as epoch
                // milliseconds.
                order.setCreatedAt(new Date(Long.parseLong(row.get(OrderBookColumn.OB_DATETIME.getId()))));
                order.setCloseTime(new Date(Long.parseLong(row.get(OrderBookColumn.OB_DATETIME.getId()))));
                String timeInForce = row.get(OrderBookColumn.OB_TIF.getId());
                order.setPeriodType(parseTimeInForce(timeInForce));
                // Code 4 comes from parseTimeInForce for any text containing "GTD", so this check
                // must follow setPeriodType.
                if (order.getPeriodType() == 4) {
                    // GTD carries its expiry date inside the time-in-force text
                    MatchResult dateMatch = new Regex("[0-9][0-9.]*[0-9]").find(timeInForce, 0);
                    if (dateMatch != null) {
                        String dateText = dateMatch.getValue();
                        if (dateText != null) {
                            // The regex takes the first run of at least two characters that starts
                            // and ends with a digit and has only digits and dots between. That
                            // text is parsed with the pattern dd.MM.yyyy; with no match, openTime
                            // stays unset.
                            order.setOpenTime(DateUtils2.parseDate(dateText, "dd.MM.yyyy"));
                        }
                    }
                }
                // getOrNull tolerates rows too short to hold the bought column. In that case the
                // display keeps its current value, which is still passed through
                // formatDisplayValue.
                order.getBoughtDisplay().setValue(formatDisplayValue(CollectionsKt.getOrNull(row, OrderBookColumn.OB_BOUGHT.getId()) == null ? order.getBoughtDisplay().getValue() : CollectionsKt.getOrNull(row, OrderBookColumn.OB_BOUGHT.getId())));
                order.getSoldDisplay().setValue(formatDisplayValue(CollectionsKt.getOrNull(row, OrderBookColumn.OB_SOLD.getId()) == null ? order.getSoldDisplay().getValue() : CollectionsKt.getOrNull(row, OrderBookColumn.OB_SOLD.getId())));
                orders.add(order);
            } catch (Exception exc) {
                ApiManager.AppContext.getLogger().logError("exception in parce OrderBOX", exc);
            }
        }
        // newest open date first
        Collections.sort(orders, new DescendingOrderComparator());
        return orders;
    }

    /**
     * Maps order event text to OrderStatus. Unrecognised text gives STATUS_NONE rather than null,
     * and "Activated" maps to an exec-type constant rather than a status one. Matching is exact
     * and case-sensitive.
     */
    public final OrderStatus parseOrderStatus(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        switch (key) {
            case "Activated":
                return OrderStatus.EXEC_TYPE_ACTIVATED;
            case "Accepted":
                return OrderStatus.STATUS_ACCEPTED;
            case "Cancelled":
                return OrderStatus.STATUS_CANCELED;
            case "Created":
                return OrderStatus.STATUS_NEW;
            case "Removed":
                return OrderStatus.STATUS_REMOVED;
            case "Partially filled":
                return OrderStatus.STATUS_PART_FILLED;
            case "Waiting market":
                return OrderStatus.STATUS_WAITING_MARKET;
            case "Modified":
                return OrderStatus.STATUS_REPLACED;
            case "Rejected":
                return OrderStatus.STATUS_REFUSED;
            case "Restated":
                return OrderStatus.STATUS_RESTATED;
            case "Unplaced":
                return OrderStatus.STATUS_UNPLACED;
            case "Off market":
                return OrderStatus.STATUS_OFF_MARKET;
            case "Filled":
                return OrderStatus.STATUS_FILLED;
            default:
                return OrderStatus.STATUS_NONE;
        }
    }

    /**
     * Builds PositionSummary objects from a transaction report using the same bottom-up,
     * resolve-then-fill pattern as parseOrderBook. It also stores each accepted summary in the
     * derived settings' closed-trades map, keyed by its volume field. Rows with a non-numeric
     * tradable id, an unknown account or an unlisted order type are skipped silently. A number
     * that fails to parse drops the row with a log entry under "OrderBox".
     */
    public final ArrayList<PositionSummary> parseTransactions(List<List<String>> report) {
        Intrinsics.checkNotNullParameter(report, "reportContent");
        ArrayList<PositionSummary> arrayList = new ArrayList<>();
        // rows are read from last to first
        for (int i = report.size() - 1; i >= 0; i--) {
            try {
                List<String> row = report.get(i);
                OrderParams route = ApiManager.AppContext.getContainer().getDerivedSettings().getInstrumentsByName().get(row.get(TransactionColumn.TR_ROUTE.getId()));
                String symbol = row.get(TransactionColumn.TR_SYMBOL.getId());
                Long tradableId = StringsKt.toLongOrNull(row.get(TransactionColumn.TR_TRADABLE_ID.getId()));
                if (tradableId == null) {
                    continue;
                }
                long tradable = tradableId.longValue();
                String price = row.get(TransactionColumn.TR_PRICE.getId());
                String exchange = row.get(TransactionColumn.TR_EXCHANGE.getId());
                String symbolType = row.get(TransactionColumn.TR_SYMBOL_TYPE.getId());
                String quantity = row.get(TransactionColumn.TR_QUANTITY.getId());
                SymbolID symbolId = new SymbolID(route == null ? -1 : route.getPosition(), tradable, false, 0, 12, null);
                // exact match first, then an instrument whose route has the flag, then any with the same id
                SymbolInfo symbolInfo = (SymbolInfo) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionsByKey().get(symbolId);
                if (symbolInfo == null) {
                    Set<SymbolInfo> instruments = (Set) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionSetsById().get(symbolId.getLongValue());
                    if (instruments != null) {
                        Iterator<SymbolInfo> iterator = instruments.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                symbolInfo = iterator.next();
                                if (symbolInfo.getRoute().hasFlagTwo()) {
                                    break;
                                }
                            } else {
                                symbolInfo = null;
                                break;
                            }
                        }
                    }
                    if (symbolInfo == null) {
                        Set<SymbolInfo> sameIdInstruments = (Set) ApiManager.AppContext.getContainer().getDerivedSettings().getPositionSetsById().get(symbolId.getLongValue());
                        symbolInfo = sameIdInstruments == null ? null : (SymbolInfo) CollectionsKt.firstOrNull((Iterable) sameIdInstruments);
                        if (symbolInfo == null) {
                            symbolInfo = createSymbolInfo(symbol, price, symbolId, exchange, symbolType, quantity);
                        }
                    }
                }
                PositionSummary summary = new PositionSummary(symbolInfo.getSymbolId());
                summary.setSymbolInfo(symbolInfo);
                Position account = ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByName().get(row.get(TransactionColumn.TR_ACCOUNT.getId()));
                if (account == null) {
                    continue;
                }
                summary.setAccountId(account.getSymbolId());
                // Missing or non-numeric leverage keeps the summary's own default.
                Short leverage = StringsKt.toShortOrNull(row.get(TransactionColumn.TR_LEVERAGE.getId()));
                if (leverage == null) {
                    leverage = summary.getLeverage();
                }
                summary.setLeverage(leverage);
                summary.setTradeType(TradeType.Companion.fromTypeName(row.get(TransactionColumn.TR_PRODUCT_TYPE.getId())));
                // Open time is read as epoch milliseconds; a non-numeric value throws and drops
                // the row.
                summary.setOpenTime(new Date(Long.parseLong(row.get(TransactionColumn.TR_TIME.getId()))));
                summary.setRealizedProfit(Double.parseDouble(row.get(TransactionColumn.TR_EXPOSURE.getId())));
                // The trade id column is stored as volume, and that value later becomes the key
                // into the closed-trades map.
                summary.setVolume(Long.parseLong(row.get(TransactionColumn.TR_TRADE_ID.getId())));
                summary.setQuantity(new BigDecimal(quantity));
                summary.setPrice(new BigDecimal(row.get(TransactionColumn.TR_PRICE.getId())));
                Integer orderType = parseOrderType(row.get(TransactionColumn.TR_TYPE.getId()));
                if (!CollectionsKt.contains((Iterable<? extends Integer>) OrderTypeCodes.Companion.getAll(), orderType)) {
                    orderType = null;
                }
                if (orderType == null) {
                    continue;
                }
                summary.setOrderType(orderType.intValue());
                summary.setExecutionFee(Double.parseDouble(row.get(TransactionColumn.TR_EXEC_FEE.getId())));
                summary.setAveragePrice(Double.parseDouble(row.get(TransactionColumn.TR_PROFIT.getId())));
                // Margin rate is the sum of average price and margin base, so it must be computed
                // after setAveragePrice; for example, an average of 12.5 and a margin base of 2.0
                // give 14.5.
                summary.setMarginRate(Double.valueOf(summary.getAveragePrice() + summary.getMarginBase()));
                summary.setOrderId(Long.parseLong(row.get(TransactionColumn.TR_ORDER_ID.getId())));
                summary.setUnrealizedProfit(Double.parseDouble(row.get(TransactionColumn.TR_CROSS_PRICE.getId())));
                summary.setMargin(new BigDecimal(row.get(TransactionColumn.TR_TRADE_VOLUME.getId())));
                summary.setCommission(Double.parseDouble(row.get(TransactionColumn.TR_REBATES.getId())));
                // "Buy" maps to side 0, and anything else to 1.
                summary.setSide(Intrinsics.areEqual(row.get(TransactionColumn.TR_OPERATION.getId()), (Object) "Buy") ? 0 : 1);
                summary.getBoughtDisplay().setValue(formatDisplayValue(CollectionsKt.getOrNull(row, TransactionColumn.TR_BOUGHT.getId()) == null ? summary.getBoughtDisplay().getValue() : CollectionsKt.getOrNull(row, TransactionColumn.TR_BOUGHT.getId())));
                summary.getSoldDisplay().setValue(formatDisplayValue(CollectionsKt.getOrNull(row, TransactionColumn.TR_SOLD.getId()) == null ? summary.getSoldDisplay().getValue() : CollectionsKt.getOrNull(row, TransactionColumn.TR_SOLD.getId())));
                summary.setStatus(row.get(TransactionColumn.TR_EXECUTION_VENUE.getId()));
                // getOrNull lets rows without the trailing external-id columns still parse, and
                // empty values leave currency and externalOrderId untouched.
                String externalId = (String) CollectionsKt.getOrNull(row, TransactionColumn.TR_EXTERNAL_ID.getId());
                if (externalId != null && externalId.length() > 0) {
                    summary.setCurrency(externalId);
                }
                String externalOrderId = (String) CollectionsKt.getOrNull(row, TransactionColumn.TR_EXTERNAL_ORDER_ID.getId());
                if (externalOrderId != null && externalOrderId.length() > 0) {
                    summary.setExternalOrderId(externalOrderId);
                }
                arrayList.add(summary);
                // The map entry is written only after the summary joins the list. Two rows with
                // the same trade id both stay in the list, but the later put wins. Since rows are
                // read from last to first, the surviving entry comes from the row nearer the top
                // of the report.
                ApiManager.AppContext.getContainer().getDerivedSettings().getClosedTrades().put(summary.getVolume(), summary);
            } catch (Exception exc) {
                ApiManager.AppContext.getLogger().logError("OrderBox", exc);
            }
        }
        // newest open date first
        Collections.sort(arrayList, new DescendingOrderComparator());
        return arrayList;
    }
}
