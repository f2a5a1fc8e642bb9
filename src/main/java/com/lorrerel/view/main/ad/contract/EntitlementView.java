/*
 * Contract an MVP presenter drives for the entitlement screen: show product info, toggle busy and
 * enabled states, refresh.
 */
package com.lorrerel.view.main.ad.contract;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.ProductInfo;

public interface EntitlementView extends MvpView {
    void showInfo(ProductInfo model);

    void setProgress(boolean isBusy);

    void setEnabled(boolean isEnabled);

    void refresh();
}
