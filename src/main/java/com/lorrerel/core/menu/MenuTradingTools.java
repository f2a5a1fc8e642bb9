/*
 * Trading-tools entry of the menu. It is always highlighted and is available when the session
 * stores either a trading-central link or an autochartist link. isAvailable runs two separate
 * passes; each asks the session manager to load external links, reads the stored link map, sorts
 * it by update time and filters by one link type. Unlike MenuTradingCentral it does not consult
 * the account's rule details. Equality and hashing use only the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import java.util.Collection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuTradingTools extends MenuItem.ResourceMenuItem {

    private boolean isSelected;

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_trading_tools;
    private final int iconRes = R.drawable.ic_menu_trading_tools;
    private int menuId = R.id.id_menu_trading_tools;
    /**
     * Final true, so isHighlighted reports this entry as highlighted on every call.
     */
    private final boolean isHighlighted = true;

    @NotNull
    private Function0<Integer> badgeCount = MenuTradingToolsZeroProvider.INSTANCE;
    private long id = 2131362878L;

    public MenuTradingTools(@NotNull Function0<Unit> onPress) {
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
        // First pass: load the links, read the map and look for any TradingCentralLink.
        ApiManager.INSTANCE.getSessionManager().loadExternalLinks();
        Collection<ExternalLink> values = ApiManager.INSTANCE.getSessionManager().getStorage().getExternalLinkById().values();
        // Throws if the values collection is null, before the sort sees it.
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
        boolean hasTradingCentral = !CollectionsKt.filterIsInstance(
                CollectionsKt.sortedWith(values, new TradingToolsFirstLinkComparator()), TradingCentralLink.class).isEmpty();
        // Second pass: repeat the load and the read, then look for an AutochartistLink. The
        // non-short-circuit | means this pass runs even when the first one already found a link.
        ApiManager.INSTANCE.getSessionManager().loadExternalLinks();
        Collection<ExternalLink> values2 = ApiManager.INSTANCE.getSessionManager().getStorage().getExternalLinkById().values();
        Intrinsics.checkNotNullExpressionValue(values2, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
        // Example: a map holding only one AutochartistLink gives false from the first pass and
        // true from the second, so the entry is available; an empty map gives false from both.
        return hasTradingCentral | !CollectionsKt.filterIsInstance(
                CollectionsKt.sortedWith(values2, new TradingToolsSecondLinkComparator()), AutochartistLink.class).isEmpty();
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
        // Matches equals, which ignores badge and selection state.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuTradingTools)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuTradingTools) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuTradingTools(onPress=" + getAction() + ')';
    }
}
