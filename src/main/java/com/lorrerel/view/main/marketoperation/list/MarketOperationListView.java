/*
 * Declares the callbacks a presenter uses to drive a market-operation list screen: progress and
 * empty states, selection, order and market info, button and error state, list scrolling, focus
 * and dismissal. OrderModifyFragment declares several methods with matching names and signatures.
 */
package com.lorrerel.view.main.marketoperation.list;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.symbol.SymbolID;

public interface MarketOperationListView extends MvpView {

    void showProgress();
    void hideProgress();

    void showEmptyState();
    void hideEmptyState();

    void clearSelection();

    void showMarketInfo(SymbolID symbolFullId);

    void showOrderInfo(Order order);

    /**
     * Buttons are addressed by a string id rather than by a view reference.
     */
    void setButtonEnabled(String buttonId, boolean enabled);

    void setChangeToMarketVisible(boolean visible);
    void updateOrderInfo(Order order);

    void showError(String msg);

    void setInfoText(String text, boolean visible);

    void setMarketDepthButtonVisible(boolean visible);

    void showMessage(String message);

    void setLoading(boolean isLoading);

    void scrollInfoListToTop();

    void scrollListToStart();
    void scrollListToEnd();
    void scrollListToFirst();

    void resetAdapter();

    void showDataState();

    void requestInputFocus();

    void dismissView();

    void refreshLayout();
}
