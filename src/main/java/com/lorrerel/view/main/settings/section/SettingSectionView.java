/*
 * Lets the presenter show or hide the screen's back button.
 */
package com.lorrerel.view.main.settings.section;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface SettingSectionView extends MvpView {
    void setBackButtonVisible(boolean visible);
}
