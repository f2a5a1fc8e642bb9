/*
 * Hosts the drawing settings screen: a vertical RecyclerView driven by DrawingSettingAdapter, with
 * an IndicatorSettingPresenter resolved lazily from the fragment's scope. onViewCreated builds the
 * adapter first and then asks the presenter to refresh, because showDrawingProperties hands the
 * rows straight to that adapter. Row callbacks go back through the presenter to add or remove
 * Fibonacci levels, and each change sends a whole new property list. In-row edits instead trigger
 * a payload-0 change for the visible rows only. The view binding is read through an auto-cleared
 * delegate built from the binding factory.
 */
package com.lorrerel.view.main.chart.indicators;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.IndicatorSettingsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IndicatorSettingsFragment extends MvpFragment implements IndicatorSettingView {

    static final KProperty<?>[] bindingProperties = {Reflection.property1(new PropertyReference1Impl(IndicatorSettingsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentIndicatorsSettingBinding;", 0))};
    /**
     * Builds the view binding with IndicatorSettingsBindingFactory; every binding access below
     * goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, IndicatorSettingsBindingFactory.INSTANCE);
    /**
     * Set in setupRecyclerView. showDrawingProperties reads it without a null check, so properties
     * must not arrive before onViewCreated has run.
     */
    private DrawingSettingAdapter mDrawingSettingAdapter;
    private LinearLayoutManager mLinearManager;
    /**
     * Resolved on the first getPresenter call from the fragment's scope, so that scope must be
     * ready by then.
     */
    private final Lazy presenterLazy;
    public static final Companion Companion = new Companion(null);

    /** A new instance (Kotlin callers' form of the factory). */
    public static IndicatorSettingsFragment newInstance() {
        return Companion.newInstance();
    }

    public IndicatorSettingsFragment() {
        super(R.layout.fragment_indicators_setting);

        final class PresenterFactory extends Lambda<IndicatorSettingPresenter> implements Function0<IndicatorSettingPresenter> {
            PresenterFactory() {
                super(0);
            }

            public final IndicatorSettingPresenter createPresenterInstance() {
                return (IndicatorSettingPresenter) IndicatorSettingsFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(IndicatorSettingPresenter.class), null, null);
            }

            @Override
            public IndicatorSettingPresenter invoke() {
                return createPresenterInstance();
            }
        }
        this.presenterLazy = LazyKt.lazy(new PresenterFactory());
    }

    /**
     * Static accessor that lets the nested handler classes reach the private getBinding.
     */
    public static final IndicatorSettingsBinding getBindingOf(IndicatorSettingsFragment indicatorSettingsFragment) {
        return indicatorSettingsFragment.getBinding();
    }

    private final IndicatorSettingsBinding getBinding() {
        return (IndicatorSettingsBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setupRecyclerView() {
        // Rows run top to bottom, not reversed.
        this.mLinearManager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);

        final class RemoveLevelHandler extends Lambda<Unit> implements Function1<FibonacciLevelOptions, Unit> {
            RemoveLevelHandler() {
                super(1);
            }

            /**
             * The presenter edits the level list and re-sends all properties, so the adapter
             * rebuilds its rows through setItems.
             */
            public final void onRemoveLevel(FibonacciLevelOptions it) {
                IndicatorSettingsFragment.this.getPresenter().removeLevel(it);
            }

            @Override
            public Unit invoke(FibonacciLevelOptions it) {
                onRemoveLevel(it);
                return Unit.INSTANCE;
            }
        }

        final class AddLevelHandler extends Lambda<Unit> implements Function0<Unit> {
            AddLevelHandler() {
                super(0);
            }

            public final void onAddLevel() {
                IndicatorSettingsFragment.this.getPresenter().addLevel();
            }

            @Override
            public Unit invoke() {
                onAddLevel();
                return Unit.INSTANCE;
            }
        }

        final class NotifyHandler extends Lambda<Unit> implements Function0<Unit> {
            NotifyHandler() {
                super(0);
            }

            public final void onNotifyUpdate() {
                // Posts a change with payload 0 for the rows on screen. DrawingSettingAdapter
                // routes that payload to its binders' partial bind instead of a full one.
                RecyclerView recyclerView = IndicatorSettingsFragment.getBindingOf(IndicatorSettingsFragment.this).indicatorSettingList;
                RecyclerViewKt.postVisibleItemsChanged(recyclerView, Integer.valueOf(0));
            }

            @Override
            public Unit invoke() {
                onNotifyUpdate();
                return Unit.INSTANCE;
            }
        }
        DrawingSettingAdapter drawingSettingAdapter = new DrawingSettingAdapter(new RemoveLevelHandler(), new AddLevelHandler(), new NotifyHandler());
        // Stable ids come from the high bits of each item's UUID through getItemId.
        drawingSettingAdapter.setHasStableIds(true);
        this.mDrawingSettingAdapter = drawingSettingAdapter;
        getBinding().indicatorSettingList.setHasFixedSize(true);
        // With no item animator, change notifications apply at once with no change animation.
        getBinding().indicatorSettingList.setItemAnimator(null);
        RecyclerView recyclerView = getBinding().indicatorSettingList;
        recyclerView.setLayoutManager(this.mLinearManager);
        RecyclerView recyclerView2 = getBinding().indicatorSettingList;
        recyclerView2.setAdapter(this.mDrawingSettingAdapter);
    }

    @Override
    public Presenter createPresenter() {
        // The same lazily resolved instance also serves as the base fragment's Presenter.
        return (Presenter) getPresenter();
    }

    @Override
    public void showDrawingProperties(List<Identifiable> drawingProperty) {
        // Replaces all rows in one step through setItems, which rebinds the whole list.
        this.mDrawingSettingAdapter.setItems(drawingProperty);
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the view is torn down.
        FragmentExtensionsKt.hideKeyboard(requireActivity());
        // Detaches the adapter before super.onDestroyView, while the binding is still read here,
        // so the RecyclerView lets go of its holders.
        getBinding().indicatorSettingList.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before refreshProperties, which reaches showDrawingProperties and the adapter
        // created here.
        setupRecyclerView();
        getPresenter().refreshProperties();
    }

    protected IndicatorSettingPresenter getPresenter() {
        return (IndicatorSettingPresenter) this.presenterLazy.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final IndicatorSettingsFragment newInstance() {
            return new IndicatorSettingsFragment();
        }
    }
}
