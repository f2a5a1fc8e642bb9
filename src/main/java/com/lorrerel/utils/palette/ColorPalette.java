package com.lorrerel.utils.palette;

import com.lorrerel.utils.theme.Item;

import java.util.List;

/**
 * The app's colour palette, as ThemeRegistry hands it out. It comes in two schemes: the trading
 * app's (ResourceColorPalette, DefaultColorPalette: accent, foreground, gain, loss...) and the
 * investing app's (ThemeColorsImpl, DefaultThemeValues: tab bar, panel, thematic list...). Each
 * colour of one scheme stands for its counterpart in the other, so a palette of either scheme
 * answers every getter: an implementation gives all colours of its own scheme and the others fall
 * back to them.
 */
public interface ColorPalette extends Item {

    int getBackgroundColor();

    default int getPrimaryColor() {
        return getInvestingColor20();
    }

    default int getInvestingColor20() {
        return getPrimaryColor();
    }

    default int getAccentColor() {
        return getInvestingColor20Secondary();
    }

    default int getInvestingColor20Secondary() {
        return getAccentColor();
    }

    default int getInfoColor() {
        return getInvestingColor20Tertiary();
    }

    default int getInvestingColor20Tertiary() {
        return getInfoColor();
    }

    default int getNeutralColor() {
        return getInvestingColor20Quaternary();
    }

    default int getInvestingColor20Quaternary() {
        return getNeutralColor();
    }

    default int getOverlayColor() {
        return getNavigationBarBackground();
    }

    default int getNavigationBarBackground() {
        return getOverlayColor();
    }

    default int getTintColor() {
        return getNavigationBarTextIcon();
    }

    default int getNavigationBarTextIcon() {
        return getTintColor();
    }

    default int getPressedColor() {
        return getTabBarBackground();
    }

    default int getTabBarBackground() {
        return getPressedColor();
    }

    default int getTabTextDisableColor() {
        return getTabBarText();
    }

    default int getTabBarText() {
        return getTabTextDisableColor();
    }

    default int getTabTextEnableColor() {
        return getTabBarTextActive();
    }

    default int getTabBarTextActive() {
        return getTabTextEnableColor();
    }

    default int getMutedColor() {
        return getPanelTab();
    }

    default int getPanelTab() {
        return getMutedColor();
    }

    default int getBorderColor() {
        return getPanelActiveTab();
    }

    default int getPanelActiveTab() {
        return getBorderColor();
    }

    default int getTableHeaderTextColor() {
        return getPanelColumnName();
    }

    default int getPanelColumnName() {
        return getTableHeaderTextColor();
    }

    default int getLabelColor() {
        return getWatchlistColumnName();
    }

    default int getWatchlistColumnName() {
        return getLabelColor();
    }

    default int getForegroundColor() {
        return getThematicListText();
    }

    default int getThematicListText() {
        return getForegroundColor();
    }

    default int getHintColor() {
        return getThematicListDescription();
    }

    default int getThematicListDescription() {
        return getHintColor();
    }

    default int getLinkColor() {
        return getThematicListMore();
    }

    default int getThematicListMore() {
        return getLinkColor();
    }

    default int getGainColor() {
        return getFilterActiveText();
    }

    default int getFilterActiveText() {
        return getGainColor();
    }

    default int getLossColor() {
        return getFilterText();
    }

    default int getFilterText() {
        return getLossColor();
    }

    default int getErrorColor() {
        return getPanelViewMoreButton();
    }

    default int getPanelViewMoreButton() {
        return getErrorColor();
    }

    default int getDividerColor() {
        return getSettingsBlockName();
    }

    default int getSettingsBlockName() {
        return getDividerColor();
    }

    /**
     * The colours of the order type icons: market orders take the accent colour, limit orders the
     * gain colour and stop orders the loss colour.
     */
    default int getMarketColor() {
        return getAccentColor();
    }

    default int getLimitColor() {
        return getGainColor();
    }

    default int getStopColor() {
        return getLossColor();
    }

    /*
     * The names the screens read some of these colours under.
     */
    default int getText() {
        return getForegroundColor();
    }

    default int getTextColor() {
        return getForegroundColor();
    }

    default int getTitleTextColor() {
        return getForegroundColor();
    }

    default int getPrimaryTextColor() {
        return getForegroundColor();
    }

    default int getSecondaryTextColor() {
        return getHintColor();
    }

    default int getHeaderTextColor() {
        return getTableHeaderTextColor();
    }

    default int getAccent() {
        return getAccentColor();
    }

    default int getActionColor() {
        return getAccentColor();
    }

    default int getIconColor() {
        return getTintColor();
    }

    default int getBackground() {
        return getBackgroundColor();
    }

    default int getSelectedTabColor() {
        return getTabTextEnableColor();
    }

    default List<Integer> getPalette() {
        return getPieDiagramPalette();
    }

    default List<Integer> getPieDiagramPalette() {
        return getPalette();
    }
}
