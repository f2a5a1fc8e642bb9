/*
 * Callbacks the news detail presenter makes: report inserted items, open a page, and refresh the
 * counter.
 */
package com.lorrerel.view.main.news.detail;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface NewsDetailView extends MvpView {
    void onNewsAdded(int i);

    void showPage(int i);

    void updatePageCounter();
}
