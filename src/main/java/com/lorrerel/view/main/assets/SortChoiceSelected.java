/*
 * Handles a click in the exchange dialog: it stores the chosen label as the selected asset's
 * exchange name, which showSortChoices puts first next time, then asks the view to hide its empty
 * state; with no selected asset, only the view call happens.
 */
package com.lorrerel.view.main.assets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Quote3;

final class SortChoiceSelected extends Lambda implements Function1 {
    final AssetsPresenter presenter;

    SortChoiceSelected(AssetsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void onSortSelected(String it) {
        Quote3 selectedAsset = presenter.getSelectedAsset();
        if (selectedAsset != null) selectedAsset.setExchangeName(it);
        AssetListView view = AssetsPresenter.viewOf(presenter);
        if (view != null) view.hideEmptyState();
    }

    @Override
    public Object invoke(Object o1) {
        onSortSelected((String) o1);
        return Unit.INSTANCE;
    }

}
