/*
 * Turns one TradeOrder into a single labelled display cell for the account-statement field that
 * create is given. create picks one private builder per field. Each builder returns a
 * SingleKeyItem holding the value text and, for some fields, a color, or null when the order lacks
 * the data or its transaction type does not suit the field. For a non-null cell, create then adds
 * the field's view ids and its localized key, and replaces a color of -1 with the zero color. The
 * builders share only the injected sign colors, and buildAmount also reads the current API
 * session's currency table.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.sign.ExtendedSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.TransactionType;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class AccountStatementInfoMapper {
    /**
     * Source of every color set on a cell here: info, primary, sign-based and zero colors.
     */
    private final ExtendedSignColors colors;
    private final Context context;

    public AccountStatementInfoMapper(final ExtendedSignColors colors, final Context context) {
        super();
        this.colors = colors;
        this.context = context;
    }

    /**
     * Shows the first symbol's display price, falling back to the order's status; returns null
     * only when both are missing.
     */
    private SingleKeyItem buildInstrumentName(final TradeOrder tradeOrder) {
        SymbolInfo symbolInfo = tradeOrder.findFirst();
        String string;
        // The assignment inside the condition means the status fallback is taken when there is no
        // symbol or when the symbol's display price is null.
        if(symbolInfo == null || (string = symbolInfo.getDisplayPrice()) == null) {
            string = tradeOrder.getStatus();
            if(string == null) {
                return null;
            }
        }
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        dataColumn.setValue(string);
        dataColumn.setColorValue(this.colors.infoColor());
        return dataColumn;
    }

    /**
     * Returns null when resolveLevel finds no Position; otherwise the cell shows that position's
     * symbol name and sets no color.
     */
    private SingleKeyItem buildAccount(final TradeOrder tradeOrder) {
        final Position position = tradeOrder.resolveLevel();
        if(position == null) {
            return null;
        }
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        dataColumn.setValue(position.getSymbolName());
        return dataColumn;
    }

    /**
     * Shows the order's commission, and only for trading-type orders; every other type returns
     * null. Quantity is read only to choose the formatting path below.
     */
    private SingleKeyItem buildQuantity(final TradeOrder tradeOrder) {
        SingleKeyItem accountStatementInfoData = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        final Integer quantity = tradeOrder.getQuantity();
        Double getCommission = tradeOrder.getCommission();
        if(!Intrinsics.areEqual(tradeOrder.getType(), TransactionType.TradingType.Instance)) {
            getCommission = null;
        }
        if(getCommission != null) {
            final double value = getCommission.doubleValue();
            String string = null;
            SymbolInfo symbolInfo = tradeOrder.findFirst();
            // With a symbol and a non-null quantity, the commission is scaled by the symbol's
            // quantity multiplier and formatted by instrument rules. For example, 2.5 with a
            // multiplier of 100 becomes 250 before formatting.
            if(symbolInfo != null && quantity != null) {
                // Building the BigDecimal from the decimal string keeps 2.5 exact, whereas new
                // BigDecimal(double) would carry the binary expansion of the double.
                BigDecimal val = new BigDecimal(String.valueOf(value)).multiply(symbolInfo.getQtyMultiplier());
                string = NumberUtils.formatForInstrument(val, symbolInfo, null);
            }
            else {
                // Without a symbol or a quantity the raw commission text is shown unscaled, e.g.
                // "2.5".
                string = String.valueOf(value);
            }

            accountStatementInfoData.setColorValue(this.colors.primaryColor());
            accountStatementInfoData.setValue(string);
            return accountStatementInfoData;
        }
        return null;
    }

    /**
     * The note is shown verbatim, so "1.0842" appears as written, while "n/a" yields no cell.
     */
    private SingleKeyItem buildFxRate(final TradeOrder tradeOrder) {
        String note = tradeOrder.getNote();
        if(note != null) {
            // Only a numeric note is shown as the FX rate
            if(StringsKt.toDoubleOrNull(note) == null) {
                note = null;
            }
            if(note != null) {
                SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF
                        , null);
                dataColumn.setValue(note);
                return dataColumn;
            }
        }
        return null;
    }

    /**
     * Open price cell for trading-type orders only. The symbol formats the price, and the plain
     * double text is used when there is no symbol or formatPrice returns null.
     */
    private SingleKeyItem buildOpenPrice(final TradeOrder tradeOrder) {
        Double getPrice = tradeOrder.getPrice();
        if(!Intrinsics.areEqual(tradeOrder.getType(), TransactionType.TradingType.Instance)) {
            getPrice = null;
        }
        if(getPrice != null) {
            final double doubleValue = getPrice.doubleValue();
            SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
            final SymbolInfo symbolInfo = tradeOrder.findFirst();
            String text = null;
            if(symbolInfo != null) {
                text = symbolInfo.formatPrice(doubleValue, true, true, CoverageLevel.SIMPLE);
            }
            if(text == null) {
                text = String.valueOf(doubleValue);
            }

            dataColumn.setValue(text);
            return dataColumn;
        }
        return null;
    }

    /**
     * Same shape as buildOpenPrice, but it shows the order's stop price.
     */
    private SingleKeyItem buildClosePrice(final TradeOrder tradeOrder) {
        Double getStopPrice = tradeOrder.getStopPrice();
        if(!Intrinsics.areEqual(tradeOrder.getType(), TransactionType.TradingType.Instance)) {
            getStopPrice = null;
        }
        if(getStopPrice != null) {
            final double doubleValue = getStopPrice.doubleValue();
            SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
            final SymbolInfo symbolInfo = tradeOrder.findFirst();
            String text = null;
            if(symbolInfo != null) {
                text = symbolInfo.formatPrice(doubleValue, true, true, CoverageLevel.SIMPLE);
            }
            if(text == null) {
                text = String.valueOf(doubleValue);
            }
            dataColumn.setValue(text);
            return dataColumn;
        }
        return null;
    }

    /**
     * Shows the order number in decimal; returns null when the order has none.
     */
    private SingleKeyItem buildOperationId(final TradeOrder tradeOrder) {
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        final Long getOrderNumber = tradeOrder.getOrderNumber();
        if(getOrderNumber != null) {
            final String string = getOrderNumber.toString();
            if(string != null) {
                dataColumn.setValue(string);
                return dataColumn;
            }
        }
        return null;
    }

    /**
     * The position-id cell is filled from getAccountId; null when that is absent.
     */
    private SingleKeyItem buildPositionId(final TradeOrder tradeOrder) {
        final Long getAccountId = tradeOrder.getAccountId();
        if(getAccountId != null) {
            final long longValue = getAccountId.longValue();
            SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
            dataColumn.setValue(String.valueOf(longValue));
            return dataColumn;
        }
        return null;
    }

    /**
     * The trade-id cell is filled from getInstrumentId; null when that is absent.
     */
    private SingleKeyItem buildTradeId(final TradeOrder tradeOrder) {
        final Long getInstrumentId = tradeOrder.getInstrumentId();
        if(getInstrumentId != null) {
            final long longValue = getInstrumentId.longValue();
            SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
            dataColumn.setValue(String.valueOf(longValue));
            return dataColumn;
        }
        return null;
    }

    /**
     * Never returns null: the label comes from TradeLabels for whatever type the order has.
     */
    private SingleKeyItem buildOperationType(final TradeOrder tradeOrder) {
        SingleKeyItem accountStatementInfoData = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        accountStatementInfoData
                .setValue(TradeLabels.Companion.getAccountOperationLabel(tradeOrder.getType()));
        return accountStatementInfoData;
    }

    /**
     * Returns null unless the amount text parses as a double. The display scale comes from the
     * session's entry for the order's currency, or else from the amount itself. The formatted
     * number is then decorated for the currency and colored by its sign.
     */
    private SingleKeyItem buildAmount(final TradeOrder tradeOrder) {
        final String amountText = tradeOrder.getAmountText();
        if(amountText == null || StringsKt.toDoubleOrNull(amountText) == null) {
            return null;
        }
        int priceScale;
        // The currency table is looked up by the order's currency and the result is cast to
        // QuoteSnapshot; a missing entry gives null and sends control to the precisionFor
        // fallback.
        final QuoteSnapshot priceScaleInfo = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getCurrentSession().getCurrencies().get(tradeOrder.getCurrency());
        if(priceScaleInfo != null) {
            priceScale = priceScaleInfo.getPriceScale();
        }
        else {
            // precisionFor derives a scale from the amount's own value when the currency has no
            // known price scale.
            priceScale = StringUnescaper.Precision.precisionFor(Double.parseDouble(tradeOrder.getAmountText()), 1, 0);
        }

        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        // The amount text must parse as a double. A null or non-numeric value has already
        // returned null above.
        String text = NumberFormatter.formatNumber(Double.parseDouble(tradeOrder.getAmountText()), priceScale, null, 2, null);
        dataColumn.setValue(CurrencyFormatKt.formatForAsset(text, tradeOrder.getCurrency(), CoverageLevel.SIMPLE));
        ExtendedSignColors signColors = this.colors;
        // The sign color comes from the parsed amount, so "-12.5" is colored by signOf(-12.5). The
        // 0.0 default applies only if the text does not parse here.
        Double getDouble = StringsKt.toDoubleOrNull(tradeOrder.getAmountText());
        double res;
        if(getDouble != null) {
            res = getDouble.doubleValue();
        }
        else {
            res = 0.0;
        }
        dataColumn.setColorValue(signColors.signOf(res));
        return dataColumn;
    }

    /**
     * Trading-type orders with flags get a side label and a color, both derived from the same flag
     * value; otherwise null.
     */
    private SingleKeyItem buildSide(final TradeOrder tradeOrder) {
        final Integer getFlags = tradeOrder.getFlags();
        if(getFlags != null) {
            final int intValue = getFlags.intValue();
            if(Intrinsics.areEqual(tradeOrder.getType(), TransactionType.TradingType.Instance)) {
                SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF
                        , null);
                dataColumn.setValue(TradeLabels.Companion.getTradeSideLabel(intValue));
                dataColumn.setColorValue(this.colors.signColorOf(intValue));
                return dataColumn;
            }
        }
        return null;
    }

    /**
     * Shows the expiry date in short date and time style, only for deposit-type orders that have
     * one; otherwise null.
     */
    private SingleKeyItem buildValueDate(final TradeOrder tradeOrder) {
        final Date getExpiresAt = tradeOrder.getExpiresAt();
        if(getExpiresAt != null) {
            if(Intrinsics.areEqual(tradeOrder.getType(), TransactionType.DepositType.Instance)) {
                SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF
                        , null);
                DateStyle ds = DateStyle.SHORT;
                dataColumn.setValue(DateExtensionsKt.formatDateTime$default(getExpiresAt,
                        ds, ds, null, null, 12, null));
                return dataColumn;
            }
        }
        return null;
    }

    /**
     * Never null: an order without a creation date shows the current time instead.
     */
    private SingleKeyItem buildCreateDate(final TradeOrder tradeOrder) {
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        Date date = tradeOrder.getCreatedAt();
        if(date == null) {
            date = new Date();
        }
        DateStyle ds = DateStyle.SHORT;
        dataColumn.setValue(DateExtensionsKt.formatDateTime$default(date, ds, ds, null, null, 12, null));
        return dataColumn;
    }

    /**
     * Same fallback to the current time as buildCreateDate, but rendered as a relative date and
     * time.
     */
    private SingleKeyItem buildRelativeDate(final TradeOrder tradeOrder) {
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        Date date = tradeOrder.getCreatedAt();
        if(date == null) {
            date = new Date();
        }
        DateStyle ds = DateStyle.SHORT;
        dataColumn.setValue(DateExtensionsKt.formatRelativeDateTime$default(date, ds, ds, null, 4, null));
        return dataColumn;
    }

    /**
     * Uses the order's last-update time and returns null when it is missing, with no fallback to
     * now.
     */
    private SingleKeyItem buildPositionOpeningDate(final TradeOrder tradeOrder) {
        Date date = tradeOrder.getUpdatedAt();
        if(date == null) {
            return null;
        }
        SingleKeyItem dataColumn = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 0x1FF, null);
        DateStyle ds = DateStyle.SHORT;
        dataColumn.setValue(DateExtensionsKt.formatDateTime$default(date, ds, ds, null, null, 12, null));
        return dataColumn;
    }

    /**
     * Builds the cell for one field. The result may be null, so callers must handle a field with
     * no data. AMOUNT and VALUE share buildAmount, and any constant without a case throws
     * NoWhenBranchMatchedException.
     */
    public DataColumn create(final AccountStatementField accountStatementInfoData, final TradeOrder accountStatement) {
        SingleKeyItem dataColumn;
        switch(accountStatementInfoData) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case TRADE_ID: {
                dataColumn = this.buildTradeId(accountStatement);
                break;
            }
            case SIDE: {
                dataColumn = this.buildSide(accountStatement);
                break;
            }
            case QUANTITY: {
                dataColumn = this.buildQuantity(accountStatement);
                break;
            }
            case POSITION_OPENING_DATE: {
                dataColumn = this.buildPositionOpeningDate(accountStatement);
                break;
            }
            case POSITION_ID: {
                dataColumn = this.buildPositionId(accountStatement);
                break;
            }
            case OPERATION_TYPE: {
                dataColumn = this.buildOperationType(accountStatement);
                break;
            }
            case OPERATION_ID: {
                dataColumn = this.buildOperationId(accountStatement);
                break;
            }
            case AMOUNT:
            case VALUE: {
                dataColumn = this.buildAmount(accountStatement);
                break;
            }
            case OPEN_PRICE: {
                dataColumn = this.buildOpenPrice(accountStatement);
                break;
            }
            case INSTRUMENT_NAME: {
                dataColumn = this.buildInstrumentName(accountStatement);
                break;
            }
            case FX_RATE: {
                dataColumn = this.buildFxRate(accountStatement);
                break;
            }
            case DATE_RELATIVE: {
                dataColumn = this.buildRelativeDate(accountStatement);
                break;
            }
            case CREATE_DATE: {
                dataColumn = this.buildCreateDate(accountStatement);
                break;
            }
            case CLOSE_PRICE: {
                dataColumn = this.buildClosePrice(accountStatement);
                break;
            }
            case VALUE_DATE: {
                dataColumn = this.buildValueDate(accountStatement);
                break;
            }
            case ACCOUNT: {
                dataColumn = this.buildAccount(accountStatement);
                break;
            }
        }

        // Key and value view ids come from the field, never from the builder, so each builder only
        // has to fill value and color.
        if(dataColumn != null) {
            dataColumn.setIds(accountStatementInfoData.getKeyResId(), accountStatementInfoData.getValueResId());
        }
        if(dataColumn != null) {
            // The key label is resolved from the field's string resource at the moment of each
            // call.
            dataColumn.setKey(StringResources.INSTANCE.getString(accountStatementInfoData.getStrResId()));
        }
        int color_DEFAULT_COLOR = 0;
        if(dataColumn != null) {
            // Only a cell whose color reads -1 is flagged for the fallback; builders that set a
            // color keep it.
            color_DEFAULT_COLOR = (dataColumn.getColor() == -1 ? 1 : 0);
        }

        if(color_DEFAULT_COLOR != 0) {
            // This runs only when the flag is set, which requires a non-null cell, so the
            // dereference cannot hit null.
            dataColumn.setColorValue(this.colors.zeroColor());
        }

        // Null here means the chosen builder found nothing to show for this order.
        return dataColumn;
    }
}
