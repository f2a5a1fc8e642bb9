/*
 * Sits between the indicator list screen and ChartPresenter, which holds the indicators drawn on
 * the chart. The presenter owns a lazily built type-to-kinds map, and the ADD group of that map is
 * rebuilt from the chart's active indicators on attach and after each add or update. The number of
 * active indicators is capped, and the cap is enforced with an alert. After a change the presenter
 * calls the attached view's refresh6 so the list redraws.
 */
package com.lorrerel.view.main.chart.indicators3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class IndicatorsPresenter extends BasePresenter<IndicatorsView> {
    private final Lazy indicatorsMapLazy;

    /**
     * Cap on the number of active indicators. With 7 active an add goes through; with 8 the limit
     * alert is shown instead.
     */
    private final int maxIndicators;
    private final ChartSettings chartSettings;
    private final ChartPresenter chartPresenter;

    public IndicatorsPresenter(ChartPresenter chartPresenter) {
        super();
        Intrinsics.checkNotNullParameter(chartPresenter, "chartPresenter");
        this.chartPresenter = chartPresenter;
        this.maxIndicators = 8;
        this.chartSettings = AppSettings.INSTANCE.getChartSettings();
        // The map is built by IndicatorsMapFactory on the first getIndicatorsMap call and the same
        // map object is kept afterwards.
        this.indicatorsMapLazy = LazyKt.lazy((Function0)(IndicatorsMapFactory.INSTANCE));
    }

    // Refills the ADD group with the kinds of the indicators currently on the chart
    private final void rebuildIndicatorMap() {
        Map<EIndicatorType, List<IndicatorKind>> indicatorsMap = this.getIndicatorsMap();
        EIndicatorType type = EIndicatorType.ADD;
        Iterable<IndicatorRenderer> activeIndicators = (Iterable) this.chartPresenter.getActiveIndicators();
        // Sized with collectionSizeOrDefault, which uses the real size when given a Collection and
        // 10 otherwise.
        Collection<IndicatorKind> activeKinds = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeIndicators, 10));
        // One kind is added per active renderer, in chart order, and duplicates are kept. Two
        // renderers of the same kind put that kind in ADD twice.
        for (IndicatorRenderer activeIndicator : activeIndicators) {
            activeKinds.add(activeIndicator.getCore().getIndicatorType());
        }
        // Replaces only the ADD entry. The other type groups keep their lists from the factory.
        indicatorsMap.put(type, (List) activeKinds);
    }

    @Override
    public void attachView(IndicatorsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Rebuilding on attach makes the list match the chart's current indicators as soon as the
        // screen opens.
        this.rebuildIndicatorMap();
    }

    public final void addIndicator(IndicatorKind eIndicator) {
        Intrinsics.checkNotNullParameter(eIndicator, "eIndicator");
        // The count is taken from ChartPresenter at the moment of the call, so indicators removed
        // elsewhere free up slots.
        if (this.chartPresenter.getActiveIndicators().size() < this.maxIndicators) {
            this.chartPresenter.addIndicator(eIndicator);
            this.rebuildIndicatorMap();
            // The view may be detached by now. In that case the map is still rebuilt but nothing
            // is redrawn.
            IndicatorsView view = this.getView();
            if (view != null) {
                view.refresh6();
            }
        } else {
            // The alert's content comes from LimitAlertBuilder.
            DialogManager.INSTANCE.createAlert((Function1)LimitAlertBuilder.INSTANCE);
        }

    }

    public final void addOrReplaceIndicator(IndicatorKind eIndicator, Integer positionOfActiveIndicator) {
        Intrinsics.checkNotNullParameter(eIndicator, "eIndicator");
        // A null position means the kind is not on the chart yet, so it is added, subject to the
        // cap. Otherwise the position is passed on to removeIndicator.
        if (positionOfActiveIndicator == null) {
            this.addIndicator(eIndicator);
        } else {
            this.removeIndicator(positionOfActiveIndicator);
        }

    }

    public final void removeIndicator(Integer positionOfActiveIndicator) {
        // A null position is ignored.
        if (positionOfActiveIndicator != null) {
            ((Number)positionOfActiveIndicator).intValue();
            // Only forwards the position to the chart presenter's selectIndicator. There is no map
            // rebuild or refresh here.
            this.chartPresenter.selectIndicator(positionOfActiveIndicator.intValue());
        }

    }

    public final void updateIndicator(Integer positionOfActiveIndicator) {
        if (positionOfActiveIndicator != null) {
            ((Number)positionOfActiveIndicator).intValue();
            // Removes the chart indicator at that position, then rebuilds ADD and refreshes so the
            // row disappears from the list.
            this.chartPresenter.removeIndicator(positionOfActiveIndicator.intValue());
            this.rebuildIndicatorMap();
            IndicatorsView view = this.getView();
            if (view != null) {
                view.refresh6();
            }
        }

    }

    public final Map<EIndicatorType, List<IndicatorKind>> getIndicatorsMap() {
        return (Map)this.indicatorsMapLazy.getValue();
    }



    public final void detachView() {
    }
}
