/*
 * Shows an order book for one symbol. The screen has a two-span grid of depth rows, a symbol
 * header, a data source child fragment, and a bottom sheet holding price, ask, bid and spread
 * labels plus an order entry child fragment. The fragment is the passive half of a presenter pair:
 * it forwards taps, scroll state and lifecycle events to MarketDepthPresenter, and the presenter
 * calls back through the MarketDepthView methods to fill labels, rows and children. onViewCreated
 * must run first, because it creates the adapter and the sheet behavior. Later calls read these
 * and otherwise throw an uninitialized property exception.
 */
package com.lorrerel.view.main.marketdepth;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.core.model.Marker;
import com.lorrerel.binding.FragmentMarketDepthBinding;
import com.lorrerel.binding.SymbolItemBinding;
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.SymbolBindingKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.behaviors.CustomBottomSheetBehavior;
import com.lorrerel.view.main.datasource.DataSourceFragment;
import com.lorrerel.view.main.lookup.LookupFragment;
import com.lorrerel.view.main.marketoperation2.SimpleOrderEntryFragment;

import java.util.ArrayList;
import java.util.List;

public final class MarketDepthFragment extends MvpFragment implements MarketDepthView {

    /**
     * Set only in setupBottomSheet. Every reader checks it for null and throws
     * UninitializedPropertyAccessException, so sheet calls made before onViewCreated fail.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Created in setupRecyclerView around an empty ArrayList. showMarketDepth later swaps its
     * contents through setItems.
     */
    private MarketDepthAdapter adapter;
    public static final MarketDepthFragment.Companion Companion = new MarketDepthFragment.Companion((DefaultConstructorMarker)null);

    private FragmentMarketDepthBinding getBinding()
    {
        // Passes the fragment and the KProperty at index 0 of propertyDelegates, built in the
        // static block, to the delegate. The delegate returns the binding made by
        // BindingFactory.INSTANCE.
        return (FragmentMarketDepthBinding) binding.getValue(this, propertyDelegates[0]);
    }

    /**
     * Built in setupRecyclerView and read back there only, to attach it to the list.
     */
    private GridLayoutManager layoutManager;

    /**
     * Wraps BindingFactory.INSTANCE, which turns the fragment's root View into a
     * FragmentMarketDepthBinding. Every view access in this class goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1)BindingFactory.INSTANCE);
    /**
     * The presenter is resolved from the fragment's scope the first time getPresenter runs, and
     * that instance is reused afterwards. So createPresenter, the row clicks and the lifecycle
     * hooks all share one presenter.
     */
    private final Lazy presenterDelegate = LazyKt.lazy((Function0)(new MarketDepthFragment.PresenterFactory()));

    public MarketDepthFragment() {
        // The layout id goes to MvpFragment. onCreateView below inflates the same layout with
        // attachToRoot false.
        super(R.layout.fragment_market_depth);
    }

    private void setupRecyclerView() {
        // Two spans per row, with the context taken from getAppContext.
        this.layoutManager = new GridLayoutManager(this.getAppContext(), 2);
        // Row click callback, handed to the adapter and through it to the ask and bid binders. It
        // forwards to the presenter only while the market depth feature flag is on, so with the
        // flag off, row taps do nothing.
        final class MarketDepthItemClick extends Lambda implements Function1 {
            MarketDepthItemClick() {
                super(1);
            }

            public final void onItemClick(final MarketDepthItem marketDepthItem) {
                Intrinsics.checkNotNullParameter(marketDepthItem, "marketDepthItem");

                if (AppSettings.FeatureFlags.isMarketDepthEnabled()) {
                    MarketDepthFragment.this.getPresenter().onItemClick(marketDepthItem);
                }

            }

            @Override
            public Object invoke(Object item) {
                onItemClick((MarketDepthItem) item);
                return Unit.INSTANCE;
            }
        }
        this.adapter = new MarketDepthAdapter((List) (new ArrayList()), (Function1)(new MarketDepthItemClick()));
        // A fixed size lets the list skip measuring itself again when the adapter changes. A null
        // animator turns off item animations, so a full refresh from setItems draws at once.
        this.getBinding().list.setHasFixedSize(true);
        RecyclerView recyclerView = this.getBinding().list;
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator)null);
        recyclerView = this.getBinding().list;
        GridLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLinearManager");
        }

        recyclerView.setLayoutManager((RecyclerView.LayoutManager)manager);
        recyclerView = this.getBinding().list;
        MarketDepthAdapter marketDepthAdapter = this.adapter;
        if (marketDepthAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMarketDepthAdapter");
        }

        // The adapter must be attached before showMarketDepth runs, since that method writes into
        // this same instance.
        recyclerView.setAdapter((RecyclerView.Adapter)marketDepthAdapter);
    }

    private void setupBottomSheet() {
        // BindingFactory-made views aside, BottomSheetBehavior.from throws unless
        // bottomSheetLayout sits in a CoordinatorLayout with a BottomSheetBehavior in its layout
        // params.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View)this.getBinding().includeSimpleOEInMarketDepth.bottomSheetLayout);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(binding.includeSimp\u2026tDepth.bottomSheetLayout)");
        this.bottomSheetBehavior = behavior;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
        }

        // One callback keeps the list's bottom margin in step with the sheet. While the feature
        // flag is off, it also forces the sheet back to collapsed.
        behavior.addBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback)(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                View listView = (View)MarketDepthFragment.this.getBinding().list;
                Intrinsics.checkNotNullExpressionValue(listView, "binding.list");
                BottomSheetBehavior sheetBehavior = MarketDepthFragment.this.bottomSheetBehavior;
                if (sheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
                }

                int peekHeight = sheetBehavior.getPeekHeight();
                int sheetHeight = bottomSheet.getHeight();
                sheetBehavior = MarketDepthFragment.this.bottomSheetBehavior;
                if (sheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
                }

                // The margin grows linearly from the peek height at offset 0 to the full sheet
                // height at offset 1. Example: with peek 100, height 500 and offset 0.5, the
                // margin is 100 + 0.5 × 400 = 300, so the list ends where the sheet's top edge is.
                ViewExtensionsKt.setBottomMargin(listView, peekHeight + (int)(slideOffset * (float)(sheetHeight - sheetBehavior.getPeekHeight())));
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                // With market depth disabled, any state change answers by setting collapsed, so
                // the sheet does not stay open.
                if (!AppSettings.FeatureFlags.isMarketDepthEnabled()) {
                    BottomSheetBehavior sheetBehavior = MarketDepthFragment.this.bottomSheetBehavior;
                    if (sheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
                    }

                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        }));
        // The cast needs the sheet's behavior to be a CustomBottomSheetBehavior, otherwise it
        // throws ClassCastException. It then turns touch off through setTouchEnabled(false).
        behavior = this.bottomSheetBehavior;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
        }

        ((CustomBottomSheetBehavior)behavior).setTouchEnabled(false);
    }

    @Override
    public Presenter createPresenter() {
        // Hands MvpFragment the same lazily resolved presenter that the rest of this class uses.
        return (Presenter)this.getPresenter();
    }

    @Override
    public void showTitle(final int titleRes) {
        // titleRes is a string resource id. It is resolved with the view context and written into
        // the sheet's price label.
        this.getBinding().includeSimpleOEInMarketDepth.lblPrice.setText((CharSequence)this.getViewContext().getString(titleRes));
    }

    @Override
    public void showDataSource(final SymbolID symbolId) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        // If the child in containerDataSource is a DataSourceFragment, it is reused, so repeated
        // calls only switch its symbol. Otherwise a new one with the chart layout is put in under
        // the tag SnapshotFragment.
        Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.containerDataSource);
        DataSourceFragment existing;
        if (fragment instanceof DataSourceFragment) {
            existing = (DataSourceFragment)fragment;
        } else {
            existing = null;
        }

        if (existing != null) {
            existing.setSymbol(symbolId);
        } else {
            DataSourceFragment dataSourceFragment = DataSourceFragment.Companion.newInstance(symbolId, R.layout.fragment_data_source_chart);
            // If newInstance returns null, no transaction is made and the container stays as it
            // was.
            if (dataSourceFragment != null) {
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.containerDataSource, (Fragment) dataSourceFragment, "SnapshotFragment");
                transaction.commit();
            }
        }
    }

    @Override
    public void showSymbolInfo(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");

        // These three Function0 classes only forward to a presenter method and return Unit, as
        // Kotlin callbacks must.
        final class NullableAction extends Lambda implements Function0 {
            NullableAction() {
                super(0);
            }

            public final void run() {
                MarketDepthFragment.this.getPresenter().subscribeQuoteUpdates();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        final class SymbolAction extends Lambda implements Function0 {
            SymbolAction() {
                super(0);
            }

            public final void run() {
                MarketDepthFragment.this.getPresenter().onSymbolInfoTapped();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        final class SymbolAltAction extends Lambda implements Function0 {
            SymbolAltAction() {
                super(0);
            }

            public final void run() {
                MarketDepthFragment.this.getPresenter().onSymbolAltTapped();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        Function0 nullableAction = !AnyExtensionKt.isNull(null) ? (Function0)(new NullableAction()) : null;

        SymbolItemBinding symbolInfoBinding = this.getBinding().includeSymbolInfo;
        Intrinsics.checkNotNullExpressionValue(symbolInfoBinding, "binding.includeSymbolInfo");
        // Fills the included symbol header. The first callback reports a tap on the symbol, the
        // second the alternative tap. The fourth argument, when not null, subscribes quote updates
        // again.
        SymbolBindingKt.bindSymbol(symbolInfoBinding, symbol, (Function0)(new SymbolAction()), (Function0)(new SymbolAltAction()), nullableAction);
    }

    @Override
    public void showOrderEntry(Double price, final String symbolIdString) {
        Intrinsics.checkNotNullParameter(symbolIdString, "symbolIdString");
        // Chooses between building a new order entry child and updating the one shown. With no
        // child tagged SimpleOEFragment and price 1.25, a new fragment with price 1.25 and
        // quantity 3 replaces containerMarketOperationMenu. With that child present and price
        // 1.30, it gets onPriceChanged(1.30, 3).
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag("SimpleOEFragment");
        // Fixed quantity, sent along with every non-null price.
        Integer qty = 3;

        // A null price always replaces any existing child with a new one, instead of updating it.
        if (fragment == null || price==null) {
            SimpleOrderEntryFragment.Factory factory = SimpleOrderEntryFragment.Factory;
            SimpleOrderEntryFragment orderEntryFragment;
            // The parameters not given here stay null, their default values
            if(price!=null)
                orderEntryFragment = factory.newInstance(price, qty, null, null, null, null, symbolIdString, ActionSource.MOB_MARKET_DEPTH, null, null);
            else {
                qty = null;
                // qty is null here too, its default value.
                orderEntryFragment = factory.newInstance(price, qty, null, null, null, null, symbolIdString, ActionSource.MOB_MARKET_DEPTH, null, null);
            }
            transaction.replace(R.id.containerMarketOperationMenu, (Fragment)orderEntryFragment, "SimpleOEFragment");
        } else {
            SimpleOrderEntryFragment existing;
            if (fragment instanceof SimpleOrderEntryFragment) {
                existing = (SimpleOrderEntryFragment)fragment;
            }
            else                 existing = null;
            // If the tagged child is some other fragment type, nothing is updated, and the commit
            // below runs an empty transaction.
            if (existing != null) {
                existing.onPriceChanged(price, qty);
            }
        }

        // Runs in every branch. commit is asynchronous and throws IllegalStateException if called
        // after the fragment's state has been saved.
        transaction.commit();
    }

    @Override
    public void showMarketDepth(final List<? extends Marker> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Throws UninitializedPropertyAccessException if the presenter pushes rows before
        // setupRecyclerView has run.
        MarketDepthAdapter marketDepthAdapter = this.adapter;
        if (marketDepthAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMarketDepthAdapter");
        }

        marketDepthAdapter.setItems(items);
    }

    @Override
    public void setCreateOrderVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button frees its space.
        ImageButton createOrderButton = this.getBinding().btnCreateOrder;
        Intrinsics.checkNotNullExpressionValue(createOrderButton, "binding.btnCreateOrder");
        ((View)createOrderButton).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPriceColor(int color) {
        // The int is passed through ContextKt.resolveAttributeData with the view context and
        // default arguments. The result becomes the background of both the label and its value.
        // setAskColor, setBidColor and setSpreadColor follow the same pattern for their own pairs.
        this.getBinding().includeSimpleOEInMarketDepth.lblPrice.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
        this.getBinding().includeSimpleOEInMarketDepth.lblPriceValue.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
    }

    @Override
    public void setFavoriteSelected(final SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        // The selected state shows whether the symbol was in the watchlist at the moment of this
        // call. A later watchlist change needs another call.
        this.getBinding().includeSymbolInfo.btnChangeInWatchlist.setSelected(WatchlistManager.INSTANCE.containsInstrument(symbol));
    }

    @Override
    public void setPriceText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().includeSimpleOEInMarketDepth.lblPriceValue.setText((CharSequence)value);
    }

    @Override
    public void setSellQtyVisible(boolean visible) {
        // GONE removes the sell quantity group from the layout; VISIBLE shows it.
        Group sellQtyGroup = this.getBinding().includeSimpleOEInMarketDepth.lQtySell;
        Intrinsics.checkNotNullExpressionValue(sellQtyGroup, "binding.includeSimpleOEInMarketDepth.lQtySell");
        ((View)sellQtyGroup).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAskColor(int color) {
        this.getBinding().includeSimpleOEInMarketDepth.lblAskPrice.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
        this.getBinding().includeSimpleOEInMarketDepth.lblAskValue.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
    }

    @Override
    public void setAskText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().includeSimpleOEInMarketDepth.lblAskValue.setText((CharSequence)value);
    }

    @Override
    public void setBidColor(int color) {
        this.getBinding().includeSimpleOEInMarketDepth.lblBidPrice.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
        this.getBinding().includeSimpleOEInMarketDepth.lblBidValue.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
    }

    @Override
    public void setBidText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().includeSimpleOEInMarketDepth.lblBidValue.setText((CharSequence)value);
    }

    @Override
    public void setSpreadColor(int color) {
        this.getBinding().includeSimpleOEInMarketDepth.lblSpreadPrice.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
        this.getBinding().includeSimpleOEInMarketDepth.lblSpreadValue.setBackgroundColor(ContextKt.resolveAttributeData$default(this.getViewContext(), color, null, false, 6, null));
    }

    @Override
    public void setSpreadText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().includeSimpleOEInMarketDepth.lblSpreadValue.setText((CharSequence)value);
    }

    @Override
    public void onSetupViews() {
        // Runs from onViewCreated and from the back button, so both paths reset the presenter and
        // reload the screen.
        this.getPresenter().resetAndReload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns a view that is not attached; the fragment container attaches it itself.
        return inflater.inflate(R.layout.fragment_market_depth, container, false);
    }


    @Override
    public void onPause() {
        // Events are subscribed in onResume and disposed here. A paused screen gets no presenter
        // updates, and each resume subscribes again.
        super.onPause();
        this.getPresenter().dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getPresenter().subscribeEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the adapter and the sheet behavior must exist before onSetupViews
        // asks the presenter to reload, since showMarketDepth and the sheet methods read them.
        this.setupRecyclerView();
        this.setupBottomSheet();
        this.getBinding().list.addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // Presenter updates are held back while the list is dragged or settling. Only
                // SCROLL_STATE_IDLE lifts the hold.
                MarketDepthFragment.this.getPresenter().setSuppressUpdates(newState != RecyclerView.SCROLL_STATE_IDLE);
            }
        }));
        // The create order button only tells the presenter to toggle the depth state. Any change
        // on screen comes back through the view methods.
        this.getBinding().btnCreateOrder.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                MarketDepthFragment.this.getPresenter().toggleDepthState();
            }
        }));
        // Back does not leave the screen. It runs onSetupViews again, which resets and reloads the
        // presenter.
        this.getBinding().btnBack.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                MarketDepthFragment.this.onSetupViews();
            }
        }));
        AppCompatTextView priceLabel = this.getBinding().includeSimpleOEInMarketDepth.lblPrice;
        Intrinsics.checkNotNullExpressionValue(priceLabel, "binding.includeSimpleOEInMarketDepth.lblPrice");
        // The price label is both the receiver and the first listed member. The price, spread, bid
        // and ask labels are passed as weak references, so the helper does not keep the views
        // alive.
        TextViewExtensionsKt.syncTextSizes(priceLabel, AnyExtensionKt.weakReference(this.getBinding().includeSimpleOEInMarketDepth.lblPrice), AnyExtensionKt.weakReference((AppCompatTextView) this.getBinding().includeSimpleOEInMarketDepth.lblSpreadPrice), AnyExtensionKt.weakReference((AppCompatTextView) this.getBinding().includeSimpleOEInMarketDepth.lblBidPrice), AnyExtensionKt.weakReference((AppCompatTextView) this.getBinding().includeSimpleOEInMarketDepth.lblAskPrice));
        // the screen opens on the symbol the router shared
        this.onSetupViews();
    }

    protected MarketDepthPresenter getPresenter() {
        // Casts the lazy value. The first call resolves the presenter through PresenterFactory.
        return (MarketDepthPresenter  )this.presenterDelegate.getValue();
    }

    /**
     * Posted with a 1 ms delay on a Handler of the calling thread's looper, so the expand runs in
     * a later message rather than inside the current call. setupBottomSheet
     * must have run before the runnable does.
     */
    @Override
    public void expandBottomSheetDelayed() {
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                BottomSheetBehavior behavior = MarketDepthFragment.this.bottomSheetBehavior;
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
                }

                // Runs on the Handler's later message. By then the view may be gone, but the
                // behavior field still holds the last sheet behavior.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }), 1L);
    }

    @Override
    public void collapseBottomSheet() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the child back
        // stack before collapsing.
        this.getChildFragmentManager().popBackStack((String)null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetBehavior");
        }

        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void openActiveTradingLookup() {
        LookupFragment.Companion companion = LookupFragment.Companion;
        // Only the press mode is given; the other parameters take the values that are their defaults.
        LookupFragment lookupFragment = companion.newInstance(LookupPressMode.OPEN, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.listOf(com.lorrerel.investing.ui.lookup.groups.LookupGroupType.ALL), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), com.lorrerel.profinanceapi.types.InstrumentType.values(), Integer.MAX_VALUE, new com.lorrerel.investing.ui.localisation.ActiveTradingLocalisation(), true, false);
        String tag = "ActiveTradingLookupFragment";
        // Shown on the activity's fragment manager under the tag ActiveTradingLookupFragment, so
        // it is not a child of this fragment.
        lookupFragment.show(this.requireActivity().getSupportFragmentManager(), tag);
        // Registering again under REQUEST_KEY replaces any earlier listener for that key. Tying it
        // to getViewLifecycleOwner removes it when this fragment's view is destroyed, and
        // getViewLifecycleOwner throws if there is no view.
        this.requireActivity().getSupportFragmentManager().setFragmentResultListener("REQUEST_KEY", this.getViewLifecycleOwner(),(FragmentResultListener)(new FragmentResultListener() {
            @Override
            public final void onFragmentResult(String requestKey, Bundle bundle) {
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // A bundle without a symbol id gives null and is ignored.
                SymbolID symbolId = LookupFragment.Companion.readAddSymbolId(bundle);
                if (symbolId != null) {
                    MarketDepthFragment.this.getPresenter().onSymbolSelected(symbolId);
                }

            }
        }));
    }

    static {
        KProperty<Object>[] rts;
        // A single KProperty for the binding property, passed by getBinding as the second argument
        // of the delegate.
        rts=new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(MarketDepthFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/FragmentMarketDepthBinding;", 0))};
        propertyDelegates=rts;
    }

    static final KProperty<Object>[] propertyDelegates;

    /**
     * Initializer for presenterDelegate. Lazy calls it once, on the first getPresenter call.
     */
    private final class PresenterFactory extends Lambda implements Function0 {

        PresenterFactory() {
            super(0);
        }

        public final MarketDepthPresenter resolvePresenter() {
            // Looks up MarketDepthPresenter by its Kotlin class in the fragment's scope, with both
            // extra arguments null.
            return (MarketDepthPresenter)MarketDepthFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(MarketDepthPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return this.resolvePresenter();
        }
    }

    public static final class Companion {
        /**
         * Builds the fragment with no arguments Bundle.
         */
        public final MarketDepthFragment newInstance() {
            return new MarketDepthFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
