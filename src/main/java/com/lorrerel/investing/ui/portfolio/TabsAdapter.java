/*
 * Feeds the tab list into a ViewPager2 page adapter: the item count, title text, menu id and page
 * fragment for a position all come from the tab at that index. Titles are resolved from string
 * resources at the moment they are asked for.
 */
package com.lorrerel.investing.ui.portfolio;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;

import java.util.List;

public final class TabsAdapter extends FragmentStateAdapter {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;
    /**
     * The caller's list object, kept without copying; the item count follows whatever that list
     * holds.
     */
    private final List<Tab> items;
    /**
     * Position of the most recently created page, -1 until the first one is created.
     */
    private int currentPosition;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final int getTabId(int position) {
        return this.items.get(position).getId();
    }

    public final String getTitle(int position) {
        return AppResources.StringResources.INSTANCE.getString(this.items.get(position).getTitleResId());
    }

    public final void updateGuideline(int end) {
        // The guideline may be absent from the activity's layout, in which case nothing changes.
        Guideline guideline = (Guideline) this.activity.findViewById(R.id.guidelineLowerVisible);
        if (guideline != null) {
            guideline.setGuidelineEnd(end);
        }
    }

    // Positions outside the list fall back to the last tab.
    @Override
    public Fragment createFragment(int position) {
        this.currentPosition = position;
        List<Tab> list = this.items;
        // A position below 0 or past the last index builds the fragment of the item at index 0.
        // With an empty list, CollectionsKt.first throws.
        return (position < 0 || position > CollectionsKt.getLastIndex(list) ? (Tab) CollectionsKt.first(this.items) : list.get(position)).createFragment();
    }

    public TabsAdapter(FragmentActivity fragmentActivity, FragmentManager fragmentManager, Lifecycle lifecycle, List<? extends Tab> list) {
        super(fragmentManager, lifecycle);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.items = (List<Tab>) list;
        this.currentPosition = -1;
    }
}
