package com.lorrerel.view.main.ad.product.document.content;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * One page of the product documents pager: shows the document's name (showTitle) and its HTML.
 */
public interface ProductDocumentView extends MvpView {
    void showDocument(String content);
}
