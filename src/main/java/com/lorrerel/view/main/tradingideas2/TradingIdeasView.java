/*
 * Operations the ideas presenter calls on its screen: hiding the back button, showing or hiding
 * the tab strip and placeholder, refreshing or resetting the list, and showing instrument tabs
 * with the current one marked.
 */
package com.lorrerel.view.main.tradingideas2;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.utils.panel.InstrumentType;

import java.util.List;

public interface TradingIdeasView extends MvpView {
   void hideBackButton();

   void hideList();

   void resetList();

   void scrollToTop();

   void setListVisible(boolean visible);

   void setPlaceholderVisible(boolean visible);

   void showInstrumentTabs(List<? extends InstrumentType> instrumentsType, InstrumentType currentType);
}
