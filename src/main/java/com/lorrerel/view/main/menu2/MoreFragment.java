/*
 * Shows a menu list in a RecyclerView and passes taps on its entries to a MainMenuPresenter, which
 * also serves as this fragment's presenter. The presenter is resolved lazily from the fragment's
 * scope, and the view binding comes from an auto-cleared delegate. onViewCreated adds the explore
 * warning, then builds the adapter from the presenter's menu items. Event subscriptions are opened
 * in onResume and cleared in onPause. renderMenu redraws the whole list.
 */
package com.lorrerel.view.main.menu2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.ExploreMoreListBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.explore.ExploreWarningKt;

public final class MoreFragment extends MvpFragment implements MenuView
{
    /**
     * Property metadata used as the key when getBinding reads the binding delegate.
     */
    static final KProperty[] delegatedProperties = { Reflection.property1((PropertyReference1)new PropertyReference1Impl((Class)MoreFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentMoreBinding;", 0)) };

    public static final Companion Companion;
    /**
     * Holder for the view binding, created through BindingFunction; getBinding reads it with
     * delegatedProperties[0].
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindingFunction.INSTANCE);
    /**
     * Set in setupRecyclerView. Calling renderMenu before that throws
     * UninitializedPropertyAccessException.
     */
    private MenuAdapter moreAdapter;
    /**
     * The presenter is created on first access and then reused, so createPresenter and every
     * getViewModel call return the same instance.
     */
    private final Lazy viewModelHolder;

    static {
        Companion = new Companion(null);
    }

    public MoreFragment() {
        super(R.layout.fragment_more);
        this.viewModelHolder = LazyKt.lazy((Function0) new ViewModelInitializer());
    }

    private final ExploreMoreListBinding getBinding() {
        return (ExploreMoreListBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[0]);
    }
    
    private final void setupRecyclerView() {
        // The adapter gets the presenter's menu item list and a handler that forwards each tapped
        // MenuItem to addMenu.
        final MenuAdapter moreAdapter = new MenuAdapter(this.getViewModel().getMenuItems(), (Function1)new MenuItemClickHandler());
        // Stable ids let the RecyclerView keep holders matched to items across the
        // notifyDataSetChanged calls in renderMenu.
        moreAdapter.setHasStableIds(true);
        this.moreAdapter = moreAdapter;
        this.getBinding().exploreMoreList.setHasFixedSize(true);
        // With no item animator, the full refresh in renderMenu redraws rows without change
        // animations.
        this.getBinding().exploreMoreList.setItemAnimator((RecyclerView.ItemAnimator)null);
        this.getBinding().exploreMoreList.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getAppContext(), LinearLayoutManager.VERTICAL, false));
        this.getBinding().exploreMoreList.addItemDecoration((RecyclerView.ItemDecoration)new ListDividerDecoration(this.getResources().getDrawable(R.drawable.divider_list)));
        final RecyclerView recyclerView = this.getBinding().exploreMoreList;
        MenuAdapter adapter = this.moreAdapter;
        if (adapter == null) {
            // This call throws, so the null assignment after it is never reached; renderMenu uses
            // the same pattern.
            Intrinsics.throwUninitializedPropertyAccessException("mMoreRvAdapter");
            adapter = null;
        }
        recyclerView.setAdapter((RecyclerView.Adapter)adapter);
    }
    
    @Override
    public Presenter createPresenter() {
        return (Presenter)this.getViewModel();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Undoes the subscribeEvents call made in onResume, so subscribe and clear calls alternate
        // with the fragment's resume and pause.
        this.getViewModel().clearSubscriptions();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().subscribeEvents();
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final FrameLayout exploreNow = this.getBinding().exploreNow;
        Intrinsics.checkNotNullExpressionValue(exploreNow, "binding.exploreNow");
        // Both this and setupRecyclerView read the binding, so they must run after
        // super.onViewCreated. setupRecyclerView must also run before any renderMenu call.
        ExploreWarningKt.addExploreWarning(exploreNow);
        this.setupRecyclerView();
    }
    
    protected MainMenuPresenter getViewModel() {
        return (MainMenuPresenter)this.viewModelHolder.getValue();
    }
    
    @Override
    public void renderMenu() {
        MenuAdapter adapter = this.moreAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMoreRvAdapter");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
    }
    
    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final MoreFragment newInstance() {
            return new MoreFragment();
        }
    }

    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        public final MainMenuPresenter createMainMenuPresenter() {
            // Resolves MainMenuPresenter from the fragment's scope by class, with no qualifier or
            // parameters. It runs once, on the first getViewModel call.
            return (MainMenuPresenter) MoreFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(MainMenuPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return createMainMenuPresenter();
        }
    }

    private final class MenuItemClickHandler extends Lambda implements Function1 {
        public final void handleMenuItem(final MenuItem menuItem) {
            Intrinsics.checkNotNullParameter((Object)menuItem, "menuItem");
            // Each tapped item goes straight to the presenter's addMenu; the fragment keeps no
            // state for it.
            MoreFragment.this.getViewModel().addMenu(menuItem);
        }

        @Override
        public Object invoke(Object menuItem) {
            this.handleMenuItem((MenuItem)menuItem);
            return Unit.INSTANCE;
        }

        MenuItemClickHandler() {
            super(1);
        }
    }
}
