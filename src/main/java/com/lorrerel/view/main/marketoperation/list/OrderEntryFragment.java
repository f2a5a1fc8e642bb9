/*
 * Runs an order-entry dialog that takes order parameters from its arguments, hands them to a
 * presenter and shows what the presenter pushes back through the MarketOperationListView
 * callbacks. Companion.newInstance puts optional values into the arguments Bundle only when they
 * are non-null, and onViewCreated reads them back, treating absent keys as null, before it
 * subscribes, attaches and configures the presenter. The presenter is created lazily inside a
 * named Koin scope, which onDestroyView closes after unsubscribing. The view state shared between
 * callbacks is buttonViews: showProgress or hideProgress fill it, and showMessage and
 * clearSelection then hide or reveal those buttons. An optional margin panel sits in a top sheet
 * when a resource flag allows it.
 */
package com.lorrerel.view.main.marketoperation.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.OrderEntryBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.behaviors.TopSheetBehavior;
import com.lorrerel.view.main.datasource.DataSourceFragment;
import com.lorrerel.view.main.lookup.LookupFragment;
import com.lorrerel.view.main.margininfo.MarginInfoFragment;
import com.lorrerel.view.main.position.adapter.MarketOperationAdapter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class OrderEntryFragment extends MvpDialogFragment implements MarketOperationListView {

    /**
     * Holds the reflected binding property built in the static block; index 0 is the key that
     * getBinding passes to bindingDelegate.
     */
    static final KProperty<Object>[] delegatedProperties;

    public static final Companion Companion = new Companion(null);
    /**
     * Buttons that showMessage hides and clearSelection shows again; the list is empty until
     * showProgress or hideProgress replaces it, so before that those two calls only change
     * txtError.
     */
    private List<View> buttonViews;
    /**
     * Host callback found in onAttach; when it is null, showOrderInfo drops the order.
     */
    private OrderEntryListener listener;
    /**
     * Set only by setupMarginInfo when the show_order_entry_margin flag is true; while it is null,
     * updateOrderInfo and the sheet callbacks do nothing.
     */
    private MarginInfoFragment marginInfoFragment;

    private final FragmentAutoClearedValueBinding bindingDelegate;
    private final Lazy viewModelLazy;

    /**
     * Passes the layout to the base dialog and prepares the presenter lookup without running it;
     * the Koin scope is created only on the first getViewModel call.
     */
    public OrderEntryFragment() {
        super(R.layout.fragment_order_entry);
        this.buttonViews = new ArrayList<>();
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, OrderEntryBinder.INSTANCE);
        ViewModelInitializer viewModelInitializer = new ViewModelInitializer();
        this.viewModelLazy = LazyKt.lazy(viewModelInitializer);
    }

    /**
     * Reads the binding through bindingDelegate, keyed by the property reference from the static
     * block.
     */
    private final OrderEntryBinding getBinding() {
        return (OrderEntryBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Returns null until setupRecyclerView has installed the adapter, which happens only when a
     * SYMBOL_ID argument is present.
     */
    private final MarketOperationAdapter getMarketOperationAdapter() {
        RecyclerView.Adapter adapter = getBinding().marketOperationList.getAdapter();
        if (adapter instanceof MarketOperationAdapter) {
            return (MarketOperationAdapter) adapter;
        }
        return null;
    }

    /**
     * Builds the adapter over the presenter's visible items; stable ids let RecyclerView keep
     * views matched to their items across notifyDataSetChanged.
     */
    private final MarketOperationAdapter createAdapter() {
        MarketOperationAdapter adapter = new MarketOperationAdapter(getViewModel().getVisibleItems());
        adapter.setHasStableIds(true);
        return adapter;
    }

    private final void setupRecyclerView() {
        // With no item animator, the change notifications posted by scrollToTop, scrollToBottom
        // and scrollToEnd rebind rows without the default change animation.
        getBinding().marketOperationList.setItemAnimator(null);
        getBinding().marketOperationList.addItemDecoration(new ListDividerDecoration(getAppContext().getDrawable(R.drawable.divider_list)));
        // Vertical, not reversed.
        getBinding().marketOperationList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().marketOperationList.setAdapter(createAdapter());
    }

    /**
     * Does nothing unless the boolean resource allows the margin panel; otherwise it pushes the
     * list down by the peek-height dimension, shows the panel, adds a MarginInfoFragment to its
     * container and watches the sheet.
     */
    private final void setupMarginInfo() {
        if (getAppContext().getResources().getBoolean(R.bool.show_order_entry_margin)) {
            RecyclerView recyclerView = getBinding().marketOperationList;
            ViewExtensionsKt.setTopMargin(recyclerView, getAppContext().getResources().getDimensionPixelOffset(R.dimen.order_entry_margin_peek_height));
            ConstraintLayout menuMargin = getBinding().includeMarginInfoToOrderEntry.menuMargin;
            menuMargin.setVisibility(View.VISIBLE);
            MarginInfoFragment marginFragment = MarginInfoFragment.Companion.newInstance();
            this.marginInfoFragment = marginFragment;
            if (marginFragment != null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FrameLayout containerMarginInfo = getBinding().includeMarginInfoToOrderEntry.containerMarginInfo;
                FragmentExtensionsKt.addFragmentToView(childFragmentManager, containerMarginInfo, marginFragment);
            }
            TopSheetBehavior.from(getBinding().includeMarginInfoToOrderEntry.menuMargin).setTopSheetCallback(new TopSheetBehavior.TopSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float offset, Boolean isSettled) {
                    // Any offset above 0.01 marks the margin fragment as user-visible; an offset
                    // of 0.005 or 0.0 leaves the hint as it was.
                    if (offset > 0.01d) {
                        MarginInfoFragment marginFragment2 = getMarginInfoFragment(OrderEntryFragment.this);
                        if (marginFragment2 != null) {
                            marginFragment2.setUserVisibleHint(true);
                        }
                    }
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Only state value 4 clears the hint; every other state leaves it as onSlide
                    // last set it.
                    if (newState == 4) {
                        MarginInfoFragment marginFragment2 = getMarginInfoFragment(OrderEntryFragment.this);
                        if (marginFragment2 != null) {
                            marginFragment2.setUserVisibleHint(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessor used by the anonymous sheet callback; it returns null when the margin panel
     * is disabled or newInstance returned null.
     */
    public static final MarginInfoFragment getMarginInfoFragment(OrderEntryFragment fragment) {
        return fragment.marginInfoFragment;
    }

    /**
     * Focus moves to mainLayout before the presenter refreshes, the same order onAddClicked uses;
     * onViewCreated wires btnSendOrder to this.
     */
    private static final void onSendClicked(OrderEntryFragment fragment, View view) {
        fragment.getBinding().mainLayout.requestFocus();
        fragment.getViewModel().refreshOrder();
    }

    /**
     * Receives the lookup result registered in scrollListToStart; a bundle without a readable
     * symbol id is ignored and the current symbol stays.
     */
    private static final void onSymbolSelectionResult(OrderEntryFragment fragment, String requestKey, Bundle bundle) {
        SymbolID symbolId = LookupFragment.Companion.readAddSymbolId(bundle);
        if (symbolId != null) {
            fragment.getViewModel().changeSymbol(symbolId);
        }
    }

    /**
     * Runs from a posted runnable; the weak reference lets a destroyed list be collected, and a
     * cleared reference makes the call a no-op. Payload -1 goes with a change over the whole
     * range.
     */
    private static final void scrollToTop(WeakReference weak) {
        RecyclerView view = (RecyclerView) weak.get();
        if (view != null) {
            RecyclerViewHelpers.postAllRangeChanged(view, Integer.valueOf(-1));
        }
    }

    private static final void onAddClicked(OrderEntryFragment fragment, View view) {
        fragment.getBinding().mainLayout.requestFocus();
        fragment.getViewModel().bindOrderListener();
    }

    /**
     * Same pattern as scrollToTop, but it notifies only the visible items, with payload -2;
     * showDataState posts it.
     */
    private static final void scrollToBottom(WeakReference weak) {
        RecyclerView view = (RecyclerView) weak.get();
        if (view != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(view, (Object) Integer.valueOf(-2));
        }
    }

    /**
     * btnCancel and btnBack both lead to onSymbolUnavailable, and so does onSetupViews.
     */
    private static final void onCancelClicked(OrderEntryFragment fragment, View view) {
        fragment.getViewModel().onSymbolUnavailable();
    }

    /**
     * Notifies the visible items with payload -3; requestInputFocus posts it.
     */
    private static final void scrollToEnd(WeakReference weak) {
        RecyclerView view = (RecyclerView) weak.get();
        if (view != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(view, (Object) Integer.valueOf(-3));
        }
    }

    private static final void onCloseClicked(OrderEntryFragment fragment, View view) {
        fragment.getViewModel().onSymbolUnavailable();
    }

    /**
     * btnSnapshot clicks go to the presenter's onOrderButtonClicked; setLoading and
     * setChangeToMarketVisible control how that same button looks.
     */
    private static final void onSnapshotClicked(OrderEntryFragment fragment, View view) {
        fragment.getViewModel().onOrderButtonClicked();
    }

    @Override
    public void showProgress() {
        // Makes the send button the only entry in buttonViews and hides add and cancel;
        // btnSendOrder itself becomes visible only when clearSelection later runs over
        // buttonViews.
        View[] views = new View[1];
        CustomAlertButton btnSendOrder = getBinding().btnSendOrder;
        views[0] = btnSendOrder;
        this.buttonViews = CollectionsKt.mutableListOf(views);
        CustomAlertButton btnAddOrder = getBinding().btnAddOrder;
        btnAddOrder.setVisibility(View.GONE);
        CustomAlertButton btnCancel = getBinding().btnCancel;
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Mirror of showProgress: add and cancel become buttonViews and the send button is hidden,
        // so whichever of the two ran last decides what showMessage and clearSelection act on.
        View[] views = new View[2];
        CustomAlertButton btnAddOrder = getBinding().btnAddOrder;
        views[0] = btnAddOrder;
        CustomAlertButton btnCancel = getBinding().btnCancel;
        views[1] = btnCancel;
        this.buttonViews = CollectionsKt.mutableListOf(views);
        CustomAlertButton btnSendOrder = getBinding().btnSendOrder;
        btnSendOrder.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        ConstraintLayout mainLayout = getBinding().mainLayout;
        // mainLayout keeps its space while the progress bar shows;
        // hideEmptyState restores it.
        mainLayout.setVisibility(View.INVISIBLE);
        ProgressBar progressLoad = getBinding().progressLoad;
        progressLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        // Undoes showEmptyState: the progress bar leaves the layout with GONE and mainLayout
        // becomes visible again.
        ProgressBar progressLoad = getBinding().progressLoad;
        progressLoad.setVisibility(View.GONE);
        ConstraintLayout mainLayout = getBinding().mainLayout;
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSelection() {
        // Shows again every button last stored in buttonViews and hides the error text, reversing
        // showMessage.
        for (View view : this.buttonViews) {
            view.setVisibility(View.VISIBLE);
        }
        TextView txtError = getBinding().txtError;
        txtError.setVisibility(View.GONE);
    }

    /**
     * The first call runs ViewModelInitializer, which creates the Koin scope; later calls return
     * the cached presenter.
     */
    protected OrderTicketPresenter getViewModel() {
        return (OrderTicketPresenter) this.viewModelLazy.getValue();
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same object as getViewModel, so the base class and this fragment share one
        // presenter.
        return (Presenter) getViewModel();
    }

    @Override
    public void showMarketInfo(SymbolID symbolId) {
        // An existing DataSourceFragment in containerDataSource is reused by switching its symbol;
        // a new one is created and put in with replace under the tag SnapshotFragment only when
        // none is there.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.containerDataSource);
        DataSourceFragment dataSource;
        if (fragment instanceof DataSourceFragment) {
            dataSource = (DataSourceFragment) fragment;
        } else {
            dataSource = null;
        }
        if (dataSource != null) {
            dataSource.setSymbol(symbolId);
            return;
        }
        DataSourceFragment dataSource2 = DataSourceFragment.Companion.newInstance(symbolId, R.layout.fragment_data_source_oe);
        if (dataSource2 != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.containerDataSource, dataSource2, "SnapshotFragment");
            transaction.commit();
        }
    }

    @Override
    public void showOrderInfo(Order order) {
        // Forwards the order to the host listener from onAttach; without a listener the order is
        // dropped.
        OrderEntryListener orderEntryListener = this.listener;
        if (orderEntryListener != null) {
            orderEntryListener.onOrderSelected(order);
        }
    }

    @Override
    public void setButtonEnabled(String value, boolean enabled) {
        // Writes value into txtBid; the plain text stays when there is no dot, or when the part
        // after the first dot has at most three characters, as in "1.234".
        TextView textView = getBinding().txtBid;
        CharSequence text = value;
        textView.setText(text);
        // Splitting on "." with limit 0 keeps every piece; for "1.2.3456" the fraction checked is
        // "2", so no span is applied.
        List stringValue = StringsKt.split(text, new String[]{"."}, false, 0);
        if (stringValue.size() <= 1) {
            stringValue = null;
        }
        if (stringValue != null) {
            String fraction = (String) stringValue.get(1);
            // Long fractional parts get their trailing digits drawn in a different size
            if (fraction != null && fraction.length() > 3) {
                // A fraction longer than three characters means the whole string has at least
                // five, so value.length() - 3 is never negative.
                SpannableString spannable = new SpannableString(text);
                // The span counts from the end of the whole string and covers the third- and
                // second-to-last characters. For "1.23456" (length 7) it spans indices 4 to 6,
                // i.e. "45". Only the text after the first dot is measured, and it must be longer
                // than 3 characters.
                spannable.setSpan(new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.order_entry_ask_bid_upper_text_size)), value.length() - 3, value.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        }
    }

    @Override
    public void setChangeToMarketVisible(boolean visible) {
        TextView btnSnapshot = getBinding().btnSnapshot;
        // When hidden, the button uses GONE and gives up its space.
        btnSnapshot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateOrderInfo(Order order) {
        // Passes the order to the margin panel's setAccount; when the panel is disabled nothing
        // happens.
        MarginInfoFragment marginInfoFragment2 = this.marginInfoFragment;
        if (marginInfoFragment2 != null) {
            marginInfoFragment2.setAccount(order);
        }
    }

    @Override
    public void showError(String value) {
        // The message goes into txtSpread; unlike showMessage, this changes neither the buttons
        // nor txtError.
        getBinding().txtSpread.setText(value);
    }

    @Override
    public void setInfoText(String value, boolean visible) {
        // Same sizing rule as setButtonEnabled, applied to txtAsk.
        TextView textView = getBinding().txtAsk;
        CharSequence text = value;
        textView.setText(text);
        getBinding().txtAsk.setText(text);
        List stringValue = StringsKt.split(text, new String[]{"."}, false, 0);
        if (stringValue.size() <= 1) {
            stringValue = null;
        }
        if (stringValue != null) {
            String fraction = (String) stringValue.get(1);
            // Long fractional parts get their trailing digits drawn in a different size
            if (fraction != null && fraction.length() > 3) {
                SpannableString spannable = new SpannableString(text);
                // For "1.2345" (length 6) the fraction "2345" has four characters, so indices 3 to
                // 5, i.e. "34", get the other text size.
                spannable.setSpan(new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.order_entry_ask_bid_upper_text_size)), value.length() - 3, value.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        }
    }

    @Override
    public void setMarketDepthButtonVisible(boolean visible) {
        TextView txtDelayData = getBinding().txtDelayData;
        // When hidden, txtDelayData uses GONE and gives up its space.
        txtDelayData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Hides whichever buttons buttonViews holds at this moment and shows the message in
        // txtError; clearSelection reverses both.
        for (View view : this.buttonViews) {
            view.setVisibility(View.GONE);
        }
        TextView txtError = getBinding().txtError;
        txtError.setVisibility(View.VISIBLE);
        getBinding().txtError.setText(message);
    }

    @Override
    public void setLoading(boolean value) {
        TextView it;
        float alpha;
        // true gives btnSnapshot full opacity and false dims it to half; only alpha changes here,
        // so the button's click listener stays active.
        if (value) {
            it = getBinding().btnSnapshot;
            alpha = 1.0f;
        } else {
            it = getBinding().btnSnapshot;
            alpha = 0.5f;
        }
        it.setAlpha(alpha);
    }

    @Override
    public void onSetupViews() {
        // Setup leads to the same presenter call as the cancel and back buttons.
        getViewModel().onSymbolUnavailable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The lookup result is cast to OrderEntryListener; showOrderInfo checks it for null before
        // each use.
        this.listener = (OrderEntryListener) FragmentExtensionsKt.findListener(this, OrderEntryListener.class);
    }

    @Override
    public boolean isFullscreen() {
        // Full-screen mode follows the secure feature flag from AppSettings.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created,
        // hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter unsubscribes before its scope is closed and before super tears the view
        // down; the scope id here must match the one ViewModelInitializer creates.
        getViewModel().unsubscribe();
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeOrNull("MARKET_OPERATION_ORDER_ENTRY");
        if (scope != null) {
            scope.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Mask 3 leaves both nullable arguments of applyDialogSize at their defaults; in
            // onStart the dialog and its window already exist.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void scrollInfoListToTop() {
        // This callback dismisses the whole dialog.
        dismiss();
    }

    @Override
    public void scrollListToStart() {
        LookupFragment.Companion companion = LookupFragment.Companion;
        LookupPressMode pressMode = LookupPressMode.OPEN;
        // Every InstrumentType except INDICIES is offered in the lookup.
        Set types = kotlin.collections.ArraysKt.toMutableSet(InstrumentType.values());
        types.remove(InstrumentType.INDICIES);
        Unit unit = Unit.INSTANCE;
        // Only pressMode and the instrument types are given; the other parameters take the values
        // that are their defaults.
        companion.newInstance(pressMode, CollectionsKt.emptyList(), CollectionsKt.listOf(com.lorrerel.investing.ui.lookup.groups.LookupGroupType.ALL), CollectionsKt.emptyList(), CollectionsKt.emptyList(), (InstrumentType[]) ((Collection) types).toArray(new InstrumentType[0]), Integer.MAX_VALUE, new com.lorrerel.investing.ui.localisation.ActiveTradingLocalisation(), true, false).show(requireActivity().getSupportFragmentManager(), "ActiveTradingLookupFragment");
        // The result listener sits on the activity's fragment manager, where the lookup is shown,
        // and is bound to this view's lifecycle, so it is removed when the view is destroyed;
        // registering again under REQUEST_KEY replaces the previous listener.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("REQUEST_KEY", getViewLifecycleOwner(), (requestKey, bundle) -> onSymbolSelectionResult(this, requestKey, bundle));
    }

    @Override
    public void scrollListToEnd() {
        // Only moves focus to mainLayout; the list itself is not scrolled.
        getBinding().mainLayout.requestFocus();
    }

    @Override
    public void scrollListToFirst() {
        // The posted runnable holds the list only weakly and calls scrollToTop on a later pass of
        // the main message loop.
        WeakReference weakReference = AnyExtensionKt.weakReference(getBinding().marketOperationList);
        getBinding().marketOperationList.post(() -> scrollToTop(weakReference));
    }

    @Override
    public void resetAdapter() {
        // Full refresh of the adapter; before setupRecyclerView has run there is no
        // MarketOperationAdapter and nothing happens.
        MarketOperationAdapter adapter = getMarketOperationAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDataState() {
        // Posts scrollToBottom, which notifies the visible rows with payload -2.
        WeakReference weakReference = AnyExtensionKt.weakReference(getBinding().marketOperationList);
        getBinding().marketOperationList.post(() -> scrollToBottom(weakReference));
    }

    @Override
    public void requestInputFocus() {
        // Posts scrollToEnd, which notifies the visible rows with payload -3.
        WeakReference weakReference = AnyExtensionKt.weakReference(getBinding().marketOperationList);
        getBinding().marketOperationList.post(() -> scrollToEnd(weakReference));
    }

    @Override
    public void dismissView() {
        // Sets the buy background on the send and add buttons; refreshLayout sets the sell
        // background on the same two, so whichever runs last decides their look.
        CustomAlertButton customAlertButton = getBinding().btnSendOrder;
        if (customAlertButton != null) {
            customAlertButton.setBackgroundResId(R.drawable.btn_round_buy);
        }
        CustomAlertButton customAlertButton2 = getBinding().btnAddOrder;
        if (customAlertButton2 != null) {
            customAlertButton2.setBackgroundResId(R.drawable.btn_round_buy);
        }
    }

    @Override
    public void refreshLayout() {
        CustomAlertButton customAlertButton = getBinding().btnSendOrder;
        if (customAlertButton != null) {
            customAlertButton.setBackgroundResId(R.drawable.btn_round_sell);
        }
        CustomAlertButton customAlertButton2 = getBinding().btnAddOrder;
        if (customAlertButton2 != null) {
            customAlertButton2.setBackgroundResId(R.drawable.btn_round_sell);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog resizes for the keyboard instead
                // of being covered by it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        // Send and add move focus before calling the presenter, cancel and back call
        // onSymbolUnavailable, and snapshot calls onOrderButtonClicked.
        CustomAlertButton customAlertButton = getBinding().btnSendOrder;
        if (customAlertButton != null) {
            customAlertButton.setOnClickListener(clickedView -> onSendClicked(this, clickedView));
        }
        CustomAlertButton customAlertButton2 = getBinding().btnAddOrder;
        if (customAlertButton2 != null) {
            customAlertButton2.setOnClickListener(clickedView -> onAddClicked(this, clickedView));
        }
        CustomAlertButton customAlertButton3 = getBinding().btnCancel;
        if (customAlertButton3 != null) {
            customAlertButton3.setOnClickListener(clickedView -> onCancelClicked(this, clickedView));
        }
        getBinding().btnBack.setOnClickListener(clickedView -> onCloseClicked(this, clickedView));
        getBinding().btnSnapshot.setOnClickListener(clickedView -> onSnapshotClicked(this, clickedView));
        // The margin panel is set up before the arguments are read, so it exists even when no
        // symbol is given.
        setupMarginInfo();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Everything below needs a SYMBOL_ID string; without it the presenter is never
            // subscribed or attached, and the list never gets an adapter.
            String symbolString = arguments.getString(ParamKey.SYMBOL_ID.getKey());
            if (symbolString != null) {
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    // PANEL_ID is read without a presence check, so a missing key yields 0;
                    // newInstance always writes it.
                    int panelId = arguments2.getInt(ParamKey.PANEL_ID.getKey());

                    // Optional arguments are only used when their key is present in the bundle
                    Double price = null;
                    Bundle priceArguments = getArguments();
                    if (priceArguments != null) {
                        // getDouble returns 0.0 for a missing key, so without the containsKey
                        // check an absent price would reach the presenter as 0.0 instead of null.
                        price = priceArguments.getDouble(ParamKey.PRICE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.PRICE.getKey())) {
                            price = null;
                        }
                    }

                    Double slPrice = null;
                    Bundle slPriceArguments = getArguments();
                    if (slPriceArguments != null) {
                        slPrice = slPriceArguments.getDouble(ParamKey.SL_PRICE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.SL_PRICE.getKey())) {
                            slPrice = null;
                        }
                    }

                    Double tpPrice = null;
                    Bundle tpPriceArguments = getArguments();
                    if (tpPriceArguments != null) {
                        tpPrice = tpPriceArguments.getDouble(ParamKey.TP_PRICE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.TP_PRICE.getKey())) {
                            tpPrice = null;
                        }
                    }

                    Serializable slTpPriceTypeValue = null;
                    Bundle slTpPriceTypeArguments = getArguments();
                    if (slTpPriceTypeArguments != null) {
                        // The instanceof check below also turns a stored value of any other type
                        // into null.
                        slTpPriceTypeValue = slTpPriceTypeArguments.getSerializable(ParamKey.SL_TP_PRICE_TYPE.getKey());
                        if (slTpPriceTypeValue != null) {
                            Bundle keyArguments = getArguments();
                            if (keyArguments == null || !keyArguments.containsKey(ParamKey.SL_TP_PRICE_TYPE.getKey())) {
                                slTpPriceTypeValue = null;
                            }
                        }
                    }
                    OffsetType slTpPriceType = slTpPriceTypeValue instanceof OffsetType ? (OffsetType) slTpPriceTypeValue : null;

                    Integer operationType = null;
                    Bundle operationTypeArguments = getArguments();
                    if (operationTypeArguments != null) {
                        // Each getInt here returns 0 for a missing key; the containsKey check
                        // turns that back into null.
                        operationType = operationTypeArguments.getInt(ParamKey.OPERATION_TYPE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.OPERATION_TYPE.getKey())) {
                            operationType = null;
                        }
                    }

                    Integer orderType = null;
                    Bundle orderTypeArguments = getArguments();
                    if (orderTypeArguments != null) {
                        orderType = orderTypeArguments.getInt(ParamKey.ORDER_TYPE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.ORDER_TYPE.getKey())) {
                            orderType = null;
                        }
                    }

                    Integer accountId = null;
                    Bundle accountIdArguments = getArguments();
                    if (accountIdArguments != null) {
                        accountId = accountIdArguments.getInt(ParamKey.ACCOUNT_ID.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.ACCOUNT_ID.getKey())) {
                            accountId = null;
                        }
                    }

                    Bundle quantityArguments = getArguments();
                    Serializable quantityValue = quantityArguments != null ? quantityArguments.getSerializable(ParamKey.QUANTITY.getKey()) : null;
                    // Quantity is kept only if the stored value is a BigDecimal and its key is
                    // present.
                    BigDecimal quantity = quantityValue instanceof BigDecimal ? (BigDecimal) quantityValue : null;
                    if (quantity != null) {
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.QUANTITY.getKey())) {
                            quantity = null;
                        }
                    }

                    Integer productType = null;
                    Bundle productTypeArguments = getArguments();
                    if (productTypeArguments != null) {
                        // newInstance stores TradeType.ordinal() under PRODUCT_TYPE, so this
                        // number depends on the order in which TradeType declares its constants.
                        productType = productTypeArguments.getInt(ParamKey.PRODUCT_TYPE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.PRODUCT_TYPE.getKey())) {
                            productType = null;
                        }
                    }

                    Integer buttonsType = null;
                    Bundle buttonsTypeArguments = getArguments();
                    if (buttonsTypeArguments != null) {
                        buttonsType = buttonsTypeArguments.getInt(ParamKey.OE_BUTTONS_TYPE_TYPE.getKey());
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.OE_BUTTONS_TYPE_TYPE.getKey())) {
                            buttonsType = null;
                        }
                    }

                    Bundle fullOrderArguments = getArguments();
                    Serializable fullOrderValue = fullOrderArguments != null ? fullOrderArguments.getSerializable(ParamKey.FULL_ORDER_PARAM.getKey()) : null;
                    // The full order is passed on only if the stored value is an Order.
                    Order fullOrder = fullOrderValue instanceof Order ? (Order) fullOrderValue : null;
                    if (fullOrder != null) {
                        Bundle keyArguments = getArguments();
                        if (keyArguments == null || !keyArguments.containsKey(ParamKey.FULL_ORDER_PARAM.getKey())) {
                            fullOrder = null;
                        }
                    }

                    Bundle lookupArguments = getArguments();
                    // Defaults to true when the key or the whole bundle is missing, matching the
                    // default in newInstance$default.
                    boolean withAccountLookup = lookupArguments != null
                            ? lookupArguments.getBoolean(ParamKey.WITH_ACCOUNT_LOOKUP.getKey(), true)
                            : true;
                    // The order matters: subscribe, attach this view, pass the parameters, and
                    // only then build the adapter, so it reads getVisibleItems after
                    // applyOrderParams.
                    getViewModel().subscribeEvents();
                    getViewModel().attachView(this);
                    getViewModel().applyOrderParams(symbolString, panelId, price, quantity, productType, operationType, orderType, accountId, buttonsType, fullOrder, slPrice, tpPrice, slTpPriceType, withAccountLookup);
                    setupRecyclerView();
                }
            }
        }
    }

    /**
     * Factory for the fragment; the keys it writes are the ones onViewCreated reads back.
     */
    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static OrderEntryFragment newInstance$default(Companion companion, String symbolIDString, ActionSource clientPanel, Double price, Integer operationType, Integer orderType, Integer accountId, BigDecimal quantity, TradeType tradeType, Integer buttonsType, String targetScreenTag, Order fullOrder, Double slPrice, Long slTicket, Double tpPrice, Long tpTicket, OffsetType slTpPriceType, boolean withAccountLookup, int mask, Object marker) {
            // Each mask bit swaps one argument for its default: 256 sets buttonsType to 0, bits
            // 2048 to 32768 null out slPrice, slTicket, tpPrice, tpTicket and slTpPriceType, and
            // 65536 forces withAccountLookup to true. With mask 65792 (256 + 65536) only
            // buttonsType and withAccountLookup change.
            return companion.newInstance(symbolIDString, clientPanel, price, operationType, orderType, accountId, quantity, tradeType, (mask & 256) != 0 ? Integer.valueOf(0) : buttonsType, targetScreenTag, fullOrder, (mask & 2048) != 0 ? null : slPrice, (mask & 4096) != 0 ? null : slTicket, (mask & 8192) != 0 ? null : tpPrice, (mask & 16384) != 0 ? null : tpTicket, (32768 & mask) != 0 ? null : slTpPriceType, (mask & 65536) != 0 ? true : withAccountLookup);
        }

        public final OrderEntryFragment newInstance(String symbolIDString, ActionSource clientPanel, Double price, Integer operationType, Integer orderType, Integer accountId, BigDecimal quantity, TradeType tradeType, Integer buttonsType, String targetScreenTag, Order fullOrder, Double slPrice, Long slTicket, Double tpPrice, Long tpTicket, OffsetType slTpPriceType, boolean withAccountLookup) {
            // Null optional values are left out of the bundle, so onViewCreated finds their keys
            // absent and reads them as null.
            Bundle bundle = new Bundle();
            if (price != null) {
                bundle.putDouble(ParamKey.PRICE.getKey(), price);
            }
            if (accountId != null) {
                bundle.putInt(ParamKey.ACCOUNT_ID.getKey(), accountId);
            }
            if (quantity != null) {
                bundle.putSerializable(ParamKey.QUANTITY.getKey(), (Serializable) quantity);
            }
            // The symbol string is always written, even when null; clientPanel must be non-null
            // because getId is called on it.
            bundle.putString(ParamKey.SYMBOL_ID.getKey(), symbolIDString);
            bundle.putInt(ParamKey.PANEL_ID.getKey(), clientPanel.getId());
            if (operationType != null) {
                bundle.putInt(ParamKey.OPERATION_TYPE.getKey(), operationType);
            }
            if (orderType != null) {
                bundle.putInt(ParamKey.ORDER_TYPE.getKey(), orderType);
            }
            if (tradeType != null) {
                // The trade type travels as its ordinal and comes back as the productType integer.
                bundle.putInt(ParamKey.PRODUCT_TYPE.getKey(), tradeType.ordinal());
            }
            if (buttonsType != null) {
                bundle.putInt(ParamKey.OE_BUTTONS_TYPE_TYPE.getKey(), buttonsType);
            }
            if (slPrice != null) {
                double slPriceValue = slPrice;
                bundle.putDouble(ParamKey.SL_PRICE.getKey(), slPriceValue);
            }
            if (tpPrice != null) {
                double tpPriceValue = tpPrice;
                bundle.putDouble(ParamKey.TP_PRICE.getKey(), tpPriceValue);
            }
            if (slTpPriceType != null) {
                bundle.putSerializable(ParamKey.SL_TP_PRICE_TYPE.getKey(), (Serializable) slTpPriceType);
            }
            bundle.putBoolean(ParamKey.WITH_ACCOUNT_LOOKUP.getKey(), withAccountLookup);
            if (fullOrder != null) {
                bundle.putSerializable(ParamKey.FULL_ORDER_PARAM.getKey(), (Serializable) fullOrder);
            }
            // The target tag is always written, even when null.
            bundle.putString(ParamKey.TARGET_SCREEN_TAG.getKey(), targetScreenTag);
            OrderEntryFragment orderEntryFragment = new OrderEntryFragment();
            orderEntryFragment.setArguments(bundle);
            return orderEntryFragment;
        }
    }

    /**
     * Implemented by the host that findListener locates in onAttach; it receives the orders passed
     * to showOrderInfo.
     */
    public interface OrderEntryListener {
        void onOrderSelected(Order order);
    }

    static {
        // Builds the reflected binding property once, when the class loads; getBinding uses it as
        // the key for bindingDelegate.
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = Reflection.property1(
                new PropertyReference1Impl(OrderEntryFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentOrderEntryBinding;", 0));
        delegatedProperties = kPropertyArr;
    }

    /**
     * Supplies the presenter to viewModelLazy and runs once, on the first getViewModel call.
     */
    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        public final OrderTicketPresenter createViewModel() {
            // Gets or creates the scope with the fixed id and qualifier that onDestroyView closes,
            // then links it to the fragment's own scope so definitions not found here resolve from
            // there, and finally fetches the presenter.
            org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(OrderEntryFragment.this).getOrCreateScope("MARKET_OPERATION_ORDER_ENTRY", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("MARKET_OPERATION_ORDER_ENTRY"), null);
            scope.linkTo(new org.koin.core.scope.Scope[]{OrderEntryFragment.this.getScope()});
            return (OrderTicketPresenter) scope.get(Reflection.getOrCreateKotlinClass(OrderTicketPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return createViewModel();
        }
    }

}
