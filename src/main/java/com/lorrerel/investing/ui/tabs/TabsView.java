/*
 * View contract for showing and hiding a tab given its text and id.
 */
package com.lorrerel.investing.ui.tabs;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface TabsView extends MvpView {

    void showTab(String text, int id) ;

    void hideTab(String text, int id);
}
