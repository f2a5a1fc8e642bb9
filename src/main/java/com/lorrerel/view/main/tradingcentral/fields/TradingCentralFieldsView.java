/*
 * Lists the callbacks TradingCentralFieldsPresenter uses to update one tab's fragment: redraw the
 * rows, show or hide the date and the placeholder, and set the date text.
 */
package com.lorrerel.view.main.tradingcentral.fields;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface TradingCentralFieldsView extends MvpView {
    void refreshAdapter();

    void setDateVisible(boolean visible);

    void setPlaceholderVisible(boolean visible);

    void setValueText(String value);
}
