/*
 * View contract that the quote-info presenter drives: showItems delivers the rows the view should
 * display.
 */
package com.lorrerel.investing.ui.quoteInfo;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;

import java.util.List;

public interface QuoteInfoView extends MvpView {
  void showItems(List<DataColumn> items);
}
