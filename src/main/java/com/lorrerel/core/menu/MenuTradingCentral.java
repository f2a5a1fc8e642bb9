/*
 * Trading-central entry of the menu, shown only when the current account permits it and the
 * session holds at least one trading-central external link. isAvailable reads the rule flag from
 * the current position's details, asks the session manager to load external links, then scans the
 * stored links by type. The other members return fixed resources, the press callback and a badge
 * provider that can be replaced. Equality and hashing use only the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import java.util.Collection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuTradingCentral extends MenuItem.ResourceMenuItem {

    private boolean isHighlighted;
    private boolean isSelected;

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_trading_central;
    private final int iconRes = R.drawable.ic_menu_trading_central;
    private int menuId = R.id.id_menu_trading_central;

    @NotNull
    private Function0<Integer> badgeCount = MenuTradingCentralZeroProvider.INSTANCE;
    private long id = 2131362877L;

    public MenuTradingCentral(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        boolean tradingCentralAllowed;
        Position position = ApiManager.INSTANCE.getSessionManager().getStorage().getCurrentPosition();
        // A missing position or missing rule details count as not permitted.
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                tradingCentralAllowed = details.isTradingCentral();
            } else {
                tradingCentralAllowed = false;
            }
        } else {
            tradingCentralAllowed = false;
        }
        // Runs on every call and whatever the rule flag is, because the flag is only combined with
        // the link check at the return.
        ApiManager.INSTANCE.getSessionManager().loadExternalLinks();
        Collection<ExternalLink> values = ApiManager.INSTANCE.getSessionManager().getStorage().getExternalLinkById().values();
        // Throws if the stored link map yields a null values collection, before anything reaches
        // the sort.
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
        // The links are sorted by update time, but only whether any TradingCentralLink remains
        // decides the result, and both sides must be true. Example: with the rule flag true but
        // only an AutochartistLink stored, the filtered list is empty and the entry is hidden.
        return tradingCentralAllowed & !CollectionsKt.filterIsInstance(
                CollectionsKt.sortedWith(values, new TradingCentralLinkComparator()), TradingCentralLink.class).isEmpty();
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Matches equals, so two entries built with one callback are equal whatever their badge
        // providers are.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuTradingCentral)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuTradingCentral) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuTradingCentral(onPress=" + getAction() + ')';
    }
}
