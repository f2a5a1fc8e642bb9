/*
 * Drives an algorithm's filter screen and keeps it in step with InvestingDiscoverPresenter, whose
 * tab list and selected tab it reads. A tab choice is pushed to the discover presenter and
 * mirrored on the attached view, and then the discover list is scrolled to that tab. filterTabsFor
 * narrows the tabs to those whose filter matches the source of a cached alert setting for the
 * algorithm's type. It shows the tab row only when more than one tab remains.
 */
package com.lorrerel.investing.ui.discover.algorithm;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.discover.DiscoverType;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AlertSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class FilterPresenter extends BasePresenter<FilterViewContract> {

	private final AccountMenuPresenter presenterHeader;
	private final InvestingDiscoverPresenter presenterDiscover;
	private final Router router;

	public FilterPresenter(Router router, AccountMenuPresenter presenterHeader,
	                       InvestingDiscoverPresenter presenterDiscover) {
		super();
		Intrinsics.checkNotNullParameter(router, "router");
		Intrinsics.checkNotNullParameter(presenterHeader, "presenterHeader");
		Intrinsics.checkNotNullParameter(presenterDiscover, "presenterDiscover");
		this.router = router;
		this.presenterHeader = presenterHeader;
		this.presenterDiscover = presenterDiscover;
	}

	/**
	 * Handle a selection of a new filter
	 *
	 * @param tabFilter The selected tab filter
	 */
	public final void onTabFilterSelected(TabFilter tabFilter) {
		Intrinsics.checkNotNullParameter(tabFilter, "tabFilter");
		this.presenterDiscover.selectTab(tabFilter);
		// The view is null when none is attached; the discover presenter is still updated and
		// scrolled.
		FilterViewContract view = getView();
		if (view != null) {
			view.selectTab(tabFilter);
		}
		this.presenterDiscover.scrollToTab(tabFilter);
	}

	/**
	 * Show only the tabs whose filter is the source of an alert setting of the selected algorithm
	 *
	 * @param algorithm The selected algorithm
	 */
	public final void filterTabsFor(DiscoverType algorithm) {
		// A null algorithm passes a null type to the cache lookup.
		Iterable<AlertSettings> alertSettings = ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getAlgorithmsByType(algorithm != null ? algorithm.getAlgType() : null);
		Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(alertSettings, 10));
		for (AlertSettings settings : alertSettings) {
			arrayList.add(settings.getSource());
		}
		// Collecting the sources into a set collapses duplicates: settings with sources A, A and B
		// give {A, B}.
		Set sources = CollectionsKt.toSet((List) arrayList);
		Iterable<TabFilter> tabFilters = this.presenterDiscover.getTabFilters();
		Collection arrayList2 = new ArrayList();
		for (TabFilter tabFilter : tabFilters) {
			// Kept tabs follow the discover presenter's order; a tab whose filter matches no
			// source is dropped.
			if (CollectionsKt.contains(sources, tabFilter.getFilter())) {
				arrayList2.add(tabFilter);
			}
		}
		List list = (List) arrayList2;
		TabFilter selectedTab = this.presenterDiscover.getSelectedTab();
		// With no selected tab the view's tabs are left as they were, but the visibility below is
		// still updated.
		if (selectedTab != null) {
			FilterViewContract view = getView();
			if (view != null) {
				view.setTabs(list, selectedTab);
			}
		}
		FilterViewContract view2 = getView();
		if (view2 != null) {
			// Zero or one matching tab hides the row; with two or more it is shown.
			view2.setFilterTabsVisible(list.size() > 1);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clears the header title each time this screen starts.
		this.presenterHeader.setTitle("");
	}

	public final InvestingDiscoverPresenter getDiscoverPresenter() {
		return this.presenterDiscover;
	}

	public final void navigateBack() {
		// Pops the router's back stack with 1 as the first argument and the default for the
		// second.
		FragmentNavigator.popBackStack$default(this.router, 1, 0, 2, null);
	}

}
