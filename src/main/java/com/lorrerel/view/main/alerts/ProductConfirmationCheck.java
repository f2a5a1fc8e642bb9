/*
 * Decides whether the product confirmation switch is visible. It reads the current session
 * position and its rule settings, then uses the trading products flag for the trading app or the
 * investing products flag for the investing app.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.panel.AppType;

final class ProductConfirmationCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final ProductConfirmationCheck INSTANCE = new ProductConfirmationCheck();

    ProductConfirmationCheck() {
        super(0);
    }

    public final Boolean isProductConfirmationEnabled() {
        // Stays false for any other app type, and whenever the position or its details are
        // missing.
        boolean enabled = false;
        // Each app type has its own product flag in the session rules
        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_APP) {
            Position position = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
            RuleSettings details;
            boolean products;
            // The assignment inside the condition reads details only when position is non-null, so
            // no null is dereferenced.
            if (position != null && (details = position.getDetails()) != null) {
                products = details.isProducts();
            } else {
                products = false;
            }
            // Returns at once; the investing branch could not match anyway, since the app type is
            // trading.
            if (products) {
                enabled = true;
                return enabled;
            }
        }
        if (AppSettings.INSTANCE.getAppType() == AppType.INVESTING_APP) {
            Position position = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
            RuleSettings details;
            boolean investingProducts;
            if (position != null && (details = position.getDetails()) != null) {
                investingProducts = details.isInvestingProducts();
            } else {
                investingProducts = false;
            }
            if (investingProducts) {
                enabled = true;
            }
        }
        return enabled;
    }

    @Override
    public Boolean invoke() {
        return this.isProductConfirmationEnabled();
    }
}
