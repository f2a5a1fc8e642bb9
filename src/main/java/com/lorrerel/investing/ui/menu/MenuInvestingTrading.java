/*
 * Slider menu entry that offers the two choices from TradingMenuItemsProvider and reports the
 * picked SliderBoxElement to the onChange callback. Availability is fixed at construction from the
 * active position's rule settings. The entry is enabled only when a position exists, it has
 * details, and those details allow mobile trading. The selected item is always the second element
 * of the provided list. equals, hashCode and toString use only the callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MenuInvestingTrading extends MenuItem.ActionMenuItem {
    private final Function1<SliderBoxElement, Unit> onChange;
    private Function0<? extends List<SliderBoxElement>> itemsProvider;
    private Function0<SliderBoxElement> activeItemProvider;
    private final boolean enabled;
    private long itemId;
    private int menuId;

    public MenuInvestingTrading(Function1<? super SliderBoxElement, Unit> onChange) {
        super();
        Intrinsics.checkNotNullParameter(onChange, "onChange");

        // The cast drops the wildcard so that getCallback can return Function1<SliderBoxElement,
        // Unit>.
        this.onChange = (Function1<SliderBoxElement, Unit>) onChange;
        this.itemId = 2131363702L;
        this.menuId = R.id.investing_id_menu_trading;
        this.itemsProvider = TradingMenuItemsProvider.INSTANCE;
        // ActiveItemProvider is an inner class and needs this instance to call getItemsProvider.
        this.activeItemProvider = this.new  ActiveItemProvider();
        // Read once here. Later changes to the account do not change this instance's enabled flag.
        Position position = ApiManager.INSTANCE.getSessionManager().getAccountData().getActivePosition();
        RuleSettings ruleSettings;
        if (position != null) {
            ruleSettings = position.getDetails();
        } else {
            ruleSettings = null;
        }
        boolean mobileTrading;
        if (ruleSettings != null) {
            mobileTrading = ruleSettings.isTeMobileTrading();
        } else {
            mobileTrading = false;
        }
        // No active position, or no details on it, gives false.
        this.enabled = mobileTrading;
    }

    private final class ActiveItemProvider extends Lambda<SliderBoxElement> implements Function0<SliderBoxElement> {
        ActiveItemProvider() {
            super(0);
        }

        public final SliderBoxElement computeItem() {
            // Asks the provider for a fresh list and takes index 1, the investing entry in
            // TradingMenuItemsProvider's order. A list shorter than two elements throws
            // IndexOutOfBoundsException.
            return getItemsProvider().invoke().get(1);
        }

        @Override
        public SliderBoxElement invoke() {
            return computeItem();
        }
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public boolean isAvailable() {
        return enabled;
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuInvestingTrading)) return false;

        MenuInvestingTrading that = (MenuInvestingTrading) other;
        if (!Intrinsics.areEqual(getCallback(), that.getCallback())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = getCallback().hashCode();
        return result;
    }

    @Override
    public Function1<SliderBoxElement, Unit> getCallback() {
        return onChange;
    }

    @Override
    public Function0<List<SliderBoxElement>> getItemsProvider() {
        // Cast from the wildcard type stored in itemsProvider.
        return (Function0<List<SliderBoxElement>>) itemsProvider;
    }

    @Override
    public Function0<SliderBoxElement> getSelectedItem() {
        return activeItemProvider;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MenuInvestingTrading(");
        sb.append("onChange=");
        sb.append(getCallback());
        sb.append(')');
        return sb.toString();
    }
}
