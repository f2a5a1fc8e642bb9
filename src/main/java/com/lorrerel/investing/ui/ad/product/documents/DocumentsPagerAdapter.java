/*
 * Supplies the documents pager with one content fragment per document; the page count is the size
 * of the list it was given.
 */
package com.lorrerel.investing.ui.ad.product.documents;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorrerel.investing.ui.ad.product.content.ProductDocumentContentFragment;
import com.lorrerel.profinanceapi.model2.ProductDocument;

import java.util.List;

/**
 * Documents page content
 */
public final class DocumentsPagerAdapter extends FragmentStateAdapter {
    private final Fragment fragment;
    private final List<ProductDocument> items;

    public DocumentsPagerAdapter(Fragment fm, List<ProductDocument> items) {
        super(fm);
        fragment = fm;
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        // Only the position is passed; the content fragment later asks its presenter to load the
        // document at that position.
        return (Fragment) ProductDocumentContentFragment.Companion.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
