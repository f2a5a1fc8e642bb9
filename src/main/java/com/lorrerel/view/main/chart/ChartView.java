/*
 * Defines the screen contract a chart presenter drives through MvpView, plus ChartViewDefaults,
 * static helpers that carry out the default methods on widgets of the ChartScreenBinding returned
 * by getBinding. The implementing screen supplies the abstract methods. The default methods change
 * the visibility, enabled state, text and width of the drawer, side menu, detail container, symbol
 * header and placeholder. Several defaults combine others, such as closeMenus and resetSideMenu,
 * which both end by switching the side menu back from the detail panel. The helpers come in pairs
 * that undo each other: detail panel shown or hidden, placeholder shown or hidden, header text
 * with or without the L1 icon.
 */
package com.lorrerel.view.main.chart;

import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.binding.ChartScreenBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.utils.panel.Timeframe;
import com.lorrerel.view.main.chart.aggregation.AggregationType;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.math.BigDecimal;
import java.util.List;

public interface ChartView extends MvpView {
    void refreshChart();

    default void hideDetailPanel() { ChartViewDefaults.hideDetailPanel(this); }

    void showOrder(Order order);

    void showPosition(Position3 position);

    void setTimeframe(Timeframe timeframe);

    void addIndicator(IndicatorKind indicatorKind);

    void showIndicatorSettings(IndicatorRenderer renderer);

    void showToolSettings(ToolView toolView);


    /**
     * Boxed nullable parameters let callers leave arguments unset, and
     * ChartViewDefaults.createOrderEntryMenu$default fills the ones chosen by a bit mask with null
     * or false.
     */
    void createOrderEntryMenu(Integer orderType, Double price, String comment, boolean isBuy, Order order,
            BigDecimal amount, Double stopLoss, Double takeProfit, OffsetType offsetType);

    void showTimeframes(List<? extends AggregationType> aggregations);

    void applyWindows(List<ChartState> chartStates);

    default void setBackButtonVisible(boolean isBackButtonVisible) { ChartViewDefaults.setBackButtonVisible(this, isBackButtonVisible); }

    void showInfoFields(List<DataColumn> functions);

    default void setCreateOrderVisible(boolean isCreateOrderVisible) { ChartViewDefaults.setCreateOrderVisible(this, isCreateOrderVisible); }

    /**
     * Every default method reaches its widgets through this binding, so it must return the
     * screen's inflated binding before any of them runs.
     */
    ChartScreenBinding getBinding();

    /**
     * Passes false for isLoading, which updateMenuWidth does not read.
     */
    default void updateMenuWidth() { ChartViewDefaults.updateMenuWidth(this, false); }

    /**
     * With isLoading false, the toolbar and chart menu keep their visibility, and only the drawer,
     * header, buttons and placeholder change.
     */
    default void showPlaceholder() { ChartViewDefaults.showPlaceholder(this, false); }

    default void hidePlaceholder() { ChartViewDefaults.hidePlaceholder(this, false); }

    default void resetMenuWidth() { ChartViewDefaults.resetMenuWidth(this); }

    default void showDetailPanel() { ChartViewDefaults.showDetailPanel(this); }

    default void closeDrawer() { ChartViewDefaults.closeDrawer(this); }

    void showSideMenu();

    void clearChart();

    void updateSideMenu();

    // The contract ChartPresenter drives (its names).
    void updateQuoteInfo();

    /** The price line of the symbol header (with the L1 icon). */
    default void showPriceInfo(SpannableString text) { ChartViewDefaults.setTextWithL1Icon(this, text); }

    /** The crosshair bar's values in the symbol header (without the L1 icon). */
    default void showCrosshairInfo(SpannableString text) { ChartViewDefaults.setTextWithoutL1Icon(this, text); }

    /** Trading from the chart: the create-order button. */
    default void setChartTradingEnabled(boolean enabled) { setCreateOrderVisible(enabled); }

    void showInfoPanel();

    void setTradeLinesVisible(boolean visible);

    void setAssetMode(boolean assetMode);

    void showAsset(Quote3 asset);

    void showLoader(String tag);

    void hideLoader(String tag);

    void setSymbolId(SymbolID symbolId);

    void setSymbol(SymbolInfo symbol, boolean orderLinesEnabled);

    void setAccountID(int accountId);

    /** The account's orders and positions of the symbol are drawn again as they now stand. */
    void refreshTradingTools();

    void showOrderEntryPanel();

    void hideOrderEntryPanel();

    void redrawChart();

    void setQuoteInfoVisible(boolean visible);

    void addDrawing(ChartStyle drawingType);

    default void closeMenus() { closeDrawer(); hideDetailPanel(); }

    default void refreshSideMenu() { updateSideMenu(); }

    /**
     * Restores the default menu width and also leaves the side menu showing its list rather than
     * the detail container.
     */
    default void resetSideMenu() { resetMenuWidth(); hideDetailPanel(); }

    void startDrawing(DrawingType drawingType);

    void enterFullScreen();

    void exitFullScreen();

    void applyChartMode();

    void updateIndicators();

    void updateDrawings();

    void removeDrawing(ToolView toolView);

    void removeIndicator(IndicatorRenderer renderer);

    void updateWindows();

    void updateWatchlistButton(SymbolInfo symbol);

    void openChartSettings();

    void openToolsMenu();

    /**
     * These stateless helpers take the view as an argument and read widgets through
     * chartView.getBinding() at call time, so they hold no references between calls.
     */
    final class ChartViewDefaults {
        public static void closeDrawer(ChartView chartView) {
            chartView.getBinding().drawerLayout.closeDrawers();
        }

        /**
         * Both header setters write the same l1TitleText view and differ only in whether imgL1Data
         * is shown, so whichever runs last decides the icon.
         */
        public static void setTextWithoutL1Icon(ChartView chartView, SpannableString value) {
            chartView.getBinding().imgL1Data.setVisibility(View.GONE);
            chartView.getBinding().l1TitleText.setText(value);
        }

        // Applies the default arguments selected by the bit mask before delegating.
        public static void createOrderEntryMenu$default(ChartView chartView, Integer orderType, Double price,
                String comment, boolean isBuy, Order order, BigDecimal amount, Double stopLoss, Double takeProfit,
                OffsetType offsetType, int defaultMask, Object handler) {
            // A non-null handler is refused with UnsupportedOperationException before anything is
            // shown.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrderEntryMenu");
            }
            // Each set bit replaces one argument: 1 sets orderType to null, 8 sets isBuy to false,
            // and 0x10, 0x20, 0x40, 0x80 and 0x100 set order, amount, stopLoss, takeProfit and
            // offsetType to null. Price and comment pass through whatever the mask is. For
            // example, mask 0x1F8 keeps orderType, price and comment, and sends isBuy as false
            // with the other five as null.
            chartView.createOrderEntryMenu((defaultMask & 1) != 0 ? null : orderType, price, comment,
                    (defaultMask & 8) != 0 ? false : isBuy, (defaultMask & 0x10) != 0 ? null : order,
                    (defaultMask & 0x20) != 0 ? null : amount, (defaultMask & 0x40) != 0 ? null : stopLoss,
                    (defaultMask & 0x80) != 0 ? null : takeProfit, (defaultMask & 0x100) != 0 ? null : offsetType);
        }

        public static void setBackButtonVisible(ChartView chartView, boolean isBackButtonVisible) {
            chartView.getBinding().btnBack.setVisibility(isBackButtonVisible ? View.VISIBLE : View.GONE);
        }

        public static void showDetailPanel(ChartView chartView) {
            // The list and the detail container are kept exclusive, so exactly one is visible
            // after this or hideDetailPanel.
            chartView.getBinding().chartSideMenuList.setVisibility(View.GONE);
            chartView.getBinding().detailContainer.setVisibility(View.VISIBLE);
        }

        public static void setTextWithL1Icon(ChartView chartView, SpannableString value) {
            chartView.getBinding().imgL1Data.setVisibility(View.VISIBLE);
            chartView.getBinding().l1TitleText.setText(value);
        }

        /**
         * Sizes the chart menu as a fraction of the root's current width: half in landscape
         * (R.bool.landscape) and 95% otherwise, rounded to the nearest pixel. A 1080 px root in
         * portrait gives round(1026.0) = 1026, and a 2000 px root in landscape gives 1000.
         */
        public static void updateMenuWidth(ChartView chartView, boolean isLoading) {
            Resources resources = chartView.getViewContext().getResources();
            float rootWidth, widthFraction;
            if (resources.getBoolean(R.bool.landscape)) {
                ViewGroup.LayoutParams params = chartView.getBinding().chartMenuView.getLayoutParams();
                rootWidth = chartView.getBinding().getRoot().getWidth();
                widthFraction = 0.5F;
                // Only the width field of the existing params is written and no layout is
                // requested here, so the width applies on the next layout pass. A root that has
                // not been laid out yet has width 0, which gives a menu width of 0.
                params.width = MathKt.roundToInt(rootWidth * widthFraction);
            } else {
                ViewGroup.LayoutParams params = chartView.getBinding().chartMenuView.getLayoutParams();
                rootWidth = chartView.getBinding().getRoot().getWidth();
                widthFraction = 0.95F;
                params.width = MathKt.roundToInt(rootWidth * widthFraction);
            }
        }

        public static void hideDetailPanel(ChartView chartView) {
            chartView.getBinding().chartSideMenuList.setVisibility(View.VISIBLE);
            chartView.getBinding().detailContainer.setVisibility(View.GONE);
        }

        public static void showPlaceholder(ChartView chartView, boolean isLoading) {
            // Hides the chart content and header and disables the three buttons that act on the
            // chart while the placeholder is shown.
            chartView.getBinding().drawerLayout.setVisibility(View.GONE);
            chartView.getBinding().includeSymbolInfo.containerSymbolInfo.setVisibility(View.GONE);
            chartView.getBinding().openChartMenuButton.setEnabled(false);
            chartView.getBinding().btnCreateOrder.setEnabled(false);
            chartView.getBinding().crossHairButton.setEnabled(false);

            chartView.getBinding().placeholder.setVisibility(View.VISIBLE);
            // The title is replaced by the chart string, and hidePlaceholder does not change it
            // back.
            chartView.getBinding().titleText.setText(chartView.getViewContext().getString(R.string.chart));
            chartView.getBinding().placeholder.setText(chartView.getViewContext().getString(R.string.placeholder_chart_detail));
            // Only a loading call also hides the toolbar and chart menu, and the interface default
            // always passes false.
            if (isLoading) {
                chartView.getBinding().toolbar.setVisibility(View.GONE);
                chartView.getBinding().chartMenu.setVisibility(View.GONE);
            }
        }

        public static void resetMenuWidth(ChartView chartView) {
            // The side menu adapter is told its whole data set changed so every row rebinds, and a
            // list with no adapter yet is skipped.
            RecyclerView.Adapter adapter = chartView.getBinding().chartSideMenuList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ViewGroup.LayoutParams params = chartView.getBinding().chartMenuView.getLayoutParams();
            Resources resources = chartView.getBinding().chartMenuView.getResources();
            // getDimension returns pixels as a float and the cast truncates, so 250.7 px becomes
            // 250. As in updateMenuWidth, only the params field is written.
            params.width = (int) resources.getDimension(R.dimen.chart_menu_width_phone_text);
        }

        public static void hidePlaceholder(ChartView chartView, boolean isLoading) {
            // Mirrors showPlaceholder step by step, except that the title and placeholder text are
            // left as they were.
            chartView.getBinding().drawerLayout.setVisibility(View.VISIBLE);
            chartView.getBinding().openChartMenuButton.setEnabled(true);
            chartView.getBinding().includeSymbolInfo.containerSymbolInfo.setVisibility(View.VISIBLE);
            chartView.getBinding().btnCreateOrder.setEnabled(true);
            chartView.getBinding().crossHairButton.setEnabled(true);

            chartView.getBinding().placeholder.setVisibility(View.GONE);
            if (isLoading) {
                chartView.getBinding().toolbar.setVisibility(View.VISIBLE);
                chartView.getBinding().chartMenu.setVisibility(View.VISIBLE);
            }
        }

        public static void setCreateOrderVisible(ChartView chartView, boolean isCreateOrderVisible) {
            // Uses GONE, so a hidden create-order button also gives up its layout space.
            // setChartTradingEnabled goes through this path.
            chartView.getBinding().btnCreateOrder.setVisibility(isCreateOrderVisible ? View.VISIBLE : View.GONE);
        }
    }
}
