/*
 * Shows the chart settings as a vertical list whose rows come from ChartSettingViewModel, which
 * also acts as this fragment's presenter. The view model, the binding and the adapter are each
 * created lazily on first access, and onViewCreated wires the RecyclerView to the adapter. While
 * the fragment is resumed, the view model listens for events and calls refreshSettings, which
 * redraws the whole list; onPause stops that listening.
 */
package com.lorrerel.view.main.chart.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.SettingsListBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.main.settings.SettingsAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChartSettingFragment extends MvpFragment implements ChartSettingView {
    public static final ChartSettingFragment.Companion companion = new ChartSettingFragment.Companion((DefaultConstructorMarker)null);

    /** A new instance (Kotlin callers' form of the factory). */
    public static ChartSettingFragment newInstance() {
        return companion.newInstance();
    }
    /**
     * Property metadata for binding, passed to the auto-cleared delegate in getBinding.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1((PropertyReference1)new PropertyReference1Impl(ChartSettingFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/SettingsListBinding;", 0))};
    /**
     * Resolved from the fragment's scope by class, with no qualifier or parameters, the first time
     * getViewModel runs, including when it is called from createPresenter.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<ChartSettingViewModel>() {
        public final ChartSettingViewModel createViewModel() {
            return (ChartSettingViewModel) ChartSettingFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(ChartSettingViewModel.class), null, null);
        }

        @Override
        public ChartSettingViewModel invoke() {
            return createViewModel();
        }
    });
    /**
     * Creates the binding with ChartSettingBinder; getBinding is called only from
     * setupRecyclerView, after the view exists.
     */
    private final FragmentAutoClearedValueBinding binding$delegate = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1)ChartSettingBinder.INSTANCE);
    private final Lazy settingsAdapter$delegate = LazyKt.lazy(new Function0<SettingsAdapter>() {
        public final SettingsAdapter createSettingsAdapter() {
            FragmentManager childFragmentManager = ChartSettingFragment.this.getChildFragmentManager();
            // The adapter is built once, from the list that getSettingItems returns at that
            // moment.
            SettingsAdapter adapter = new SettingsAdapter(childFragmentManager, ChartSettingFragment.this.getViewModel().getSettingItems());
            // Stable ids must be set before the adapter is attached; the lazy initializer first
            // runs while setupRecyclerView evaluates the setAdapter argument, so this happens in
            // time.
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public SettingsAdapter invoke() {
            return createSettingsAdapter();
        }
    });

    public ChartSettingFragment() {
        super(R.layout.fragment_chart_setting);
    }

    private final SettingsListBinding getBinding() {
        return (SettingsListBinding)this.binding$delegate.getValue(this, delegatedProperties[0]);
    }

    private final SettingsAdapter getSettingsAdapter() {
        return (SettingsAdapter)this.settingsAdapter$delegate.getValue();
    }

    private final void setupRecyclerView() {
        this.getBinding().settingsList.setHasFixedSize(true);
        // Without an item animator, the full refreshes from refreshSettings redraw rows without
        // change animations.
        this.getBinding().settingsList.setItemAnimator(null);
        this.getBinding().settingsList.addItemDecoration(new ListDividerDecoration(this.getResources().getDrawable(R.drawable.divider_list)));
        this.getBinding().settingsList.setLayoutManager(new LinearLayoutManager(this.getAppContext(), LinearLayoutManager.VERTICAL, false));
        this.getBinding().settingsList.setAdapter(this.getSettingsAdapter());
    }

    @Override
    protected Presenter createPresenter() {
        // Returns the same view model object, since ChartSettingViewModel extends BasePresenter.
        return (Presenter)this.getViewModel();
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // CompositeDisposable.clear disposes the event subscription but leaves the container
        // usable, so onResume can subscribe again; this pairing keeps refreshes to the resumed
        // state.
        this.getViewModel().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().subscribeEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
    }

    protected ChartSettingViewModel getViewModel() {
        return (ChartSettingViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void refreshSettings() {
        this.getSettingsAdapter().notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ChartSettingFragment newInstance() {
            return new ChartSettingFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
