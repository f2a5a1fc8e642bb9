/*
 * View contract a presenter drives to toggle loading, show an error, show an instrument
 * notification or an order quote, and close.
 */
package com.lorrerel.investing.ui;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.NotificationMessage;
import com.lorrerel.profinanceapi.model2.Order;

public interface InvestingView extends MvpView {
    void setLoading(boolean loading);

    void showError(String message);

    void showInstrument(NotificationMessage notificationMessage);

    void showQuote(Order order);

    void close();
}
