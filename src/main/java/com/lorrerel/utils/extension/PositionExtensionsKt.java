/*
 * Builds the actions and texts a trading screen shows for an open position (a Position3), reading
 * the session, account and symbol data that ApiManager holds. closePosition checks the connection
 * and the account's product settings, then opens an alert or the partial-close quantity dialog,
 * whose confirm callback sends the close request. The mutual-close checks compare a position with
 * others on the same symbol and type id, using the instrument's position mode and the account's
 * partial-close rule. The label and text getters run the OrderValidator checks and map each
 * TradingEvent to a localized message, or format confirmation strings from string resources.
 */
package com.lorrerel.utils.extension;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.PartialCloseDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class PositionExtensionsKt {
    /**
     * Closing asks for the quantity in the partial-close dialog (which the account's partial-close
     * rule makes editable or not) instead of closing the full volume at once.
     */
    private static final boolean PARTIAL_CLOSE_DIALOG = true;

    /**
     * Shows either an alert or the close-quantity dialog; the actual close request is only sent
     * later, from the dialog's confirm callback. The action source is stored on the position
     * before any check, so it is set on every path, including the alert and early-return paths.
     */
    public static final void closePosition(DialogManager dialogManager, final Position3 position, ActionSource placeToClose) {
        Intrinsics.checkNotNullParameter(dialogManager, "<this>");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(placeToClose, "placeToClose");
        position.setMobType(placeToClose);
        // When the cache manager is not ready, no close is attempted. The alert's account line
        // comes from the order's account and may be null when that lookup finds none.
        if (!ApiManager.INSTANCE.getCacheManager().isReady()) {
            // Not connected: show an alert instead of closing
            DialogManager.INSTANCE.createAlert(new Function1<AlertDialogBuilder, Unit>() {
                @Override
                public Unit invoke(AlertDialogBuilder alertDialogBuilder) {
                    Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
                    alertDialogBuilder.accountName(new Function1<DialogHost, String>() {
                        @Override
                        public String invoke(DialogHost account) {
                            Intrinsics.checkNotNullParameter(account, "$this$account");
                            Position accountPortfolio = OrderExtensionsKt.getOrderAccount(position);
                            return accountPortfolio != null ? accountPortfolio.getSymbolName() : null;
                        }
                    });
                    AlertDialogBuilder.message$default(alertDialogBuilder, false, new Function1<DialogHost, String>() {
                        @Override
                        public String invoke(DialogHost message) {
                            Intrinsics.checkNotNullParameter(message, "$this$message");
                            return StringResources.INSTANCE.getString(R.string.main_internet_not_connected);
                        }
                    }, 1, null);
                    return Unit.INSTANCE;
                }
            });
        } else if (PARTIAL_CLOSE_DIALOG) {
            // Symbol info is looked up in the session's map by the position's symbol. If there is
            // none, the method returns without showing any dialog, so the user gets no feedback.
            final SymbolInfo symbolInfo = ApiManager.INSTANCE.getSessionManager().getSessionData().getPositionsByKey().get(position.getSymbol());
            if (symbolInfo == null) {
                return;
            }
            // With no account on the position, nothing is shown and nothing is closed.
            final Position portfolioById = position.getAccount();
            if (portfolioById != null) {
                // The quote map is keyed per account by symbol id, and inside it per trade type. A
                // close is only offered when the position's category has an entry there; a null
                // map and a missing entry both lead to the alert below.
                Map<TradeType, MarginSettings> map = symbolInfo.getQuoteMap(portfolioById.getSymbolId());
                if ((map != null ? map.get(position.getCategory()) : null) == null) {
                    // The account has no settings for this product type
                    DialogManager.INSTANCE.createAlert(new Function1<AlertDialogBuilder, Unit>() {
                        @Override
                        public Unit invoke(AlertDialogBuilder alertDialogBuilder) {
                            Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
                            alertDialogBuilder.accountName(new Function1<DialogHost, String>() {
                                @Override
                                public String invoke(DialogHost account) {
                                    Intrinsics.checkNotNullParameter(account, "$this$account");
                                    return portfolioById.getSymbolName();
                                }
                            });
                            AlertDialogBuilder.message$default(alertDialogBuilder, false, new Function1<DialogHost, String>() {
                                @Override
                                public String invoke(DialogHost message) {
                                    Intrinsics.checkNotNullParameter(message, "$this$message");
                                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                                    String text = StringResources.INSTANCE.getString(R.string.position_incorrect_product_type);
                                    // Fills the resource template with two values in this order:
                                    // the account's symbol name, then the instrument's unit.
                                    String format = String.format(text, Arrays.copyOf(new Object[]{portfolioById.getSymbolName(), symbolInfo.getInstrument().getUnit()}, 2));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    return format;
                                }
                            }, 1, null);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    if (symbolInfo.getQuoteMap(portfolioById.getSymbolId()) == null) {
                        return;
                    }
                    final boolean isEditable;
                    // The quantity field can only be editable when the account allows partial
                    // close. Even then, it stays fixed when the volume equals the fallback price
                    // the symbol gives for this account and category.
                    if (portfolioById.getDetails().isPartialClose()) {
                        BigDecimal volume = position.getVolume();
                        Double fallbackPrice = symbolInfo.getFallbackPriceFor(Integer.valueOf(portfolioById.getSymbolId()), position.getCategory());
                        // The double goes through String.valueOf, and compareTo ignores scale. So
                        // a volume of 5 and a fallback of 5.0 give new BigDecimal("5.0"), which
                        // compares as 0, and the field is locked. A volume of 5 against 3.0 leaves
                        // the field editable.
                        isEditable = fallbackPrice == null || volume.compareTo(new BigDecimal(String.valueOf(fallbackPrice.doubleValue()))) != 0;   // no value differs from any volume
                    } else {
                        isEditable = false;
                    }
                    // The dialog reads the position and the editable flag through lambdas that
                    // capture the final locals above, so it sees the values as computed at this
                    // point.
                    DialogManager.INSTANCE.createCloseQty(new Function1<PartialCloseDialog, Unit>() {
                        @Override
                        public Unit invoke(PartialCloseDialog partialCloseDialog) {
                            Intrinsics.checkNotNullParameter(partialCloseDialog, "$this$createCloseQty");
                            partialCloseDialog.position(new Function1<DialogHost, Position3>() {
                                @Override
                                public Position3 invoke(DialogHost dialogHost) {
                                    Intrinsics.checkNotNullParameter(dialogHost, "$this$position");
                                    return position;
                                }
                            });
                            partialCloseDialog.isPartialClose(new Function1<DialogHost, Boolean>() {
                                @Override
                                public Boolean invoke(DialogHost dialogHost) {
                                    Intrinsics.checkNotNullParameter(dialogHost, "$this$isPartialClose");
                                    return Boolean.valueOf(isEditable);
                                }
                            });
                            partialCloseDialog.setOnConfirm(new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    // The confirmed text is parsed into a BigDecimal and sent with
                                    // the position as a partial close. The dialog's input string
                                    // is the only source of the quantity.
                                    ApiManager.INSTANCE.getConnectionManager().closePositionPartially(position, TextKt.parseBigDecimal(it));
                                    return Unit.INSTANCE;
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        } else {
            ApiManager.INSTANCE.getConnectionManager().closePositions(java.util.Collections.singletonList(position));
        }
    }

    /**
     * Same result as hasMutualCloseCandidates on this position.
     */
    public static final boolean isMutualCloseAvailable(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        return hasMutualCloseCandidates(position3);
    }

    /**
     * Without an order change, the answer is only the show_position_modify_button resource flag.
     * With a change, that flag must be true and the symbol info must offer both an intraday and a
     * delivery product; a null symbol info gives false.
     */
    public static final boolean getCanModify(Position3 position3, Context context) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (!position3.isOrderChanged()) {
            return context.getResources().getBoolean(R.bool.show_position_modify_button);
        }
        if (context.getResources().getBoolean(R.bool.show_position_modify_button)) {
            SymbolInfo symbolInfo = position3.getSymbolInfo();
            if ((symbolInfo != null && TradeExtensionsKt.hasIntradayProduct(symbolInfo)) && (symbolInfo = position3.getSymbolInfo()) != null && TradeExtensionsKt.hasDeliveryProduct(symbolInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Tells whether the receiver and the given position can close each other. They must have the
     * same symbol and type id and opposite trade types, and the instrument must use the
     * MULTIPLE_POSITION mode. The volumes must also match, unless the receiver's account allows
     * partial close. For example, buy 2 against sell 2 passes without partial close, while buy 2
     * against sell 3 passes only when partial close is true. With no symbol info or instrument the
     * mode is null, and the result is false.
     */
    public static final boolean hasMutuallyClose(Position3 position3, Position3 position) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        Intrinsics.checkNotNullParameter(position, "position");
        SymbolInfo symbolInfo = ApiManager.INSTANCE.getSessionManager().getSessionData().getPositionsByKey().get(position3.getSymbol());
        Boolean isPartialClose = null;
        Instrument instrument;
        Byte positionMode;
        if (symbolInfo != null && (instrument = symbolInfo.getInstrument()) != null) {
            positionMode = instrument.getPositionMode();
        } else {
            positionMode = null;
        }
        Position accountPortfolio = position3.getAccount();
        if (accountPortfolio != null) {
            RuleSettings details = accountPortfolio.getDetails();
            if (details != null) {
                isPartialClose = details.isPartialClose();
            }
        }
        // The mode is stored as a byte and compared with the enum's ordinal, so the enum order in
        // PositionMode must match the values the server sends.
        return Intrinsics.areEqual(position.getSymbol(), position3.getSymbol()) && position3.getTypeId() == position.getTypeId()
                && position3.getTradeType() != position.getTradeType()
                && (positionMode != null && positionMode.byteValue() == (byte) PositionMode.MULTIPLE_POSITION.ordinal())
                && (Intrinsics.areEqual(isPartialClose, Boolean.valueOf(true))
                || StringUnescaper.DecimalUtils.equal(position.getVolume(), position3.getVolume()));
    }

    /**
     * True only while the position reports itself as current.
     */
    public static final boolean getCanClose(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        return position3.isCurrent();
    }

    /**
     * The result comes only from the show_position_close_button resource; the position's own state
     * is not read.
     */
    public static final boolean getCanClose(Position3 position3, Context context) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getBoolean(R.bool.show_position_close_button);
    }

    /**
     * Returns one localized message per close-position validation error, in the validator's order.
     * The list is empty when the position has no symbol info or no account, and also when
     * validation finds nothing.
     */
    public static final List<String> getCloseLevelLabels(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        SymbolInfo symbolInfo = position3.getSymbolInfo();
        if (symbolInfo == null) {
            return CollectionsKt.emptyList();
        }
        Position accountPortfolio = position3.getAccount();
        if (accountPortfolio == null) {
            return CollectionsKt.emptyList();
        }
        List<TradingEvent> closePositionErrors$default = OrderValidator.getClosePositionErrors$default(OrderValidator.INSTANCE, position3, symbolInfo, accountPortfolio, false, 8, null);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(closePositionErrors$default, 10));
        for (TradingEvent tradingEvent : closePositionErrors$default) {
            arrayList.add(LocalizedLabels.tradeAlertMessage(tradingEvent));
        }
        return (List) arrayList;
    }

    /**
     * Like the close labels, but built from the validator's general position errors.
     */
    public static final List<String> getStopLevelLabels(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        SymbolInfo symbolInfo = position3.getSymbolInfo();
        if (symbolInfo == null) {
            return CollectionsKt.emptyList();
        }
        Position accountPortfolio = position3.getAccount();
        if (accountPortfolio == null) {
            return CollectionsKt.emptyList();
        }
        List<TradingEvent> positionErrors$default = OrderValidator.getPositionErrors$default(OrderValidator.INSTANCE, position3, symbolInfo, accountPortfolio, false, 8, null);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(positionErrors$default, 10));
        for (TradingEvent tradingEvent : positionErrors$default) {
            arrayList.add(LocalizedLabels.tradeAlertMessage(tradingEvent));
        }
        return (List) arrayList;
    }

    /**
     * Built from the open-position errors, with the validator's final flag passed as true. The
     * result is empty when symbol info or the account is missing.
     */
    public static final List<String> getCloseTargetLabels(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        SymbolInfo symbolInfo = position3.getSymbolInfo();
        if (symbolInfo == null) {
            return CollectionsKt.emptyList();
        }
        Position accountPortfolio = position3.getAccount();
        if (accountPortfolio == null) {
            return CollectionsKt.emptyList();
        }
        List<TradingEvent> openPositionErrors = OrderValidator.INSTANCE.getOpenPositionErrors(position3, symbolInfo, accountPortfolio, true);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(openPositionErrors, 10));
        for (TradingEvent tradingEvent : openPositionErrors) {
            arrayList.add(LocalizedLabels.tradeAlertMessage(tradingEvent));
        }
        return (List) arrayList;
    }

    /**
     * The mutual-close switch is read from the session's active account, while the partial-close
     * rule is read from this position's account. When the switch is off or either is missing, the
     * loop is skipped, hasOtherTypes stays false, and the result is false.
     */
    public static final boolean hasMutualCloseCandidates(Position3 position3) {
        Intrinsics.checkNotNullParameter(position3, "<this>");
        Position defaultPortfolio = ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
        RuleSettings details;
        boolean isMutualClose;
        if (defaultPortfolio != null && (details = defaultPortfolio.getDetails()) != null) {
            isMutualClose = details.isMutualClose();
        } else {
            isMutualClose = false;
        }
        Collection<Position3> positions = ApiManager.INSTANCE.getSessionManager().getSessionData().getPositions().values();
        boolean hasOtherTypes = false;
        boolean hasSameVolumes = false;
        if (isMutualClose) {
            // Look for opposite positions on the same symbol and portfolio
            for (Position3 pos : positions) {
                // Only positions with the same symbol and type id count. The receiver itself is in
                // the collection but never counts, because its trade type equals its own.
                if (Intrinsics.areEqual(pos.getSymbol(), position3.getSymbol()) && pos.getTypeId() == position3.getTypeId()) {
                    hasOtherTypes |= pos.getTradeType() != position3.getTradeType();
                    // Records whether any opposite-side match also has an equal volume. Example:
                    // buy 2 against an existing sell 2 sets both flags; against sell 3 only
                    // hasOtherTypes is set, so the result then depends on partial close.
                    hasSameVolumes |= pos.getTradeType() != position3.getTradeType() && StringUnescaper.DecimalUtils.equal(pos.getVolume(), position3.getVolume());
                }
            }
        }
        SymbolInfo symbolInfo = ApiManager.INSTANCE.getSessionManager().getSessionData().getPositionsByKey().get(position3.getSymbol());
        Instrument instrument;
        Byte positionMode;
        if (symbolInfo != null && (instrument = symbolInfo.getInstrument()) != null) {
            positionMode = instrument.getPositionMode();
        } else {
            positionMode = null;
        }
        Boolean isPartialClose = null;
        Position accountPortfolio = position3.getAccount();
        if (accountPortfolio != null) {
            RuleSettings details2 = accountPortfolio.getDetails();
            if (details2 != null) {
                isPartialClose = details2.isPartialClose();
            }
        }
        // Needs an opposite position and the MULTIPLE_POSITION mode. Beyond that, either the
        // account allows partial close or an opposite position has the same volume.
        return hasOtherTypes
                && (positionMode != null && positionMode.byteValue() == (byte) PositionMode.MULTIPLE_POSITION.ordinal())
                && (Intrinsics.areEqual(isPartialClose, Boolean.valueOf(true)) || hasSameVolumes);
    }

    /**
     * Returns an empty string when there is no symbol info for the symbol. Otherwise it fills the
     * mutual-close template with three values: the position id, the product type label for its
     * trade type, and the volume text.
     */
    public static final String getMutualCloseInfo(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        SymbolInfo it = ApiManager.INSTANCE.getSessionManager().getSessionData().getPositionsByKey().get(position.getSymbol());
        if (it == null) {
            return "";
        }
        String volumeText;
        // In lot mode, the raw volume is wrapped in the lot-number template. Otherwise the volume
        // is multiplied by the symbol's quantity multiplier first. Example: volume 2 with
        // multiplier 100 is formatted from 200, with no lot wording.
        if (AppSettings.FeatureFlags.getAmountInLots()) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = StringResources.INSTANCE.getString(R.string.confirmation_lot_number);
            Object[] objArr = {NumberUtils.formatForInstrument(position.getVolume(), it, Integer.valueOf(position.getTypeId()))};
            volumeText = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(volumeText, "format(format, *args)");
        } else {
            volumeText = NumberUtils.formatForInstrument(position.getVolume().multiply(it.getQtyMultiplier()), it, Integer.valueOf(position.getTypeId()));
        }
        StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
        String template = StringResources.INSTANCE.getString(R.string.position_mutual_close_info);
        Object[] objArr2 = {Long.valueOf(position.getPositionId()), TradeLabels.companion.getProductTypeLabel(position.getTradeType(), it.getInstrumentType()), volumeText};
        String format2 = String.format(template, Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        return format2;
    }

    /**
     * Builds a confirmation question from the order's parts. Each part that is present starts with
     * a newline, and missing parts (null from the formatters) are left out. The question mark is
     * added only when the text is not blank. The final trim removes the leading newline, so a
     * position with only a take profit of 1.2 yields its label line ending in "?", and one with
     * nothing set yields an empty string.
     */
    public static final String getOrderDetailsText(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Position2 order = position;
        String stopPrice = OrderExtensionsKt.formatOffsetInUnit$default(order, false, null, 3, null);
        String takeProfit = OrderExtensionsKt.formatEntryOffset$default(order, false, null, 3, null);
        String trailingPrice = OrderExtensionsKt.formatOffset$default(order, false, 1, null);
        String stopPriceAlternative = OrderExtensionsKt.formatStopPrice$default(order, false, null, 3, null);
        // Offsets are labelled in points or ticks depending on the app flag. The suffix is only
        // used by the plain trailing line below.
        String local = " " + (AppSettings.FeatureFlags.isPointsOffset() ? StringResources.INSTANCE.getString(R.string.oe_points) : StringResources.INSTANCE.getString(R.string.oe_ticks));
        StringBuilder sb = new StringBuilder();
        String stopText = stopPrice;
        if (stopText != null) {
            sb.append("\n").append(StringResources.INSTANCE.getString(R.string.oe_sl_price)).append(": ").append(stopText);
            if (stopPriceAlternative != null) {
                sb.append("/").append(stopPriceAlternative);
            }
        }
        String trailingText = trailingPrice;
        if (trailingText != null) {
            BigDecimal taekProfit2 = position.getTargetTicks();
            SymbolInfo symbol = position.getSymbolInfo();
            // When the active account allows SL/TP in percent and the position has target ticks
            // and symbol info, the line shows that value formatted as a price. Otherwise it shows
            // the trailing text with the points/ticks suffix.
            if (ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount().getDetails().isAllowSltpInPercent() && taekProfit2 != null && symbol != null) {
                String targetPriceText = symbol.formatPriceWithType(taekProfit2.doubleValue());
                sb.append("\n").append(StringResources.INSTANCE.getString(R.string.oe_tr_stop)).append(": ").append(targetPriceText);
            } else {
                sb.append("\n").append(StringResources.INSTANCE.getString(R.string.oe_trstopprice)).append(": ").append(trailingText).append(local);
            }
        }
        PriceSide stopTrigger = position.getStopLossOrder();
        if (stopTrigger != null) {
            // The stop trigger is appended after the trailing line when one exists, not always
            // after the stop line. It is added whenever a stop loss order side is set, even if no
            // stop or trailing text was written.
            sb.append(" ").append(StringResources.INSTANCE.getString(R.string.oe_sl_trigger)).append(": ").append(EnumLabelsKt.toOrderSideLabel(stopTrigger));
        }
        // Puts a separator between the stop/trailing group and the take profit, but only when both
        // sides are present.
        if ((stopText != null || trailingText != null) && takeProfit != null) {
            sb.append("; ");
        }
        String takeProfitText = takeProfit;
        if (takeProfitText != null) {
            sb.append("\n").append(StringResources.INSTANCE.getString(R.string.oe_tp_price)).append(": ").append(takeProfitText);
            PriceSide takeProfit2 = position.getTakeProfitOrder();
            if (takeProfit2 != null) {
                sb.append(" ").append(StringResources.INSTANCE.getString(R.string.oe_tp_trigger)).append(": ").append(EnumLabelsKt.toOrderSideLabel(takeProfit2));
            }
        }
        // The account name is shown only when there is more than one account. A missing account
        // name gives an empty name after the label.
        if (ApiManager.INSTANCE.getSessionManager().getAccounts().getAccountCount() > 1) {
            Position findPortfolio = position.getAccount();
            String account = findPortfolio != null ? findPortfolio.getSymbolName() : null;
            if (account == null) {
                account = "";
            }
            sb.append("\n").append(StringResources.INSTANCE.getString(R.string.oe_confirm_for)).append(" ").append(account);
        }
        StringBuilder stringBuilder = sb;
        if (!StringsKt.isBlank(stringBuilder)) {
            sb.append("?");
        }
        String string = StringsKt.trim(stringBuilder).toString();
        return string;
    }

    /**
     * Writes the volume, then the short display name, then the long or short confirmation wording,
     * separated by spaces. A missing display name leaves two spaces. The result is wrapped in the
     * cancel template when the exercise is pending, and in the exercise template for any other
     * status.
     */
    public static final String getExerciseMessage(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        StringBuilder actionInfo = new StringBuilder();
        String volumeText;
        if (AppSettings.FeatureFlags.getAmountInLots()) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = StringResources.INSTANCE.getString(R.string.confirmation_lot_number);
            Object[] objArr = {NumberUtils.formatForInstrument(position.getVolume(), position.getSymbolInfo(), Integer.valueOf(position.getTypeId()))};
            volumeText = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(volumeText, "format(format, *args)");
        } else {
            volumeText = NumberUtils.formatForInstrument(position.getVolume(), position.getSymbolInfo(), Integer.valueOf(position.getTypeId()));
        }
        actionInfo.append(volumeText);
        actionInfo.append(" ");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String displayName;
        if (symbolInfo == null || (displayName = symbolInfo.getDisplayNameShort()) == null) {
            displayName = "";
        }
        actionInfo.append(displayName);
        actionInfo.append(" ");
        actionInfo.append(position.isBuy() ? StringResources.INSTANCE.getString(R.string.pl_long_confirmation) : StringResources.INSTANCE.getString(R.string.pl_short_confirmation));
        OptionExerciseStatus exerciseStatus = position.getPositionType();
        String format;
        switch (exerciseStatus) {
            case PENDING_EXERCISE: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String string = StringResources.INSTANCE.getString(R.string.position_exercise_cancel_message);
                // The StringBuilder is passed as is; a %s placeholder in the template turns it
                // into text through toString.
                Object[] objArr = {actionInfo};
                format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                break;
            }
            default: {
                StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                String template = StringResources.INSTANCE.getString(R.string.position_exercise_message);
                Object[] objArr2 = {actionInfo};
                format = String.format(template, Arrays.copyOf(objArr2, objArr2.length));
                break;
            }
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    /**
     * Null when there is no stop loss price or no symbol info. The price is the stop loss as its
     * mode gives it (a typed price is kept as the stop loss value), as the take profit's twin below
     * reads its own.
     */
    public static final String getStopPriceText(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        BigDecimal bigDecimal = position.computeStopLossPrice();
        if (bigDecimal == null) {
            return null;
        }
        BigDecimal price = bigDecimal;
        SymbolInfo it = position.getSymbolInfo();
        if (it == null) {
            return null;
        }
        SymbolInfo symbolInfo = it;
        TradingEvent validateStopLossPrice = position.isSell() ? OrderValidator.INSTANCE.validateTakeProfitPrice(position, symbolInfo, price, position.getStopLossOrder()) : OrderValidator.INSTANCE.validateStopLossPrice(position, symbolInfo, price, position.getStopLossOrder());
        if (validateStopLossPrice != null) {
            return LocalizedLabels.tradeAlertMessage(validateStopLossPrice);
        }
        return null;
    }

    /**
     * Returns the localized message from the close-quantity validation, or null when that
     * validation passes.
     */
    public static final String getTrailingPriceText(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        TradingEvent validateCloseQuantity = OrderValidator.INSTANCE.validateCloseQuantity(position);
        if (validateCloseQuantity != null) {
            return LocalizedLabels.tradeAlertMessage(validateCloseQuantity);
        }
        return null;
    }

    /**
     * Returns null when no take profit price can be computed or there is no symbol info. It also
     * returns null when the price passes validation. Sell positions use the sell check and all
     * others the buy check, each with the take profit order's side.
     */
    public static final String getTakeProfitPriceText(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        BigDecimal bigDecimal = position.computeTakeProfitPrice();
        if (bigDecimal == null) {
            return null;
        }
        BigDecimal price = bigDecimal;
        SymbolInfo it = position.getSymbolInfo();
        if (it == null) {
            return null;
        }
        SymbolInfo symbolInfo = it;
        TradingEvent validateBuyTakeProfitPrice = position.isSell() ? OrderValidator.INSTANCE.validateSellTakeProfitPrice(position, symbolInfo, price, position.getTakeProfitOrder()) : OrderValidator.INSTANCE.validateBuyTakeProfitPrice(position, symbolInfo, price, position.getTakeProfitOrder());
        if (validateBuyTakeProfitPrice != null) {
            return LocalizedLabels.tradeAlertMessage(validateBuyTakeProfitPrice);
        }
        return null;
    }

    /**
     * Runs the same close-position validation as getCloseLevelLabels, but keeps only the first
     * message. Example: errors [A, B] give A's text, and no errors give null. Null is also
     * returned when the account or symbol info is missing.
     */
    public static final String getFirstCloseLevelText(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Position accountPortfolio = position.getAccount();
        if (accountPortfolio == null) {
            return null;
        }
        Position portfolio = accountPortfolio;
        SymbolInfo it = position.getSymbolInfo();
        if (it == null) {
            return null;
        }
        SymbolInfo symbolInfo = it;
        List<TradingEvent> closeErrors = OrderValidator.getClosePositionErrors$default(OrderValidator.INSTANCE, position, symbolInfo, portfolio, false, 8, null);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(closeErrors, 10));
        for (TradingEvent tradingEvent : closeErrors) {
            arrayList.add(LocalizedLabels.tradeAlertMessage(tradingEvent));
        }
        List<String> allErrors = (List) arrayList;
        if (!allErrors.isEmpty()) {
            String firstError = CollectionsKt.firstOrNull(allErrors);
            return firstError;
        }
        return null;
    }

    /**
     * Starts from the symbol name, or "-" when it is missing, and adds the suffix built from the
     * corporate action label for the position side's ordinal. ":" and the instrument currency are
     * added only when that currency is non-empty, e.g. a name followed by ":USD".
     */
    public static final String getPositionLabel(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String symbolName;
        if (symbolInfo == null || (symbolName = symbolInfo.getSymbolName()) == null) {
            symbolName = "-";
        }
        CorporateActionType corporateActionType = position.getPositionSide();
        String symbolLabel = symbolName + corporateActionType.getStringWithSuffix(TradeLabels.companion.getCorporateActionLabel(corporateActionType.ordinal()));
        SymbolInfo symbolInfo2 = position.getSymbolInfo();
        // The currency is read as a CharSequence and only its length is tested. A null currency on
        // existing symbol info would throw here, not be skipped.
        return symbolInfo2 != null && ((CharSequence) symbolInfo2.getInstrumentCurrency()).length() > 0 ? symbolLabel + ":" + symbolInfo2.getInstrumentCurrency() : symbolLabel;
    }

    /** The same as getCanClose(position, context). */
    public static final boolean isCloseButtonVisible(Position3 position3, Context context) {
        return getCanClose(position3, context);
    }

    /** The same as hasMutuallyClose. */
    public static final boolean isMutuallyClosing(Position3 position3, Position3 position) {
        return hasMutuallyClose(position3, position);
    }

}
