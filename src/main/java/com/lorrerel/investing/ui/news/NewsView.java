/*
 * View contract for a news screen: a loading flag, replacing the whole list, appending items, and
 * showing a list at a given index.
 */
package com.lorrerel.investing.ui.news;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.NewsItem;

import java.util.List;

public interface NewsView extends MvpView {
    void setLoading(boolean loading);

    void showNews(List<NewsItem> news);

    void appendNews(List<NewsItem> news);

    void showNewsAt(List<NewsItem> news, int index);
}
