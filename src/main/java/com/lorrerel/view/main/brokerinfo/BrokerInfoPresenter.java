/*
 * Supplies the broker information text to BrokerInfoView. The text is read once, in the
 * constructor, from the session's branding settings, and each ';' becomes a line break, so
 * "Name;Licence" shows on two lines. A null value is passed on as null.
 */
package com.lorrerel.view.main.brokerinfo;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.profinanceapi.ApiManager;

import kotlin.text.StringsKt;

public final class BrokerInfoPresenter extends BasePresenter<BrokerInfoView> {
    private final String brokerInfo;

    public BrokerInfoPresenter() {
        String info = ApiManager.INSTANCE.getSessionManager().getBrandingSettings().getBrokerInformation();
        brokerInfo = info != null ? StringsKt.replace(info, ";", "\n", false) : null;
    }

    public final void loadBrokerInfo() {
        BrokerInfoView view = getView();
        if (view != null) {
            view.showBrokerInfo(brokerInfo);
        }
    }
}
