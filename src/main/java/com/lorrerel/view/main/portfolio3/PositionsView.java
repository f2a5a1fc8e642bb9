/*
 * View callbacks from the slider presenter: reset, mark selected tab, set multi-tab mode.
 */
package com.lorrerel.view.main.portfolio3;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.utils.panel.PortfolioTab;

public interface PositionsView extends MvpView {
    void resetView();

    void setSelectedTab(PortfolioTab tab);

    void setMultipleTabs(boolean multipleTabs);
}
