/*
 * Turns server callbacks about orders, positions, account operations, balances, alerts,
 * auto-invest plans, entitlements and risk or reject messages into ViewState event records. Most
 * records are made of labelled SingleKeyItem rows, each given title and value view ids from R.id.
 * Most callbacks first look up what they need from ApiManager's session manager (account, symbol,
 * product) and return without output when a lookup fails. They either fill a ViewState directly or
 * pass their rows through buildMessage, which keeps only rows that have a value. publish then
 * stamps a status id, appends the item to the static capped history list that getHistory copies
 * out, and optionally posts it on EventBus; some callbacks also play a sound through SoundManager.
 */
package com.lorrerel.core.notifications;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.EventItemWrapper;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.events.ServerListener;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model.NotificationHolder;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.ProductErrorCode;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.types.TradeRestriction;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.BalanceInfo;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.messages2.TextMessage3;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.profinanceapi.utils.SequenceUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberChecks;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.AlertExtensionsKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.utils.extension.TradeErrorMessages;
import com.lorrerel.utils.panel.ScreenTarget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Singleton listener: the private constructor leaves INSTANCE as the only instance. The static
 * history list is the only state shared between callbacks, and onReady empties it.
 */
public final class TradeNotifier implements ServerListener {

    /**
     * The one instance that the rest of the app registers and reads history from.
     */
    public static final TradeNotifier INSTANCE = new TradeNotifier();

    /**
     * Event records in arrival order, newest at the end. add2 trims from the front, onReady clears
     * the list and getHistory hands out copies of it.
     */
    private static List<ViewState> history = new ArrayList<>();

    /** The session cache carries no "format trailing price" setting; trailing rows show the offset form. */
    private static final boolean TRAILING_PRICE_FORMATTED = false;

    /**
     * Narrows the Long account id to an Integer for NumberUtils.formatForInstrument, and passes
     * null through unchanged. intValue keeps only the low 32 bits, so 5L becomes 5, while a value
     * above Integer.MAX_VALUE would wrap.
     */
    private static Integer accountIdOf(Long accountId) {
        return accountId != null ? Integer.valueOf(accountId.intValue()) : null;
    }

    private TradeNotifier() {
    }

    /**
     * Assembles a ViewState from a row array plus title, subtitle message, timestamp, restriction
     * mode and screen target. It leaves the status unset, because publish assigns it afterwards.
     * With an empty array the item ends up with an empty, non-null row list.
     */
    private final ViewState buildMessage(SingleKeyItem[] args, String title, Date date, String message, TradeRestriction mode, ScreenTarget target) {
        ViewState item = new ViewState();
        item.setSubtitle(message);
        item.setTitle(title);
        item.setTimestamp(date);
        // A fresh list per item, so rows are never shared between two records built here.
        item.setItems(new ArrayList<>());
        item.setMode(mode);
        item.setFilter(target);
        // only fields with a non-empty value are shown
        for (SingleKeyItem it : args) {
            // Null entries in args are skipped here too. Callers can therefore leave optional rows
            // null inside the array, and the rows that remain keep their array order, which is the
            // order they are displayed in.
            String value = it != null ? it.getValueString() : null;
            if (value != null && value.length() > 0) {
                item.getItems().add(it);
            }
        }
        return item;
    }

    /**
     * A null status falls back to the shared sequence counter for the status. The history add happens
     * before the event is posted, so a listener reading getHistory already sees the item.
     */
    private final void publish(Integer status, ViewState item, boolean notify, boolean history2) {
        // Callers that pass their own id take it from SequenceUtils and reuse the same number in
        // the item's ScreenTarget, which ties the stored record to the target it opens.
        item.setStatus(status != null ? status.intValue() : SequenceCounter.Companion.nextId());
        if (history2) add2(item);
        // With notify false the item only reaches the history list and no EventBus event is
        // posted. The order and position request callbacks and the alert callbacks publish this
        // way.
        if (notify) {
            EventBus.INSTANCE.onEvent(new EventItemWrapper(item));
        }
    }

    @Override
    public void onReady() {
        history.clear();
    }

    /**
     * Appends the item and trims the oldest entry. For example, with 200 stored entries the next
     * call brings the size to 201, and remove(0) brings it back to 200. Only one entry is removed
     * per call, so the cap holds as long as every addition goes through this method.
     */
    public final void add2(ViewState item) {
        history.add(item);
        // keep only the latest 200 entries
        if (history.size() > 200) {
            history.remove(0);
        }
    }

    @Override
    public void onStatusChanged(RequestStatus2 status) {
        if (status instanceof RequestStatus2.Rejected) {
            String msg = StringResources.INSTANCE.getString(R.string.fragment_close_account_notification_status_rejected);
            ViewState item = new ViewState();
            // publish is given null, so it assigns a fresh counter id over the one set here.
            item.setStatus(SequenceCounter.Companion.nextId());
            item.setTimestamp(new Date());
            item.setTitle(msg);
            item.setSubtitle(msg);
            // A tap on this record leads to the assets screen.
            item.setFilter(ScreenTarget.AssetsTarget.INSTANCE);
            publish(null, item, true, false);
        } else if (status instanceof RequestStatus2.Submitted) {
            String msg2 = StringResources.INSTANCE.getString(R.string.fragment_close_account_notification_status_submitted);
            ViewState item2 = new ViewState();
            item2.setStatus(SequenceCounter.Companion.nextId());
            item2.setTimestamp(new Date());
            item2.setTitle(msg2);
            item2.setSubtitle(msg2);
            item2.setFilter(ScreenTarget.AssetsTarget.INSTANCE);
            publish(null, item2, true, false);
        } else if (status instanceof RequestStatus2.Cancelled) {
            String msg3 = StringResources.INSTANCE.getString(R.string.fragment_close_account_notification_status_cancelled);
            ViewState item3 = new ViewState();
            item3.setStatus(SequenceCounter.Companion.nextId());
            item3.setTimestamp(new Date());
            item3.setTitle(msg3);
            item3.setSubtitle(msg3);
            item3.setFilter(ScreenTarget.AssetsTarget.INSTANCE);
            publish(null, item3, true, false);
        } else if (status instanceof RequestStatus2.Completed) {
            String msg4 = StringResources.INSTANCE.getString(R.string.fragment_close_account_notification_status_approved);
            ViewState item4 = new ViewState();
            item4.setStatus(SequenceCounter.Companion.nextId());
            item4.setTimestamp(new Date());
            item4.setTitle(msg4);
            item4.setSubtitle(msg4);
            item4.setFilter(ScreenTarget.AssetsTarget.INSTANCE);
            publish(null, item4, true, false);
        }
    }

    @Override
    public void onOrderReplaced(Order order, Order stopOrder, int updateSource) {
        try {
            SessionCache cache = ApiManager.INSTANCE.getSessionManager().getCache();
            Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().getAccount(order.getAccountId());
            // Without a known account or a cached symbol for the instrument, the request is not
            // recorded and nothing is logged.
            if (account == null) return;
            SymbolInfo symbol = (SymbolInfo) cache.getPositionsByKey().get(order.getInstrumentId());
            if (symbol == null) return;
            // Read once here; it decides whether a trailing offset is shown in points (converted
            // to price units) or as a raw tick count.
            boolean pointsMode = AppSettings.FeatureFlags.isPointsOffset();
            byte priceDecimals = symbol.getPriceDecimals();
            String stringValue = StringResources.INSTANCE.getString(R.string.event_Account);
            String value = account.getSymbolName();
            // Each row is created with only its key and value. The title and value view ids are
            // attached right after with setIds, and the layout uses those ids to place the row.
            SingleKeyItem accountItem = new SingleKeyItem(stringValue, value, 0, 0, 0, null, null, 0, null, 508, null);
            accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
            String stringValue2 = StringResources.INSTANCE.getString(R.string.event_Instrument);
            String valueString = symbol.getDisplayNameShort();
            SingleKeyItem instrumentItem = new SingleKeyItem(stringValue2, valueString, 0, 0, 0, null, null, 0, null, 508, null);
            instrumentItem.setIds(R.id.instrument_title_id, R.id.instrument_value_id);
            // the event's symbol, whose chart a tap on the event log's row opens
            instrumentItem.setDataObject(symbol.getSymbolId());
            String stringValue3 = StringResources.INSTANCE.getString(R.string.event_Symbol_Type);
            // Label for the symbol's instrument type, called through the default-argument helper
            // with the second argument left at its default.
            String valueString2 = TradeLabels.Companion.getInstrumentTypeLabel$default(TradeLabels.Companion, symbol.getInstrument().getInstrumentType(), false, 2, null);
            SingleKeyItem symbolTypeItem = new SingleKeyItem(stringValue3, valueString2, 0, 0, 0, null, null, 0, null, 508, null);
            symbolTypeItem.setIds(R.id.symbol_type_title_id, R.id.symbol_type_value_id);
            String valueString3 = symbol.getInstrument().getName();
            SingleKeyItem tradingExchangeItem = null;
            // The exchange row appears only for non-forex symbols whose instrument has a name.
            // Otherwise it stays null and is dropped.
            if (!symbol.isForex() && valueString3 != null) {
                String stringValue4 = StringResources.INSTANCE.getString(R.string.event_Trading_Exchange);
                SingleKeyItem tradingExchangeItem2 = new SingleKeyItem(stringValue4, valueString3, 0, 0, 0, null, null, 0, null, 508, null);
                tradingExchangeItem2.setIds(R.id.trading_exchange_title_id, R.id.trading_exchange_value_id);
                tradingExchangeItem = tradingExchangeItem2;
            }
            String valueString4 = symbol.getInstrumentCurrency();
            SingleKeyItem routeItem = null;
            // The route row is skipped only when the instrument currency equals the empty string.
            // areEqual is null-safe, so a null currency still adds the row.
            if (!Intrinsics.areEqual(valueString4, "")) {
                String stringValue5 = StringResources.INSTANCE.getString(R.string.event_Route);
                String valueString5 = symbol.getRoute().getRouteName();
                SingleKeyItem routeItem2 = new SingleKeyItem(stringValue5, valueString5, 0, 0, 0, null, null, 0, null, 508, null);
                routeItem2.setIds(R.id.route_title_id, R.id.route_value_id);
                routeItem = routeItem2;
            }
            // Display quantity is the order amount times the symbol's quantity multiplier; an
            // amount of 2 with a multiplier of 100 shows 200.
            BigDecimal quantity = order.getAmount().multiply(symbol.getQtyMultiplier());
            SingleKeyItem amountItem;
            // In quantity mode the formatted quantity is shown. In any other mode the row is
            // labelled as cash and shows the order's cash amount instead.
            if (order.getQuantityMode() == QuantityMode.QUANTITY) {
                amountItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_quantity), NumberUtils.formatForInstrument(quantity, symbol, Integer.valueOf(order.getAccountId())), 0, 0, 0, null, null, 0, null, 508, null);
            } else {
                String cashLabel = StringResources.INSTANCE.getString(R.string.investing_cash);
                String cashAmount = OrderExtensionsKt.formatCashAmount(order);
                // A null cash amount becomes an empty value, which buildMessage then drops, so no
                // cash row appears.
                amountItem = new SingleKeyItem(cashLabel, cashAmount == null ? "" : cashAmount, 0, 0, 0, null, null, 0, null, 508, null);
            }
            amountItem.setIds(R.id.amount_title_id, R.id.amount_value_id);
            SingleKeyItem orderIdItem = null;
            // Only a positive order id gets an order-number row; an id of 0 or less leaves it out.
            if (order.getOrderId() > 0) {
                String stringValue6 = StringResources.INSTANCE.getString(R.string.event_Order_Number);
                String value2 = Long.toString(order.getOrderId());
                SingleKeyItem orderIdItem2 = new SingleKeyItem(stringValue6, value2, 0, 0, 0, null, null, 0, null, 508, null);
                orderIdItem2.setIds(R.id.order_id_title_id, R.id.order_id_value_id);
                orderIdItem = orderIdItem2;
            }
            // A paired order passes 23 in place of its own order type. The second argument is true
            // when the order is no longer active, which lets the label reflect that state.
            String orderTypeName = TradeLabels.Companion.getOrderTypeName(stopOrder == null ? order.getOrderType() : 23, !order.isActive());
            String stringValue7 = StringResources.INSTANCE.getString(R.string.event_OrderType);
            SingleKeyItem orderTypeItem = new SingleKeyItem(stringValue7, orderTypeName, 0, 0, 0, null, null, 0, null, 508, null);
            orderTypeItem.setIds(R.id.order_type_title_id, R.id.order_type_value_id);
            BigDecimal limitPrice = order.getLimitPrice();
            SingleKeyItem stopPriceItem = null;
            // The limit price, when present, is shown under the stop-price label, formatted with
            // the decimals the symbol uses for that price.
            if (limitPrice != null) {
                String formatDecimal = NumberUtils.formatDecimal(limitPrice, symbol.getPriceDecimalsFor(limitPrice));
                String stringValue8 = StringResources.INSTANCE.getString(R.string.event_Stop_price);
                SingleKeyItem stopPriceItem2 = new SingleKeyItem(stringValue8, formatDecimal, 0, 0, 0, null, null, 0, null, 508, null);
                stopPriceItem2.setIds(R.id.stop_price_title_id, R.id.stop_price_value_id);
                stopPriceItem = stopPriceItem2;
            }
            SingleKeyItem trailingItem = null;
            BigDecimal targetPrice = order.getTargetPrice();
            // A trailing row is built only for a target price above zero; a null or zero target
            // price leaves it out.
            if (targetPrice != null && targetPrice.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal trailingPrice = order.getTrailingValue();
                String stopPrice;
                if (TRAILING_PRICE_FORMATTED && trailingPrice != null) {
                    stopPrice = symbol.formatPriceWithType(trailingPrice.doubleValue());
                } else if (updateSource != 2) {
                    String unitLabel = StringResources.INSTANCE.getString(pointsMode ? R.string.oe_points : R.string.oe_ticks);
                    String offsetLabel = StringResources.INSTANCE.getString(R.string.event_offset);
                    String offset;
                    if (pointsMode) {
                        // Points mode converts the tick count to price units and formats it with
                        // exactly priceDecimals digits. If ticksToPrice turned 15 into 0.15 and
                        // priceDecimals were 2, the offset would read 0.15.
                        offset = NumberUtils.formatDecimalRange(symbol.ticksToPrice(targetPrice), priceDecimals, priceDecimals, false);
                    } else {
                        // Ticks mode shows the target price as a whole number of ticks, so 15
                        // reads 15.
                        offset = NumberFormatter.formatNumber(targetPrice, 0, null, null, 6, null);
                    }
                    // Joins offset, unit label and offset label. For example, 15 ticks becomes "15
                    // " plus the ticks label plus " (" plus the offset label plus ")".
                    stopPrice = offset + " " + unitLabel + " (" + offsetLabel + ")";
                } else {
                    // For updateSource 2 the row shows the order's own price, formatted with the
                    // symbol's price type.
                    stopPrice = symbol.formatPriceWithType(order.getPrice().doubleValue());
                }
                String stringValue9 = StringResources.INSTANCE.getString(R.string.event_Stop_price);
                trailingItem = new SingleKeyItem(stringValue9, stopPrice, 0, 0, 0, null, null, 0, null, 508, null);
                trailingItem.setIds(R.id.trailing_title_id, R.id.trailing_value_id);
            }
            String periodExtra = "";
            // Period type 4 appends the order's date and time (short date, medium time) to the
            // time-in-force label; other types add nothing.
            if (order.getPeriodType() == 4) {
                periodExtra = " " + DateExtensionsKt.formatDateTime$default(order.getOpenTime2(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
            }
            String stringValue10 = StringResources.INSTANCE.getString(R.string.event_TIF);
            String value3 = TradeLabels.Companion.getTimeInForceLabel(order.getPeriodType()) + periodExtra;
            SingleKeyItem tifItem = new SingleKeyItem(stringValue10, value3, 0, 0, 0, null, null, 0, null, 508, null);
            tifItem.setIds(R.id.tif_title_id, R.id.tif_value_id);
            BigDecimal stopLossPrice = order.getStopLossPrice();
            order.getTrailingValue();
            BigDecimal takeProfitPrice = order.getTakeProfitPrice();
            // A mutable holder for the stop-loss trigger row. Its element stays null unless a
            // trigger is found, and that null is carried into the row array.
            Ref.ObjectRef<SingleKeyItem> slTriggerItem = new Ref.ObjectRef<>();
            SingleKeyItem slLimitItem = null;
            SingleKeyItem slTypeItem = null;
            if (stopLossPrice != null) {
                // The stop-loss row depends on its offset type. Absolute price types show prices,
                // offset and percent types show offsets, a trailing offset shows only that offset,
                // and any other type gives no stop-loss row.
                if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
                    // With false and the remaining defaults the formatters return the absolute
                    // form. A limit row is added only when the limit formatter returns a non-null
                    // string.
                    String slPrice = OrderExtensionsKt.formatOffsetInUnit$default(order, false, null, 3, null);
                    String stringValue11 = StringResources.INSTANCE.getString(R.string.event_SL_price);
                    slTypeItem = new SingleKeyItem(stringValue11, slPrice == null ? "" : slPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    String slLimitPrice = OrderExtensionsKt.formatStopLossLimit$default(order, false, null, 3, null);
                    if (slLimitPrice != null) {
                        String stringValue12 = StringResources.INSTANCE.getString(R.string.event_SLL_price);
                        slLimitItem = new SingleKeyItem(stringValue12, slLimitPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    }
                } else if (order.getStopLossType() == OffsetType.OFFSET || order.getStopLossType() == OffsetType.PERCENT) {
                    // Passing true with CoverageLevel.SIMPLE asks the formatters for the offset
                    // form. The limit-offset row again appears only when its formatter returns a
                    // value.
                    String slOffset = OrderExtensionsKt.formatOffsetInUnit(order, true, CoverageLevel.SIMPLE);
                    String stringValue13 = StringResources.INSTANCE.getString(R.string.event_SL_offset);
                    slTypeItem = new SingleKeyItem(stringValue13, slOffset == null ? "" : slOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    String slLimitOffset = OrderExtensionsKt.formatStopLossLimit(order, true, CoverageLevel.SIMPLE);
                    if (slLimitOffset != null) {
                        String stringValue14 = StringResources.INSTANCE.getString(R.string.event_SL_limit_offset);
                        slLimitItem = new SingleKeyItem(stringValue14, slLimitOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    }
                } else if (order.getStopLossType() == OffsetType.TR_OFFSET) {
                    // A trailing stop loss has no limit part, so only the trailing-offset row is
                    // built here.
                    String trailingOffset = OrderExtensionsKt.formatTrailingOffset(order, true);
                    String stringValue15 = StringResources.INSTANCE.getString(R.string.event_SL_trailing_offset);
                    slTypeItem = new SingleKeyItem(stringValue15, trailingOffset == null ? "" : trailingOffset, 0, 0, 0, null, null, 0, null, 508, null);
                }
                // Ids are attached after the type branches, so each of them shares one setIds
                // call. When no branch matched, the row stays null.
                if (slTypeItem != null) {
                    slTypeItem.setIds(R.id.stop_loss_price_title_id, R.id.stop_loss_price_value_id);
                }
                if (slLimitItem != null) {
                    slLimitItem.setIds(R.id.stop_loss_limit_price_title_id, R.id.stop_loss_limit_price_value_id);
                }
                PriceSide slTrigger = order.getStopLossTrigger();
                // The trigger row is independent of the stop-loss type. An order with a trigger
                // but an unmatched type still shows the trigger.
                if (slTrigger != null) {
                    String stringValue16 = StringResources.INSTANCE.getString(R.string.event_SL_trigger);
                    SingleKeyItem slTriggerItem2 = new SingleKeyItem(stringValue16, EnumLabelsKt.toOrderSideLabel(slTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    slTriggerItem2.setIds(R.id.stop_loss_trigger_title_id, R.id.stop_loss_trigger_value_id);
                    slTriggerItem.element = slTriggerItem2;
                }
            }
            Ref.ObjectRef<SingleKeyItem> tpTriggerItem = new Ref.ObjectRef<>();
            SingleKeyItem tpPriceItem = null;
            if (takeProfitPrice != null) {
                // The take-profit row follows the same split as the stop loss, except that no
                // limit row exists and there is no trailing case.
                if (order.getTakeProfitType() == OffsetType.PRICE || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
                    String tpPrice = OrderExtensionsKt.formatTakeProfit$default(order, false, null, 3, null);
                    String stringValue17 = StringResources.INSTANCE.getString(R.string.event_TP_price);
                    SingleKeyItem tpPriceItem2 = new SingleKeyItem(stringValue17, tpPrice == null ? "" : tpPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    tpPriceItem2.setIds(R.id.tp_price_title_id, R.id.tp_price_value_id);
                    tpPriceItem = tpPriceItem2;
                } else if (order.getTakeProfitType() == OffsetType.OFFSET || order.getTakeProfitType() == OffsetType.PERCENT) {
                    String tpOffset = OrderExtensionsKt.formatTakeProfit(order, true, CoverageLevel.SIMPLE);
                    String stringValue18 = StringResources.INSTANCE.getString(R.string.event_TP_offset);
                    SingleKeyItem tpPriceItem3 = new SingleKeyItem(stringValue18, tpOffset == null ? "" : tpOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    tpPriceItem3.setIds(R.id.tp_price_title_id, R.id.tp_price_value_id);
                    tpPriceItem = tpPriceItem3;
                }
                // As with the stop loss, the trigger row is built whenever a take-profit trigger
                // is set.
                PriceSide tpTrigger = order.getTakeProfitTrigger();
                if (tpTrigger != null) {
                    String stringValue19 = StringResources.INSTANCE.getString(R.string.event_TP_trigger);
                    SingleKeyItem tpTriggerItem2 = new SingleKeyItem(stringValue19, EnumLabelsKt.toOrderSideLabel(tpTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    tpTriggerItem2.setIds(R.id.take_profit_trigger_title_id, R.id.take_profit_trigger_value_id);
                    tpTriggerItem.element = tpTriggerItem2;
                }
            }
            String stringValue20 = StringResources.INSTANCE.getString(R.string.event_Date_Time);
            // The date row shows when this callback ran, formatted with a short date and medium
            // time, not any time carried by the order.
            String value4 = DateExtensionsKt.formatDateTime$default(new Date(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
            SingleKeyItem timeItem = new SingleKeyItem(stringValue20, value4, 0, 0, 0, null, null, 0, null, 508, null);
            timeItem.setIds(R.id.time_title_id, R.id.time_value_id);
            String stringValue21 = StringResources.INSTANCE.getString(R.string.event_Sent_From);
            // The origin label comes from the order's mob type id. A null label becomes empty and
            // the row is then dropped.
            SingleKeyItem eventMessageItem = new SingleKeyItem(stringValue21, Objects.toString(TradeLabels.Companion.getEventMessage(order.getMobType().getId()), ""), 0, 0, 0, null, null, 0, null, 508, null);
            eventMessageItem.setIds(R.id.sent_from_id, R.id.sent_from_value_id);
            SingleKeyItem[] fields;
            // Paired orders show both legs side by side. The first order's side and price are
            // labelled with " 1" and the second's with " 2".
            if (stopOrder != null) {
                // Both operation rows, and likewise both price rows, share the same view ids; only
                // the appended number tells them apart.
                String stringValue22 = StringResources.INSTANCE.getString(R.string.event_Operation) + " 1";
                String value5 = TradeLabels.Companion.getTradeSideLabel(order.getSide());
                SingleKeyItem operationItem1 = new SingleKeyItem(stringValue22, value5, 0, 0, 0, null, null, 0, null, 508, null);
                operationItem1.setIds(R.id.operation_title_id, R.id.operation_value_id);
                String formatDecimal2 = NumberUtils.formatDecimal(order.getPrice(), symbol.getPriceDecimalsFor(order.getPrice()));
                String stringValue23 = StringResources.INSTANCE.getString(R.string.event_OCO_price) + " 1";
                SingleKeyItem priceItem1 = new SingleKeyItem(stringValue23, formatDecimal2, 0, 0, 0, null, null, 0, null, 508, null);
                priceItem1.setIds(R.id.price_title_id, R.id.price_value_id);
                String stringValue24 = StringResources.INSTANCE.getString(R.string.event_Operation) + " 2";
                String value6 = TradeLabels.Companion.getTradeSideLabel(stopOrder.getSide());
                SingleKeyItem operationItem2 = new SingleKeyItem(stringValue24, value6, 0, 0, 0, null, null, 0, null, 508, null);
                operationItem2.setIds(R.id.operation_title_id, R.id.operation_value_id);
                String formatDecimal3 = NumberUtils.formatDecimal(stopOrder.getPrice(), symbol.getPriceDecimalsFor(stopOrder.getPrice()));
                String stringValue25 = StringResources.INSTANCE.getString(R.string.event_OCO_price) + " 2";
                SingleKeyItem priceItem2 = new SingleKeyItem(stringValue25, formatDecimal3, 0, 0, 0, null, null, 0, null, 508, null);
                priceItem2.setIds(R.id.price_title_id, R.id.price_value_id);
                SingleKeyItem pricingTypeItem = null;
                // The product-type row appears only for trade types other than GENERAL and
                // CORPORATE_ACTION. In this branch its label comes from the second order's trade
                // type.
                if (order.getTradeType() != TradeType.GENERAL) {
                    if (order.getTradeType() != TradeType.CORPORATE_ACTION) {
                        String stringValue26 = StringResources.INSTANCE.getString(R.string.product_type);
                        String value7 = TradeLabels.Companion.getProductTypeLabel(stopOrder.getTradeType(), symbol.getInstrument().getInstrumentType());
                        SingleKeyItem pricingTypeItem2 = new SingleKeyItem(stringValue26, value7, 0, 0, 0, null, null, 0, null, 508, null);
                        pricingTypeItem2.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
                        pricingTypeItem = pricingTypeItem2;
                    }
                }
                SingleKeyItem leverageItem = null;
                Short leverage = order.getLeverage();
                // Leverage is shown as a whole number followed by " x"; a leverage of 10 reads "10
                // x".
                if (leverage != null) {
                    short it = leverage.shortValue();
                    String stringValue27 = StringResources.INSTANCE.getString(R.string.oe_leverage);
                    SingleKeyItem leverageItem2 = new SingleKeyItem(stringValue27, (int) it + " x", 0, 0, 0, null, null, 0, null, 508, null);
                    leverageItem2.setIds(R.id.leverage_title_id, R.id.leverage_value_id);
                    leverageItem = leverageItem2;
                }
                // Not filtered here, because buildMessage skips the null slots. The order-number,
                // stop-price, trailing and stop-loss-limit rows are not part of the paired layout.
                fields = new SingleKeyItem[]{accountItem, instrumentItem, symbolTypeItem, tradingExchangeItem, routeItem, amountItem, orderTypeItem, priceItem1, operationItem1, priceItem2, operationItem2, tifItem, slTypeItem, slTriggerItem.element, tpPriceItem, tpTriggerItem.element, timeItem, eventMessageItem, pricingTypeItem, leverageItem};
            } else {
                String stringValue28 = StringResources.INSTANCE.getString(R.string.event_Operation);
                String value8 = TradeLabels.Companion.getTradeSideLabel(order.getSide());
                SingleKeyItem operationItem3 = new SingleKeyItem(stringValue28, value8, 0, 0, 0, null, null, 0, null, 508, null);
                operationItem3.setIds(R.id.operation_title_id, R.id.operation_value_id);
                SingleKeyItem priceItem3 = null;
                // No price row is built for order types 5 and 1.
                if (order.getOrderType() != 5 && order.getOrderType() != 1) {
                    String formattedPrice = symbol.formatPriceWithType(order.getPrice().doubleValue());
                    SingleKeyItem priceItem4 = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Price), formattedPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    priceItem4.setIds(R.id.price_title_id, R.id.price_value_id);
                    priceItem3 = priceItem4;
                }
                SingleKeyItem pricingTypeItem4 = null;
                if (order.getTradeType() != TradeType.GENERAL) {
                    if (order.getTradeType() != TradeType.CORPORATE_ACTION) {
                        String stringValue29 = StringResources.INSTANCE.getString(R.string.product_type);
                        String value9 = TradeLabels.Companion.getProductTypeLabel(order.getTradeType(), symbol.getInstrument().getInstrumentType());
                        SingleKeyItem pricingTypeItem5 = new SingleKeyItem(stringValue29, value9, 0, 0, 0, null, null, 0, null, 508, null);
                        pricingTypeItem5.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
                        pricingTypeItem4 = pricingTypeItem5;
                    }
                }
                SingleKeyItem leverageItem3 = null;
                Short leverage2 = order.getLeverage();
                if (leverage2 != null) {
                    short leverageValue = leverage2.shortValue();
                    String stringValue30 = StringResources.INSTANCE.getString(R.string.oe_leverage);
                    SingleKeyItem leverageItem4 = new SingleKeyItem(stringValue30, (int) leverageValue + " x", 0, 0, 0, null, null, 0, null, 508, null);
                    leverageItem4.setIds(R.id.leverage_title_id, R.id.leverage_value_id);
                    leverageItem3 = leverageItem4;
                }
                // Nulls are removed before the array reaches buildMessage, and the array order is
                // the order the rows are displayed in.
                fields = ArraysKt.filterNotNull(new SingleKeyItem[]{accountItem, instrumentItem, symbolTypeItem, tradingExchangeItem, routeItem, amountItem, orderIdItem, operationItem3, orderTypeItem, priceItem3, stopPriceItem, trailingItem, tifItem, slTypeItem, slLimitItem, slTriggerItem.element, tpPriceItem, tpTriggerItem.element, timeItem, eventMessageItem, pricingTypeItem4, leverageItem3}).toArray(new SingleKeyItem[0]);
            }
            // updateSource picks the note: 0 gives the placing-request text, 1 the replace-request
            // text plus a change-order sound, and 2 the cancel-request text. Any other value
            // leaves the note empty.
            String note = "";
            if (updateSource != 0) {
                if (updateSource != 1) {
                    if (updateSource == 2) {
                        note = StringResources.INSTANCE.getString(R.string.event_order_cancel_request);
                    }
                } else {
                    note = StringResources.INSTANCE.getString(R.string.event_order_replace_request);
                    SoundManager.INSTANCE.play2(EventType.CHANGE_ORDER);
                }
            } else {
                note = StringResources.INSTANCE.getString(R.string.event_order_placing_request);
            }
            // The note serves as both title and subtitle. The item opens the chart and carries no
            // trading restriction.
            ViewState item = buildMessage(fields, note, new Date(), note, TradeRestriction.NONE, ScreenTarget.ChartTarget.INSTANCE);
            // Stored in history only; no bus event is posted for a request.
            publish(null, item, false, true);
        } catch (Exception ex) {
            // Any exception while building rows is logged under this class's name. Nothing is
            // published, and the rows built so far are discarded.
            ApiManager.INSTANCE.getPositionManager().logError(getClass().getName(), ex);
        }
    }

    @Override
    public void onOrderAmountChanged(Order order, BigDecimal prevAmount) {
        if (order.getStatus2() == OrderStatus.STATUS_REPLACED || order.getStatus2() == OrderStatus.STATUS_RESTATED || order.getStatus2() == OrderStatus.EXEC_TYPE_ACTIVATED || order.getStatus2() == OrderStatus.STATUS_NEW || order.getStatus2() == OrderStatus.STATUS_PART_FILLED || order.getStatus2() == OrderStatus.STATUS_FILLED || order.getStatus2() == OrderStatus.STATUS_CANCELED || order.getStatus2() == OrderStatus.STATUS_ACCEPTED || order.getStatus2() == OrderStatus.STATUS_REFUSED) {
            // One id is used both as the item's status and inside whichever ScreenTarget is
            // chosen, so the record and its target refer to the same number.
            int id = SequenceUtils.nextId();
            // The default target. It is kept whenever the status switch leaves it unchanged, as
            // for a filled order whose price status is canceled.
            ScreenTarget target = new ScreenTarget.DealTicketTarget(Integer.valueOf(id));
            AppSettings.FeatureFlags.isPointsOffset();
            SymbolInfo symbol = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByKey().get(order.getInstrumentId());
            if (symbol == null) return;
            Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().getAccount(order.getAccountId());
            if (account == null) return;
            boolean inactive = !order.isActive();
            // An order counts as a close when it is inactive and has type 3, 2 or 5. This only
            // gates the position-opened sound below.
            boolean isClose = inactive && (order.getOrderType() == 3 || order.getOrderType() == 2 || order.getOrderType() == 5);
            // The lowercased order type name is inserted into the status message, and the
            // unchanged name goes into the order-type row.
            String orderType = TradeLabels.Companion.getOrderTypeName(order.getOrderType(), false).toLowerCase();
            String notificationType = TradeLabels.Companion.getOrderTypeName(order.getOrderType(), false);
            // An inactive order of type 3, 2 or 5 uses dedicated labels in place of the generic
            // order type name: take-profit, stop-loss and trailing stop-loss respectively.
            if (order.getOrderType() == 3 && !order.isActive()) {
                orderType = StringResources.INSTANCE.getString(R.string.event_ord_type_TP);
                notificationType = StringResources.INSTANCE.getString(R.string.event_ord_type_TakeProfit);
            } else if (order.getOrderType() == 2 && !order.isActive()) {
                orderType = StringResources.INSTANCE.getString(R.string.event_ord_type_SL);
                notificationType = StringResources.INSTANCE.getString(R.string.event_ord_type_StopLoss);
            } else if (order.getOrderType() == 5 && !order.isActive()) {
                orderType = StringResources.INSTANCE.getString(R.string.event_ord_type_SL_Tr_Stop);
                notificationType = StringResources.INSTANCE.getString(R.string.event_ord_type_SL_Tr_Stop);
            }
            String stringValue = StringResources.INSTANCE.getString(R.string.event_Price);
            BigDecimal quantity;
            // Outside filled and part-filled states, the quantity is the order amount, and types 2
            // and 5 relabel the price row as a stop price. Filled states keep the plain price
            // label.
            if (order.getStatus2() != OrderStatus.STATUS_FILLED && order.getStatus2() != OrderStatus.STATUS_PART_FILLED) {
                quantity = order.getAmount().multiply(symbol.getQtyMultiplier());
                int type = order.getOrderType();
                if (type == 2 || type == 5) {
                    stringValue = StringResources.INSTANCE.getString(R.string.event_Stop_price);
                }
            } else {
                // filled: show the last filled amount, or the total filled amount when unknown
                BigDecimal lastAmount = order.getOpenPrice();
                if (lastAmount != null) {
                    quantity = lastAmount.multiply(symbol.getQtyMultiplier());
                } else {
                    quantity = order.getClosePrice().multiply(symbol.getQtyMultiplier());
                }
            }
            String stringValue2 = StringResources.INSTANCE.getString(R.string.event_User);
            String value = account.getLabel();
            SingleKeyItem userItem = new SingleKeyItem(stringValue2, value, 0, 0, 0, null, null, 0, null, 508, null);
            userItem.setIds(R.id.user_title_id, R.id.user_value_id);
            String stringValue3 = StringResources.INSTANCE.getString(R.string.event_Account);
            String value2 = account.getSymbolName();
            SingleKeyItem accountItem = new SingleKeyItem(stringValue3, value2, 0, 0, 0, null, null, 0, null, 508, null);
            accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
            String stringValue4 = StringResources.INSTANCE.getString(R.string.event_Created_by);
            String comment2 = order.getComment2();
            // A null creator comment becomes empty, so buildMessage drops the row.
            SingleKeyItem createdByItem = new SingleKeyItem(stringValue4, comment2 == null ? "" : comment2, 0, 0, 0, null, null, 0, null, 508, null);
            createdByItem.setIds(R.id.created_by_title_id, R.id.created_by_value_id);
            String stringValue5 = StringResources.INSTANCE.getString(R.string.event_quantity);
            String value3 = NumberUtils.formatForInstrument(quantity, symbol, Integer.valueOf(order.getAccountId()));
            SingleKeyItem quantityItem = new SingleKeyItem(stringValue5, value3, 0, 0, 0, null, null, 0, null, 508, null);
            quantityItem.setIds(R.id.amount_title_id, R.id.amount_value_id);
            String stringValue6 = StringResources.INSTANCE.getString(R.string.event_Operation);
            String value4 = TradeLabels.Companion.getTradeSideLabel(order.getSide());
            SingleKeyItem operationItem = new SingleKeyItem(stringValue6, value4, 0, 0, 0, null, null, 0, null, 508, null);
            operationItem.setIds(R.id.operation_title_id, R.id.operation_value_id);
            String stringValue7 = StringResources.INSTANCE.getString(R.string.event_Order_Number);
            String value5 = Long.toString(order.getOrderId());
            SingleKeyItem orderNumberItem = new SingleKeyItem(stringValue7, value5, 0, 0, 0, null, null, 0, null, 508, null);
            orderNumberItem.setIds(R.id.order_id_title_id, R.id.order_id_value_id);
            SingleKeyItem positionIdItem = null;
            // The position-id row appears only for a positive ticket id.
            if (order.getTicketId() > 0) {
                String stringValue8 = StringResources.INSTANCE.getString(R.string.event_PositionID);
                String value6 = Long.toString(order.getTicketId());
                SingleKeyItem positionIdItem2 = new SingleKeyItem(stringValue8, value6, 0, 0, 0, null, null, 0, null, 508, null);
                positionIdItem2.setIds(R.id.position_id_title_id, R.id.position_id_value_id);
                positionIdItem = positionIdItem2;
            }
            String stringValue9 = StringResources.INSTANCE.getString(R.string.event_Instrument);
            String valueString = symbol.getDisplayNameShort();
            SingleKeyItem instrumentItem = new SingleKeyItem(stringValue9, valueString, 0, 0, 0, null, null, 0, null, 508, null);
            instrumentItem.setIds(R.id.instrument_title_id, R.id.instrument_value_id);
            // the event's symbol, whose chart a tap on the event log's row opens
            instrumentItem.setDataObject(symbol.getSymbolId());
            String stringValue10 = StringResources.INSTANCE.getString(R.string.event_Symbol_Type);
            String valueString2 = TradeLabels.Companion.getInstrumentTypeLabel$default(TradeLabels.Companion, symbol.getInstrument().getInstrumentType(), false, 2, null);
            SingleKeyItem symbolTypeItem = new SingleKeyItem(stringValue10, valueString2, 0, 0, 0, null, null, 0, null, 508, null);
            symbolTypeItem.setIds(R.id.symbol_type_title_id, R.id.symbol_type_value_id);
            String valueString3 = symbol.getInstrument().getName();
            SingleKeyItem tradingExchangeItem = null;
            if (!symbol.isForex() && valueString3 != null) {
                String stringValue11 = StringResources.INSTANCE.getString(R.string.event_Trading_Exchange);
                SingleKeyItem tradingExchangeItem2 = new SingleKeyItem(stringValue11, valueString3, 0, 0, 0, null, null, 0, null, 508, null);
                tradingExchangeItem2.setIds(R.id.trading_exchange_title_id, R.id.trading_exchange_value_id);
                tradingExchangeItem = tradingExchangeItem2;
            }
            String valueString4 = symbol.getInstrumentCurrency();
            SingleKeyItem routeItem = null;
            if (!Intrinsics.areEqual(valueString4, "")) {
                String stringValue12 = StringResources.INSTANCE.getString(R.string.event_Route);
                String valueString5 = symbol.getRoute().getRouteName();
                SingleKeyItem routeItem2 = new SingleKeyItem(stringValue12, valueString5, 0, 0, 0, null, null, 0, null, 508, null);
                routeItem2.setIds(R.id.route_title_id, R.id.route_value_id);
                routeItem = routeItem2;
            }
            String formattedPrice = symbol.formatPriceWithType(order.getPrice().doubleValue());
            SingleKeyItem priceItem = null;
            // a new market order has no price yet
            if (1 != order.getOrderType() || OrderStatus.STATUS_NEW != order.getStatus2()) {
                // The label chosen above, either plain price or stop price, is used here.
                priceItem = new SingleKeyItem(stringValue, formattedPrice, 0, 0, 0, null, null, 0, null, 508, null);
            }
            if (priceItem != null) {
                priceItem.setIds(R.id.price_title_id, R.id.price_value_id);
            }
            BigDecimal limitPrice = order.getLimitPrice();
            SingleKeyItem stopPriceItem = null;
            if (limitPrice != null) {
                // The limit price is shown as the stop-price row, formatted with the symbol's
                // price type.
                String formattedStopPrice = symbol.formatPriceWithType(limitPrice.doubleValue());
                String stringValue13 = StringResources.INSTANCE.getString(R.string.event_Stop_price);
                SingleKeyItem stopPriceItem2 = new SingleKeyItem(stringValue13, formattedStopPrice, 0, 0, 0, null, null, 0, null, 508, null);
                stopPriceItem2.setIds(R.id.stop_price_title_id, R.id.stop_price_value_id);
                stopPriceItem = stopPriceItem2;
            }
            String stringValue14 = StringResources.INSTANCE.getString(R.string.event_Date_Time);
            // Unlike the request callback, the date row here shows the order's open date rather
            // than the current time.
            String value7 = DateExtensionsKt.formatDateTime$default(order.getOpenDate(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
            SingleKeyItem timeItem = new SingleKeyItem(stringValue14, value7, 0, 0, 0, null, null, 0, null, 508, null);
            timeItem.setIds(R.id.time_title_id, R.id.time_value_id);
            String stringValue15 = StringResources.INSTANCE.getString(R.string.event_OrderType);
            SingleKeyItem orderTypeItem = new SingleKeyItem(stringValue15, notificationType, 0, 0, 0, null, null, 0, null, 508, null);
            orderTypeItem.setIds(R.id.order_type_title_id, R.id.order_type_value_id);
            String stringValue16 = StringResources.INSTANCE.getString(R.string.event_TIF);
            // Period type 4 appends the order's date and time to the time-in-force label, as in
            // the request callback.
            String value8 = TradeLabels.Companion.getTimeInForceLabel(order.getPeriodType()) + (order.getPeriodType() == 4 ? " " + DateExtensionsKt.formatDateTime$default(order.getOpenTime2(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null) : "");
            SingleKeyItem tifItem = new SingleKeyItem(stringValue16, value8, 0, 0, 0, null, null, 0, null, 508, null);
            tifItem.setIds(R.id.tif_title_id, R.id.tif_value_id);
            SingleKeyItem boundToItem = null;
            // A position id of -1 means no bound-to row. Otherwise an active order, or one without
            // a positive ticket, shows its position id, and an inactive ticketed order shows the
            // ticket id: inactive with ticket 77 and position 12 shows 77.
            if (order.getPositionId() != -1) {
                String value9 = String.valueOf(order.isActive() || order.getTicketId() <= 0 ? order.getPositionId() : order.getTicketId());
                String stringValue17 = StringResources.INSTANCE.getString(R.string.event_Bound_To);
                SingleKeyItem boundToItem2 = new SingleKeyItem(stringValue17, value9, 0, 0, 0, null, null, 0, null, 508, null);
                boundToItem2.setIds(R.id.bound_title_id, R.id.bound_value_id);
                boundToItem = boundToItem2;
            }
            // The last fill price row appears only when the order carries one.
            Double value10 = order.getLastFillPrice();
            SingleKeyItem lastFillItem = null;
            if (value10 != null) {
                String formattedLastFill = symbol.formatPriceWithType(value10.doubleValue());
                String stringValue18 = StringResources.INSTANCE.getString(R.string.event_Last_Fill_Price);
                SingleKeyItem lastFillItem2 = new SingleKeyItem(stringValue18, formattedLastFill, 0, 0, 0, null, null, 0, null, 508, null);
                lastFillItem2.setIds(R.id.last_price_title_id, R.id.last_price_value_id);
                lastFillItem = lastFillItem2;
            }
            SingleKeyItem groupItem = null;
            // A parent order id, when present, is shown as the order group id.
            if (order.getParentOrderId() != null) {
                String stringValue19 = StringResources.INSTANCE.getString(R.string.event_OrderGroupID);
                String value11 = Long.toString(order.getParentOrderId());
                SingleKeyItem groupItem2 = new SingleKeyItem(stringValue19, value11, 0, 0, 0, null, null, 0, null, 508, null);
                groupItem2.setIds(R.id.order_group_title_id, R.id.order_group_value_id);
                groupItem = groupItem2;
            }
            SingleKeyItem commentItem;
            // A price type takes priority for the comment and is shown as its margin error text.
            // Without one, an empty note gives no comment row and a non-empty note is shown as is.
            if (order.getPriceType() != null) {
                String stringValue20 = StringResources.INSTANCE.getString(R.string.event_Comment);
                MarginAlert priceType = order.getPriceType();
                String comment;
                // A null margin error text becomes empty, and that empty row is later dropped.
                if (priceType == null || (comment = EnumLabelsKt.toMarginErrorMessage(priceType)) == null) {
                    comment = "";
                }
                commentItem = new SingleKeyItem(stringValue20, comment, 0, 0, 0, null, null, 0, null, 508, null);
                commentItem.setIds(R.id.comment_title_id, R.id.comment_value_id);
            } else if (order.getNote().length() == 0) {
                commentItem = null;
            } else {
                String stringValue21 = StringResources.INSTANCE.getString(R.string.event_Comment);
                commentItem = new SingleKeyItem(stringValue21, order.getNote(), 0, 0, 0, null, null, 0, null, 508, null);
                commentItem.setIds(R.id.comment_title_id, R.id.comment_value_id);
            }
            SingleKeyItem marginItem = null;
            // The lack-of-margin amount is shown only when present and when the feature flag
            // enables it. With the flag off it is treated as absent.
            Double lackOfMargin = order.getStopPrice2();
            if (lackOfMargin != null) {
                if (!AppSettings.FeatureFlags.isLackOfMarginEnabled()) {
                    lackOfMargin = null;
                }
                if (lackOfMargin != null) {
                    double d = lackOfMargin.doubleValue();
                    String stringValue22 = StringResources.INSTANCE.getString(R.string.event_lack_of_margin);
                    AccountMetrics accountMetrics = order.resolveOperation();
                    QuoteSnapshot snapshot;
                    int priceScale;
                    // Digits come from the price scale of the position on the order's resolved
                    // operation, with 0 used when either part is missing.
                    if (accountMetrics != null && (snapshot = accountMetrics.getPosition()) != null) {
                        priceScale = snapshot.getPriceScale();
                    } else {
                        priceScale = 0;
                    }
                    // The number is formatted first and then wrapped with the position's currency
                    // at the SIMPLE coverage level.
                    String formattedMargin = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(d, priceScale, null, 2, null), order.resolveOperation(), CoverageLevel.SIMPLE);
                    marginItem = new SingleKeyItem(stringValue22, formattedMargin, 0, 0, 0, null, null, 0, null, 508, null);
                    marginItem.setIds(R.id.lack_of_margin_title_id, R.id.lack_of_margin_value_id);
                }
            }
            String stringValue23 = StringResources.INSTANCE.getString(R.string.event_Sent_From);
            // The origin label comes from the order's mob type id, and a null becomes an empty,
            // dropped row.
            SingleKeyItem eventMessageItem = new SingleKeyItem(stringValue23, Objects.toString(TradeLabels.Companion.getEventMessage(order.getMobType().getId()), ""), 0, 0, 0, null, null, 0, null, 508, null);
            eventMessageItem.setIds(R.id.sent_from_id, R.id.sent_from_value_id);
            Ref.ObjectRef<SingleKeyItem> slTriggerItem = new Ref.ObjectRef<>();
            SingleKeyItem stopLossLimitItem = null;
            SingleKeyItem stopLossItem = null;
            // The stop-loss and take-profit rows below follow the same rules as in the request
            // callback.
            if (order.getStopLossPrice() != null) {
                if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
                    String slPrice = OrderExtensionsKt.formatOffsetInUnit$default(order, false, null, 3, null);
                    String stringValue24 = StringResources.INSTANCE.getString(R.string.event_SL_price);
                    stopLossItem = new SingleKeyItem(stringValue24, slPrice == null ? "" : slPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    String slLimitPrice = OrderExtensionsKt.formatStopLossLimit$default(order, false, null, 3, null);
                    if (slLimitPrice != null) {
                        String stringValue25 = StringResources.INSTANCE.getString(R.string.event_SLL_price);
                        stopLossLimitItem = new SingleKeyItem(stringValue25, slLimitPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    }
                } else if (order.getStopLossType() == OffsetType.OFFSET || order.getStopLossType() == OffsetType.PERCENT) {
                    String slOffset = OrderExtensionsKt.formatOffsetInUnit(order, true, CoverageLevel.SIMPLE);
                    String stringValue26 = StringResources.INSTANCE.getString(R.string.event_SL_offset);
                    stopLossItem = new SingleKeyItem(stringValue26, slOffset == null ? "" : slOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    String slLimitOffset = OrderExtensionsKt.formatStopLossLimit(order, true, CoverageLevel.SIMPLE);
                    if (slLimitOffset != null) {
                        String stringValue27 = StringResources.INSTANCE.getString(R.string.event_SL_limit_offset);
                        stopLossLimitItem = new SingleKeyItem(stringValue27, slLimitOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    }
                } else if (order.getStopLossType() == OffsetType.TR_OFFSET) {
                    String trailingOffset = OrderExtensionsKt.formatTrailingOffset(order, true);
                    String stringValue28 = StringResources.INSTANCE.getString(R.string.event_SL_trailing_offset);
                    stopLossItem = new SingleKeyItem(stringValue28, trailingOffset == null ? "" : trailingOffset, 0, 0, 0, null, null, 0, null, 508, null);
                }
                if (stopLossItem != null) {
                    stopLossItem.setIds(R.id.stop_loss_price_title_id, R.id.stop_loss_price_value_id);
                }
                if (stopLossLimitItem != null) {
                    stopLossLimitItem.setIds(R.id.stop_loss_limit_price_title_id, R.id.stop_loss_limit_price_value_id);
                }
                PriceSide slTrigger = order.getStopLossTrigger();
                if (slTrigger != null) {
                    String stringValue29 = StringResources.INSTANCE.getString(R.string.event_SL_trigger);
                    SingleKeyItem slTriggerItem2 = new SingleKeyItem(stringValue29, EnumLabelsKt.toOrderSideLabel(slTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    slTriggerItem2.setIds(R.id.stop_loss_trigger_title_id, R.id.stop_loss_trigger_value_id);
                    slTriggerItem.element = slTriggerItem2;
                }
            }
            Ref.ObjectRef<SingleKeyItem> tpTriggerItem = new Ref.ObjectRef<>();
            SingleKeyItem takeProfitItem = null;
            if (order.getTakeProfitPrice() != null) {
                if (order.getTakeProfitType() == OffsetType.PRICE || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
                    String tpPrice = OrderExtensionsKt.formatTakeProfit$default(order, false, null, 3, null);
                    String stringValue30 = StringResources.INSTANCE.getString(R.string.event_TP_price);
                    SingleKeyItem tpPriceItem = new SingleKeyItem(stringValue30, tpPrice == null ? "" : tpPrice, 0, 0, 0, null, null, 0, null, 508, null);
                    tpPriceItem.setIds(R.id.tp_price_title_id, R.id.tp_price_value_id);
                    takeProfitItem = tpPriceItem;
                } else if (order.getTakeProfitType() == OffsetType.OFFSET || order.getTakeProfitType() == OffsetType.PERCENT) {
                    String tpOffset = OrderExtensionsKt.formatTakeProfit(order, true, CoverageLevel.SIMPLE);
                    String stringValue31 = StringResources.INSTANCE.getString(R.string.event_TP_offset);
                    SingleKeyItem tpPriceItem2 = new SingleKeyItem(stringValue31, tpOffset == null ? "" : tpOffset, 0, 0, 0, null, null, 0, null, 508, null);
                    tpPriceItem2.setIds(R.id.tp_price_title_id, R.id.tp_price_value_id);
                    takeProfitItem = tpPriceItem2;
                }
                PriceSide tpTrigger = order.getTakeProfitTrigger();
                if (tpTrigger != null) {
                    String stringValue32 = StringResources.INSTANCE.getString(R.string.event_TP_trigger);
                    SingleKeyItem tpTriggerItem2 = new SingleKeyItem(stringValue32, EnumLabelsKt.toOrderSideLabel(tpTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    tpTriggerItem2.setIds(R.id.take_profit_trigger_title_id, R.id.take_profit_trigger_value_id);
                    tpTriggerItem.element = tpTriggerItem2;
                }
            }
            // Whenever a stop-loss trigger exists, this replaces the stop-loss trigger row built
            // above with a row using the generic trigger label and the combined SL/TP ids.
            PriceSide trigger = order.getStopLossTrigger();
            if (trigger != null) {
                String stringValue33 = StringResources.INSTANCE.getString(R.string.event_trigger);
                SingleKeyItem triggerItem = new SingleKeyItem(stringValue33, EnumLabelsKt.toOrderSideLabel(trigger), 0, 0, 0, null, null, 0, null, 508, null);
                triggerItem.setIds(R.id.trigger_sltp_title_id, R.id.trigger_sltp_value_id);
                slTriggerItem.element = triggerItem;
            }
            String message;
            // Every status posts to the bus except a new order of type 1, which only goes to
            // history.
            boolean notify = true;
            SingleKeyItem refusedItem = null;
            switch (order.getStatus2()) {
                case STATUS_NEW:
                    // A new order of type 1 is neither announced on the bus nor given the
                    // add-order sound.
                    notify = order.getOrderType() != 1;
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_created), Arrays.copyOf(new Object[]{orderType}, 1));
                    if (order.getOrderType() != 1) {
                        SoundManager.INSTANCE.play2(EventType.ADD_ORDER);
                    }
                    // An order with a positive ticket id points to the positions screen; otherwise
                    // it points to working orders.
                    if (order.getTicketId() > 0) {
                        target = new ScreenTarget.PositionsTarget(Integer.valueOf(id));
                    } else {
                        target = new ScreenTarget.WorkingOrdersTarget(Integer.valueOf(id));
                    }
                    break;
                case STATUS_RESTATED:
                    // A restated order points to the order history.
                    target = new ScreenTarget.OrderHistoryTarget(Integer.valueOf(id));
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_restated), Arrays.copyOf(new Object[]{orderType}, 1));
                    break;
                case STATUS_UNPLACED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_unplaced), Arrays.copyOf(new Object[]{orderType}, 1));
                    break;
                case STATUS_OFF_MARKET:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_out_of_market), Arrays.copyOf(new Object[]{orderType}, 1));
                    break;
                case STATUS_ACCEPTED:
                    // Accepted orders choose between positions and working orders by ticket id,
                    // like new ones.
                    if (order.getTicketId() > 0) {
                        target = new ScreenTarget.PositionsTarget(Integer.valueOf(id));
                    } else {
                        target = new ScreenTarget.WorkingOrdersTarget(Integer.valueOf(id));
                    }
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_accepted), Arrays.copyOf(new Object[]{orderType}, 1));
                    break;
                // A replaced order also plays the change-order sound and picks its target by
                // ticket id.
                case STATUS_REPLACED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_replaced), Arrays.copyOf(new Object[]{orderType}, 1));
                    if (order.getTicketId() > 0) {
                        target = new ScreenTarget.PositionsTarget(Integer.valueOf(id));
                    } else {
                        target = new ScreenTarget.WorkingOrdersTarget(Integer.valueOf(id));
                    }
                    SoundManager.INSTANCE.play2(EventType.CHANGE_ORDER);
                    break;
                case STATUS_CANCELED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_canceled), Arrays.copyOf(new Object[]{orderType}, 1));
                    // A canceled order points to the order history.
                    target = new ScreenTarget.OrderHistoryTarget(Integer.valueOf(id));
                    break;
                case EXEC_TYPE_ACTIVATED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_activated), Arrays.copyOf(new Object[]{orderType}, 1));
                    // An activated order points to working orders.
                    target = new ScreenTarget.WorkingOrdersTarget(Integer.valueOf(id));
                    break;
                case STATUS_REFUSED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_rejected), Arrays.copyOf(new Object[]{orderType}, 1));
                    // A refused order points to the event log. Its comment is appended to the body
                    // further down.
                    target = new ScreenTarget.EventLogTarget(Integer.valueOf(id));
                    break;
                case STATUS_WAITING_MARKET:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_awaiting_market), Arrays.copyOf(new Object[]{orderType}, 1));
                    break;
                case STATUS_PART_FILLED:
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_order_partially_filled), Arrays.copyOf(new Object[]{orderType}, 1));
                    // A partly filled order points to working orders.
                    target = new ScreenTarget.WorkingOrdersTarget(Integer.valueOf(id));
                    break;
                case STATUS_FILLED:
                    // A fill whose price status is canceled is reported as partly rejected: the
                    // rejected volume gets its own row and the target stays on the deal ticket.
                    if (order.getPriceStatus() == OrderStatus.STATUS_CANCELED) {
                        String stringValue35 = StringResources.INSTANCE.getString(R.string.event_partially_reject_order);
                        message = String.format(stringValue35, Arrays.copyOf(new Object[]{orderType}, 1));
                        // The rejected volume is the amount before minus the amount now, times the
                        // multiplier; 10 before, 6 now and a multiplier of 1 give 4.
                        BigDecimal volumeRejected = prevAmount.subtract(order.getAmount()).multiply(symbol.getQtyMultiplier());
                        String stringValue36 = StringResources.INSTANCE.getString(R.string.event_refused_amount);
                        // Formatted with the non-negative scale of the volume, so the volume's own
                        // decimals are kept.
                        String formattedRejected = NumberFormatter.formatNumber(volumeRejected, NumberUtils.getNonNegativeScale(volumeRejected), null, null, 6, null);
                        refusedItem = new SingleKeyItem(stringValue36, formattedRejected, 0, 0, 0, null, null, 0, null, 508, null);
                        refusedItem.setIds(R.id.refused_amount_title_id, R.id.refused_amount_value_id);
                        // The quantity row is relabelled as filled quantity, because its value is
                        // the filled amount.
                        quantityItem.setKey(StringResources.INSTANCE.getString(R.string.event_quantity_filled));
                    } else {
                        // The add-position sound plays only for an active order, and the record
                        // then points to positions.
                        if (!inactive && !isClose) {
                            SoundManager.INSTANCE.play2(EventType.ADD_POSITION);
                            StringResources.INSTANCE.getString(R.string.event_position_opened);
                        } else {
                            StringResources.INSTANCE.getString(R.string.event_position_closed);
                        }
                        target = new ScreenTarget.PositionsTarget(Integer.valueOf(id));
                        message = String.format(StringResources.INSTANCE.getString(R.string.event_filled_order), Arrays.copyOf(new Object[]{orderType}, 1));
                    }
                    break;
                default:
                    // Statuses without a case use the generic message, filled with getStatus
                    // rather than the status used by the switch.
                    message = String.format(StringResources.INSTANCE.getString(R.string.event_unknown_message), Arrays.copyOf(new Object[]{order.getStatus()}, 1));
                    break;
            }
            SingleKeyItem productTypeItem = null;
            // Product type is shown only for trade types other than GENERAL and CORPORATE_ACTION.
            if (order.getTradeType() != TradeType.GENERAL && order.getTradeType() != TradeType.CORPORATE_ACTION) {
                String stringValue37 = StringResources.INSTANCE.getString(R.string.product_type);
                String value12 = TradeLabels.Companion.getProductTypeLabel(order.getTradeType(), symbol.getInstrument().getInstrumentType());
                productTypeItem = new SingleKeyItem(stringValue37, value12, 0, 0, 0, null, null, 0, null, 508, null);
                productTypeItem.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
            }
            SingleKeyItem leverageItem = null;
            Short leverage = order.getLeverage();
            if (leverage != null) {
                short it = leverage.shortValue();
                String stringValue38 = StringResources.INSTANCE.getString(R.string.oe_leverage);
                leverageItem = new SingleKeyItem(stringValue38, (int) it + " x", 0, 0, 0, null, null, 0, null, 508, null);
                leverageItem.setIds(R.id.leverage_title_id, R.id.leverage_value_id);
            }
            // Fixed slots give the display order. Slots whose row was not built stay null and are
            // removed by filterNotNull before display.
            SingleKeyItem[] fields = new SingleKeyItem[31];
            fields[0] = userItem;
            fields[1] = accountItem;
            fields[2] = orderNumberItem;
            fields[3] = positionIdItem;
            fields[4] = boundToItem;
            fields[5] = groupItem;
            fields[6] = instrumentItem;
            fields[7] = symbolTypeItem;
            fields[8] = tradingExchangeItem;
            fields[9] = routeItem;
            fields[10] = quantityItem;
            fields[11] = refusedItem;
            fields[12] = createdByItem;
            fields[13] = operationItem;
            fields[14] = orderTypeItem;
            fields[15] = tifItem;
            fields[16] = priceItem;
            fields[17] = stopPriceItem;
            fields[18] = lastFillItem;
            fields[19] = stopLossItem;
            fields[20] = stopLossLimitItem;
            fields[21] = slTriggerItem.element;
            fields[22] = takeProfitItem;
            fields[23] = tpTriggerItem.element;
            fields[24] = null;
            fields[25] = timeItem;
            fields[26] = eventMessageItem;
            fields[27] = productTypeItem;
            fields[28] = leverageItem;
            fields[29] = commentItem;
            fields[30] = marginItem;
            SingleKeyItem[] nonNullFields = ArraysKt.filterNotNull(fields).toArray(new SingleKeyItem[0]);
            // The first character of the message is uppercased. This needs a non-empty message,
            // since index 0 is read directly.
            char[] charArray = message.toCharArray();
            charArray[0] = Character.toUpperCase(charArray[0]);
            String msg = new String(charArray);
            // A note containing "Mutual" (case-sensitive) adds " (Mutual)" to the title; any other
            // note leaves the title as the message.
            String title = order.getNote().length() > 0 && StringsKt.contains(order.getNote(), "Mutual", false) ? msg + " (Mutual)" : msg;
            String stringValue50 = StringResources.INSTANCE.getString(R.string.event_created_at);
            // With account label L and name A, side S, order type T, symbol type Y, instrument I,
            // exchange E, quantity Q and price P, the body reads "L: A; S T Y I (E) Q@P", then a
            // line break, the created-at label and the time.
            StringBuilder sb = new StringBuilder().append(accountItem.getKeyString()).append(": ").append(accountItem.getValueString()).append("; ")
                    .append(operationItem.getValueString()).append(' ').append(orderType).append(' ').append(symbolTypeItem.getValueString()).append(' ').append(instrumentItem.getValueString())
                    .append(' ');
            String exchange;
            String exchangeText;
            // Without an exchange row the parentheses are left out, and only the surrounding
            // spaces remain.
            if (tradingExchangeItem == null || (exchange = tradingExchangeItem.getValueString()) == null) {
                exchangeText = "";
            } else {
                exchangeText = "(" + exchange + ")";
            }
            // "@" and the price are added only when a price row exists, so a new order of type 1
            // shows just the quantity.
            String body = sb.append(exchangeText).append(' ').append(quantityItem.getValueString()).append(priceItem != null ? "@" + priceItem.getValueString() : "")
                    .append(" \n").append(stringValue50).append(' ').append(timeItem.getValueString()).toString();
            TradeRestriction mode;
            // Only a refused order gets the REFUSED mode; every other status is marked TRADING.
            switch (order.getStatus2()) {
                case STATUS_REFUSED:
                    if (commentItem != null) {
                        String comment = commentItem.getValueString();
                        if (comment != null) {
                            // The refusal comment follows a blank line so that the reason is shown
                            // in the body.
                            body = body + "\n\n " + comment;
                        }
                    }
                    mode = TradeRestriction.REFUSED;
                    break;
                default:
                    mode = TradeRestriction.TRADING;
                    break;
            }
            // Published with the shared id, the notify flag chosen above and history on.
            publish(Integer.valueOf(id), buildMessage(nonNullFields, title, new Date(), body, mode, target), notify, true);
        }
    }

    @Override
    public void onPositionUpdated(Position3 position, int updateSource) {
        try {
            SessionCache cache = ApiManager.INSTANCE.getSessionManager().getCache();
            Position account = position.getAccount();
            // A position without an account, or whose instrument has no cached symbol, is not
            // recorded.
            if (account == null) return;
            SymbolInfo symbol = (SymbolInfo) cache.getPositionsByKey().get(position.getInstrumentId());
            if (symbol == null) return;
            String stringValue = StringResources.INSTANCE.getString(R.string.event_Account);
            String value = account.getSymbolName();
            SingleKeyItem accountItem = new SingleKeyItem(stringValue, value, 0, 0, 0, null, null, 0, null, 508, null);
            accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
            String stringValue2 = StringResources.INSTANCE.getString(R.string.event_Instrument);
            String valueString = symbol.getDisplayNameShort();
            SingleKeyItem instrumentItem = new SingleKeyItem(stringValue2, valueString, 0, 0, 0, null, null, 0, null, 508, null);
            instrumentItem.setIds(R.id.instrument_title_id, R.id.instrument_value_id);
            // the event's symbol, whose chart a tap on the event log's row opens
            instrumentItem.setDataObject(symbol.getSymbolId());
            String stringValue3 = StringResources.INSTANCE.getString(R.string.event_Symbol_Type);
            String valueString2 = TradeLabels.Companion.getInstrumentTypeLabel$default(TradeLabels.Companion, symbol.getInstrument().getInstrumentType(), false, 2, null);
            SingleKeyItem symbolTypeItem = new SingleKeyItem(stringValue3, valueString2, 0, 0, 0, null, null, 0, null, 508, null);
            symbolTypeItem.setIds(R.id.symbol_type_title_id, R.id.symbol_type_value_id);
            String valueString3 = symbol.getInstrument().getName();
            SingleKeyItem tradingExchangeItem = null;
            if (!symbol.isForex() && valueString3 != null) {
                String stringValue4 = StringResources.INSTANCE.getString(R.string.event_Trading_Exchange);
                SingleKeyItem tradingExchangeItem2 = new SingleKeyItem(stringValue4, valueString3, 0, 0, 0, null, null, 0, null, 508, null);
                tradingExchangeItem2.setIds(R.id.trading_exchange_title_id, R.id.trading_exchange_value_id);
                tradingExchangeItem = tradingExchangeItem2;
            }
            String currencyCode = symbol.getInstrumentCurrency();
            SingleKeyItem routeItem = null;
            if (!Intrinsics.areEqual(currencyCode, "")) {
                String stringValue5 = StringResources.INSTANCE.getString(R.string.event_Route);
                String valueString4 = symbol.getRoute().getRouteName();
                SingleKeyItem routeItem2 = new SingleKeyItem(stringValue5, valueString4, 0, 0, 0, null, null, 0, null, 508, null);
                routeItem2.setIds(R.id.route_title_id, R.id.route_value_id);
                routeItem = routeItem2;
            }
            // Display quantity is the position amount times the symbol's quantity multiplier.
            BigDecimal quantity = position.getAmount().multiply(symbol.getQtyMultiplier());
            String stringValue6 = StringResources.INSTANCE.getString(R.string.event_quantity);
            // The position's Long account id is narrowed through accountIdOf for the formatter.
            String valueString5 = NumberUtils.formatForInstrument(quantity, symbol, accountIdOf(position.getAccountId()));
            SingleKeyItem quantityItem = new SingleKeyItem(stringValue6, valueString5, 0, 0, 0, null, null, 0, null, 508, null);
            quantityItem.setIds(R.id.amount_title_id, R.id.amount_value_id);
            String stringValue7 = StringResources.INSTANCE.getString(R.string.event_PositionID);
            // The position id row shows the position's order number.
            String value2 = Long.toString(position.getOrderNumber());
            SingleKeyItem positionIdItem = new SingleKeyItem(stringValue7, value2, 0, 0, 0, null, null, 0, null, 508, null);
            positionIdItem.setIds(R.id.position_id_title_id, R.id.position_id_value_id);
            String stringValue8 = StringResources.INSTANCE.getString(R.string.event_Operation);
            String value3 = TradeLabels.Companion.getTradeSideLabel(position.getSide());
            SingleKeyItem operationItem = new SingleKeyItem(stringValue8, value3, 0, 0, 0, null, null, 0, null, 508, null);
            operationItem.setIds(R.id.operation_title_id, R.id.operation_value_id);
            double price = position.getPrice2();
            // a close request shows the current closing price instead
            if (updateSource == 1) {
                // Side 0 takes the bid price, and any other side the ask, at the account's
                // evaluation of the symbol.
                if (position.getSide() == 0) {
                    price = symbol.getPrimaryCalc().getBidPriceAt(account.evaluate(symbol), false);
                } else {
                    price = symbol.getPrimaryCalc().getAskPriceAt(account.evaluate(symbol), false);
                }
            }
            SingleKeyItem priceItem = null;
            // A NaN price gives no price row.
            if (NumberChecks.isNotNaN(price)) {
                // Adding 1e-11 before formatting makes a double stored just below a decimal
                // rounding boundary round up to it. The value is then formatted with at most 8
                // digits and the symbol's precision for that price.
                String formattedPrice = NumberUtils.formatWithDigits(price + 1.0E-11d, 8, symbol.getPrecisionFor(price));
                String stringValue9 = StringResources.INSTANCE.getString(R.string.event_Price);
                SingleKeyItem priceItem2 = new SingleKeyItem(stringValue9, formattedPrice, 0, 0, 0, null, null, 0, null, 508, null);
                priceItem2.setIds(R.id.price_title_id, R.id.price_value_id);
                priceItem = priceItem2;
            }
            SingleKeyItem stopLossPriceItem = null;
            SingleKeyItem stopLossLimitItem = null;
            SingleKeyItem trailingItem = null;
            Ref.ObjectRef<SingleKeyItem> slTriggerItem = new Ref.ObjectRef<>();
            // The primary order supplies the stop-loss rows and the secondary order the
            // take-profit rows.
            Order primaryOrder = position.getPrimaryOrder();
            if (primaryOrder != null) {
                // For type 2 the order price itself is the stop-loss price, formatted with fixed
                // decimals.
                if (primaryOrder.getOrderType() == 2) {
                    String formatDecimal = NumberUtils.formatDecimalFixed(primaryOrder.getPrice(), symbol.getPriceDecimalsFor(primaryOrder.getPrice()), false);
                    String stringValue10 = StringResources.INSTANCE.getString(R.string.event_SL_price);
                    stopLossPriceItem = new SingleKeyItem(stringValue10, formatDecimal, 0, 0, 0, null, null, 0, null, 508, null);
                    stopLossPriceItem.setIds(R.id.stop_loss_price_title_id, R.id.stop_loss_price_value_id);
                } else if (primaryOrder.getOrderType() == 4) {
                    BigDecimal stopPrice = primaryOrder.getLimitPrice();
                    if (stopPrice != null) {
                        double value4 = stopPrice.doubleValue();
                        String stringValue11 = StringResources.INSTANCE.getString(R.string.event_SL_price);
                        stopLossPriceItem = new SingleKeyItem(stringValue11, symbol.formatPriceWithType(value4), 0, 0, 0, null, null, 0, null, 508, null);
                        stopLossPriceItem.setIds(R.id.stop_loss_price_title_id, R.id.stop_loss_price_value_id);
                    }
                    String stringValue12 = StringResources.INSTANCE.getString(R.string.event_SLL_price);
                    stopLossLimitItem = new SingleKeyItem(stringValue12, symbol.formatPriceWithType(primaryOrder.getPrice().doubleValue()), 0, 0, 0, null, null, 0, null, 508, null);
                    stopLossLimitItem.setIds(R.id.stop_loss_limit_price_title_id, R.id.stop_loss_limit_price_value_id);
                } else if (primaryOrder.getOrderType() == 5) {
                    String formattedTrailing;
                    String stringValue13;
                    if (updateSource == 1) {
                        formattedTrailing = NumberUtils.formatDecimalFixed(primaryOrder.getPrice(), symbol.getPriceDecimals(), false);
                        stringValue13 = StringResources.INSTANCE.getString(R.string.event_TR_SL_price);
                    } else {
                        formattedTrailing = NumberUtils.formatDecimalFixed(primaryOrder.getTargetPrice(), symbol.getPriceDecimals(), false);
                        stringValue13 = StringResources.INSTANCE.getString(R.string.event_SL_trailing_offset);
                    }
                    trailingItem = new SingleKeyItem(stringValue13, formattedTrailing, 0, 0, 0, null, null, 0, null, 508, null);
                    // The trailing row reuses the stop-loss price ids, since a position has either
                    // a trailing row or a stop-loss price row from this order.
                    trailingItem.setIds(R.id.stop_loss_price_title_id, R.id.stop_loss_price_value_id);
                }
                PriceSide slTrigger = primaryOrder.getStopLossTrigger();
                if (slTrigger != null) {
                    String stringValue14 = StringResources.INSTANCE.getString(R.string.event_SL_trigger);
                    SingleKeyItem slTriggerItem2 = new SingleKeyItem(stringValue14, EnumLabelsKt.toOrderSideLabel(slTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    slTriggerItem2.setIds(R.id.stop_loss_trigger_title_id, R.id.stop_loss_trigger_value_id);
                    slTriggerItem.element = slTriggerItem2;
                }
            }
            Ref.ObjectRef<SingleKeyItem> tpTriggerItem = new Ref.ObjectRef<>();
            Order secondaryOrder = position.getSecondaryOrder();
            SingleKeyItem tpPriceItem = null;
            // Any secondary order is shown as a take-profit price, formatted with fixed decimals.
            if (secondaryOrder != null) {
                String formatDecimal2 = NumberUtils.formatDecimalFixed(secondaryOrder.getPrice(), symbol.getPriceDecimalsFor(secondaryOrder.getPrice()), false);
                String stringValue15 = StringResources.INSTANCE.getString(R.string.event_TP_price);
                tpPriceItem = new SingleKeyItem(stringValue15, formatDecimal2, 0, 0, 0, null, null, 0, null, 508, null);
                tpPriceItem.setIds(R.id.tp_price_title_id, R.id.tp_price_value_id);
                PriceSide tpTrigger = secondaryOrder.getTakeProfitTrigger();
                if (tpTrigger != null) {
                    String stringValue16 = StringResources.INSTANCE.getString(R.string.event_TP_trigger);
                    SingleKeyItem tpTriggerItem2 = new SingleKeyItem(stringValue16, EnumLabelsKt.toOrderSideLabel(tpTrigger), 0, 0, 0, null, null, 0, null, 508, null);
                    tpTriggerItem2.setIds(R.id.take_profit_trigger_title_id, R.id.take_profit_trigger_value_id);
                    tpTriggerItem.element = tpTriggerItem2;
                }
            }
            String stringValue17 = StringResources.INSTANCE.getString(R.string.event_Date_Time);
            // The date row shows when this callback ran.
            String value5 = DateExtensionsKt.formatDateTime$default(new Date(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
            SingleKeyItem timeItem = new SingleKeyItem(stringValue17, value5, 0, 0, 0, null, null, 0, null, 508, null);
            timeItem.setIds(R.id.time_title_id, R.id.time_value_id);
            SingleKeyItem productTypeItem = null;
            if (position.getTradeType() != TradeType.GENERAL) {
                if (position.getTradeType() != TradeType.CORPORATE_ACTION) {
                    String stringValue18 = StringResources.INSTANCE.getString(R.string.product_type);
                    String value6 = TradeLabels.Companion.getProductTypeLabel(position.getTradeType(), symbol.getInstrument().getInstrumentType());
                    SingleKeyItem productTypeItem2 = new SingleKeyItem(stringValue18, value6, 0, 0, 0, null, null, 0, null, 508, null);
                    productTypeItem2.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
                    productTypeItem = productTypeItem2;
                }
            }
            SingleKeyItem leverageItem = null;
            Short leverage = position.getLeverage();
            if (leverage != null) {
                short it = leverage.shortValue();
                String stringValue19 = StringResources.INSTANCE.getString(R.string.oe_leverage);
                leverageItem = new SingleKeyItem(stringValue19, (int) it + " x", 0, 0, 0, null, null, 0, null, 508, null);
                leverageItem.setIds(R.id.leverage_title_id, R.id.leverage_value_id);
            }
            String stringValue20 = StringResources.INSTANCE.getString(R.string.event_Sent_From);
            SingleKeyItem eventMessageItem = new SingleKeyItem(stringValue20, Objects.toString(TradeLabels.Companion.getEventMessage(position.getMobType().getId()), ""), 0, 0, 0, null, null, 0, null, 508, null);
            eventMessageItem.setIds(R.id.sent_from_id, R.id.sent_from_value_id);
            // The standard layout has no user row; the user row is used only by the product-type
            // case.
            SingleKeyItem[] fields = {accountItem, instrumentItem, symbolTypeItem, tradingExchangeItem, routeItem, quantityItem, positionIdItem, operationItem, priceItem, trailingItem, stopLossPriceItem, stopLossLimitItem, slTriggerItem.element, tpPriceItem, tpTriggerItem.element, timeItem, eventMessageItem, productTypeItem, leverageItem};
            String stringValue21 = StringResources.INSTANCE.getString(R.string.event_User);
            String value7 = account.getLabel();
            SingleKeyItem userItem = new SingleKeyItem(stringValue21, value7, 0, 0, 0, null, null, 0, null, 508, null);
            userItem.setIds(R.id.user_title_id, R.id.user_value_id);
            String note;
            // updateSource picks the note: 0 modify, 1 close, 2 exercise, 3 cancel exercise and 4
            // product-type change. Every case except 1 and 4 plays the change-position sound.
            switch (updateSource) {
                case 0:
                    SoundManager.INSTANCE.play2(EventType.CHANGE_POSITION);
                    note = StringResources.INSTANCE.getString(R.string.event_position_modify_request);
                    break;
                case 1:
                    note = StringResources.INSTANCE.getString(R.string.event_position_close_request);
                    break;
                case 2:
                    SoundManager.INSTANCE.play2(EventType.CHANGE_POSITION);
                    note = StringResources.INSTANCE.getString(R.string.event_position_exercise_request);
                    break;
                case 3:
                    SoundManager.INSTANCE.play2(EventType.CHANGE_POSITION);
                    note = StringResources.INSTANCE.getString(R.string.event_position_cancel_exercise_request);
                    break;
                // A product-type change lists the old and new product type instead of the standard
                // rows.
                case 4: {
                    note = StringResources.INSTANCE.getString(R.string.event_product_type_modification_request);
                    TradeType tradeType = position.getTradeType();
                    SymbolInfo symbolInfo = position.getSymbolInfo();
                    Instrument instrument;
                    InstrumentType instrumentType;
                    // A missing symbol, instrument or instrument type falls back to GENERAL for
                    // the label.
                    if (symbolInfo == null || (instrument = symbolInfo.getInstrument()) == null || (instrumentType = instrument.getInstrumentType()) == null) {
                        instrumentType = InstrumentType.GENERAL;
                    }
                    String newString = TradeLabels.Companion.getProductTypeLabel(tradeType, instrumentType);
                    // The earlier state of the position is looked up by order number in the
                    // session cache; its trade type gives the initial label.
                    Position3 initialPosition = (Position3) ApiManager.INSTANCE.getSessionManager().getCache().getPricesByAlias().get(position.getOrderNumber());
                    String oldString;
                    if (initialPosition != null) {
                        TradeType initialTradeType = initialPosition.getTradeType();
                        SymbolInfo symbolInfo2 = position.getSymbolInfo();
                        Instrument instrument2;
                        InstrumentType instrumentType2;
                        // The instrument type for the old label also comes from the current
                        // position's symbol.
                        if (symbolInfo2 == null || (instrument2 = symbolInfo2.getInstrument()) == null || (instrumentType2 = instrument2.getInstrumentType()) == null) {
                            instrumentType2 = InstrumentType.GENERAL;
                        }
                        oldString = TradeLabels.Companion.getProductTypeLabel(initialTradeType, instrumentType2);
                    } else {
                        // Without a cached earlier position the old label is empty, and that row
                        // is then dropped.
                        oldString = "";
                    }
                    // Here the view ids go straight into the constructor instead of a later setIds
                    // call.
                    SingleKeyItem keyItem1 = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_initial_product_type), oldString, R.id.initial_product_type_title_id, R.id.initial_product_type_value_id, 0, null, null, 0, null, 496, null);
                    String targetLabel = StringResources.INSTANCE.getString(R.string.event_target_product_type);
                    fields = new SingleKeyItem[]{userItem, accountItem, positionIdItem, instrumentItem, quantityItem, keyItem1, new SingleKeyItem(targetLabel, newString, R.id.target_product_type_title_id, R.id.target_product_type_value_id, 0, null, null, 0, null, 496, null), timeItem};
                    break;
                }
                // Sources 5 and 6 record nothing here.
                case 5:
                case 6:
                    return;
                default:
                    // An unrecognised source keeps the standard rows with an empty title.
                    note = "";
                    break;
            }
            ViewState item = buildMessage(fields, note, new Date(), note, TradeRestriction.NONE, ScreenTarget.ChartTarget.INSTANCE);
            // Position requests go to history only, with no bus event.
            publish(null, item, false, true);
        } catch (Exception ex) {
            // Any exception is logged under this class's name and nothing is published.
            ApiManager.INSTANCE.getPositionManager().logError(getClass().getName(), ex);
        }
    }

    @Override
    public void onPriceAlert(Alert alert) {
        ViewState item = new ViewState();
        // For alert 7 the header reads the alert label, " 7 ", the alert's description and two
        // trailing spaces, and the event text follows directly after.
        String header = StringResources.INSTANCE.getString(R.string.alert) + " " + alert.getAlertId() + " " + AlertExtensionsKt.getDescription(alert) + "  ";
        StringBuilder builder = new StringBuilder().append(header);
        int eventText;
        switch (alert.getAlertEvent()) {
            case DELETED:
                eventText = R.string.alerts_was_deleted;
                break;
            case EXECUTED:
                eventText = R.string.alerts_was_executed;
                break;
            case EXPIRED:
                eventText = R.string.alerts_was_expired;
                break;
            case CREATED:
                eventText = R.string.alerts_was_created;
                break;
            case MODIFIED:
                eventText = R.string.alerts_was_modified;
                break;
            case RESTARTED:
                eventText = R.string.alerts_was_restarted;
                break;
            // An event outside the six listed ones returns before anything is built, so no record
            // is stored and no sound plays.
            default:
                return;
        }
        item.setNote(builder.append(StringResources.INSTANCE.getString(eventText)).toString());
        item.setTitle(StringResources.INSTANCE.getString(R.string.alert));
        // Stored in history only; no bus event is posted.
        publish(null, item, false, true);
        if (NotificationType3.Companion.hasSound(alert.getNotificationType())) {
            EventType soundEvent;
            // The sound follows the importance. Any importance other than LOW, MEDIUM or HIGH
            // returns silently, though the record is already stored.
            switch (alert.getImportance()) {
                case LOW:
                    soundEvent = EventType.ALERT_LOW;
                    break;
                case MEDIUM:
                    soundEvent = EventType.ALERT_MEDIUM;
                    break;
                case HIGH:
                    soundEvent = EventType.ALERT_HIGH;
                    break;
                default:
                    return;
            }
            SoundManager.INSTANCE.play2(soundEvent);
        }
    }

    @Override
    public void onAutoInvest(AutoInvestPlan autoInvest) {
        ViewState item = new ViewState();
        String message = null;
        switch (autoInvest.getEvent()) {
            case DELETED:
                String format = StringResources.INSTANCE.getString(R.string.auto_invest_event_removed);
                // Each event's template takes two arguments, the plan name and then the plan id.
                message = String.format(format, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
            case EXECUTED:
                String format2 = StringResources.INSTANCE.getString(R.string.auto_invest_event_executed);
                message = String.format(format2, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
            case EXPIRED:
                String format3 = StringResources.INSTANCE.getString(R.string.auto_invest_event_expired);
                message = String.format(format3, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
            case CREATED:
                String format4 = StringResources.INSTANCE.getString(R.string.auto_invest_event_created);
                message = String.format(format4, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
            case MODIFIED:
                String format5 = StringResources.INSTANCE.getString(R.string.auto_invest_event_modified);
                message = String.format(format5, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
            case RESTARTED:
                String format6 = StringResources.INSTANCE.getString(R.string.auto_invest_event_restarted);
                message = String.format(format6, Arrays.copyOf(new Object[]{autoInvest.getName(), Integer.valueOf(autoInvest.getId())}, 2));
                break;
        }
        // An event without a case leaves the message null, so nothing is stored.
        if (message == null) return;
        item.setNote(message);
        // Locale.ROOT makes the uppercase conversion independent of the device language.
        String upperCase = StringResources.INSTANCE.getString(R.string.auto_invest_title).toUpperCase(Locale.ROOT);
        item.setTitle(upperCase);
        // Stored in history only.
        publish(null, item, false, true);
    }

    @Override
    public void onTextMessage(QuoteData message) {
        if (message.getIndex() == 0 || message.getIndex() == 12 || message.getIndex() == 18) {
            return;
        }
        // The account is looked up by the message's sequence. When it is unknown, the user and
        // account rows and the account group stay null instead of stopping the event.
        Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().getAccount(message.getSequence());
        SingleKeyItem productTypeItem = null;
        SingleKeyItem userItem;
        SingleKeyItem accountItem;
        AccountMetrics accountGroup;
        if (account != null) {
            String stringValue = StringResources.INSTANCE.getString(R.string.event_User);
            String value = account.getLabel();
            userItem = new SingleKeyItem(stringValue, value, 0, 0, 0, null, null, 0, null, 508, null);
            userItem.setIds(R.id.user_title_id, R.id.user_value_id);
            String stringValue2 = StringResources.INSTANCE.getString(R.string.event_Account);
            String value2 = account.getSymbolName();
            accountItem = new SingleKeyItem(stringValue2, value2, 0, 0, 0, null, null, 0, null, 508, null);
            accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
            // The account group is chosen by the message's note.
            accountGroup = account.findAccountGroup(message.getNote());
        } else {
            accountGroup = null;
            accountItem = null;
            userItem = null;
        }
        String stringValue3 = StringResources.INSTANCE.getString(R.string.event_Operation_Id);
        String value3 = String.valueOf(message.getTimestamp());
        SingleKeyItem operationIdItem = new SingleKeyItem(stringValue3, value3, 0, 0, 0, null, null, 0, null, 508, null);
        operationIdItem.setIds(R.id.operation_title_id, R.id.operation_value_id);
        SingleKeyItem amountItem = null;
        Double it = message.getPrice();
        if (it != null) {
            double price = it.doubleValue();
            String compareCurrency;
            if (accountGroup != null) {
                QuoteSnapshot quoteSnapshot2 = accountGroup.getPosition();
                // With an account group, the amount is formatted with the snapshot's price scale
                // as both maximum and minimum digits. A missing snapshot uses 0.
                int priceScale = quoteSnapshot2 != null ? quoteSnapshot2.getPriceScale() : 0;
                compareCurrency = NumberUtils.formatWithDigits(price, priceScale, priceScale);
            } else {
                // Without an account group, the number of digits comes from getLastDigit of the
                // price.
                compareCurrency = NumberFormatter.formatNumber(price, NumberUtils.getLastDigit(price), null, 2, null);
            }
            String stringValue4 = StringResources.INSTANCE.getString(R.string.event_Amount);
            // The note text follows the formatted amount after a space.
            String concat = compareCurrency + " " + message.getNote();
            amountItem = new SingleKeyItem(stringValue4, concat, 0, 0, 0, null, null, 0, null, 508, null);
            amountItem.setIds(R.id.amount_title_id, R.id.amount_value_id);
        }
        SingleKeyItem dateTimeItem = null;
        // A date row is added only when a start date is present, formatted with a short date and
        // medium time.
        if (message.getStartDate() != null) {
            String stringValue5 = StringResources.INSTANCE.getString(R.string.event_Date_Time);
            Date startDate = message.getStartDate();
            String formattedDate;
            if (startDate == null || (formattedDate = DateExtensionsKt.formatDateTime$default(startDate, DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null)) == null) {
                formattedDate = "";
            }
            dateTimeItem = new SingleKeyItem(stringValue5, formattedDate, 0, 0, 0, null, null, 0, null, 508, null);
            dateTimeItem.setIds(R.id.created_at_title_id, R.id.created_at_value_id);
        }
        if (message.getCategory() != TradeType.GENERAL && message.getCategory() != TradeType.CORPORATE_ACTION) {
            String stringValue6 = StringResources.INSTANCE.getString(R.string.product_type);
            // No symbol is available here, so the product label is built with the GENERAL
            // instrument type.
            String value4 = TradeLabels.Companion.getProductTypeLabel(message.getCategory(), InstrumentType.GENERAL);
            productTypeItem = new SingleKeyItem(stringValue6, value4, 0, 0, 0, null, null, 0, null, 508, null);
            productTypeItem.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
        }
        String stringValue7 = StringResources.INSTANCE.getString(R.string.event_Comment);
        String label = message.getLabel();
        // A null label gives an empty comment, and that row is dropped.
        SingleKeyItem commentItem = new SingleKeyItem(stringValue7, label == null ? "" : label, 0, 0, 0, null, null, 0, null, 508, null);
        commentItem.setIds(R.id.comment_title_id, R.id.comment_value_id);
        // The operation type label is used as the row value, the title and the subtitle.
        String message2 = TradeLabels.Companion.getAccountOperationTypeLabel(message.getIndex());
        String stringValue8 = StringResources.INSTANCE.getString(R.string.event_Operation_Type);
        SingleKeyItem operationTypeItem = new SingleKeyItem(stringValue8, message2, 0, 0, 0, null, null, 0, null, 508, null);
        operationTypeItem.setIds(R.id.operation_type_title_id, R.id.operation_type_value_id);
        SingleKeyItem[] fields = {userItem, accountItem, operationIdItem, operationTypeItem, amountItem, dateTimeItem, productTypeItem, commentItem};
        // The same id is used for the status and for the account-operations target.
        int msgId = SequenceUtils.nextId();
        publish(Integer.valueOf(msgId), buildMessage(fields, message2, new Date(), message2, TradeRestriction.NONE, new ScreenTarget.AccountOperationsTarget(Integer.valueOf(msgId))), true, true);
    }

    @Override
    public void onQuoteMessage(BalanceInfo message) {
        Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().getAccount(message.getAccountId());
        if (account == null) return;
        // The group is looked up by the message's asset id within the account's groups.
        AccountMetrics accountGroup = (AccountMetrics) account.getAccountGroups().get(message.getAssetId());
        if (accountGroup == null) return;
        SingleKeyItem userItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_User), account.getLabel(), 0, 0, 0, null, null, 0, null, 508, null);
        userItem.setIds(R.id.user_title_id, R.id.user_value_id);
        SingleKeyItem accountItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Account), account.getSymbolName(), 0, 0, 0, null, null, 0, null, 508, null);
        accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
        // Balance uses the group's precision as both minimum and maximum digits, then a space and
        // the group's currency; 1500 with precision 2 reads "1500.00" followed by the currency.
        StringBuilder sb = new StringBuilder().append(NumberUtils.formatWithDigits(message.getBalance(), accountGroup.getPrecision(), accountGroup.getPrecision())).append(' ');
        QuoteSnapshot quoteSnapshot = accountGroup.getPosition();
        SingleKeyItem stopOutTypeItem = null;
        // StringBuilder appends the text "null" when the group has no position snapshot.
        String balance = sb.append(quoteSnapshot != null ? quoteSnapshot.getCurrency() : null).toString();
        SingleKeyItem balanceItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Balance), balance, 0, 0, 0, null, null, 0, null, 508, null);
        balanceItem.setIds(R.id.balance_title_id, R.id.balance_value_id);
        StringBuilder sb2 = new StringBuilder().append(NumberUtils.formatWithDigits(message.getUsedMargin(), accountGroup.getPrecision(), accountGroup.getPrecision())).append(' ');
        QuoteSnapshot quoteSnapshot2 = accountGroup.getPosition();
        String usedMargin = sb2.append(quoteSnapshot2 != null ? quoteSnapshot2.getCurrency() : null).toString();
        SingleKeyItem usedMarginItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_UsedMargin), usedMargin, 0, 0, 0, null, null, 0, null, 508, null);
        usedMarginItem.setIds(R.id.used_margin_title_id, R.id.used_margin_value_id);
        SingleKeyItem timeItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Date_Time), DateExtensionsKt.formatDateTime$default(new Date(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null), 0, 0, 0, null, null, 0, null, 508, null);
        timeItem.setIds(R.id.time_title_id, R.id.time_value_id);
        String title;
        String msg;
        SingleKeyItem stopoutMessageItem;
        // A margin call names the stop-out policy. A warning instead adds a message row asking for
        // a deposit.
        if (message.isMarginCall()) {
            title = StringResources.INSTANCE.getString(R.string.event_Margin_call_reached);
            // Each listed stop-out code maps to its policy text. Any other code, such as 6 or 9,
            // gives no stop-out row.
            switch (message.getStopoutType()) {
                case 0:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_position_while_not_enough_margin_fifo);
                    break;
                case 1:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_all_positions);
                    break;
                case 2:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_position_while_not_enough_margin_lifo);
                    break;
                case 3:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_position_while_not_enough_margin_largest_first);
                    break;
                case 4:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_do_not_close_positions);
                    break;
                case 5:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_positions_by_margin_excess);
                    break;
                case 8:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_positions_while_not_enough_margin_largest_loss_first);
                    break;
                case 14:
                    msg = StringResources.INSTANCE.getString(R.string.event_SOT_close_positions_while_not_enough_margin_full_positions_largest_loss_first);
                    break;
                default:
                    msg = null;
                    break;
            }
            stopoutMessageItem = null;
        } else {
            title = StringResources.INSTANCE.getString(R.string.event_Margin_warning);
            stopoutMessageItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Message), StringResources.INSTANCE.getString(R.string.event_Please_deposit_on_your_account), 0, 0, 0, null, null, 0, null, 508, null);
            stopoutMessageItem.setIds(R.id.message_title_id, R.id.message_value_id);
            msg = null;
        }
        if (msg != null) {
            stopOutTypeItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_Stop_out_type), msg, 0, 0, 0, null, null, 0, null, 508, null);
            stopOutTypeItem.setIds(R.id.stop_out_type_title_id, R.id.stop_out_type_value_id);
        }
        // Null rows (a missing stop-out or warning message) are skipped by buildMessage.
        SingleKeyItem[] fields = {userItem, accountItem, balanceItem, usedMarginItem, timeItem, stopOutTypeItem, stopoutMessageItem};
        int msgId = SequenceUtils.nextId();
        // Posted and stored, with the same id used for the status and the account-operations
        // target.
        publish(Integer.valueOf(msgId), buildMessage(fields, title, new Date(), title, TradeRestriction.NONE, new ScreenTarget.AccountOperationsTarget(Integer.valueOf(msgId))), true, true);
    }

    @Override
    public void onTradeMessage(ResponseInfo message) {
        String note;
        short errorCode = message.getErrorCode();
        RequestStatus status = message.getSecurityType();
        // Without product info for the product id, nothing is recorded.
        ProductInfo productInfo = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getCache().getSessionInfoById().get(message.getProductId());
        if (productInfo == null) return;
        // Three error codes map to reason texts, two of which include the product code. Any other
        // code leaves the note empty.
        if (errorCode == ProductErrorCode.PRODUCT_REQUEST_CANT_PROCESS.getErrorCode()) {
            note = StringResources.INSTANCE.getString(R.string.br_PRODUCT_REQUEST_CANNOT_BE_PROCESSED);
        } else if (errorCode == ProductErrorCode.PRODUCT_SUBSCRIPTION_NO_ACTIVE_ACCOUNTS.getErrorCode()) {
            String format = StringResources.INSTANCE.getString(R.string.product_subscription_no_active_accounts);
            note = String.format(format, Arrays.copyOf(new Object[]{productInfo.getCode()}, 1));
        } else if (errorCode == ProductErrorCode.PRODUCT_SUBSCRIPTION_NOT_ENOUGH_BALANCE.getErrorCode()) {
            String format3 = StringResources.INSTANCE.getString(R.string.product_subscription_not_enough_balance);
            note = String.format(format3, Arrays.copyOf(new Object[]{productInfo.getCode()}, 1));
        } else {
            note = "";
        }
        ViewState item = new ViewState();
        item.setStatus(SequenceCounter.Companion.nextId());
        item.setTimestamp(new Date());
        // A rejection shows the product code in its subtitle and leaves the filter unset.
        if (status == RequestStatus.REJECTED) {
            item.setTitle(StringResources.INSTANCE.getString(R.string.fragment_entitlement_rejected));
            String format5 = StringResources.INSTANCE.getString(R.string.fragment_entitlement_product_rejected);
            String format6 = String.format(format5, Arrays.copyOf(new Object[]{productInfo.getCode()}, 1));
            item.setSubtitle(format6);
            item.setNote(note);
        } else {
            // Any other status is shown as a subscription on the market screen, with the same text
            // as title and subtitle.
            item.setFilter(ScreenTarget.MarketTarget.INSTANCE);
            item.setTitle(StringResources.INSTANCE.getString(R.string.fragment_entitlement_subscription));
            item.setSubtitle(StringResources.INSTANCE.getString(R.string.fragment_entitlement_subscription));
        }
        // only rejections are kept in the history
        publish(null, item, true, status == RequestStatus.REJECTED);
    }

    @Override
    public void onNewsMessage(TextMessage3 message) {
        Integer accountId = message.getCount();
        if (accountId != null) {
            Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().getAccount(accountId.intValue());
            if (account == null) return;
            String user = account.getLabel();
            String accountName = account.getSymbolName();
            String subtitle = StringResources.INSTANCE.getString(R.string.risk_rule_warning);
            SingleKeyItem userItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.user), user, 0, 0, 0, null, null, 0, null, 508, null);
            userItem.setIds(R.id.user_title_id, R.id.user_value_id);
            SingleKeyItem accountItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.pl_account), accountName, 0, 0, 0, null, null, 0, null, 508, null);
            accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
            SingleKeyItem messageItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_message), message.getText(), 0, 0, 0, null, null, 0, null, 508, null);
            messageItem.setIds(R.id.message_title_id, R.id.message_value_id);
            // The body lists the user and account lines, then a blank line, then the message text.
            String body = userItem.getKeyString() + ": " + userItem.getValueString() + " \n" + accountItem.getKeyString() + ": " + accountItem.getValueString() + " \n\n" + message.getText();
            SingleKeyItem[] fields = {userItem, accountItem, messageItem};
            int msgId = SequenceUtils.nextId();
            // The chart target passed here is replaced a few lines below by the account-operations
            // target.
            ViewState item = buildMessage(fields, subtitle, new Date(), body, TradeRestriction.RISK, ScreenTarget.ChartTarget.INSTANCE);
            item.setNote(message.getText());
            item.setFilter(new ScreenTarget.AccountOperationsTarget(Integer.valueOf(msgId)));
            // Every message is stored. It is also posted unless its type is 12.
            publish(Integer.valueOf(msgId), item, message.getType() != 12, true);
        }
    }

    @Override
    public void onBusinessMessage(CommentMessage businessMessage) {
        String title = TradeErrorMessages.rejectTitle(businessMessage);
        String body = TradeErrorMessages.rejectMessage(businessMessage);
        ViewState item = new ViewState();
        item.setStatus(SequenceCounter.Companion.nextId());
        item.setTimestamp(new Date());
        item.setSubtitle(title);
        item.setTitle(title);
        item.setNote(body);
        // Stored in history before the sound plays; no bus event is posted.
        publish(null, item, false, true);
        SoundManager.INSTANCE.play2(EventType.BUSINESS_REJECT);
    }

    /**
     * Records an error with a fixed title and the given text as note. It is stored only, with no
     * bus event and no sound.
     */
    public void onError(String errorMessage) {
        ViewState item = new ViewState();
        item.setSubtitle(StringResources.INSTANCE.getString(R.string.event_trading_central_error));
        item.setTitle(StringResources.INSTANCE.getString(R.string.event_trading_central_error));
        item.setTimestamp(new Date());
        item.setNote(errorMessage);
        publish(null, item, false, true);
    }

    @Override
    public void onUserLogin(String user, String account, int reason) {
        String title = StringResources.INSTANCE.getString(R.string.trading_disabled_risk_rules);
        String displayMessage = TradeLabels.Companion.getEventMessage(reason);
        if (displayMessage == null) return;
        SingleKeyItem userItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.user), user, 0, 0, 0, null, null, 0, null, 508, null);
        userItem.setIds(R.id.user_title_id, R.id.user_value_id);
        SingleKeyItem accountItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.pl_account), account, 0, 0, 0, null, null, 0, null, 508, null);
        accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
        SingleKeyItem eventMessageItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.event_message), displayMessage, 0, 0, 0, null, null, 0, null, 508, null);
        eventMessageItem.setIds(R.id.message_title_id, R.id.message_value_id);
        SingleKeyItem[] fields = {userItem, accountItem, eventMessageItem};
        int msgId = SequenceUtils.nextId();
        ViewState item = buildMessage(fields, title, new Date(), title, TradeRestriction.NONE, ScreenTarget.ChartTarget.INSTANCE);
        item.setNote(displayMessage);
        // Replaces the chart target set by buildMessage, so the record points to account
        // operations with the same id as its status.
        item.setFilter(new ScreenTarget.AccountOperationsTarget(Integer.valueOf(msgId)));
        // Both posted and stored.
        publish(Integer.valueOf(msgId), item, true, true);
    }

    /**
     * Returns a new list, so callers can change it without affecting the stored history; the
     * ViewState items themselves are the same objects.
     */
    public final ArrayList<ViewState> getHistory() {
        return new ArrayList<>(history);
    }

    @Override
    public void onPositionClosed(Position3 position, int updateSource) {
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getCache();
        Position account = position.getAccount();
        // A position without an account, or without a cached symbol, is ignored.
        if (account == null) return;
        SymbolInfo symbol = (SymbolInfo) cache.getPositionsByKey().get(position.getInstrumentId());
        if (symbol == null) return;
        String stringValue = StringResources.INSTANCE.getString(R.string.event_User);
        String value2 = account.getLabel();
        SingleKeyItem leverageItem = null;
        SingleKeyItem userItem = new SingleKeyItem(stringValue, value2, 0, 0, 0, null, null, 0, null, 508, null);
        userItem.setIds(R.id.user_title_id, R.id.user_value_id);
        String stringValue2 = StringResources.INSTANCE.getString(R.string.event_Account);
        String value3 = account.getSymbolName();
        SingleKeyItem accountItem = new SingleKeyItem(stringValue2, value3, 0, 0, 0, null, null, 0, null, 508, null);
        accountItem.setIds(R.id.account_name_title_id, R.id.account_name_value_id);
        String stringValue3 = StringResources.INSTANCE.getString(R.string.event_Instrument);
        String valueString = symbol.getDisplayNameShort();
        SingleKeyItem instrumentItem = new SingleKeyItem(stringValue3, valueString, 0, 0, 0, null, null, 0, null, 508, null);
        instrumentItem.setIds(R.id.instrument_title_id, R.id.instrument_value_id);
        // the event's symbol, whose chart a tap on the event log's row opens
        instrumentItem.setDataObject(symbol.getSymbolId());
        String stringValue4 = StringResources.INSTANCE.getString(R.string.event_PositionID);
        String value4 = Long.toString(position.getOrderNumber());
        SingleKeyItem positionIdItem = new SingleKeyItem(stringValue4, value4, 0, 0, 0, null, null, 0, null, 508, null);
        positionIdItem.setIds(R.id.position_id_title_id, R.id.position_id_value_id);
        BigDecimal quantity = position.getAmount().multiply(symbol.getQtyMultiplier());
        String stringValue5 = StringResources.INSTANCE.getString(R.string.event_quantity);
        String value5 = NumberUtils.formatForInstrument(quantity, symbol, accountIdOf(position.getAccountId()));
        new SingleKeyItem(stringValue5, value5, 0, 0, 0, null, null, 0, null, 508, null).setIds(R.id.amount_title_id, R.id.amount_value_id);
        // The product-type result rows take their quantity from the position's limit price times
        // the multiplier, not from its amount.
        Double limitPrice = position.getLimitPrice();
        BigDecimal quantity2;
        if (limitPrice != null) {
            // Going through String.valueOf keeps the decimal as printed, so 0.1 becomes exactly
            // 0.1 instead of the binary expansion that new BigDecimal(0.1) would give.
            String price = String.valueOf(limitPrice.doubleValue());
            quantity2 = new BigDecimal(price).multiply(symbol.getQtyMultiplier());
        } else {
            quantity2 = null;
        }
        SingleKeyItem quantityItem = null;
        // A quantity row exists only when the limit price is present; otherwise it stays null and
        // is dropped.
        if (quantity2 != null) {
            String stringValue6 = StringResources.INSTANCE.getString(R.string.event_quantity);
            String value6 = NumberUtils.formatForInstrument(quantity2, symbol, accountIdOf(position.getAccountId()));
            quantityItem = new SingleKeyItem(stringValue6, value6, 0, 0, 0, null, null, 0, null, 508, null);
        }
        if (quantityItem != null) {
            quantityItem.setIds(R.id.amount_title_id, R.id.amount_value_id);
        }
        SingleKeyItem productTypeItem = null;
        if (position.getTradeType() != TradeType.GENERAL) {
            if (position.getTradeType() != TradeType.CORPORATE_ACTION) {
                String stringValue7 = StringResources.INSTANCE.getString(R.string.product_type);
                String value7 = TradeLabels.Companion.getProductTypeLabel(position.getTradeType(), symbol.getInstrument().getInstrumentType());
                SingleKeyItem productTypeItem2 = new SingleKeyItem(stringValue7, value7, 0, 0, 0, null, null, 0, null, 508, null);
                productTypeItem2.setIds(R.id.product_type_title_id, R.id.product_type_value_id);
                productTypeItem = productTypeItem2;
            }
        }
        Short leverage = position.getLeverage();
        if (leverage != null) {
            short leverageValue = leverage.shortValue();
            String stringValue8 = StringResources.INSTANCE.getString(R.string.oe_leverage);
            SingleKeyItem leverageItem2 = new SingleKeyItem(stringValue8, (int) leverageValue + " x", 0, 0, 0, null, null, 0, null, 508, null);
            leverageItem2.setIds(R.id.leverage_title_id, R.id.leverage_value_id);
            leverageItem = leverageItem2;
        }
        // The default layout, used when updateSource has no case; the title is then empty.
        SingleKeyItem[] fields = {userItem, accountItem, positionIdItem, instrumentItem, productTypeItem, leverageItem};
        String msgToSend = "";
        switch (updateSource) {
            // Sources 0 and 1 record nothing here.
            case 0:
            case 1:
                return;
            // Pending exercise is built directly as a ViewState with a fixed title, rather than
            // from rows.
            case 2: {
                ViewState item = new ViewState();
                item.setSubtitle(StringResources.INSTANCE.getString(R.string.event_position_pending_exercise_title));
                item.setTitle(StringResources.INSTANCE.getString(R.string.event_position_pending_exercise_title));
                item.setTimestamp(new Date());
                String format = StringResources.INSTANCE.getString(R.string.event_position_pending_exercise_message);
                Object[] args = new Object[2];
                args[0] = position.getOrderNumber();
                Position positionAccount = position.getAccount();
                String accountName;
                if (positionAccount == null || (accountName = positionAccount.getSymbolName()) == null) {
                    accountName = "";
                }
                args[1] = accountName;
                // The message template takes the position's order number and the account name,
                // with an empty name when either is missing.
                String formatted = String.format(format, Arrays.copyOf(args, 2));
                item.setNote(formatted);
                // Posted and stored. A second, separate notification event then follows with the
                // subtitle and note.
                publish(null, item, true, true);
                String subtitle = item.getSubtitle();
                NotificationHolder notificationFragment = new NotificationHolder(subtitle == null ? "" : subtitle, item.getNote());
                // Two bus events result for this source: the item wrapper from publish and this
                // NOTIFICATION message.
                EventBus.INSTANCE.onEvent(new TypedMessage(ClientEvent.NOTIFICATION, notificationFragment));
                return;
            }
            case 3:
            case 4:
                return;
            // Source 5 reports the product type as modified and adds the quantity row to the
            // layout.
            case 5:
                msgToSend = StringResources.INSTANCE.getString(R.string.event_product_type_modified);
                fields = new SingleKeyItem[]{userItem, accountItem, positionIdItem, instrumentItem, quantityItem, productTypeItem, leverageItem};
                break;
            // Source 6 reports the modification as rejected, with the same rows as source 5.
            case 6:
                msgToSend = StringResources.INSTANCE.getString(R.string.event_product_type_modification_reject);
                fields = new SingleKeyItem[]{userItem, accountItem, positionIdItem, instrumentItem, quantityItem, productTypeItem, leverageItem};
                break;
            default:
                break;
        }
        ViewState item = buildMessage(fields, msgToSend, new Date(), msgToSend, TradeRestriction.NONE, ScreenTarget.ChartTarget.INSTANCE);
        // Stored in history only, with no bus event.
        publish(null, item, false, true);
    }
}
