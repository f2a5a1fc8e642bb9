package com.lorrerel.view.main;

/**
 * The account widget shown above the main menu (AccountFragment, PortfolioAccountFragment). The
 * activity tells it when the account menu has been closed.
 */
public interface MainMenuCallback {
    void onMenuClosed();
}
