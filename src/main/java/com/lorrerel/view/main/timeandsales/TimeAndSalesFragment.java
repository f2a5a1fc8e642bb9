/*
 * Time-and-sales screen: a vertical list of instrument messages backed by the presenter's entries
 * list, plus a lookup button that opens a symbol picker. The presenter is resolved lazily from the
 * fragment's scope as HistoryPresenter; it owns the entries and drives the screen through the
 * TimeAndSalesView methods. The list is wired up in onViewCreated, event subscriptions start in
 * onResume and stop in onPause. Picker results come back through a fragment-result listener that
 * adds or removes symbols on the presenter.
 */
package com.lorrerel.view.main.timeandsales;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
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
import com.lorrerel.binding.FragmentTimeAndSalesBinding;
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType;
import com.lorrerel.investing.ui.localisation.ActiveTradingLocalisation;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.lookup.LookupFragment;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class TimeAndSalesFragment extends MvpFragment implements TimeAndSalesView {
    /**
     * Property metadata handed to the binding delegate's getValue in getBinding.
     */
    static final KProperty<?>[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(TimeAndSalesFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/FragmentTimeAndSalesBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in setupRecyclerView; clearAdapter and scrollToTop throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private TimeAndSalesAdapter mTimeAndSalesRvAdapter;
    private LinearLayoutManager mLayoutManager;
    private final Lazy presenter;
    /**
     * The binding is created by TimeAndSalesFragmentBindingFactory from the fragment's root view.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, TimeAndSalesFragmentBindingFactory.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TimeAndSalesFragment create() {
            return new TimeAndSalesFragment();
        }
    }

    public TimeAndSalesFragment() {
        super(com.lorrerel.cfitradex.R.layout.fragment_time_and_sales);
        final class PresenterProvider extends Lambda<HistoryPresenter> implements Function0<HistoryPresenter> {
            PresenterProvider() {
                super(0);
            }

            @Override
            public HistoryPresenter invoke() {
                return (HistoryPresenter) TimeAndSalesFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(HistoryPresenter.class), null, null);
            }
        }
        // Lazy, so the scope lookup happens on the first getPresenter call rather than during
        // construction, and the same instance is returned afterwards.
        this.presenter = LazyKt.lazy(new PresenterProvider());
    }

    private final FragmentTimeAndSalesBinding getBinding() {
        return (FragmentTimeAndSalesBinding) this.binding.getValue((Fragment) this, delegatedProperties[0]);
    }

    private final void setupRecyclerView() {
        this.mLayoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter shares the presenter's own entries list, so presenter changes show up once a
        // notify method is called.
        this.mTimeAndSalesRvAdapter = new TimeAndSalesAdapter(getPresenter().getEntries());
        RecyclerView recyclerView = getBinding().timeAndSalesList;
        LinearLayoutManager linearLayoutManager = this.mLayoutManager;
        TimeAndSalesAdapter timeAndSalesAdapter = null;
        // These checks cannot trigger here because both fields are assigned just above.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that changes to the adapter's content do not change the
        // list view's own size.
        getBinding().timeAndSalesList.setHasFixedSize(true);
        RecyclerView recyclerView2 = getBinding().timeAndSalesList;
        TimeAndSalesAdapter timeAndSalesAdapter2 = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
        } else {
            timeAndSalesAdapter = timeAndSalesAdapter2;
        }
        recyclerView2.setAdapter(timeAndSalesAdapter);
        getBinding().timeAndSalesList.addItemDecoration(new ListDividerDecoration(getAppContext().getDrawable(com.lorrerel.cfitradex.R.drawable.divider_list)));
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void showSymbols(List<SymbolID> currentSymbols) {
        Intrinsics.checkNotNullParameter(currentSymbols, "symbolIds");
        LookupFragment.Companion companion = LookupFragment.Companion;
        LookupPressMode lookupPressMode = LookupPressMode.SELECT;
        // Starts from every InstrumentType and removes INDICIES, so the picker offers all the
        // other types; currentSymbols are passed in as the already chosen ones.
        Set instrumentTypes = ArraysKt.toMutableSet(InstrumentType.values());
        instrumentTypes.remove(InstrumentType.INDICIES);
        Unit unit = Unit.INSTANCE;
        companion.newInstance(lookupPressMode, CollectionsKt.emptyList(), CollectionsKt.listOf(LookupGroupType.ALL), currentSymbols, CollectionsKt.emptyList(), (InstrumentType[]) ((Collection) instrumentTypes).toArray(new InstrumentType[0]), Integer.MAX_VALUE, new ActiveTradingLocalisation(), true, false).show(requireActivity().getSupportFragmentManager(), "ActiveTradingLookupFragment");
        // setFragmentResultListener replaces any earlier listener for REQUEST_KEY, so reopening
        // the picker does not stack handlers. Tying it to the view lifecycle owner removes the
        // listener when the view is destroyed.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("REQUEST_KEY", getViewLifecycleOwner(), (requestKey, bundle) -> showSymbols$lambda$0(this, requestKey, bundle));
    }

    private static final void showSymbols$lambda$0(TimeAndSalesFragment timeAndSalesFragment, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(timeAndSalesFragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // One result bundle may carry an add, a remove, both or neither; an add is applied before
        // a remove.
        SymbolID addSymbolId = LookupFragment.Companion.readAddSymbolId(bundle);
        if (addSymbolId != null) {
            timeAndSalesFragment.getPresenter().addSymbol(addSymbolId);
        }
        SymbolID removeSymbolId = LookupFragment.Companion.readRemoveSymbolId(bundle);
        if (removeSymbolId != null) {
            timeAndSalesFragment.getPresenter().removeSymbol(removeSymbolId);
        }
    }

    @Override
    public void showPlaceholder(boolean show) {
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        // GONE rather than INVISIBLE, so a hidden placeholder takes no layout space.
        placeholder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribeEvents in onResume, so events reach the screen only while it is
        // resumed.
        getPresenter().unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The list is set up here, before onResume subscribes the presenter, so the adapter
        // already exists when the presenter starts calling back.
        setupRecyclerView();
        getBinding().btnLookup.setOnClickListener(clickedView -> onViewCreated$lambda$3(this, clickedView));
    }

    private static final void onViewCreated$lambda$3(TimeAndSalesFragment timeAndSalesFragment, View view) {
        Intrinsics.checkNotNullParameter(timeAndSalesFragment, "this$0");
        timeAndSalesFragment.getPresenter().showSymbols();
    }

    protected HistoryPresenter getPresenter() {
        return (HistoryPresenter) this.presenter.getValue();
    }

    @Override
    public void clearAdapter() {
        TimeAndSalesAdapter timeAndSalesAdapter = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
            timeAndSalesAdapter = null;
        }
        // Only notifies, redrawing every row from the shared list; the list content itself is
        // changed by the presenter.
        timeAndSalesAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        TimeAndSalesAdapter timeAndSalesAdapter = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
            timeAndSalesAdapter = null;
        }
        // Reports exactly one new item at position 0, so the presenter must already have inserted
        // one entry at the head of the shared list before calling. The list is then scrolled to
        // the top when needed.
        timeAndSalesAdapter.notifyItemInserted(0);
        RecyclerView recyclerView = getBinding().timeAndSalesList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.timeAndSalesList");
        RecyclerViewKt.scrollToTopIfNeeded$default(recyclerView, false, 1, null);
    }
}
