/*
 * Holds the tabs the session currently allows and which of them is selected, and drives the
 * account header when the screen starts. Call updateTabs before relying on getTabs or selectTab,
 * because the list starts empty and the selection starts null.
 */
package com.lorrerel.investing.ui.portfolio;

import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.utils.panel.OrderTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TabsPresenter extends BasePresenter<TabsView> {
    private final AccountMenuPresenter header;
    private Tab selectedTab;
    private List<? extends Tab> tabs = CollectionsKt.emptyList();

    @Override
    public void onStart() {
        super.onStart();
        this.header.showAccountItem();
        this.header.refreshAccount();
    }

    public final List<Tab> getTabs() {
        return (List) this.tabs;
    }

    public final Tab getSelectedTab() {
        return this.selectedTab;
    }

    public TabsPresenter(AccountMenuPresenter accountMenuPresenter) {
        this.header = accountMenuPresenter;
        // The list is still empty at this point, so the selection always starts as null.
        this.selectedTab = CollectionsKt.firstOrNull(this.tabs);
    }

    public final void selectTab(int position) {
        // The position indexes the latest list built by updateTabs; an index outside it makes
        // List.get throw.
        this.selectedTab = this.tabs.get(position);
    }

    // Rebuilds the list of enabled tabs; the given tab stays selected only if its type is still enabled.
    public final void updateTabs(Tab tab) {
        Tab newSelection;
        // Only an orders tab carries a panel; it is copied into the new orders candidate so the
        // rebuilt list keeps it.
        OrderTab panel = tab instanceof Tab.OrdersTab ? ((Tab.OrdersTab) tab).getPanel() : null;
        // Candidates keep this fixed order, and the filtered list preserves it.
        List<Tab> allTabs = CollectionsKt.listOf(new Tab[] {
                new Tab.PositionsTab(0, 0, 3, null),
                new Tab.PositionsBalanceTab(0, 0, 3, null),
                new Tab.AssetsTab(0, 0, 3, null),
                new Tab.OrdersTab(0, 0, panel, 3, null),
                new Tab.OperationsTab(0, 0, 3, null)});
        Collection<Tab> enabledTabs = new ArrayList<>();
        for (Tab candidate : allTabs) {
            if (candidate.isEnabled()) {
                enabledTabs.add(candidate);
            }
        }
        List<Tab> list = (List<Tab>) enabledTabs;
        this.tabs = list;
        if (tab != null) {
            boolean found = false;
            for (Tab candidate : list) {
                // Matches by class only, so the caller's own instance becomes the selection rather
                // than the candidate from the list.
                if (candidate.getClass() == tab.getClass()) {
                    found = true;
                    break;
                }
            }
            newSelection = found ? tab : null;
            if (newSelection == null) {
                // When the type is gone, the previous selection stays, even if that tab has itself
                // been filtered out.
                newSelection = this.selectedTab;
            }
        } else {
            newSelection = this.selectedTab;
        }
        this.selectedTab = newSelection;
    }
}
