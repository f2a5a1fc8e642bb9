package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for DocumentsPresenter with no dependencies. Every ProductDocumentPresenter
 * created in that scope receives it.
 */
final class DocumentsPresenterDefinition extends Lambda<DocumentsPresenter>
        implements Function2<Scope, DefinitionParameters, DocumentsPresenter> {
   public static final DocumentsPresenterDefinition INSTANCE = new DocumentsPresenterDefinition();

   DocumentsPresenterDefinition() {
      super(2);
   }

   @Override
   public final DocumentsPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      return new DocumentsPresenter();
   }
}
