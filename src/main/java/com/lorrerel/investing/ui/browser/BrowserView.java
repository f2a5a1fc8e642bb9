/*
 * Lets the presenter tell the screen to load a link or show HTML content.
 */
package com.lorrerel.investing.ui.browser;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface BrowserView extends MvpView {
    void showPage(String link, String content);
}
