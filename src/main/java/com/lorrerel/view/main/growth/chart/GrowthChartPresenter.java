/*
 * Drives the growth chart. It lets one outside action run on each attach and passes chart items to
 * the view together with the current asset snapshot. GrowthTablePresenter uses the attach hook to
 * start a growth request, and calls updateChart once the reply has been turned into items.
 */
package com.lorrerel.view.main.growth.chart;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GrowthChartPresenter extends BasePresenter<GrowthChartView> {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until setOnAttached is called. A later call replaces the earlier action, so only one
     * action is ever held.
     */
    private Function0<Unit> attachAction;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void setOnAttached(Function0<Unit> action) {
        this.attachAction = action;
    }

    @Override
    public void attachView(GrowthChartView growthChartView) {
        Intrinsics.checkNotNullParameter(growthChartView, "view");
        // The action runs after the base attach on every attach, not just the first, so each
        // reattach can start another request.
        super.attachView(growthChartView);
        Function0<Unit> function0 = this.attachAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final void updateChart(List<LinearChartItem> list) {
        Intrinsics.checkNotNullParameter(list, "chartData");
        // Data is dropped without retry when the current asset has no position or no view is
        // attached. Nothing is kept for a later attach.
        QuoteSnapshot assetType = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPosition();
        if (assetType != null) {
            GrowthChartView growthChartView = (GrowthChartView) getView();
            if (growthChartView != null) {
                growthChartView.showChart(assetType, list);
            }
        }
    }
}
