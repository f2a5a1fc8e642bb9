/*
 * Screen operations the entitlement presenter calls: count, content and error display.
 */
package com.lorrerel.view.main.entitlement;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface EntitlementView extends MvpView {
    void showMatchingCount(int count);

    void showContent();

    void showError();
}
