/*
 * Lets the presenter ask its screen to redraw the menu.
 */
package com.lorrerel.view.main.menu2;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface MenuView extends MvpView {
   void renderMenu();
}
