/*
 * Shows a paper-order entry screen for one symbol in two lists. The left list uses a
 * MarketOperationAdapter over the view model's visible primary items; the right uses an
 * OrderInputAdapter over its visible secondary items. The view model comes from a Koin scope named
 * OPTION_MASTER and receives the symbol from the fragment arguments in onViewCreated. It
 * subscribes to events on resume and disposes them on pause. Its state LiveData drives redraws:
 * UPDATE_ALL reloads both adapters, and UPDATE_VISIBLE posts a -1 payload change to both lists'
 * visible rows.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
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

import com.lorrerel.architecturalpattern.base.BaseFragment;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.MarketOperationPairBinding;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.main.marketoperation.MarketOperationAdapter;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PapersViewModel;

import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import java.lang.ref.WeakReference;

public final class PaperOrderEntryFragment extends BaseFragment {

    /**
     * The binding is built from the fragment's view through BindingInflater and is cleared
     * automatically by the delegate.
     */
    private final FragmentAutoClearedValueBinding bindingProperty$delegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindingInflater.INSTANCE);
    private final Lazy optionMasterProvider;
    /**
     * A single pool is shared by both lists, so recycled holders can pass between them.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private final Lazy tradeAdapterProvider;
    private final Lazy orderInputAdapterProvider;

    /**
     * This property metadata is passed to the binding delegate's getter on each access.
     */
    static final KProperty<Object>[] bindingDelegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(PaperOrderEntryFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/MarketOperationPairBinding;", 0))};

    public static final Companion Companion = new Companion(null);

    public final PapersViewModel getOptionMaster() {
        return (PapersViewModel) this.optionMasterProvider.getValue();
    }

    public PaperOrderEntryFragment() {
        // BaseFragment receives the layout that the binding later binds.
        super(R.layout.investing_fragment_paper_order_entry);

        // The view model and both adapters are lazy, so nothing is resolved until first use in
        // onViewCreated.
        this.optionMasterProvider = LazyKt.lazy((Function0) new OptionMasterInitializer());

        this.recycledViewPool = new RecyclerView.RecycledViewPool();

        this.tradeAdapterProvider = LazyKt.lazy((Function0) new TradeAdapterInitializer());

        this.orderInputAdapterProvider = LazyKt.lazy((Function0) new OrderInputAdapterInitializer());
    }

    /**
     * Static bridges let UpdateTypeObserver reach the private refresh and repost methods.
     */
    public static final void refreshAllAdapters(PaperOrderEntryFragment paperorderentryfragment) {
        paperorderentryfragment.refreshAdapters();
    }

    /**
     * Posts a change with payload -1 to the left list's visible rows if the list still exists; it
     * does not scroll.
     */
    private static final void scrollLeftListToTop(WeakReference weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "$weakLeft");
        // The reference is null if the list was collected before the posted task ran, and then
        // nothing happens.
        RecyclerView recyclerView = (RecyclerView) weakReference.get();
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, (Object) Integer.valueOf(-1));
        }
    }

    public static final void scrollAllToTop(PaperOrderEntryFragment paperorderentryfragment) {
        paperorderentryfragment.scrollListsToTop();
    }

    /**
     * Same as the left-list task but for the right list: a -1 payload change on its visible rows,
     * no scrolling.
     */
    private static final void scrollRightListToTop(WeakReference weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "$weakRight");
        RecyclerView recyclerView = (RecyclerView) weakReference.get();
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, (Object) Integer.valueOf(-1));
        }
    }

    private final MarketOperationPairBinding getBinding() {
        return (MarketOperationPairBinding) this.bindingProperty$delegate.getValue((Fragment) this, bindingDelegates[0]);
    }

    private final MarketOperationAdapter getTradeAdapter() {
        return (MarketOperationAdapter) this.tradeAdapterProvider.getValue();
    }

    private final OrderInputAdapter getOrderInputAdapter() {
        return (OrderInputAdapter) this.orderInputAdapterProvider.getValue();
    }

    /**
     * Both lists get a fixed size, no item animator, the shared pool and a vertical linear layout.
     * The adapter getters create each adapter here on first use.
     */
    private final void setupRecyclerViews() {
        getBinding().leftList.setHasFixedSize(true);
        // Without an item animator, change notifications rebind rows in place without change
        // animations.
        getBinding().leftList.setItemAnimator(null);
        getBinding().leftList.setRecycledViewPool(this.recycledViewPool);
        getBinding().leftList.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().leftList.setAdapter((RecyclerView.Adapter) getTradeAdapter());
        getBinding().rightList.setHasFixedSize(true);
        getBinding().rightList.setItemAnimator(null);
        getBinding().rightList.setRecycledViewPool(this.recycledViewPool);
        getBinding().rightList.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().rightList.setAdapter((RecyclerView.Adapter) getOrderInputAdapter());
    }

    /**
     * Weak references keep the posted tasks from holding the lists. Posting defers the payload
     * change to the view's message queue instead of running it during the current call.
     */
    private final void scrollListsToTop() {
        WeakReference weakReference = AnyExtensionKt.weakReference(getBinding().leftList);
        getBinding().leftList.post(() -> scrollLeftListToTop(weakReference));
        WeakReference weakReference2 = AnyExtensionKt.weakReference(getBinding().rightList);
        getBinding().rightList.post(() -> scrollRightListToTop(weakReference2));
    }

    /**
     * A full reload of both lists, used for UPDATE_ALL.
     */
    private final void refreshAdapters() {
        getTradeAdapter().notifyDataSetChanged();
        getOrderInputAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRetryRequested() {
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the symbol in the arguments under the SYMBOL_ID key; onViewCreated reads it back
         * with getSerializable.
         */
        public final PaperOrderEntryFragment newInstance(SymbolID symbolID) {
            Intrinsics.checkNotNullParameter(symbolID, "symbolID");
            PaperOrderEntryFragment paperOrderEntryFragment = new PaperOrderEntryFragment();
            paperOrderEntryFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(ParamKey.SYMBOL_ID.getKey(), symbolID)));
            return paperOrderEntryFragment;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with subscribeToEvents in onResume, so the view model is subscribed only
        // while the fragment is resumed.
        getOptionMaster().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getOptionMaster().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // A missing bundle, a missing key or a value of another type all give null.
        Object storedSymbolId = arguments != null ? arguments.getSerializable(ParamKey.SYMBOL_ID.getKey()) : null;
        SymbolID symbolID = storedSymbolId instanceof SymbolID ? (SymbolID) storedSymbolId : null;
        // Without a symbol the method returns before observing state or setting up the lists, so
        // both lists stay without adapters.
        if (symbolID == null) {
            return;
        }
        LiveData<PapersViewModel.RefreshType> state = getOptionMaster().getState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Function1 observer = (Function1) new UpdateTypeObserver(this);

        // Observing with the view lifecycle owner stops delivery when the view is destroyed; the
        // wrapper turns the Kotlin function into an Observer.
        state.observe(viewLifecycleOwner, (Observer) new ObserverWrapper((Function1) observer));
        // The symbol is selected before setupRecyclerViews. The lazy adapters then read the
        // visible item lists only after the view model has chosen the symbol.
        getOptionMaster().selectOptionMaster(symbolID);
        setupRecyclerViews();
    }

    @Override
    public boolean isFullscreen() {
        // The full-screen answer is just the secure feature flag from AppSettings.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    // view model is shared through the "OPTION_MASTER" Koin scope
    private final class OptionMasterInitializer extends Lambda<PapersViewModel> implements Function0<PapersViewModel> {

        OptionMasterInitializer() {
            super(0);
        }

        /**
         * getOrCreateScope reuses an existing scope with this id, so other code resolving from the
         * OPTION_MASTER scope can get the same view model.
         */
        public final PapersViewModel createViewModel() {
            return (PapersViewModel) ComponentCallbackExtKt.getKoin((ComponentCallbacks) PaperOrderEntryFragment.this).getOrCreateScope("OPTION_MASTER", (Qualifier) QualifierKt.named("OPTION_MASTER"), null)
                    .get(Reflection.getOrCreateKotlinClass(PapersViewModel.class), null, null);
        }

        @Override
        public PapersViewModel invoke() {
            return createViewModel();
        }
    }

    private final class TradeAdapterInitializer extends Lambda<MarketOperationAdapter> implements Function0<MarketOperationAdapter> {

        TradeAdapterInitializer() {
            super(0);
        }

        public final MarketOperationAdapter createAdapter() {
            // The adapter is given whatever list getVisiblePrimaryItems returns at its first use.
            MarketOperationAdapter adapter = new MarketOperationAdapter(PaperOrderEntryFragment.this.getOptionMaster().getVisiblePrimaryItems());
            // Stable ids come from MarketOperationAdapter's getItemId.
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public MarketOperationAdapter invoke() {
            return createAdapter();
        }
    }

    private final class OrderInputAdapterInitializer extends Lambda<OrderInputAdapter> implements Function0<OrderInputAdapter> {

        OrderInputAdapterInitializer() {
            super(0);
        }

        public final OrderInputAdapter createAdapter() {
            // The adapter is given whatever list getVisibleSecondaryItems returns at its first use.
            OrderInputAdapter adapter = new OrderInputAdapter(PaperOrderEntryFragment.this.getOptionMaster().getVisibleSecondaryItems());
            // Stable ids come from OrderInputAdapter.getItemId, the hash code of each item.
            adapter.setHasStableIds(true);
            return adapter;
        }

        @Override
        public OrderInputAdapter invoke() {
            return createAdapter();
        }
    }

    private static final class UpdateTypeObserver extends Lambda<Unit> implements Function1<PapersViewModel.RefreshType, Unit> {
        final PaperOrderEntryFragment this$0;

        UpdateTypeObserver(PaperOrderEntryFragment paperOrderEntryFragment) {
            super(1);
            this.this$0 = paperOrderEntryFragment;
        }

        /**
         * A null state and any enum value other than the two handled cases are ignored.
         */
        public final void onUpdateTypeChanged(PapersViewModel.RefreshType refreshType) {
            if (refreshType != null) {
                switch (refreshType) {
                    // UPDATE_ALL reloads both adapters with notifyDataSetChanged.
                    case UPDATE_ALL:
                        PaperOrderEntryFragment.refreshAllAdapters(this.this$0);
                        return;
                    // UPDATE_VISIBLE reposts only the visible rows of both lists with the -1
                    // payload, which OrderInputAdapter treats as a partial rebind.
                    case UPDATE_VISIBLE:
                        PaperOrderEntryFragment.scrollAllToTop(this.this$0);
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public Unit invoke(PapersViewModel.RefreshType refreshType) {
            onUpdateTypeChanged(refreshType);
            return Unit.INSTANCE;
        }
    }
}
