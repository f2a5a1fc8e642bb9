/*
 * MVP view contract a presenter calls to show quotes, toggle loading, or show emptiness.
 */
package com.lorrerel.investing.ui.assets;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.Quote3;

import java.util.List;

public interface AssetListView extends MvpView {
    void showAssets(List<Quote3> list);

    void setLoading(boolean loading);

    void showEmpty();
}
