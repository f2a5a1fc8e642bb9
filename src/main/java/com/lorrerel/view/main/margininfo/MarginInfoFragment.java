/*
 * Hosts the margin info list for one account and relays lifecycle and visibility changes to a
 * presenter resolved from the fragment's scope. onViewCreated builds the RecyclerView around the
 * presenter's own item list. The presenter then refills that list and calls back through
 * MarginInfoView to redraw, scroll or focus it. Event subscriptions exist only between onResume
 * and onPause, and visibility hints start or reset the presenter's margin request.
 */
package com.lorrerel.view.main.margininfo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.MvpPresenter;
import com.lorrerel.binding.MarginListBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.view.customViews.ListDividerDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MarginInfoFragment extends MvpFragment implements MarginInfoView {
    /**
     * Property metadata handed to the binding delegate on every getBinding call.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(MarginInfoFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentMarginInfoBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    private final FragmentAutoClearedValueBinding binding;
    private final Lazy presenter;
    private MarginInfoAdapter mMarginRvAdapter;
    private LinearLayoutManager mLayoutManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MarginInfoFragment newInstance() {
            return new MarginInfoFragment();
        }
    }

    public MarginInfoFragment() {
        super(R.layout.fragment_margin_info);
        this.binding = FragmentExtensionsKt.autoClearedValue(this, MarginInfoBinder.INSTANCE);
        // Resolved on the first getPresenter call and then reused, so createPresenter and every
        // callback talk to the same instance.
        this.presenter = LazyKt.lazy(new Function0<MarginInfoPresenter>() {
            @Override
            public final MarginInfoPresenter invoke() {
                return (MarginInfoPresenter) MarginInfoFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(MarginInfoPresenter.class), null, null);
            }
        });
    }

    private final MarginListBinding getBinding() {
        return (MarginListBinding) this.binding.getValue((Fragment) this, (KProperty<?>) delegatedProperties[0]);
    }

    @Override
    public MvpPresenter createPresenter() {
        return (MvpPresenter) getPresenter();
    }

    /**
     * Needs the view to exist, because it reads the binding; notifyDataChanged throws until this
     * has run, since the adapter field is unset before then.
     */
    private final void setupList() {
        this.mLayoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        MarginInfoAdapter marginInfoAdapter = new MarginInfoAdapter(getPresenter().getItems());
        // Stable ids come from item hash codes in MarginInfoAdapter.
        marginInfoAdapter.setHasStableIds(true);
        this.mMarginRvAdapter = marginInfoAdapter;
        RecyclerView recyclerView = getBinding().marginList;
        LinearLayoutManager linearLayoutManager = this.mLayoutManager;
        MarginInfoAdapter marginInfoAdapter2 = null;
        // The field was assigned just above, so this throwing branch does not run.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = getBinding().marginList;
        MarginInfoAdapter marginInfoAdapter3 = this.mMarginRvAdapter;
        if (marginInfoAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMarginRvAdapter");
        } else {
            marginInfoAdapter2 = marginInfoAdapter3;
        }
        recyclerView2.setAdapter(marginInfoAdapter2);
        getBinding().marginList.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        getBinding().marginList.setItemAnimator(null);
        getBinding().marginList.addItemDecoration(new ListDividerDecoration(getAppContext().getDrawable(R.drawable.divider_list)));
    }

    /**
     * Forwards to the presenter, which ignores a null order and rebuilds its items for any other.
     */
    public final void setAccount(Order order) {
        getPresenter().setAccount(order);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here and resubscribing in onResume keeps bus events from reaching the
        // presenter while the fragment is paused.
        getPresenter().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupList();
    }

    protected MarginInfoPresenter getPresenter() {
        return (MarginInfoPresenter) this.presenter.getValue();
    }

    @Override
    public void notifyDataChanged() {
        MarginInfoAdapter marginInfoAdapter = this.mMarginRvAdapter;
        if (marginInfoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMarginRvAdapter");
            marginInfoAdapter = null;
        }
        marginInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        RecyclerViewKt.postVisibleItemsChanged(getBinding().marginList, 0);
    }

    @Override
    public void focusList() {
        // The keyboard is hidden before focus moves to the list; requireActivity throws if the
        // fragment is detached.
        FragmentExtensionsKt.hideKeyboard(requireActivity());
        getBinding().marginList.requestFocus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the fragment asks the presenter to request margin data. Hiding it resets that
        // request and the selected message, so the next show asks again.
        if (isVisibleToUser) {
            getPresenter().onBecomeVisible();
        } else {
            getPresenter().onHidden();
        }
    }
}
