/*
 * Implemented by BrokerInfoFragment; info is null when the branding settings hold no broker
 * information.
 */
package com.lorrerel.view.main.brokerinfo;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface BrokerInfoView extends MvpView {
    void showBrokerInfo(String info);
}
