/*
 * Renders one trading-central tab as a dialog fragment: a vertical list of key/value rows, a date
 * label that opens an article picker, and a placeholder button for when there are no rows.
 * Companion.newInstance stores the tab's ordinal in the arguments; onViewCreated builds the list
 * on the presenter's own item list, wires the two clicks and then hands the tab to the presenter.
 * From then on the presenter fills that shared list and calls back refreshAdapter,
 * setPlaceholderVisible, setValueText and setDateVisible.
 */
package com.lorrerel.view.main.tradingcentral.fields;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.DateListBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.utils.panel.TradingCentralType;
import com.lorrerel.view.customViews.ListDividerDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TradingCentralFieldsFragment extends MvpDialogFragment implements TradingCentralFieldsView {
    /**
     * Property metadata for the binding delegate; getBinding passes its only entry to
     * bindingDelegate.getValue.
     */
    static final KProperty<?>[] delegatedProperties = {(KProperty<?>) Reflection.property1((PropertyReference1) new PropertyReference1Impl(TradingCentralFieldsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/DateListBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    private TradingCentralFieldsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Supplies the DateListBinding for getBinding, built from the fragment's view by
     * BindingFactory.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;
    /**
     * Resolved once on first getValue, so createPresenter and getPresenter return the same
     * instance.
     */
    private final Lazy presenterLazy;

    public TradingCentralFieldsFragment() {
        super(com.lorrerel.cfitradex.R.layout.fragment_trading_central_fields);
        // The presenter is looked up from the fragment's scope on first use.
        presenterLazy = LazyKt.lazy(new Function0<TradingCentralFieldsPresenter>() {
            @Override
            public TradingCentralFieldsPresenter invoke() {
                return (TradingCentralFieldsPresenter) TradingCentralFieldsFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(TradingCentralFieldsPresenter.class), null, null);
            }
        });
        bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingFactory.INSTANCE);
    }

    /**
     * Tapping the date asks the presenter to offer all article dates in a choice dialog.
     */
    private static final void onDateClicked(TradingCentralFieldsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().prepareTitles();
    }

    /**
     * Tapping the placeholder forwards to onChartSelected, which asks the parent presenter to show
     * its content.
     */
    private static final void onPlaceholderClicked(TradingCentralFieldsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().onChartSelected();
    }

    private final DateListBinding getBinding() {
        return (DateListBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * The adapter wraps the presenter's own item list, so later changes the presenter makes to it
     * appear after refreshAdapter.
     */
    private final void setupRecyclerView() {
        this.adapter = new TradingCentralFieldsAdapter(getPresenter().getItems());
        this.layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        // The list's size does not depend on its content, and with no item animator
        // notifyDataSetChanged redraws without change animations.
        getBinding().listTable.setHasFixedSize(true);
        getBinding().listTable.setItemAnimator(null);
        getBinding().listTable.addItemDecoration(new ListDividerDecoration(getResources().getDrawable(com.lorrerel.cfitradex.R.drawable.divider_list)));
        RecyclerView recyclerView = getBinding().listTable;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        TradingCentralFieldsAdapter tradingCentralFieldsAdapter = null;
        // layoutManager was assigned at the start of this method, so this branch is not taken
        // here.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = getBinding().listTable;
        TradingCentralFieldsAdapter tradingCentralFieldsAdapter2 = this.adapter;
        if (tradingCentralFieldsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTradingCentralFieldsRvAdapter");
        } else {
            tradingCentralFieldsAdapter = tradingCentralFieldsAdapter2;
        }
        recyclerView2.setAdapter(tradingCentralFieldsAdapter);
    }

    /**
     * Full-screen mode follows the app's secure-flag setting.
     */
    @Override
    public boolean isFullscreen() {
        return AppSettings.INSTANCE.getSecureFlag();
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getPresenter();
    }

    protected TradingCentralFieldsPresenter getPresenter() {
        return (TradingCentralFieldsPresenter) this.presenterLazy.getValue();
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must come before setTab below, because setTab ends in refreshAdapter, which throws while
        // the adapter is not yet created.
        setupRecyclerView();
        getBinding().txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                onDateClicked(TradingCentralFieldsFragment.this, view2);
            }
        });
        getBinding().btnPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                onPlaceholderClicked(TradingCentralFieldsFragment.this, view2);
            }
        });
        TradingCentralFieldsPresenter presenter = getPresenter();
        Bundle arguments = getArguments();
        // Without arguments -1 is passed; otherwise this reads back the ordinal stored by
        // newInstance.
        presenter.setTab(TradingCentralType.Companion.fromOrdinal(arguments != null ? arguments.getInt(ParamKey.TRADING_CENTRAL_ID.getKey()) : -1));
    }

    /**
     * Redraws every row from the presenter's list after the presenter has refilled it.
     */
    @Override
    public void refreshAdapter() {
        TradingCentralFieldsAdapter tradingCentralFieldsAdapter = this.adapter;
        if (tradingCentralFieldsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTradingCentralFieldsRvAdapter");
            tradingCentralFieldsAdapter = null;
        }
        tradingCentralFieldsAdapter.notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The tab travels as its ordinal in an int argument; onViewCreated turns it back with
         * fromOrdinal.
         */
        public final TradingCentralFieldsFragment newInstance(TradingCentralType eTradingCentral) {
            Intrinsics.checkNotNullParameter(eTradingCentral, "eTradingCentral");
            TradingCentralFieldsFragment fragment = new TradingCentralFieldsFragment();
            Bundle args = new Bundle();
            args.putInt(ParamKey.TRADING_CENTRAL_ID.getKey(), eTradingCentral.ordinal());
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void setPlaceholderVisible(boolean show) {
        TextView textView = getBinding().btnPlaceHolder;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.btnPlaceHolder");
        View view = textView;
        // A hidden placeholder takes no space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setValueText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().txtDate.setText(value);
    }

    /**
     * GONE hides the whole date container with its label and frees its space.
     */
    @Override
    public void setDateVisible(boolean show) {
        FrameLayout frameLayout = getBinding().dateContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.dateContainer");
        View view = frameLayout;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
