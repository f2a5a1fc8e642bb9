/*
 * Callbacks the margin presenter uses to redraw, scroll or focus its list.
 */
package com.lorrerel.view.main.margininfo;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface MarginInfoView extends MvpView {
    void focusList();

    void notifyDataChanged();

    void scrollToTop();
}
