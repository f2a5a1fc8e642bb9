/*
 * Holds the product id, its documents and one validity flag, and decides what the documents view
 * does next. loadDocuments refills the list in place and locks navigation. updateNavigation sets
 * the flag that onNextClick and onDoneClick check before they advance or subscribe, and when it is
 * false they show the required-fields error instead. Each view call is skipped while no view is
 * attached.
 */
package com.lorrerel.view.main.ad.productdocuments;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager;
import com.lorrerel.profinanceapi.model2.ProductDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DocumentsPresenter extends BasePresenter<DocumentsView> {
    private int productId;
    private final List<ProductDocument> documents;
    private boolean valid;

    public final void updateDocument(int position, String doc) {
        Intrinsics.checkNotNullParameter(doc, "doc");
        // getOrNull yields null for any index outside the list, so position 5 with 3 documents
        // changes nothing.
        ProductDocument document = CollectionsKt.getOrNull(this.documents, position);
        if (document != null) {
            document.setContent(doc);
        }

    }

    public final void loadDocuments(int id, List<ProductDocument> documents) {
        Intrinsics.checkNotNullParameter(documents, "documents");
        this.productId = id;
        // The list is cleared and refilled rather than replaced, so the reference getDocuments
        // hands out stays current.
        this.documents.clear();
        this.documents.addAll((Collection)documents);
        DocumentsView view = this.getView();
        if (view != null) {
            view.showDocuments();
        }

        this.updateNavigation(false);
    }

    public final void updateNavigation(boolean valid) {

        this.valid = valid;
        DocumentsView view = this.getView();
        if (view != null) {
            view.setNavigationEnabled(this.valid);
        }

    }

    public final List<ProductDocument> getDocuments() {
        return this.documents;
    }

    public final void onNextClick() {
        DocumentsView view;
        if (valid) {
            view = this.getView();
            if (view != null) {
                view.goToNextPage();
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.showRequiredFieldsError();
            }
        }

    }

    public DocumentsPresenter() {
        // Stays -1 until loadDocuments supplies the product id.
        this.productId = -1;
        this.documents = (List)(new ArrayList());
    }

    public final void onDoneClick() {
        DocumentsView view;
        if (this.valid) {
            SubscriptionManager subscriptionManager = ApiManager.INSTANCE.getSessionManager().getProductBox();
            // Subscribes with the edited documents; onSetupViews then closes the dialog.
            subscriptionManager.subscribe(this.productId, this.documents, null);
            view = this.getView();
            if (view != null) {
                view.onSetupViews();
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.showRequiredFieldsError();
            }
        }

    }
}
