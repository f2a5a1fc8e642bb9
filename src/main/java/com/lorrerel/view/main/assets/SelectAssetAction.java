/*
 * Runs on tablets when an asset is selected: unless SharedValueHolder already holds an equal
 * asset, it stores the asset's list index as the presenter's selected index and opens that asset's
 * chart through the presenter's router.
 */
package com.lorrerel.view.main.assets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.profinanceapi.model2.Quote3;

final class SelectAssetAction extends Lambda implements Function0 {
    final Quote3 asset;
    final AssetsPresenter presenter;

    SelectAssetAction(Quote3 asset, AssetsPresenter presenter) {
        super(0);
        this.asset = asset;
        this.presenter = presenter;
    }

    public final void run() {
        Object selectedAsset = SharedValueHolder.INSTANCE.getValue();
        if (!Intrinsics.areEqual(selectedAsset, asset)) {
            // indexOf compares with equals and takes the first match, so the asset is expected to
            // be in the presenter's list.
            AssetsPresenter.setSelectedIndex(presenter, presenter.getAssets().indexOf(asset));
            AssetsPresenter.routerOf(presenter).openChart(presenter.getAssets().get(presenter.getAssets().indexOf(asset)));
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

}
