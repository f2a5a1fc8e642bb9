/*
 * Screen callbacks the presenter uses to show or hide the account name and to toggle the switch.
 */
package com.lorrerel.view.main.accountmenu;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface AccountMenuView extends MvpView {

    void setSwitchEnabled(boolean enabled);

    void showAccountName(String accountName);

    void hideAccountName();

}
