package com.lorrerel.utils.extension;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.TradeLabels;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the order screens show about a working order: whether it may be modified or cancelled, the
 * messages that explain why not, and the lines of the confirmation text (quantity, protective
 * levels, validity, account).
 */
public final class OrderConfirmationKt {

    private OrderConfirmationKt() {
    }

    /**
     * A working order may be cancelled when the cancel button is enabled for this build and the
     * order is still pending.
     */
    public static final boolean canCancelOrder(Order order, Context context) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getBoolean(R.bool.show_order_cancel_button) && order.isPending();
    }

    /**
     * A working order may be modified while it is pending; a market order has nothing to modify.
     */
    public static final boolean canModifyOrder(Order order, Context context) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return order.isPending() && !order.isMarketOrder();
    }

    /**
     * The localized reasons the order cannot be cancelled now (empty when it can, or when its
     * symbol or account is unknown).
     */
    public static final List<String> getOrderLegLabels(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        SymbolInfo symbolInfo = order.getSymbolInfo();
        Position account = order.resolveMarketType();
        if (symbolInfo == null || account == null) {
            return Collections.emptyList();
        }
        return toMessages(OrderValidator.getOrderErrors$default(OrderValidator.INSTANCE, order, symbolInfo, account,
                false, 8, null));
    }

    /**
     * The localized reasons the order cannot be modified now (empty when it can, or when its symbol
     * or account is unknown).
     */
    public static final List<String> getExtendedOrderLabels(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        SymbolInfo symbolInfo = order.getSymbolInfo();
        Position account = order.resolveMarketType();
        if (symbolInfo == null || account == null) {
            return Collections.emptyList();
        }
        boolean hasProtection = order.getStopLossMode() != null || order.getTakeProfitMode() != null;
        return toMessages(OrderValidator.getOrderErrorsByProduct(order, symbolInfo, account, hasProtection,
                order.getTradeType(), true, false));
    }

    private static List<String> toMessages(List<TradingEvent> events) {
        List<String> messages = new ArrayList<>(events.size());
        for (TradingEvent event : events) {
            messages.add(LocalizedLabels.tradeAlertMessage(event));
        }
        return messages;
    }

    /**
     * "Buy 10 EURUSD @ 1.1000": side, quantity, instrument and, for a priced order, its price.
     * Null without the order's symbol.
     */
    public static final String getQuantityText(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TradeLabels.formatSide(order.getSide()));
        String volume = OrderExtensionsKt.formatVolumeValue(order);
        if (volume != null) {
            sb.append(' ').append(volume);
        }
        sb.append(' ').append(symbolInfo.getDisplayNameShort());
        BigDecimal price = order.getPrice();
        if (!order.isMarketOrder() && price != null) {
            sb.append(" @ ").append(symbolInfo.formatPrice(price.doubleValue()));
        }
        return sb.toString();
    }

    /**
     * The stop-loss line ("SL price: 1.0950" or "SL offset: 50 Ticks"), or null without one.
     */
    public static final String getStopLossText(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        OffsetType mode = order.getStopLossMode();
        if (mode == OffsetType.TR_OFFSET) {
            String trailing = OrderExtensionsKt.formatOffset(order, false);
            return trailing == null ? null
                    : StringResources.INSTANCE.getString(R.string.oe_trstopprice) + ": " + trailing + " " + offsetUnit();
        }
        String value = OrderExtensionsKt.formatOffsetInUnit(order, false, CoverageLevel.NONE);
        if (value == null) {
            return null;
        }
        int label = mode == OffsetType.OFFSET || mode == OffsetType.PERCENT ? R.string.oe_sl_offset : R.string.oe_sl_price;
        return StringResources.INSTANCE.getString(label) + ": " + value;
    }

    /**
     * The take-profit line ("TP price: 1.1100" or "TP offset: 50 Ticks"), or null without one.
     */
    public static final String getTakeProfitText(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        String value = OrderExtensionsKt.formatEntryOffset(order, false, CoverageLevel.NONE);
        if (value == null) {
            return null;
        }
        OffsetType mode = order.getTakeProfitMode();
        int label = mode == OffsetType.OFFSET || mode == OffsetType.PERCENT ? R.string.oe_tp_offset : R.string.oe_tp_price;
        return StringResources.INSTANCE.getString(label) + ": " + value;
    }

    private static String offsetUnit() {
        return StringResources.INSTANCE.getString(AppSettings.FeatureFlags.isPointsOffset() ? R.string.oe_points : R.string.oe_ticks);
    }

    /**
     * The confirmation text of an order, one line each: quantity, then (unless it is a closing
     * order or withoutProtection is set) stop loss and take profit, the validity, and (when
     * withAccount is set and the user has several accounts) the account. Non-blank text ends with
     * a question mark. Null without the order's symbol.
     */
    public static final String formatConfirmation(Order order, boolean withoutProtection, boolean withoutAccount) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        String quantity = getQuantityText(order);
        if (quantity == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(quantity);
        if (!withoutProtection) {
            String stopLoss = getStopLossText(order);
            if (stopLoss != null) {
                sb.append('\n').append(stopLoss);
            }
            String takeProfit = getTakeProfitText(order);
            if (takeProfit != null) {
                sb.append('\n').append(takeProfit);
            }
        }
        String validity = OrderExtensionsKt.getValidityText(order);
        if (validity != null) {
            sb.append('\n').append(validity);
        }
        if (!withoutAccount && ApiManager.INSTANCE.getSessionManager().getAccounts().getAccountCount() > 1) {
            Position account = order.resolveMarketType();
            String name = account != null ? account.getSymbolName() : null;
            sb.append('\n').append(StringResources.INSTANCE.getString(R.string.oe_confirm_for)).append(' ')
                    .append(name == null ? "" : name);
        }
        String text = sb.toString().trim();
        return text.isEmpty() ? text : text + "?";
    }

    /**
     * The default-argument form: bit 2 leaves withoutProtection false and bit 4 leaves
     * withoutAccount false.
     */
    public static final String formatConfirmation(Order order, boolean withoutProtection, boolean withoutAccount,
            int mask, Object unused) {
        return formatConfirmation(order, (mask & 2) != 0 ? false : withoutProtection,
                (mask & 4) != 0 ? false : withoutAccount);
    }

    public static String formatConfirmation$default(Order order, boolean withoutProtection, boolean withoutAccount,
            int mask, Object unused) {
        return formatConfirmation(order, withoutProtection, withoutAccount, mask, unused);
    }
}
