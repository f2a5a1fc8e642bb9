package com.lorrerel.view.main.optionMaster;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared interface for option masters.
 */
public interface OptionMaster {
    void setPrice(BigDecimal price);
    void setTitle(String title);
    void addListener(Function0<Unit> listener);
    void removeListener(Function0<Unit> listener);

    boolean isActive();
    void reset();
    void open();
    void hideProgress();
    void onDisappear();
    void onDismissed();
    void setPosition(Position position);
    void clearListeners();
    double getProfit();
    SymbolInfo getInstrument();
    Order getOrder();
    String getSymbol();
    void pressAddLeg();
    void pressRemoveLeg();
    void pressRefresh();
    List<ListItem<?>> getBids();
    List<ListItem<?>> getAsks();
    List<ListItem<?>> getLevels();
    String getStatus();
    int getCount();

    void pressSubmit();
    void pressCancel();
    Order placeOrder(Function1<? super Order, Unit> onPlaced, Function1<? super Order, Unit> onRejected);

    void refreshOrder();

    /** Positions or the order's margin estimate changed. */
    void updateStatus();
    /** A quote of the leg's symbol arrived. */
    void updateQuote();
    /** The leg's order is figured again (its margin and cash amounts). */
    void recalculate();
    /** The leg is checked and drawn again. */
    void refresh();
    /** The account's risk plan changed. */
    void updateRiskPlan();
    /** The account or its orders changed. */
    void updateAccount();
    /** The connection came back: the leg takes its symbol again. */
    void resubscribe();
    /** The leg's row changed it (LegsViewModel.removeItem): its order is figured again. */
    default void onChanged() { recalculate(); }
    /** The leg's row asks for one step more (its + button). */
    default void onRejected() { pressAddLeg(); }
    /** The leg's row asks for one step less (its - button). */
    default void onClosed() { pressRemoveLeg(); }
    /** The orders settings' account picker gave every leg this account. */
    default void setAccount(Position account) { setPosition(account); }
    /** The paper order entry's three lists of rows (PapersViewModel). */
    default List<ListItem<?>> getPrimaryItems() { return getBids(); }
    default List<ListItem<?>> getSecondaryItems() { return getLevels(); }
    default List<ListItem<?>> getTertiaryItems() { return getAsks(); }

    /**
     * Stateless helpers that read prices through an OptionMaster's order and instrument.
     */
    final class OptionMasterCalculator {
        /**
         * Computes the price for the option master's order: the current market price
         * for market orders, otherwise the stop target price or the order price.
         */
        public static double computeValue(OptionMaster optionMaster) {
            Order order = optionMaster.getOrder();
            double value;
            SymbolInfo symbolInfo = optionMaster.getInstrument();

            // Market orders are priced from the live quote for the order's position; other orders
            // use a fixed price.
            if (order.isMarketOrder()) {
                if (order.isBuy()) {
                    value = symbolInfo.getPrimaryCalc().getPriceForRequest(order.getPosition());
                } else {
                    value = symbolInfo.getPrimaryCalc().getBidPriceForRequest(order.getPosition());
                }
            } else {
                BigDecimal triggerPrice;
                if (order.isStopOrder()) {
                    triggerPrice = order.computeTargetPrice(order.getPosition());
                    // If no target can be computed, the result falls back to 1.0, so doubleValue
                    // is never called on null.
                    if (triggerPrice == null) {
                        triggerPrice = BigDecimal.ONE;
                    }
                } else {
                    triggerPrice = order.getPrice();
                }
                value = triggerPrice.doubleValue();
            }
            return value;
        }

        /**
         * Checks whether the order's instrument has a usable price, falling back to
         * the other side of the quote and then to the last price.
         */
        public static boolean hasValidPrice(OptionMaster optionMaster) {
            Order order = optionMaster.getOrder();
            int direction = order.getSide();
            // The instrument is taken from the order, not from optionMaster.getInstrument() as in
            // computeValue.
            SymbolInfo instrument = order.getSymbolInfo();

            // Returns before any quote access when there is no instrument.
            if (instrument == null)
                return false;

            double ask = instrument.getPrimaryCalc().getPriceForRequest(order.getPosition());
            double bid = instrument.getPrimaryCalc().getBidPriceForRequest(order.getPosition());
            // Direction 0 tries the bid first, any other direction the ask. For example, direction
            // 0 with bid NaN and ask 101.5 gives 101.5.
            double price = direction == 0 ? bid : ask;
            if (Double.isNaN(price)) {
                price = direction == 0 ? ask : bid;
            }

            // Reached only when both sides are NaN. If the last price is NaN too, the result is
            // false.
            if (Double.isNaN(price)) {
                price = instrument.getPrimaryCalc().getLastPrice();
            }

            return NumberUtils.isNotNaN(price);
        }
    }
}
