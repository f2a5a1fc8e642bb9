/*
 * Reacts to each page change in the documents dialog: it locks navigation again, refreshes the
 * page counter and sets which buttons show.
 */
package com.lorrerel.view.main.ad.productdocuments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    final DocumentsDialogFragment fragment;

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // Each new page starts out invalid, so swiping locks and Next and Done dim until
        // updateNavigation(true) is called.
        this.fragment.getPresenter().updateNavigation(false);
        DocumentsDialogFragment.refreshPageIndicator(this.fragment);
        Button btnDone = DocumentsDialogFragment.bindingOf(this.fragment).btnDone;
        Intrinsics.checkNotNullExpressionValue(btnDone, "binding.btnDone");
        ((View) btnDone).setVisibility(position != this.fragment.getPagerAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        ImageButton btnRight = DocumentsDialogFragment.bindingOf(this.fragment).btnRight;
        Intrinsics.checkNotNullExpressionValue(btnRight, "binding.btnRight");
        ((View) btnRight).setVisibility(position == this.fragment.getPagerAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        ImageButton btnLeft = DocumentsDialogFragment.bindingOf(this.fragment).btnLeft;
        Intrinsics.checkNotNullExpressionValue(btnLeft, "binding.btnLeft");
        ((View) btnLeft).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    PageChangeListener(DocumentsDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
