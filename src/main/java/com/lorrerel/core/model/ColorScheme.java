package com.lorrerel.core.model;

import java.util.List;

/**
 * A colour scheme that the server sends for a user, read from JSON by Gson and kept in the theme
 * cache. Each colour is a string such as "#RRGGBB"; a missing one is null and the app then uses its
 * default. userHash is stamped by the app to tell whose scheme is stored.
 */
public final class ColorScheme {

    private String backgroundColor;
    private String filterActiveText;
    private String filterText;
    private String investingColor20;
    private String investingColor20Quaternary;
    private String investingColor20Secondary;
    private String investingColor20Tertiary;
    private String navigationBarBackground;
    private String navigationBarTextIcon;
    private String panelActiveTab;
    private String panelColumnName;
    private String panelTab;
    private String panelViewMoreButton;
    private String settingsBlockName;
    private String tabBarBackground;
    private String tabBarText;
    private String tabBarTextActive;
    private String thematicListDescription;
    private String thematicListMore;
    private String thematicListText;
    private String watchlistColumnName;
    private List<String> pieDiagramPalette;
    private String userHash;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getFilterActiveText() {
        return this.filterActiveText;
    }

    public final String getFilterText() {
        return this.filterText;
    }

    public final String getInvestingColor20() {
        return this.investingColor20;
    }

    public final String getInvestingColor20Quaternary() {
        return this.investingColor20Quaternary;
    }

    public final String getInvestingColor20Secondary() {
        return this.investingColor20Secondary;
    }

    public final String getInvestingColor20Tertiary() {
        return this.investingColor20Tertiary;
    }

    public final String getNavigationBarBackground() {
        return this.navigationBarBackground;
    }

    public final String getNavigationBarTextIcon() {
        return this.navigationBarTextIcon;
    }

    public final String getPanelActiveTab() {
        return this.panelActiveTab;
    }

    public final String getPanelColumnName() {
        return this.panelColumnName;
    }

    public final String getPanelTab() {
        return this.panelTab;
    }

    public final String getPanelViewMoreButton() {
        return this.panelViewMoreButton;
    }

    public final String getSettingsBlockName() {
        return this.settingsBlockName;
    }

    public final String getTabBarBackground() {
        return this.tabBarBackground;
    }

    public final String getTabBarText() {
        return this.tabBarText;
    }

    public final String getTabBarTextActive() {
        return this.tabBarTextActive;
    }

    public final String getThematicListDescription() {
        return this.thematicListDescription;
    }

    public final String getThematicListMore() {
        return this.thematicListMore;
    }

    public final String getThematicListText() {
        return this.thematicListText;
    }

    public final String getWatchlistColumnName() {
        return this.watchlistColumnName;
    }

    public final List<String> getPieDiagramPalette() {
        return this.pieDiagramPalette;
    }

    public final String getUserHash() {
        return this.userHash;
    }

    public final void setUserHash(String userHash) {
        this.userHash = userHash;
    }
}
