package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.gallery.GalleryPresenter;

final class GalleryPresenterDefinition extends o<GalleryPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, GalleryPresenter> {
   public static final GalleryPresenterDefinition INSTANCE = new GalleryPresenterDefinition();

   GalleryPresenterDefinition() {
      super(2);
   }

   @Override
   public final GalleryPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // It is built with no arguments, so neither the scope nor it affects the result. Each call
      // makes a new presenter.
      return new GalleryPresenter();
   }
}
