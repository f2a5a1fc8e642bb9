/*
 * The callbacks NewsContentPresenter uses to show a news item's placeholder, text fields and web
 * content in NewsContentFragment.
 */
package com.lorrerel.view.main.newscontent;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface NewsContentView extends MvpView {

  void setPlaceholderVisible(boolean visible);

  void setTitle(String value);

  void setDate(String value);

  void setAuthor(String value);

  void showHtml(String value);

  void showUrl(String value);
}
