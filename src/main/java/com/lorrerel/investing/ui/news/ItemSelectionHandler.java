package com.lorrerel.investing.ui.news;

import c.f.b.o;
import c.n;
import c.z;

import com.lorrerel.profinanceapi.model2.NewsItem;

final class ItemSelectionHandler extends o implements c.f.a.b_2 {
    final NewsFragment fragment;
    ItemSelectionHandler(NewsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Only pairs whose first value is 0 are passed to the presenter. Pairs with any other first
     * value are ignored.
     */
    public final void handle(n<Integer, NewsItem> pair) {
        int idx = pair.a();
        if (idx == 0) {
            this.fragment.getPresenter().onItemSelected(pair.b());
        }
    }

    @Override
    public Object invoke(Object o1) {
        handle((n) o1);
        return z.a;
    }
}
