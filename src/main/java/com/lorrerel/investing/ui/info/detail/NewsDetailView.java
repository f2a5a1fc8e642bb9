package com.lorrerel.investing.ui.info.detail;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * Defines interactions with the news detail screen.
 */
public interface NewsDetailView extends MvpView {
    /**
     * Shows/hides the empty placeholder.
     */
    void showPlaceholder(boolean isShow);

    /**
     * Sets the headline title.
     */
    void setTitle(String title);

    /**
     * Sets the headline subtitle.
     */
    void setSubtitle(String subtitle);

    /**
     * Loads HTML source for the detail.
     */
    void loadHtml(String html);

    /**
     * Loads URL for the detail.
     */
    void loadUrl(String url);
}
