/*
 * Abstract FrameLayout base for chart views: it keeps the displayed symbol and its quote
 * subscriptions, and leaves drawing, gestures and resizing to subclasses through overridable
 * hooks. Setting a new SymbolID drops the old subscriptions, looks the symbol up in the session
 * cache, subscribes to level 1 and bar quotes, and then calls the symbol hooks. Touch events pass
 * through a GestureDetector whose listener forwards taps and long presses to the handle methods.
 * On attach the view observes the view tree's lifecycle, so connect and disconnect follow ON_START
 * and ON_STOP. Each measure pass refreshes the bounds rectangle, and an overlay view shows the
 * loading or no-data state.
 */
package com.lorrerel.view.main.chart;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.DashStyleApply;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.DashStyleSelected;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.FillColorPicker;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.LineColorPicker;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.RemoveAction;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.SettingsAction;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.proChart.views.EmptyContentView;

import java.math.BigDecimal;

public abstract class ChartBase
extends FrameLayout
implements LifecycleObserver,
ChartDrawDelegate {
    private ChartListener chartListener;
    private double xScale = 4.0;
    /**
     * Holds subscriptions made while connected. Detach clears it instead of disposing it, so the
     * container stays usable and can take new subscriptions after the next attach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final GestureDetector gestureDetector;
    /**
     * setBounds replaces this rectangle, but updateBounds changes it in place, so a reference
     * taken from getBounds sees later measures.
     */
    private RectF bounds = new RectF();
    private boolean autoScale = true;
    private SymbolInfo symbol;
    private final EmptyContentView emptyContentView;
    private RefreshableJsonState testObject;
    private Position account;
    private boolean needsInvalidate;
    private SymbolID symbolID;
    private boolean needLayout;
    /**
     * Null while the view is not registered with a lifecycle; onDetachedFromWindow checks it to
     * know whether there is an observer to remove.
     */
    private Lifecycle observedLifecycle;

    public ChartBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Context viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue((Object)viewContext, "context");
        // The overlay is created with the view's own context; its layout params are set on attach.
        this.emptyContentView = new EmptyContentView(viewContext, null, 0, 6, null);
        this.needLayout = true;
        // The gesture listener is an inner class, so the detector reaches this view's overridable
        // handlers.
        this.gestureDetector = new GestureDetector(this.getContext(), (GestureDetector.OnGestureListener)((Object)new GestureListener()));
    }

    public static void processScroll$default(ChartBase chartBase, int distanceX, int distanceY, boolean animated, int defaultsMask, Object superCall) {
        // A non-null last argument is refused. Bit 4 of the mask replaces animated with false:
        // mask 4 with animated true still scrolls with animated false, while mask 0 keeps the
        // value given.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processScroll");
        }
        if ((defaultsMask & 4) != 0) {
            animated = false;
        }
        chartBase.processScroll(distanceX, distanceY, animated);
    }

    /**
     * Default hooks: a double tap and a single tap report handled, a raw touch reports not
     * handled, and a long press does nothing. Subclasses override the ones they need.
     */
    public boolean handleDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object)motionEvent, "event");
        return true;
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object)motionEvent, "event");
        return false;
    }

    public void handleLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object)motionEvent, "event");
    }

    public void processScroll(int distanceX, int distanceY, boolean animated) {
    }

    protected final void addLayer(ChartCanvasView chartCanvasView) {
        Intrinsics.checkNotNullParameter((Object)chartCanvasView, "layer");
        // Every layer fills the chart and layers stack
        // in the order they are added.
        chartCanvasView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView((View)chartCanvasView);
    }

    /**
     * An override that subscribes should add to getMCompositeDisposable, which
     * onDetachedFromWindow clears.
     */
    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    public void connect() {
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_STOP)
    public void disconnect() {
    }

    public final void hideEmptyContent() {
        // The overlay takes no space while hidden.
        this.emptyContentView.setVisibility(View.GONE);
        this.emptyContentView.setLoading(false);
    }

    /** The loading or no-data overlay is showing. */
    public final boolean isEmptyState() {
        return this.emptyContentView.getVisibility() == View.VISIBLE;
    }

    public void onDetached() {
    }

    public abstract void onBoundsChanged();

    public void showLoading() {
        // The label, image and spinner are set so that the loading state shows
        // only the spinner and text.
        this.emptyContentView.setVisibility(View.VISIBLE);
        this.emptyContentView.getEmptyLabel().setText((CharSequence)this.getResources().getString(R.string.simpleChart_loading));
        this.emptyContentView.getEmptyImage().setVisibility(View.GONE);
        this.emptyContentView.getActivityIndicator().setVisibility(View.VISIBLE);
        this.emptyContentView.setLoading(true);
    }

    public String getNoDataMessage() {
        // Subclasses override this to show their own text; showNoData reads it on each call.
        String message = this.getResources().getString(R.string.simpleChart_noDataAvailable);
        Intrinsics.checkNotNullExpressionValue((Object)message, "resources.getString(R.st\u2026pleChart_noDataAvailable)");
        return message;
    }

    public void setVisibleLayout(boolean visible) {
    }

    /**
     * Unlike showLoading, this shows the image and hides the spinner.
     */
    public void showNoData() {
        this.emptyContentView.setVisibility(View.VISIBLE);
        this.emptyContentView.getEmptyImage().setVisibility(View.VISIBLE);
        this.emptyContentView.getEmptyLabel().setText((CharSequence)this.getNoDataMessage());
        this.emptyContentView.setLoading(false);
        this.emptyContentView.getActivityIndicator().setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a lifecycle owner the view is not registered, and connect and disconnect never
        // run for this attach. addObserver brings a new observer up to the lifecycle's current
        // state, so attaching under a started lifecycle calls connect at once.
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get((View)this);
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver((LifecycleObserver)this);
                this.observedLifecycle = lifecycle;
            }
        }
        // The params are set on every attach, so the overlay fills the chart whenever it is shown.
        this.emptyContentView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The disposable is cleared only for a view that registered on attach; without a lifecycle
        // owner it is left as is.
        if (this.observedLifecycle != null) {
            this.observedLifecycle.removeObserver((LifecycleObserver)this);
            this.observedLifecycle = null;
            // The removed observer gets no ON_STOP, so what connect subscribed ends here; the next
            // attach adds the observer again, which connects again.
            this.compositeDisposable.clear();
        }
        // Subclass cleanup runs in every case, after the observer is gone.
        this.onDetached();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds follow every measure pass, even when the size did not change.
        this.updateBounds(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object)motionEvent, "event");
        // The detector sees each event before handleTouch. Returning true keeps the rest of the
        // gesture coming to this view, and handleTouch's result does not change the return value.
        this.gestureDetector.onTouchEvent(motionEvent);
        this.handleTouch(motionEvent);
        return true;
    }

    public boolean onSingleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object)motionEvent, "event");
        return true;
    }

    public void updateBounds(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is taken, so AT_MOST and EXACTLY specs of the same size
        // give the same bounds.
        float width = MeasureSpec.getSize((int)widthMeasureSpec);
        float height = MeasureSpec.getSize((int)heightMeasureSpec);
        // The new size is compared with the old rectangle before it is overwritten. The first 1080
        // by 600 measure differs from the empty 0 by 0 rectangle and calls onBoundsChanged; a
        // second 1080 by 600 measure does not.
        boolean changed = width != this.bounds.width() || height != this.bounds.height();
        this.bounds.top = 0.0f;
        this.bounds.left = 0.0f;
        this.bounds.right = width;
        this.bounds.bottom = height;
        if (changed) {
            this.onBoundsChanged();
        }
    }

    public final RectF getBounds() {
        return this.bounds;
    }

    public final ChartListener getChartListener() {
        return this.chartListener;
    }

    public final EmptyContentView getEmptyContentView() {
        return this.emptyContentView;
    }

    public final CompositeDisposable getMCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final boolean getNeedLayout() {
        return this.needLayout;
    }

    public final boolean getNeedsInvalidate() {
        return this.needsInvalidate;
    }

    public final LifecycleOwner getViewLifecycleOwner() {
        return ViewTreeLifecycleOwner.get((View)this);
    }

    public final RectF getViewRect() {
        // Builds a new rectangle from the current width and height on each call, unlike getBounds,
        // which returns the shared one.
        return new RectF(0.0f, 0.0f, (float)MeasureSpec.getSize((int)this.getWidth()), (float)MeasureSpec.getSize((int)this.getHeight()));
    }

    public final double getXScale() {
        return this.xScale;
    }

    public final void setBounds(RectF rectF) {
        Intrinsics.checkNotNullParameter((Object)rectF, "<set-?>");
        this.bounds = rectF;
    }

    public final void setChartListener(ChartListener chartListener) {
        this.chartListener = chartListener;
    }

    public final void setNeedLayout(boolean needLayout) {
        this.needLayout = needLayout;
    }

    public final void setNeedsInvalidate(boolean needsInvalidate) {
        this.needsInvalidate = needsInvalidate;
    }

    /**
     * Writes the same field as setChartListener; the two setters are interchangeable.
     */
    public final void setOnChartListener(ChartListener chartListener) {
        this.chartListener = chartListener;
    }

    public final void setXScale(double xScale) {
        this.xScale = xScale;
    }

    public void onSymbolIdChanged() {
    }

    public void onSymbolDataChanged() {
    }

    /** Loads the symbol's watermark icon; charts that show one override it. */
    public void loadIcon() {
    }

    public final void subscribe(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter((Object)symbolID, "symbolID");
        // Registers this view for the level 1 quotes and for the bar (IDBM) level. Mask 4 leaves the
        // request id at its default.
        SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbolID, this, null, 4, null);
        // Mask 8 leaves the fourth argument of subscribe at its default.
        SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), this, symbolID, QuoteLevel.QUOTE_IDBM, null, 8, null);
    }

    public final void unsubscribe(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter((Object)symbolID, "symbolID");
        // Removes both registrations made by subscribe, using the same SymbolID and
        // QuoteLevel.QUOTE_IDBM.
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(symbolID, this);
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbolID, QuoteLevel.QUOTE_IDBM);
    }

    public Position getAccount() {
        return this.account;
    }

    public boolean getAutoScale() {
        return this.autoScale;
    }

    public RefreshableJsonState getTestObject() {
        return this.testObject;
    }

    public SymbolInfo getSymbol() {
        return this.symbol;
    }

    public SymbolID getSymbolID() {
        return this.symbolID;
    }

    public void setAccount(Position position) {
        this.account = position;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    public void setSymbol(SymbolInfo symbolInfo) {
        this.symbol = symbolInfo;
    }

    public ChartSettings getDefaultRenderer() {
        // Reads the app-wide chart settings on each call; subclasses can return their own.
        return AppSettings.INSTANCE.getChartSettings();
    }

    public void setSymbolID(SymbolID symbolID) {
        // Setting the same ID again, including null over null, changes nothing and triggers no
        // hooks.
        if (!Intrinsics.areEqual((Object)symbolID, (Object)this.symbolID)) {
            SymbolID previousSymbolID = this.symbolID;
            if (previousSymbolID != null) {
                // The old quotes stop before the new ones start, so this view never holds
                // subscriptions for two symbols.
                this.unsubscribe(previousSymbolID);
            }
            if (symbolID != null) {
                // The symbol info comes from the session cache. An ID that is not in the cache
                // leaves symbol null while the subscriptions still start. A null ID skips this
                // block, so symbol keeps its last value.
                this.setSymbol((SymbolInfo)ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolsById().get(symbolID));
                this.subscribe(symbolID);
            }
            // The field is set before the hooks so they see the new ID. The hooks run in this
            // order: ID, data, icon.
            this.symbolID = symbolID;
            this.onSymbolIdChanged();
            this.onSymbolDataChanged();
            this.loadIcon();
        }
    }

    /** The drawing menu's remove button. */
    public void removeTool(ToolView toolView) {
        // Each drawing-menu method builds a one-shot action with this chart and runs it at once.
        new RemoveAction(this, toolView).invoke();
    }

    /** The drawing menu's settings button. */
    public void showToolSettings(ToolView toolView) {
        new SettingsAction(this, toolView).invoke();
    }

    public void showLineColorPicker(ToolView toolView) {
        new LineColorPicker(this, toolView).invoke();
    }

    public void showFillColorPicker(ToolView toolView) {
        new FillColorPicker(this, toolView).invoke();
    }

    /** Applies the dash style to the selected drawing. */
    public void applyDashStyle(LineStyle dashStyle) {
        new DashStyleApply(this, dashStyle).invoke();
    }

    public boolean isDashStyleSelected(LineStyle dashStyle) {
        return new DashStyleSelected(this, dashStyle).invoke();
    }

    public static interface ChartListener {
        /**
         * Every default forwards to a no-op in DefaultImpls, so a listener overrides only the
         * events it needs.
         */
        default void onReset() { DefaultImpls.onReset(this); }

        default void onScaleChanged(double scale) { DefaultImpls.onScaleChanged(this, scale); }

        default void onZoomChanged(float zoom) { DefaultImpls.onZoomChanged(this, zoom); }

        default void onIndexSelected(int index) { DefaultImpls.onIndexSelected(this, index); }

        default void onSymbolSelected(SymbolID symbolId) { DefaultImpls.onSymbolSelected(this, symbolId); }

        default void onIndicatorSelected(ChartBar chartBar) { DefaultImpls.onIndicatorSelected(this, chartBar); }

        default void onToolAdded(ToolView toolView) { DefaultImpls.onToolAdded(this, toolView); }

        default void onValueSelected(Double value) { DefaultImpls.onValueSelected(this, value); }

        default void onOpenCreateOrder(Integer operation, BigDecimal quantity, Double price, Double sl, Double tp, OffsetType offsetType) { DefaultImpls.onOpenCreateOrder(this, operation, quantity, price, sl, tp, offsetType); }

        default void onToolRemoved(ToolView toolView) { DefaultImpls.onToolRemoved(this, toolView); }

        default void onToolSelected(ToolView toolView) { DefaultImpls.onToolSelected(this, toolView); }

        /** The settings button of a drawing's menu was pressed. */
        default void onSettingsClick(ToolView toolView) {
            // This default calls the static no-op, not this listener's onToolSelected, so
            // overriding onToolSelected alone does not handle settings clicks.
            DefaultImpls.onToolSelected(this, toolView);
        }

        /** A compared symbol was taken off the chart (its series, plate and marker are gone). */
        default void onCompareSymbolRemoved(SymbolID symbolId) {
        }

        /** The edit icon of a price-alert line was pressed; a listener that shows the alert editor overrides it. */
        default void onEditAlert(int alertId) {
        }

        public static final class DefaultImpls {
            public static void onReset(ChartListener chartListener) {
            }

            public static void onScaleChanged(ChartListener chartListener, double scale) {
            }

            public static void onZoomChanged(ChartListener chartListener, float zoom) {
            }

            public static void onIndexSelected(ChartListener chartListener, int index) {
            }

            public static void onSymbolSelected(ChartListener chartListener, SymbolID symbolId) {
                // The default checks its argument, so calling it with a null symbolId throws even
                // though it does nothing else. onToolAdded, onToolRemoved and onToolSelected do
                // the same with toolView.
                Intrinsics.checkNotNullParameter((Object)symbolId, "symbolId");
            }

            public static void onIndicatorSelected(ChartListener chartListener, ChartBar chartBar) {
            }

            public static void onToolAdded(ChartListener chartListener, ToolView toolView) {
                Intrinsics.checkNotNullParameter((Object)toolView, "toolView");
            }

            public static void onValueSelected(ChartListener chartListener, Double value) {
            }

            public static void onOpenCreateOrder(ChartListener chartListener, Integer operation, BigDecimal quantity, Double price, Double sl, Double tp, OffsetType offsetType) {
            }

            public static void onOpenCreateOrder$default(ChartListener chartListener, Integer operation, BigDecimal quantity, Double price, Double sl, Double tp, OffsetType offsetType, int defaultsMask, Object superCall) {
                if (superCall != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onOpenCreateOrder");
                }
                // operation is always passed as given. Bits 2, 4, 8, 16 and 32 replace quantity,
                // price, sl, tp and offsetType with null. For example, mask 12 sends a null price
                // and a null sl and keeps the rest.
                chartListener.onOpenCreateOrder(operation, (defaultsMask & 2) != 0 ? null : quantity, (defaultsMask & 4) != 0 ? null : price, (defaultsMask & 8) != 0 ? null : sl, (defaultsMask & 16) != 0 ? null : tp, (defaultsMask & 32) != 0 ? null : offsetType);
            }

            public static void onToolRemoved(ChartListener chartListener, ToolView toolView) {
                Intrinsics.checkNotNullParameter((Object)toolView, "toolView");
            }

            public static void onToolSelected(ChartListener chartListener, ToolView toolView) {
                Intrinsics.checkNotNullParameter((Object)toolView, "toolView");
            }
        }
    }

    private final class GestureListener
    extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter((Object)motionEvent, "e");
            // Each gesture callback defers to the chart's overridable hook, so a subclass can
            // change gesture handling without replacing this listener.
            return ChartBase.this.handleDoubleTap(motionEvent);
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter((Object)motionEvent, "e");
            ChartBase.this.handleLongPress(motionEvent);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter((Object)motionEvent, "e");
            return ChartBase.this.onSingleTap(motionEvent);
        }
    }
}
