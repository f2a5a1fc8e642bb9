/*
 * View contract for the discover screen: it receives tab filters with the selected tab, items
 * along with their filter, and switches for tabs, progress, error and content visibility.
 */
package com.lorrerel.investing.ui.discover;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.profinanceapi.model2.AlertSource;

import java.util.List;

public interface FilterView extends MvpView {

	void setTabs(List<TabFilter> tabFilters, TabFilter selected);

	void setItems(List<? extends DiscoverType> items, AlertSource filter);

	void selectTab(int position);

	void setTabsVisible(boolean visible);

	void setProgressVisible(boolean visible);

	void setErrorVisible(boolean visible);

	void setContentVisible(boolean visible);

}
