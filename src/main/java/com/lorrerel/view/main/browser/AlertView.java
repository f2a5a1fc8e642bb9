/*
 * Implemented by the view behind AlertPresenter, which passes the link URL and null.
 */
package com.lorrerel.view.main.browser;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface AlertView extends MvpView {
    void showAlert(String info, String value);
}
