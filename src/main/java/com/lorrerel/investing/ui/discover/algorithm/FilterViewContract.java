/*
 * View side of FilterPresenter: it receives the narrowed tab list with its selected tab, single
 * tab selections, and tab row visibility.
 */
package com.lorrerel.investing.ui.discover.algorithm;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.investing.filter.TabFilter;

import java.util.List;

public interface FilterViewContract extends MvpView {

	void setTabs(List<TabFilter> tabFilters, TabFilter selectedTab);

	void selectTab(TabFilter tabFilter);

	void setFilterTabsVisible(boolean visible);

}
