package com.lorrerel.view.main.ad.product.document.content;

import android.os.Handler;
import android.os.Looper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

/**
 * Presenter of one document page. The page edits the document in place through the shared
 * DocumentsPresenter, which keeps the list that is sent when the user presses Done, and decides
 * from the edited HTML whether the page may be left with Next or Done.
 */
public final class ProductDocumentPresenter extends BasePresenter<ProductDocumentView> {
    private final DocumentsPresenter documentsPresenter;
    private final Handler mainHandler;
    /**
     * Index of the shown document in the shared list; -1 until loadDocument.
     */
    private int position;

    public ProductDocumentPresenter(DocumentsPresenter documentsPresenter) {
        Intrinsics.checkNotNullParameter(documentsPresenter, "documentsPresenter");
        this.documentsPresenter = documentsPresenter;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.position = -1;
    }

    /**
     * A position outside the shared list shows nothing. Once shown (after the pager's page change,
     * which locks navigation), the page allows navigation as its content stands, so a page without
     * required inputs is filled at once; each change of an input decides again.
     */
    public final void loadDocument(int position) {
        this.position = position;
        ProductDocument document = CollectionsKt.getOrNull(this.documentsPresenter.getDocuments(), position);
        ProductDocumentView view = getView();
        if (document != null && view != null) {
            view.showTitle(document.getDocumentName());
            view.showDocument(document.getContent());
            final boolean filled = isFilled(document.getContent());
            this.mainHandler.post(() -> this.documentsPresenter.updateNavigation(filled));
        }
    }

    /**
     * Called by the page's script bridge, off the main thread, with the whole page after each
     * change of an input. The edited page replaces the document, and navigation is allowed once
     * every required input is answered.
     */
    public final void onContentChanged(final String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        final boolean filled = isFilled(html);
        this.mainHandler.post(() -> {
            this.documentsPresenter.updateDocument(this.position, html);
            this.documentsPresenter.updateNavigation(filled);
        });
    }

    /**
     * Every input marked required must be answered: a check box checked, a radio group with one
     * checked choice, any other input a non-blank value. A page without required inputs is filled.
     */
    public static boolean isFilled(String html) {
        Document page = Jsoup.parse(html);
        for (Element input : page.select("input[required]")) {
            String type = input.attr("type");
            if (type.equalsIgnoreCase("checkbox")) {
                if (!input.hasAttr("checked")) {
                    return false;
                }
            } else if (type.equalsIgnoreCase("radio")) {
                String group = input.attr("name");
                boolean answered = input.hasAttr("checked");
                for (Element choice : page.select("input[type=radio][checked]")) {
                    answered = answered || (!group.isEmpty() && group.equals(choice.attr("name")));
                }
                if (!answered) {
                    return false;
                }
            } else if (input.attr("value").trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
