/*
 * Lets DealTicketPresenter drive the deal-ticket screen without touching its widgets; positions
 * are adapter positions, and the index given to showPosition is zero-based.
 */
package com.lorrerel.view.main.dealticket;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface DealTicketView extends MvpView {
    void smoothScrollToPosition(int position);

    void showPosition(int index, int total);

    void setCheckBoxVisible(boolean isVisible);

    void scrollToPosition(int position);

    void setCheckBoxChecked(boolean isChecked);

    void cancelNotification(int id);

    void refreshList();

    void dismissDialog();

    void animateCount();
}
