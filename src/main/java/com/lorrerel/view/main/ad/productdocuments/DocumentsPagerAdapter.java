/*
 * Feeds the documents dialog's ViewPager2 with one page fragment per document, each built by
 * ProductDocumentContentFragment from its position alone.
 */
package com.lorrerel.view.main.ad.productdocuments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.investing.ui.ad.product.content.ProductDocumentContentFragment;

import java.util.List;

public final class DocumentsPagerAdapter extends FragmentStateAdapter {
    private final Fragment fragment;
    private final List<ProductDocument> documents;

    public DocumentsPagerAdapter(Fragment fm, List<ProductDocument> items) {
        super(fm);
        
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(items, "items");
        this.fragment = fm;
        this.documents = items;
    }

    @Override
    public Fragment createFragment(int position) {
        return ProductDocumentContentFragment.Companion.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed in; the dialog passes the presenter's own list, so the count
        // follows later clears and additions.
        return this.documents.size();
    }
}
