/*
 * Shows order entry for one symbol as three vertical lists, fed by the primary, secondary and
 * tertiary visible items of a PapersViewModel taken from the OPTION_MASTER Koin scope.
 * Companion.newInstance stores the SymbolID in the arguments. onViewCreated reads it back,
 * observes state, selects the symbol and then wires the lists, and skips all of this when there is
 * no id. Subscriptions open in onResume and close in onPause. UPDATE_ALL rebinds all three
 * adapters; UPDATE_VISIBLE posts a visible-items refresh to each list.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment;
import com.lorrerel.binding.MarketOperationListsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.main.marketoperation.MarketOperationAdapter;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class PaperOrderEntryFragment extends BaseFragment {
    /**
     * Property handle passed to the auto-cleared binding delegate on every binding read; index 0
     * is the binding property.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(PaperOrderEntryFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/MarketOperationListsBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * The binding is held by an auto-cleared delegate tied to this fragment and is read only
     * through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate$delegate = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
    private final Lazy firstAdapter$delegate;
    private final Lazy secondAdapter$delegate;
    private final Lazy thirdAdapter$delegate;
    private final Lazy viewModel$delegate;
    // Shared by the three lists
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public PaperOrderEntryFragment() {
        super(R.layout.active_trading_fragment_paper_order_entry);
        // Each lazy runs its factory only on first read. The adapter factories call getViewModel,
        // so the view model is always resolved before any adapter exists.
        this.viewModel$delegate = LazyKt.lazy(new OptionMasterProvider(this));
        this.firstAdapter$delegate = LazyKt.lazy(new FirstAdapterFactory(this));
        this.secondAdapter$delegate = LazyKt.lazy(new SecondAdapterFactory(this));
        this.thirdAdapter$delegate = LazyKt.lazy(new ThirdAdapterFactory(this));
    }

    private static final class FirstAdapterFactory extends Lambda<MarketOperationAdapter> implements Function0<MarketOperationAdapter> {
        private final PaperOrderEntryFragment fragment;

        FirstAdapterFactory(PaperOrderEntryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * setHasStableIds has to run before the adapter has observers, and it does, because the
         * lazy returns the adapter before any RecyclerView attaches it. The three factories differ
         * only in which view model list they pass.
         */
        public final MarketOperationAdapter create() {
            MarketOperationAdapter adapter = new MarketOperationAdapter(this.fragment.getViewModel().getVisiblePrimaryItems());
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public MarketOperationAdapter invoke() {
            return create();
        }
    }

    private static final class SecondAdapterFactory extends Lambda<MarketOperationAdapter> implements Function0<MarketOperationAdapter> {
        private final PaperOrderEntryFragment fragment;

        SecondAdapterFactory(PaperOrderEntryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final MarketOperationAdapter create() {
            MarketOperationAdapter adapter = new MarketOperationAdapter(this.fragment.getViewModel().getVisibleSecondaryItems());
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public MarketOperationAdapter invoke() {
            return create();
        }
    }

    private static final class ThirdAdapterFactory extends Lambda<MarketOperationAdapter> implements Function0<MarketOperationAdapter> {
        private final PaperOrderEntryFragment fragment;

        ThirdAdapterFactory(PaperOrderEntryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final MarketOperationAdapter create() {
            MarketOperationAdapter adapter = new MarketOperationAdapter(this.fragment.getViewModel().getVisibleTertiaryItems());
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public MarketOperationAdapter invoke() {
            return create();
        }
    }

    /**
     * Bridges state changes to the fragment; it is wrapped in FunctionObserver so LiveData can
     * accept it.
     */
    private static final class UpdateStateObserver extends Lambda<Unit> implements Function1<PapersViewModel.RefreshType, Unit> {
        private final PaperOrderEntryFragment fragment;

        UpdateStateObserver(PaperOrderEntryFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(PapersViewModel.RefreshType refreshType) {
            onUpdateStateChanged(refreshType);
            return Unit.INSTANCE;
        }

        public final void onUpdateStateChanged(PapersViewModel.RefreshType type) {
            // A null state is ignored, as is any type other than the two handled below.
            if (type == null) {
                return;
            }
            if (type == PapersViewModel.RefreshType.UPDATE_ALL) {
                this.fragment.notifyAdapters();
            } else if (type == PapersViewModel.RefreshType.UPDATE_VISIBLE) {
                this.fragment.scheduleScrollReset();
            }
        }
    }

    public final PapersViewModel getViewModel() {
        // The first call resolves the view model through OptionMasterProvider; later calls return
        // the same instance.
        return (PapersViewModel) this.viewModel$delegate.getValue();
    }

    private final MarketOperationListsBinding getBinding() {
        return (MarketOperationListsBinding) this.bindingDelegate$delegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    private final MarketOperationAdapter getFirstAdapter() {
        return (MarketOperationAdapter) this.firstAdapter$delegate.getValue();
    }

    private final MarketOperationAdapter getSecondAdapter() {
        return (MarketOperationAdapter) this.secondAdapter$delegate.getValue();
    }

    private final MarketOperationAdapter getThirdAdapter() {
        return (MarketOperationAdapter) this.thirdAdapter$delegate.getValue();
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so event subscriptions exist only while the fragment is resumed,
        // and each resume subscribes again.
        getViewModel().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable(ParamKey.SYMBOL_ID.getKey()) : null;
        // A missing bundle, a missing key or a value that is not a SymbolID all end as null. In
        // that case no observer, selection or list setup happens, and the lists stay without
        // adapters.
        if (!(serializable instanceof SymbolID)) {
            serializable = null;
        }
        SymbolID symbolID = (SymbolID) serializable;
        if (symbolID != null) {
            LiveData<PapersViewModel.RefreshType> state = getViewModel().getState();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // The observer is bound to the view lifecycle, so it stops with the view, and a
            // recreated view registers a new one.
            state.observe(viewLifecycleOwner, new FunctionObserver(new UpdateStateObserver(this)));
            // Selection comes before setupRecyclerViews, so the lazily created adapters take their
            // item lists from the view model after the symbol is selected.
            getViewModel().selectOptionMaster(symbolID);
            setupRecyclerViews();
        }
    }

    @Override
    public void initViews() {

    }

    private final void setupRecyclerViews() {
        RecyclerView recyclerView = getBinding().leftList;
        // setHasFixedSize lets content changes skip re-measuring the list itself, and a null
        // animator makes change notifications redraw rows without fades. The shared pool lets a
        // holder that leaves one list be reused by another, since all three lists use
        // MarketOperationAdapter.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setRecycledViewPool(this.recycledViewPool);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(getFirstAdapter());
        RecyclerView recyclerView2 = getBinding().centerList;
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setItemAnimator(null);
        recyclerView2.setRecycledViewPool(this.recycledViewPool);
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(getSecondAdapter());
        RecyclerView recyclerView3 = getBinding().rightList;
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setItemAnimator(null);
        recyclerView3.setRecycledViewPool(this.recycledViewPool);
        recyclerView3.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView3.setAdapter(getThirdAdapter());
    }

    private final void scheduleScrollReset() {
        // Each list gets its own posted task, which runs after the work already queued on the main
        // thread. The task holds its list only weakly, so a view destroyed meanwhile is skipped
        // rather than kept alive.
        WeakReference leftRef = AnyExtensionKt.weakReference(getBinding().leftList);
        getBinding().leftList.post(() -> refreshLeftList(leftRef));
        WeakReference centerRef = AnyExtensionKt.weakReference(getBinding().centerList);
        getBinding().centerList.post(() -> refreshCenterList(centerRef));
        WeakReference rightRef = AnyExtensionKt.weakReference(getBinding().rightList);
        getBinding().rightList.post(() -> refreshRightList(rightRef));
    }

    private final void notifyAdapters() {
        // Full rebind of every row in all three lists, used for UPDATE_ALL.
        getFirstAdapter().notifyDataSetChanged();
        getSecondAdapter().notifyDataSetChanged();
        getThirdAdapter().notifyDataSetChanged();
    }

    /**
     * Lazy source for the view model; it keeps the fragment so Koin can be reached through it as
     * ComponentCallbacks.
     */
    private static final class OptionMasterProvider extends Lambda<PapersViewModel> implements Function0<PapersViewModel> {
        private final PaperOrderEntryFragment fragment;

        OptionMasterProvider(PaperOrderEntryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        // Resolved from the "OPTION_MASTER" Koin scope
        public final PapersViewModel create() {
            // getOrCreateScope reuses an open scope with this id or opens a new one; the view
            // model is then looked up by class, with no qualifier or parameters.
            return (PapersViewModel) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.fragment).getOrCreateScope("OPTION_MASTER", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("OPTION_MASTER"), null).get(Reflection.getOrCreateKotlinClass(PapersViewModel.class), null, null);
        }

        @Override
        public PapersViewModel invoke() {
            return create();
        }
    }

    private static final void refreshLeftList(WeakReference weakLeft) {
        // Null means the list was collected before the posted task ran, and the task then does
        // nothing.
        RecyclerView recyclerView = (RecyclerView) weakLeft.get();
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, -1);
        }
    }

    private static final void refreshCenterList(WeakReference weakCenter) {
        // Same null handling as refreshLeftList, applied to the center list.
        RecyclerView recyclerView = (RecyclerView) weakCenter.get();
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, -1);
        }
    }

    private static final void refreshRightList(WeakReference weakRight) {
        // Same null handling again, applied to the right list.
        RecyclerView recyclerView = (RecyclerView) weakRight.get();
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, -1);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static Companion field with a null marker; the marker is never read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores symbolID under the SYMBOL_ID key that onViewCreated reads. PositionsAdapter calls
         * this each time a row is attached.
         */
        public final PaperOrderEntryFragment newInstance(SymbolID symbolID) {
            PaperOrderEntryFragment fragment = new PaperOrderEntryFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(ParamKey.SYMBOL_ID.getKey(), symbolID)));
            return fragment;
        }
    }
}
