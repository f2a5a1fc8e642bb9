/*
 * Contract an MVP view implements so its menu can be redrawn.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface MenuView extends MvpView {

    void refreshMenu();
}
