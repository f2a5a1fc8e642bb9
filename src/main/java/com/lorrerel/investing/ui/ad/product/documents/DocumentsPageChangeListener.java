/*
 * Keeps the documents dialog's navigation controls in step with the pager. On each page selection
 * it notifies the presenter, refreshes the page counter and sets the visibility of the arrows and
 * the Done button.
 */
package com.lorrerel.investing.ui.ad.product.documents;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

public final class DocumentsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final ProductDocumentsDialog dialog;

    DocumentsPageChangeListener(ProductDocumentsDialog dialog) {
        this.dialog = dialog;
    }

    // Done is shown only on the last page, right arrow everywhere else, left arrow after the first page
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        dialog.getPresenter().updateNavigation(false);
        ProductDocumentsDialog.refreshIndicator(dialog);
        Button btnDone = ProductDocumentsDialog.binding(dialog).btnDone;
        // With 3 pages, position 2 equals 3 - 1, so Done shows and the right arrow hides, while
        // positions 0 and 1 do the opposite. The left arrow hides only at position 0.
        btnDone.setVisibility(position != dialog.getPagerAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        ImageButton btnRight = ProductDocumentsDialog.binding(dialog).btnRight;
        btnRight.setVisibility(position == dialog.getPagerAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        ImageButton btnLeft = ProductDocumentsDialog.binding(dialog).btnLeft;
        btnLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
