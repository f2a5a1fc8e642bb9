package com.lorrerel.view.main;

import kotlin.jvm.internal.Intrinsics;

/**
 * The screen a push or launch intent navigates on (PanelActionDispatcher): MainActivity and
 * InvestingActivity. A screen that has no page for a target keeps the default, which leaves the
 * current page as it is.
 */
public interface MainMenuView {

    void showOrders();

    void showAccounts();

    void showNews();

    void showPortfolio();

    void showWatchlist();

    void showPositions();

    default void showSupport() {
        DefaultImpls.clearSelectionDefault(this);
    }

    default void showHelp() {
        DefaultImpls.showLoadingDefault(this);
    }

    default void showAbout() {
        DefaultImpls.hideErrorDefault(this);
    }

    default void selectMenuItem(int itemId) {
        DefaultImpls.selectMenuItemDefault(this, itemId);
    }

    default void selectMenuItemById(Long id) {
        DefaultImpls.selectMenuItemDefault(this, id != null ? id.intValue() : -1);
    }

    default void showError() {
        DefaultImpls.hideErrorDefault(this);
    }

    default void showLoading() {
        DefaultImpls.showLoadingDefault(this);
    }

    default void hideLoading() {
        DefaultImpls.showLoadingDefault(this);
    }

    default void showEmpty() {
        DefaultImpls.clearSelectionDefault(this);
    }

    default void clearSelection() {
        DefaultImpls.clearSelectionDefault(this);
    }

    /**
     * The default bodies, callable by implementers that override a target but keep its default.
     * Each one leaves the screen on its current page.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void clearSelectionDefault(MainMenuView view) {
            Intrinsics.checkNotNullParameter(view, "this");
        }

        public static void showLoadingDefault(MainMenuView view) {
            Intrinsics.checkNotNullParameter(view, "this");
        }

        public static void hideErrorDefault(MainMenuView view) {
            Intrinsics.checkNotNullParameter(view, "this");
        }

        public static void selectMenuItemDefault(MainMenuView view, int itemId) {
            Intrinsics.checkNotNullParameter(view, "this");
        }
    }
}
