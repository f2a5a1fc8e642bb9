/*
 * Turns performance metrics into row models for a metrics panel. createMetricOption makes a
 * selectable option whose checked state follows the default metric set, and buildMetric sends each
 * metric to one of three builders by its kind. The builders read the current asset or account from
 * AppSettings and live values from the ApiManager session snapshot. They then fill a MetricItem's
 * name, its value columns and, for standard metrics, its per-asset entries. Built items are kept
 * in metricCache and reused the next time the same metric is built, so their columns are
 * overwritten in place rather than replaced with a new object.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.MetricAssetItem;
import com.lorrerel.core.model.MetricItem;
import com.lorrerel.core.model.MetricLookupItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Bounds;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.PerformanceMetric;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PortfolioMetricsBuilder {
    private final Context context;
    /**
     * Holds one reused MetricItem per metric. Entries are only ever added or replaced here, never
     * removed.
     */
    private final Map<PerformanceMetric, MetricItem> metricCache;

    public PortfolioMetricsBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.metricCache = new LinkedHashMap();
    }

    /**
     * The title matches metricName for every metric. A metric outside the six listed cases throws
     * NoWhenBranchMatchedException. After construction, the checked flag is set from whether the
     * metric is in the default metric set read from AppSettings.
     */
    public final MetricLookupItem createMetricOption(PerformanceMetric portfolioMetric) {
        MetricLookupItem metricLookupItem;
        Intrinsics.checkNotNullParameter(portfolioMetric, "portfolioMetric");
        switch (portfolioMetric) {
            case INVESTED_AMOUNT:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_invested_amount), false, portfolioMetric, 2, null);
                break;
            case PORTFOLIO_BALANCE:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_portfolio_balance), false, portfolioMetric, 2, null);
                break;
            case HOLDING_PERIOD_RATE_OF_RETURN:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_holding_period_return), false, portfolioMetric, 2, null);
                break;
            case MAX_DRAWDOWN:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_max_drawdown), false, portfolioMetric, 2, null);
                break;
            case BEST_MONTH:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_best_month), false, portfolioMetric, 2, null);
                break;
            case WORST_MONTH:
                metricLookupItem = new MetricLookupItem(AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_metric_worst_month), false, portfolioMetric, 2, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        metricLookupItem.setChecked(AppSettings.FeatureFlags.getMetricsDefaultData().contains(portfolioMetric));
        return metricLookupItem;
    }

    /**
     * PORTFOLIO_BALANCE and HOLDING_PERIOD_RATE_OF_RETURN each have their own builder, and every
     * other metric goes through the bounds-based standard builder. The result can be null only in
     * the holding-return case, when no direction tracker exists.
     */
    public final MetricItem buildMetric(PerformanceMetric portfolioMetric) {
        MetricItem buildHoldingReturnMetric;
        Intrinsics.checkNotNullParameter(portfolioMetric, "portfolioMetric");
        PerformanceMetric performanceMetric = PerformanceMetric.PORTFOLIO_BALANCE;
        if (portfolioMetric != performanceMetric) {
            PerformanceMetric performanceMetric2 = PerformanceMetric.HOLDING_PERIOD_RATE_OF_RETURN;
            if (portfolioMetric == performanceMetric2) {
                buildHoldingReturnMetric = buildHoldingReturnMetric(performanceMetric2);
            } else {
                buildHoldingReturnMetric = buildStandardMetric(portfolioMetric);
            }
        } else {
            buildHoldingReturnMetric = buildBalanceMetric(performanceMetric);
        }
        return buildHoldingReturnMetric;
    }

    /**
     * Fills a standard metric from its Bounds in the session snapshot. The lower bound becomes a
     * signed percentage in the secondary column, and the upper bound becomes a currency amount in
     * the tertiary column. Each bound item becomes an asset entry.
     */
    private final MetricItem buildStandardMetric(PerformanceMetric portfolioMetric) {
        Bounds bounds = ApiManager.INSTANCE.getSessionManager().getSnapshot().getBoundsByMetric().get(portfolioMetric);
        AccountMetrics metrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        // Because the cached item is reused, a column whose bound is now null keeps the value
        // written by an earlier build.
        MetricItem metricItem = this.metricCache.get(portfolioMetric);
        if (metricItem == null) {
            metricItem = new MetricItem(portfolioMetric);
        }
        MetricItem metricItem2 = metricItem;
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(metricName(portfolioMetric));
        singleKeyItem.setValueId(R.id.id_portfolio_manager_metric_name_id);
        // All three builders set the same name column in the primary text colour; only the value
        // columns differ between them.
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
        metricItem2.setPrimaryColumn(singleKeyItem);
        // For example, a lower bound of -3.5 is formatted to two decimals and gets '%' appended.
        // The callback passed to formatNumber then sets the cell colour from the sign of the value
        // it receives.
        if (bounds != null) {
            Double lower = bounds.getLower();
            if (lower != null) {
                double doubleValue = lower.doubleValue();
                final SingleKeyItem singleKeyItem2 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                singleKeyItem2.setValueId(R.id.id_portfolio_manager_metric_value_percent_id);
                singleKeyItem2.setValue(NumberFormatter.formatNumber(doubleValue, 2, new Function1<Number, Unit>() {
                    @Override
                    public Unit invoke(Number number) {
                        invoke(number.doubleValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(double value) {
                        Context context;
                        context = PortfolioMetricsBuilder.this.context;
                        singleKeyItem2.setColorValue(NumberFormatter.signColor(value, context));
                    }
                }, null, 4, null) + '%');
                metricItem2.setSecondaryColumn(singleKeyItem2);
            }
        }
        if (bounds != null) {
            Double upper = bounds.getUpper();
            if (upper != null) {
                double doubleValue2 = upper.doubleValue();
                final SingleKeyItem singleKeyItem3 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                singleKeyItem3.setValueId(R.id.id_portfolio_manager_metric_value_amount_id);
                // Unlike the lower bound, the upper bound uses the asset's precision and is then
                // formatted as currency for that asset, with no percent sign.
                singleKeyItem3.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(doubleValue2, metrics.getPrecision(), new Function1<Number, Unit>() {
                    @Override
                    public Unit invoke(Number number) {
                        invoke(number.doubleValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(double value) {
                        Context context;
                        context = PortfolioMetricsBuilder.this.context;
                        singleKeyItem3.setColorValue(NumberFormatter.signColor(value, context));
                    }
                }), metrics, CoverageLevel.SIMPLE));
                metricItem2.setTertiaryColumn(singleKeyItem3);
            }
        }
        // Entries are cleared before bounds is checked for null, so a metric without data ends up
        // with no asset rows even if an earlier build had some.
        metricItem2.getEntries().clear();
        List<MetricAssetItem> entries = metricItem2.getEntries();
        // A null bounds and a null item list both become an empty list, so the loop then runs zero
        // times.
        Iterable items = bounds != null ? bounds.getItems() : null;
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        Iterable<OrderBinding> iterable = (Iterable) items;
        // Sized to the item count when the items form a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final OrderBinding orderBinding : iterable) {
            SingleKeyItem singleKeyItem4 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            SymbolInfo instrument = orderBinding.getInstrument();
            String displayPrice = instrument != null ? instrument.getDisplayPrice() : null;
            // Entries without an instrument are the cash part of the portfolio
            if (displayPrice == null) {
                displayPrice = AppResources.StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
            }
            singleKeyItem4.setValue(displayPrice);
            singleKeyItem4.setValueId(R.id.id_portfolio_manager_metric_assets_name_id);
            singleKeyItem4.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
            DataColumn dataColumn = singleKeyItem4;
            final SingleKeyItem singleKeyItem5 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            singleKeyItem5.setValueId(R.id.id_portfolio_manager_metric_assets_value_id);
            // A NaN value shows the no-value string and leaves the colour unset, because
            // formatNumber and its colour callback are skipped.
            singleKeyItem5.setValue(Double.isNaN(orderBinding.getValue()) ? AppResources.StringResources.INSTANCE.getString(R.string.no_value_one) : NumberFormatter.formatNumber(orderBinding.getValue(), 2, new Function1<Number, Unit>() {
                @Override
                public Unit invoke(Number number) {
                    invoke(number.doubleValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(double value) {
                    Context context;
                    context = PortfolioMetricsBuilder.this.context;
                    singleKeyItem5.setColorValue(NumberFormatter.signColor(value, context));
                }
            }, null, 4, null) + '%');
            // The instrument is passed along even when it is null, which is the case for rows
            // shown as cash.
            arrayList.add(new MetricAssetItem(dataColumn, singleKeyItem5, orderBinding.getInstrument()));
        }
        entries.addAll(arrayList);
        // Without data the metric shows a placeholder and is not cached
        if (bounds == null) {
            SingleKeyItem singleKeyItem6 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            singleKeyItem6.setValue(AppResources.StringResources.INSTANCE.getString(R.string.no_value_one));
            // The placeholder uses the amount view id and the secondary text colour, and it
            // replaces whatever secondary column an earlier build left. An item cached before
            // keeps its place in the map.
            singleKeyItem6.setValueId(R.id.id_portfolio_manager_metric_value_amount_id);
            singleKeyItem6.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_secondary_text, null, false, 6, null));
            metricItem2.setSecondaryColumn(singleKeyItem6);
        } else {
            this.metricCache.put(portfolioMetric, metricItem2);
        }
        return metricItem2;
    }

    /**
     * Always succeeds and always caches its item. The secondary column shows the current asset's
     * total value at that asset's precision, formatted as its currency and coloured by sign. It
     * sets no tertiary column and leaves the entries untouched.
     */
    private final MetricItem buildBalanceMetric(PerformanceMetric portfolioMetric) {
        AccountMetrics metrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        MetricItem metricItem = this.metricCache.get(portfolioMetric);
        if (metricItem == null) {
            metricItem = new MetricItem(portfolioMetric);
        }
        MetricItem metricItem2 = metricItem;
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(metricName(portfolioMetric));
        singleKeyItem.setValueId(R.id.id_portfolio_manager_metric_name_id);
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
        metricItem2.setPrimaryColumn(singleKeyItem);
        final SingleKeyItem singleKeyItem2 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem2.setValueId(R.id.id_portfolio_manager_metric_value_amount_id);
        singleKeyItem2.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(metrics.getTotalValue(), metrics.getPrecision(), new Function1<Number, Unit>() {
            @Override
            public Unit invoke(Number number) {
                invoke(number.doubleValue());
                return Unit.INSTANCE;
            }

            public final void invoke(double value) {
                Context context;
                context = PortfolioMetricsBuilder.this.context;
                singleKeyItem2.setColorValue(NumberFormatter.signColor(value, context));
            }
        }), metrics, CoverageLevel.SIMPLE));
        metricItem2.setSecondaryColumn(singleKeyItem2);
        this.metricCache.put(portfolioMetric, metricItem2);
        return metricItem2;
    }

    /**
     * Looks up the direction tracker for the current account's symbol id. Without a tracker it
     * returns null before touching the cache, so an item cached earlier keeps its old values.
     */
    private final MetricItem buildHoldingReturnMetric(PerformanceMetric portfolioMetric) {
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        DirectionTracker directionTracker = ApiManager.INSTANCE.getSessionManager().getSnapshot().getDirectionTrackers().get(position.getSymbolId());
        if (directionTracker == null) {
            return null;
        }
        MetricItem metricItem = this.metricCache.get(portfolioMetric);
        if (metricItem == null) {
            metricItem = new MetricItem(portfolioMetric);
        }
        MetricItem metricItem2 = metricItem;
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(metricName(portfolioMetric));
        singleKeyItem.setValueId(R.id.id_portfolio_manager_metric_name_id);
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
        metricItem2.setPrimaryColumn(singleKeyItem);
        final SingleKeyItem singleKeyItem2 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem2.setValueId(R.id.id_portfolio_manager_metric_value_percent_id);
        Double lastValue = directionTracker.getLastValue();
        // An invalid value is shown as zero
        if (!StringUnescaper.NumberUtils.isNotNaN(lastValue.doubleValue())) {
            lastValue = null;
        }
        // For example, a NaN last value has become null by this point, so it is formatted as 0.0
        // to two decimals and the colour callback receives 0.0.
        String formatNumber$default = NumberFormatter.formatNumber(lastValue != null ? lastValue.doubleValue() : 0.0d, 2, new Function1<Number, Unit>() {
            @Override
            public Unit invoke(Number number) {
                invoke(number.doubleValue());
                return Unit.INSTANCE;
            }

            public final void invoke(double value) {
                Context context;
                context = PortfolioMetricsBuilder.this.context;
                singleKeyItem2.setColorValue(NumberFormatter.signColor(value, context));
            }
        }, null, 4, null);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The number goes into the localized percent placeholder instead of having a literal '%'
        // appended, which is how the standard metric writes its percentages.
        String format = String.format(AppResources.StringResources.INSTANCE.getString(R.string.percent_placeholder), Arrays.copyOf(new Object[]{formatNumber$default}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        singleKeyItem2.setValue(format);
        // The return goes in the tertiary column here, whereas the standard builder puts its
        // percentage in the secondary column.
        metricItem2.setTertiaryColumn(singleKeyItem2);
        this.metricCache.put(portfolioMetric, metricItem2);
        return metricItem2;
    }

    /**
     * Must stay in step with the titles in createMetricOption so that an option and its built row
     * share the same name. Any metric not listed throws NoWhenBranchMatchedException.
     */
    private final String metricName(PerformanceMetric portfolioMetric) {
        int i;
        AppResources.StringResources stringResources;
        switch (portfolioMetric) {
            case INVESTED_AMOUNT:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_invested_amount;
                break;
            case PORTFOLIO_BALANCE:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_portfolio_balance;
                break;
            case HOLDING_PERIOD_RATE_OF_RETURN:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_holding_period_return;
                break;
            case MAX_DRAWDOWN:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_max_drawdown;
                break;
            case BEST_MONTH:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_best_month;
                break;
            case WORST_MONTH:
                stringResources = AppResources.StringResources.INSTANCE;
                i = R.string.portfolio_manager_metric_worst_month;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return stringResources.getString(i);
    }
}
