/*
 * Defines the buy and sell order actions, each tied to a label string, a side view ID and an
 * operation type, and resolves an action from its constant name. The two send variants share the
 * side ID and operation type of their plain counterparts and differ only in their label.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

public enum OrderAction {
    BUY(R.string.oe_buy, R.id.id_side_buy, 0),
    SELL(R.string.oe_sell, R.id.id_side_sell, 1),
    SEND_BUY_ORDER(R.string.oe_send_buy_order, R.id.id_side_buy, 0),
    SEND_SELL_ORDER(R.string.oe_send_sell_order, R.id.id_side_sell, 1);

    public static final OrderActionFactory Companion = new OrderActionFactory();
    private final int strResId;
    private final int keyResId;

    /**
     * 0 for both buy actions and 1 for both sell actions.
     */
    private final int operationType;

    OrderAction(int strResId, int keyResId, int operationType) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.operationType = operationType;
    }

    public final int getKeyResId() {
        return keyResId;
    }

    public final int getOperationType() {
        return operationType;
    }

    public final int getStrResId() {
        return strResId;
    }

    public static final class OrderActionFactory {
        private OrderActionFactory() {
        }

        /**
         * Matches name() exactly and case-sensitively, so "buy" or a null name returns null rather
         * than throwing as valueOf would.
         */
        public final OrderAction fromName(String name) {
            OrderAction result = null;
            OrderAction[] actions;
            int length = (actions = OrderAction.values()).length;

            for (int i = 0; i < length; ++i) {
                OrderAction it = actions[i];
                if (it.name().equals(name)) {
                    result = it;
                    break;
                }
            }

            return result;
        }
    }
}
