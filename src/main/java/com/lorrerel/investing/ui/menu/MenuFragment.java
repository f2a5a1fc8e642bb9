/*
 * Fragment that shows the menu list. It inflates investing_fragment_more, gets its ListBinding
 * through an auto-cleared delegate, and builds the list adapter lazily on first access. The
 * presenter is resolved from the fragment's scope on first use. onResume subscribes the presenter
 * to events and onPause clears them, so its handlers live only while the fragment is resumed. The
 * adapter sits in a managed lazy registered with a ResetManager, and onDestroyView calls
 * releaseAll on that manager. Item clicks go to the presenter, and the presenter's refreshMenu
 * calls come back here as an adapter refresh.
 */
package com.lorrerel.investing.ui.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.binding.ListBinding;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MenuFragment extends MvpFragment implements MenuView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Looks up MoreMenuPresenter by class in the fragment's scope with no qualifier or parameters,
     * once, on the first getPresenter call.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new Function0<MoreMenuPresenter>() {
        public final MoreMenuPresenter presenter() {
            return (MoreMenuPresenter) getScope().get(Reflection.getOrCreateKotlinClass(MoreMenuPresenter.class), null, null);
        }

        @Override
        public MoreMenuPresenter invoke() {
            return this.presenter();
        }
    });
    private final FragmentAutoClearedValueBinding bindingDelegate;
    /**
     * Manager that moreAdapterDelegate is registered with; onDestroyView releases everything held
     * through it.
     */
    private final ResetManager headerAdapter = new ResetManager();
    private final LazyManagedValue moreAdapterDelegate;

    /**
     * Property metadata for the two delegates: index 0 goes with the binding, index 1 with the
     * adapter.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(MenuFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ListBinding;", 0))),
            (KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(MenuFragment.class, "mMoreRvAdapter", "getMMoreRvAdapter()Lcom/lorrerel/investing/ui/menu/MoreMenuAdapter;", 0)))};

    private final ListBinding getBinding() {
        return (ListBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    private final MoreMenuAdapter getMoreAdapter() {
        return (MoreMenuAdapter) this.moreAdapterDelegate.getValue((Object) this, delegatedProperties[1]);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance, so the MVP base class and this fragment work
        // with one presenter object.
        return (Presenter) this.getPresenter();
    }

    @Override
    public void initData() {
        this.getBinding().getRoot().setBackgroundColor(ThemeRegistry.INSTANCE.getCurrentTheme().getBackgroundColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.headerAdapter.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the handlers are dropped here so that the next subscribeToEvents
        // does not add a second set.
        this.getPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getPresenter().subscribeToEvents();
    }

    protected MoreMenuPresenter getPresenter() {
        return (MoreMenuPresenter) this.presenterLazy.getValue();
    }

    @Override
    public void refreshMenu() {
        // The first call runs the adapter setup in the constructor, which needs an attached
        // context and the bound view; later calls only refresh.
        this.getMoreAdapter().refresh();
    }

    public MenuFragment() {
        super(R.layout.investing_fragment_more);
        // ViewBinder calls ListBinding.bind on the fragment's root view to produce the binding.
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) ViewBinder.INSTANCE);
        this.moreAdapterDelegate = ManagedLazies.managedLazy(this.headerAdapter, (Function0) (new Function0<MoreMenuAdapter>() {
            public final MoreMenuAdapter adapter() {
                Context context = requireContext();
                // The adapter is given the presenter's menuItems list, which the presenter updates
                // in place with replaceContents.
                List<MenuItem> menuItems = getPresenter().getMenuItems();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                MoreMenuAdapter adapter = new MoreMenuAdapter(menuItems, context, new Function1<MenuItem, Unit>() {
                    public void onMenuItemClicked(MenuItem menuItem) {
                        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                        getPresenter().onMenuItemSelected(menuItem);
                    }

                    @Override
                    public Unit invoke(MenuItem menuItem) {
                        this.onMenuItemClicked(menuItem);
                        return Unit.INSTANCE;
                    }
                });
                // Stable ids let RecyclerView match rows across refreshes using getItemId.
                adapter.setHasStableIds(true);
                MenuFragment fragment = MenuFragment.this;
                fragment.getBinding().list.setHasFixedSize(true);
                // A null item animator turns off change animations, so refreshes redraw rows
                // without animating them.
                fragment.getBinding().list.setItemAnimator((RecyclerView.ItemAnimator) null);
                RecyclerView list = fragment.getBinding().list;
                Context appContext = fragment.getAppContext();
                // Vertical, not reversed.
                list.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)));
                list.setAdapter((RecyclerView.Adapter) adapter);
                return adapter;
            }

            @Override
            public MoreMenuAdapter invoke() {
                return this.adapter();
            }
        }));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the fragment with its no-argument constructor, which sets the layout and the two
         * delegates.
         */
        public final MenuFragment newInstance() {
            return new MenuFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
