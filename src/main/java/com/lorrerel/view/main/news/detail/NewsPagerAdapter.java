/*
 * Fragment-state pager adapter that creates one NewsContentFragment per news item from a list it
 * holds by reference, not by copy. It uses item ids as page ids, so when items are inserted ahead
 * of existing pages, those pages keep their fragments.
 */
package com.lorrerel.view.main.news.detail;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.view.main.newscontent.NewsContentFragment;

import java.util.List;

public final class NewsPagerAdapter extends FragmentStateAdapter {
    private final Fragment fragment;
    private final List<NewsItem> items;

    public NewsPagerAdapter(Fragment fm, List<NewsItem> items) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(items, "items");
        this.fragment = fm;
        this.items = items;
    }

    @Override
    public long getItemId(int i) {
        // Page ids come from the items themselves rather than positions, which keeps them stable
        // when items are inserted in front.
        return this.items.get(i).getItemId();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan; an id absent from the current list means its saved fragment no longer
        // belongs to a page.
        for (NewsItem item : this.items) {
            if (item.getItemId() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int i) {
        // Each page is built from the item's priority and id at that position.
        return NewsContentFragment.companion.newInstance(this.items.get(i).getPriority(), this.items.get(i).getItemId());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
