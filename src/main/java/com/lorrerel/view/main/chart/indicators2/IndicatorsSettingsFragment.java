/*
 * Screen listing the chart's indicator settings in a vertical RecyclerView. onViewCreated attaches
 * a fresh IndicatorsAdapter and then asks ChartAxisViewModel to load, and the rows come back
 * through showIndicators. That order matters, because showIndicators only fills an adapter already
 * on the list. onDestroyView hides the keyboard, detaches the adapter and has the presenter reset
 * the renderer before the base class tears down the view. The presenter is resolved lazily from
 * the fragment scope and also returned from createPresenter; the binding comes from an
 * auto-cleared delegate built with BindIndicatorsFunction.
 */
package com.lorrerel.view.main.chart.indicators2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.IndicatorSettingsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.List;

public final class IndicatorsSettingsFragment extends MvpFragment
        implements IndicatorsView {
    /**
     * The delegate is made at construction; the binding itself is built from the view when first
     * read.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindIndicatorsFunction.INSTANCE);
    private final Lazy presenterLazy;
    public static final Companion Companion;

    /** A new instance (Kotlin callers' form of the factory). */
    public static IndicatorsSettingsFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Property metadata passed to the binding delegate's getValue; index 0 is its only entry.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(IndicatorsSettingsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentIndicatorsSettingBinding;", 0))};

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IndicatorsSettingsFragment newInstance() {
            return new IndicatorsSettingsFragment();
        }
    }

    protected ChartAxisViewModel getIndicatorsPresenter() {
        return (ChartAxisViewModel) presenterLazy.getValue();
    }

    private final IndicatorSettingsBinding getBinding() {
        return (IndicatorSettingsBinding) bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    private final void setupRecyclerView() {
        // Tells RecyclerView its own size does not depend on the adapter's contents.
        getBinding().indicatorSettingList.setHasFixedSize(true);
        // No item animator, so the full redraw from setItems happens without change animations.
        getBinding().indicatorSettingList.setItemAnimator(null);
        getBinding().indicatorSettingList.setLayoutManager(new LinearLayoutManager(getViewContext(), RecyclerView.VERTICAL, false));

        RecyclerView recyclerView = getBinding().indicatorSettingList;
        IndicatorsAdapter adapter = new IndicatorsAdapter();
        // Must be set before the adapter is attached, since RecyclerView.Adapter throws
        // IllegalStateException when stable ids change while it has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Presenter createPresenter() {
        return getIndicatorsPresenter();
    }

    @Override
    public void showIndicators(List<Identifiable> indicatorsProperty) {
        Intrinsics.checkNotNullParameter(indicatorsProperty, "indicatorsProperty");
        // The adapter is found through the list rather than a field, so after onDestroyView clears
        // it the rows are dropped without error.
        RecyclerView.Adapter adapter = getBinding().indicatorSettingList.getAdapter();
        IndicatorsAdapter indicatorsAdapter;
        if (adapter instanceof IndicatorsAdapter) {
            indicatorsAdapter = (IndicatorsAdapter) adapter;
        } else {
            indicatorsAdapter = null;
        }

        if (indicatorsAdapter != null) {
            indicatorsAdapter.setItems(indicatorsProperty);
        }
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onDestroyView() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        FragmentActivity activity = this.requireActivity();

        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FragmentExtensionsKt.hideKeyboard(activity);

        // Done before super.onDestroyView, while the binding still refers to the current view.
        this.getBinding().indicatorSettingList.setAdapter((RecyclerView.Adapter) null);
        // Runs on every view destruction, so leaving the screen always refreshes the renderer and
        // posts the event.
        this.getIndicatorsPresenter().resetIndicators();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
        // Comes after setupRecyclerView so the adapter already exists when showIndicators is
        // called back.
        this.getIndicatorsPresenter().loadIndicators();
    }

    public IndicatorsSettingsFragment() {
        super(R.layout.fragment_indicators_setting);
        // Only the lazy is created here; the scope is first used when getIndicatorsPresenter runs.
        presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
    }

    /** Resolves the presenter from the fragment's scope on first access. */
    final class PresenterFactory extends Lambda implements Function0 {
        PresenterFactory() {
            super(0);
        }

        public final ChartAxisViewModel create() {
            // Looks up ChartAxisViewModel with no qualifier and no parameters, returning whatever
            // instance the scope provides.
            return (ChartAxisViewModel) IndicatorsSettingsFragment.this.getScope()
                    .get(Reflection.getOrCreateKotlinClass(ChartAxisViewModel.class), null, null);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    static {
        // The Companion holds only the newInstance factory.
        Companion = new Companion(null);
    }
}
