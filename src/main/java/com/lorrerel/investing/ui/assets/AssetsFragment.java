/*
 * Shows the asset list in an MVP fragment. A presenter, resolved lazily from the fragment's scope,
 * feeds quotes through showAssets into a list adapter, and the adapter's menu and choice callbacks
 * route back to the presenter's openInstrument, openAssetDetails and sellAsset. The view binding
 * is auto-cleared, and the adapter is a managed lazy registered with adapterHolder, which
 * onDestroyView releases. The adapter is built on first use and reads the binding to attach itself
 * to the RecyclerView, so it must first be touched while the view exists. Event subscriptions run
 * only between onResume and onPause.
 */
package com.lorrerel.investing.ui.assets;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.InvestingFragmentAssetBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.contextMenu.ContextMenu;
import com.lorrerel.view.customViews.contextMenu.ContextMenuKt;

import java.util.List;

/**
 * Fragment that displays the list of assets.
 */
public final class AssetsFragment extends MvpFragment implements AssetListView {
    /**
     * Property references passed to the two delegates' getValue calls: index 0 belongs to the
     * binding and index 1 to the adapter, so reordering this array breaks getBinding and
     * getAdapter.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{
        (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AssetsFragment.class, "binding",
            "getBinding()Lcom/lorrerel/binding/InvestingFragmentAssetBinding;", 0)),
        (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AssetsFragment.class, "mInvestingAssetsRvAdapter",
            "getMInvestingAssetsRvAdapter()Lcom/lorrerel/investing/ui/assets/InvestingAssetsRvAdapter;", 0))
    };
    public static final Factory Companion = new Factory(null);
    private final Lazy presenterLazy;
    private final FragmentAutoClearedValueBinding autoClearedBinding;
    public AssetsFragment() {
        super(R.layout.investing_fragment_asset);

        // The presenter is looked up in the fragment's scope only on the first getPresenter call
        // and is then cached by the Lazy, so createPresenter and every lifecycle callback share
        // one instance.
        this.presenterLazy = LazyKt.lazy((new Function0() {
            public final InvestingAssetsPresenter create() {
                return (InvestingAssetsPresenter) AssetsFragment.this.getScope()
                    .get(Reflection.getOrCreateKotlinClass(InvestingAssetsPresenter.class), null, null);
            }

            public Object invoke() {
                return this.create();
            }
        }));
        // AssetBindingRef turns the root view into an InvestingFragmentAssetBinding, and
        // getBinding reads it with propertyDelegates[0].
        this.autoClearedBinding = FragmentExtensionsKt.viewBinding(this, AssetBindingRef.INSTANCE);
    }

    private final InvestingFragmentAssetBinding getBinding() {
        return (InvestingFragmentAssetBinding) autoClearedBinding.getValue(this, propertyDelegates[0]);
    }


    /**
     * onDestroyView calls releaseAll on this holder, which ties the adapter's lifetime to the view
     * rather than to the fragment.
     */
    private final ResetManager adapterHolder = new ResetManager();
    /**
     * Runs on the first getAdapter call. It builds the adapter from the presenter's asset info
     * maker and two callbacks, then configures the list and attaches the adapter, so the adapter
     * and the RecyclerView are set up in one step.
     */
    private final LazyManagedValue adapterLazy = ManagedLazies.managedLazy(adapterHolder, new Function0() {
        public final AssetListAdapter create() {
            AssetListAdapter adapter = new AssetListAdapter(
                getPresenter().getAssetInfoMaker(),
                (Function2) new Function2() {
                    public final void showAssetMenu(View view, Quote3 asset) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(asset, "asset");

                        ContextMenuKt.showContextMenu(view, null, (Function1) new Function1() {
                            public final void populateMenu(ContextMenu contextMenu) {
                                Intrinsics.checkNotNullParameter(contextMenu, "$this$showContextMenu");
                                ContextMenu.addChartInfoItem$default(contextMenu, false, (Function0) new Function0() {
                                    public void run() {
                                        getPresenter().openInstrument(asset);
                                    }

                                    public Object invoke() {
                                        this.run();

                                        return Unit.INSTANCE;
                                    }
                                }, 1, null);
                                contextMenu.addDetailsItem((Function0) new Function0() {
                                    public void run() {
                                        getPresenter().openAssetDetails(asset);
                                    }

                                    public Object invoke() {
                                        this.run();
                                        return Unit.INSTANCE;
                                    }
                                });
                                contextMenu.addSellItem(asset, (Function0) new Function0() {
                                    public void run() {
                                        getPresenter().sellAsset(asset);
                                    }

                                    public Object invoke() {
                                        this.run();

                                        return Unit.INSTANCE;
                                    }
                                });
                            }

                            public Object invoke(Object object) {
                                populateMenu((ContextMenu) object);

                                return Unit.INSTANCE;
                            }
                        }, 1, null);
                    }

                    public Object invoke(Object view, Object quote) {
                        showAssetMenu((View) view, (Quote3) quote);

                        return Unit.INSTANCE;
                    }
                },
                (Function1) new Function1() {
                    public final void handleMenuChoice(Pair<Integer, Quote3> itemClickData) {
                        Intrinsics.checkNotNullParameter(itemClickData, "itemClickData");
                        // Maps a numeric choice to a presenter action: 0 opens the instrument, 1
                        // sells and 2 opens details, and any other value does nothing. For
                        // example, Pair(1, quote) calls sellAsset(quote). This order differs from
                        // the context menu's chart, details, sell order.
                        if (((Number) itemClickData.getFirst()).intValue() == 0) {
                            getPresenter().openInstrument(itemClickData.getSecond());
                        } else if (((Number) itemClickData.getFirst()).intValue() == 1) {
                            getPresenter().sellAsset(itemClickData.getSecond());
                        } else if (((Number) itemClickData.getFirst()).intValue() == 2) {
                            getPresenter().openAssetDetails(itemClickData.getSecond());
                        }
                    }

                    public Object invoke(Object choice) {
                        handleMenuChoice((Pair<Integer, Quote3>) (choice));

                        return Unit.INSTANCE;
                    }
                });
            AssetsFragment assetsFragment = AssetsFragment.this;

            // Stable ids require the adapter's getItemId to return the same id for the same item
            // across updates.
            adapter.setHasStableIds(true);
            // Tells RecyclerView that its own size does not depend on its content, so it can skip
            // relaying out itself when items change.
            getBinding().assetsList.setHasFixedSize(true);
            // With no item animator, changed rows redraw in place without animation.
            getBinding().assetsList.setItemAnimator(null);
            getBinding().assetsList.setLayoutManager(new LinearLayoutManager(assetsFragment.getAppContext(), LinearLayoutManager.VERTICAL, false));
            getBinding().assetsList.setAdapter(adapter);

            return adapter;
        }

        public Object invoke() {
            return this.create();
        }
    }
    );

    /**
     * The first call runs the adapter creation above, and that creation reads the binding, so the
     * view must exist at that point.
     */
    private final AssetListAdapter getAdapter() {
        return (AssetListAdapter) adapterLazy.getValue(this, propertyDelegates[1]);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved presenter that the fragment uses everywhere else.
        return (Presenter) getPresenter();
    }

    @Override
    public void showAssets(List<Quote3> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // items must be non-null; on the first call this also creates and attaches the adapter.
        getAdapter().setItems(items);
    }

    @Override
    public void setLoading(boolean isLoading) {
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        // GONE rather than INVISIBLE, so the placeholder takes no layout space once loading ends.
        placeholder.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // The header color is read from the theme registry each time this runs, so all three
        // headers use the current theme's color.
        getBinding().titleField0.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
        getBinding().titleField1.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
        getBinding().titleField2.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
    }

    @Override
    public void initViews() {
        getBinding().titleField0.setText((CharSequence) StringResources.INSTANCE.getString(R.string.al_def_symbol));
        getBinding().titleField1.setText((CharSequence) StringResources.INSTANCE.getString(R.string.al_sod_qty));
        getBinding().titleField2.setText((CharSequence) StringResources.INSTANCE.getString(R.string.al_current_value_for_sell));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases what adapterHolder holds, including the
        // adapter bound to the destroyed view.
        adapterHolder.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are disposed on every pause and created again in onResume, so presenter
        // events reach the fragment only while it is resumed.
        getPresenter().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeToEvents();
    }

    protected InvestingAssetsPresenter getPresenter() {
        return (InvestingAssetsPresenter) presenterLazy.getValue();
    }

    @Override
    public void showEmpty() {
        final RecyclerView assetsList = getBinding().assetsList;
        Intrinsics.checkNotNullExpressionValue(assetsList, "binding.assetsList");
        // Does not clear the adapter's items; it posts a change for the visible rows with an
        // Integer 0 payload.
        RecyclerViewKt.postVisibleItemsChanged(assetsList, (Object) Integer.valueOf(0));
    }

    public static final class Factory {
        private Factory() {
            super();
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Same as calling the public constructor; no arguments are attached to the fragment.
         */
        public final AssetsFragment create() {
            return new AssetsFragment();
        }
    }
}
