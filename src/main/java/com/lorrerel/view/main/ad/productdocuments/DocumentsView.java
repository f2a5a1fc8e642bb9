/*
 * Callbacks DocumentsPresenter uses to drive the documents dialog's pager and buttons.
 */
package com.lorrerel.view.main.ad.productdocuments;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface DocumentsView extends MvpView {
    void setNavigationEnabled(boolean enabled);

    void goToNextPage();

    void showRequiredFieldsError();

    void showDocuments();
}
