/*
 * Fragment, shown either as a dialog or on the back stack, that displays an alert's header fields
 * and a list of symbols, leaving every decision to a lazily resolved AlertPresenter. onViewCreated
 * reads the optional alert id and symbol id written by Companion.newInstance, attaches the header
 * and symbol adapters, then passes the fragment and both ids to the presenter. The presenter
 * drives the screen back through the CreateAlertView callbacks: loading state, title, errors,
 * which buttons show, list refreshes and closing. Button clicks, lookup results and chosen orders
 * are forwarded to the presenter. The binding, presenter and symbol adapter are built on first
 * use, while the header adapter exists only after setUpHeaderFields has run.
 */
package com.lorrerel.view.main.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.CreateAlertBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.SpanningLinearLayoutManager;
import com.lorrerel.view.main.lookup.LookupFragment;
import com.lorrerel.view.main.marketoperation.list.OrderEntryFragment;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Dialog do wyswietlenia szczegolow alertu i  tworzenia nowego
 */
public final class CreateAlertFragment extends MvpDialogFragment implements CreateAlertView, OrderEntryFragment.OrderEntryListener {
    /**
     * Holds the property reference that getBinding passes to bindingProperty.getValue; index 0 is
     * the only entry.
     */
    static final KProperty[] bindingDelegates = new KProperty[]{(Reflection.property1((PropertyReference1) (new PropertyReference1Impl(
            CreateAlertFragment.class, "binding",
            "getBinding()Lcom/lorrerel/databinding/FragmentCreateAlertBinding;", 0))))};
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Binding holder filled through BindingFactory and read only through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingProperty;
    /**
     * Resolves AlertPresenter from the fragment's scope on the first getPresenter call and keeps
     * that one instance afterwards.
     */
    private final Lazy presenterLazy;
    /**
     * Builds the symbol list adapter on the first getSymbolAdapter call; building it also resolves
     * the presenter.
     */
    private final Lazy symbolAdapterLazy;
    /**
     * Set only by setUpHeaderFields; refreshHeaders throws while it is still null.
     */
    private HeaderFieldAdapter headerFieldAdapter;


    public CreateAlertFragment() {
        super(R.layout.fragment_create_alert);
        // The binding is produced by calling CreateAlertBinding.bind on the fragment's view
        // through BindingFactory.INSTANCE.
        this.bindingProperty = FragmentExtensionsKt.autoClearedValue(this, BindingFactory.INSTANCE);
        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            public final AlertPresenter create() {
                // Looks the presenter up in the fragment's scope by class, with no qualifier or
                // parameters, so the scope decides which instance comes back.
                return (AlertPresenter) CreateAlertFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(AlertPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return create();
            }
        }

        this.presenterLazy = LazyKt.lazy((Function0) (new PresenterProvider()));
        final class SymbolAdapterProvider extends Lambda implements Function0 {
            SymbolAdapterProvider() {
                super(0);
            }

            public final ItemAdapter create() {
                // The adapter reads its rows from the list that the presenter's getVisibleItems
                // returns at creation time.
                ItemAdapter adapter = new ItemAdapter(CreateAlertFragment.this.getPresenter().getVisibleItems());
                // Stable ids must be set before the adapter is attached, because RecyclerView
                // refuses the change once observers are registered; setUpCreateAlertList attaches
                // it only after this factory has run.
                adapter.setHasStableIds(true);

                return adapter;
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        this.symbolAdapterLazy = LazyKt.lazy((Function0) (new SymbolAdapterProvider()));
    }

    /**
     * Ustawienie adaptera dla listy naglowka
     */
    private final void setUpHeaderFields() {
        // Header rows come from the presenter's getAlertItems list, and stable ids are switched on
        // before setAdapter for the same reason as in the symbol adapter factory.
        HeaderFieldAdapter headerAdapter = new HeaderFieldAdapter(this.getPresenter().getAlertItems());
        headerAdapter.setHasStableIds(true);
        this.headerFieldAdapter = headerAdapter;
        // Fixed size tells RecyclerView that adapter changes never alter its own size, and with no
        // animator, refreshHeaders redraws rows without change animations.
        this.getBinding().alertHeaderInfoList.setHasFixedSize(true);
        this.getBinding().alertHeaderInfoList.setItemAnimator((RecyclerView.ItemAnimator) null);
        // Horizontal orientation, not reversed.
        this.getBinding().alertHeaderInfoList.setLayoutManager((RecyclerView.LayoutManager) (new SpanningLinearLayoutManager(this.getAppContext(), LinearLayoutManager.HORIZONTAL, false)));
        // headerFieldAdapter was assigned just above, so this uninitialized-property throw cannot
        // fire here.
        HeaderFieldAdapter adapter = this.headerFieldAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlertHeaderFieldRvAdapter");
            adapter = null;
        }

        this.getBinding().alertHeaderInfoList.setAdapter((RecyclerView.Adapter) adapter);
    }

    /**
     * Returns the single lazily built ItemAdapter; the first call builds it and resolves the
     * presenter.
     */
    private final ItemAdapter getSymbolAdapter() {
        return (ItemAdapter) this.symbolAdapterLazy.getValue();
    }

    /**
     * Ustawienie listy alertu
     */
    private final void setUpCreateAlertList() {
        // Item animations are off, rows are separated by the divider_list drawable, and the list
        // is vertical and not reversed.
        this.getBinding().createAlertList.setItemAnimator((RecyclerView.ItemAnimator) null);
        this.getBinding().createAlertList.addItemDecoration((RecyclerView.ItemDecoration) (new ListDividerDecoration
        (this.getResources().getDrawable(R.drawable.divider_list))));
        this.getBinding().createAlertList.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this
                .getAppContext(), RecyclerView.VERTICAL,
                false)));
        // Reading getSymbolAdapter here builds the adapter if needed, with stable ids already set
        // before it is attached.
        this.getBinding().createAlertList.setAdapter((RecyclerView.Adapter)this.getSymbolAdapter());
    }

    /**
     * Run through list.post from scrollToTop; asks RecyclerViewHelpers to post a visible-items
     * change on the symbol list, passing -1 as given.
     */
    private static final void refreshVisibleItems(CreateAlertFragment createAlertFragment) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        RecyclerView list = createAlertFragment.getBinding().createAlertList;
        if (list != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(list, -1);
        }

    }

    /**
     * Create button: asks the presenter to save the alert. The clicked view is not used.
     */
    private static final void onCreateAlertClick(CreateAlertFragment createAlertFragment, View it) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        createAlertFragment.getPresenter().saveAlert();
    }

    /**
     * Fragment result from the lookup dialog: reads the chosen symbol id from the bundle and
     * passes it to the presenter's getVisibleItems. A bundle without a symbol id is ignored.
     */
    private static final void onLookupResult(CreateAlertFragment createAlertFragment, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        SymbolID symbolId = LookupFragment.Companion.readAddSymbolId(bundle);
        if (symbolId != null) {
            createAlertFragment.getPresenter().getVisibleItems(symbolId);
        }

    }

    /**
     * Apply button: forwards to the presenter's deleteAlert.
     */
    private static final void onApplyClick(CreateAlertFragment createAlertFragment, View it) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        createAlertFragment.getPresenter().deleteAlert();
    }

    /**
     * Cancel and back buttons both call showAlertsUnavailable on the presenter.
     */
    private static final void onCancelClick(CreateAlertFragment createAlertFragment, View it) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        createAlertFragment.getPresenter().showAlertsUnavailable();
    }

    private static final void onBackClick(CreateAlertFragment createAlertFragment, View it) {
        Intrinsics.checkNotNullParameter(createAlertFragment, "this$0");
        createAlertFragment.getPresenter().showAlertsUnavailable();
    }

    /**
     * Reads the binding through the auto-cleared holder, using the stored property reference.
     */
    private final CreateAlertBinding getBinding() {
        return (CreateAlertBinding) this.bindingProperty.getValue(this, bindingDelegates[0]);
    }

    /**
     * Returns the same lazy AlertPresenter that getPresenter gives, so the base class and this
     * fragment share one presenter.
     */
    @Override
    public Presenter createPresenter() {
        return (Presenter) this.getPresenter();
    }

    /**
     * Both the create and apply buttons get the same background. A button missing from the binding
     * is skipped.
     */
    @Override
    public void setButtonBackground(int resId) {
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            button.setBackgroundResId(resId);
        }

        button = this.getBinding().applyButton;
        if (button != null) {
            button.setBackgroundResId(resId);
        }

    }

    @Override
    public void onOrderSelected(Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        this.getPresenter().submitOrder(order);
    }

    /**
     * Shows the same error list on both action buttons; passing null with flag 2 leaves the
     * message argument at its default.
     */
    @Override
    public void showErrors(List<String> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            CustomAlertButton.showErrorsWithMessage$default(button, errors, (String) null, 2, (Object) null);
        }

        button = this.getBinding().applyButton;
        if (button != null) {
            CustomAlertButton.showErrorsWithMessage$default(button, errors, (String) null, 2, (Object) null);
        }

    }

    /**
     * Loading shows only the progress bar, and not loading shows the rest and hides the bar. For
     * isLoading true, progressLoad is VISIBLE while headerBox, createAlertList and buttonsBox are
     * GONE; for false, the reverse.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ProgressBar progressLoad = this.getBinding().progressLoad;
        Intrinsics.checkNotNullExpressionValue(progressLoad, "binding.progressLoad");
        ((View)progressLoad).setVisibility(!isLoading ? View.GONE : View.VISIBLE);
        FrameLayout headerBox = this.getBinding().headerBox;
        Intrinsics.checkNotNullExpressionValue(headerBox, "binding.headerBox");
        ((View)headerBox).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        RecyclerView createAlertList = this.getBinding().createAlertList;
        Intrinsics.checkNotNullExpressionValue(createAlertList, "binding.createAlertList");
        ((View)createAlertList).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        LinearLayout buttonsBox = this.getBinding().buttonsBox;
        Intrinsics.checkNotNullExpressionValue(buttonsBox, "binding.buttonsBox");
        ((View)buttonsBox).setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.getBinding().alertsTitleText.setText((CharSequence)title);
    }

    /**
     * This override only asks the presenter for showAlertsUnavailable.
     */
    @Override
    public void onSetupViews() {
        this.getPresenter().showAlertsUnavailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the dialog has no title bar
        // and uses R.style.DialogFragment.
        this.setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class destroys the fragment.
        this.getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes the presenter on every resume, after the base class has resumed.
        this.getPresenter().subscribeToEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Sizes the dialog window with both dimensions left at their defaults (flag 3).
            // Nothing happens when the fragment is not shown as a dialog.
            DialogExtensionsKt.applyDialogSize$default(dialog, (Integer)null, (Integer)null, 3, (Object)null);
        }

    }

    /**
     * Ustawienie naglowka i listy
     * Pobiera Id alertu oraz symbolId
     * Przekazywanie ich do fragmentu presentera
     * @see AlertPresenter
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Pan mode shifts the window to keep the focused field visible when the keyboard
                // opens, instead of resizing the layout.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }

        // argument jest brany pod uwage tylko gdy klucz istnieje w bundle
        Integer alertId = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, so the containsKey check below turns that 0 back
            // into null. For example, arguments holding only SYMBOL_ID first give alertId 0, then
            // null.
            alertId = arguments.getInt(ParamKey.ALERT_ID.getKey());
            Bundle currentArguments = this.getArguments();
            if (currentArguments == null || !currentArguments.containsKey(ParamKey.ALERT_ID.getKey())) {
                alertId = null;
            }
        }

        Serializable serializable = null;
        arguments = this.getArguments();
        if (arguments != null) {
            // A missing key and a value of another type both end as a null symbolId.
            serializable = arguments.getSerializable(ParamKey.SYMBOL_ID.getKey());
            if (serializable != null) {
                Bundle currentArguments = this.getArguments();
                if (currentArguments == null || !currentArguments.containsKey(ParamKey.SYMBOL_ID.getKey())) {
                    serializable = null;
                }
            }
        }
        SymbolID symbolId = serializable instanceof SymbolID ? (SymbolID) serializable : null;

        // Both adapters are attached before the presenter gets the fragment and the ids, so
        // callbacks such as refreshHeaders and clearSymbols find their adapters ready;
        // refreshHeaders would throw without setUpHeaderFields.
        this.setUpHeaderFields();
        this.setUpCreateAlertList();
        this.getPresenter().setTargetFragment(AnyExtensionKt.weakReference(this));
        // alertId and symbolId may each be null, depending on which keys newInstance wrote.
        this.getPresenter().updateAlert(alertId, symbolId);
        CreateAlertFragment fragment = this;
        // The optional action buttons get listeners only when present in the binding; backButton
        // is used without a null check.
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            button.setOnClickListener((v) -> onCreateAlertClick(fragment, v));
        }

        button = this.getBinding().applyButton;
        if (button != null) {
            button.setOnClickListener((v) -> onApplyClick(fragment, v));
        }

        button = this.getBinding().cancelButton;
        if (button != null) {
            button.setOnClickListener((v) -> onCancelClick(fragment, v));
        }
        this.getBinding().backButton.setOnClickListener((v) -> onBackClick(fragment, v));
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the app's secure flag setting.
        return AppSettings.INSTANCE.getSecureFlag();
    }


    /**
     * Lazily resolved presenter; every call returns the same instance.
     */
    protected AlertPresenter getPresenter() {
        return (AlertPresenter) this.presenterLazy.getValue();
    }

    /**
     * Pokazanie okna do wyboru symboli do alertu
     * @see LookupFragment
     * @see LookupPressMode
     */
    @Override
    public void showSymbolLookup() {
        // Opens the lookup in OPEN mode on the activity's fragment manager, then listens there for
        // the REQUEST_KEY result. The listener is tied to the view lifecycle, so it is removed
        // when the view is destroyed, and a later call replaces the earlier listener for the same
        // key.
        LookupFragment.Companion.newInstance(LookupPressMode.OPEN)
        .show(this.requireActivity().getSupportFragmentManager(), "ActiveTradingLookupFragment");
        CreateAlertFragment fragment = this;
        this.requireActivity().getSupportFragmentManager().setFragmentResultListener("REQUEST_KEY", this.getViewLifecycleOwner(), (requestKey, bundle) -> onLookupResult(fragment, requestKey, bundle));
    }

    @Override
    public void scrollToTop() {
        // Posts refreshVisibleItems to the list's message queue so it runs on a later main-thread
        // pass rather than inside this call. It is skipped when the list is missing.
        RecyclerView list = this.getBinding().createAlertList;
        if (list != null) {
            CreateAlertFragment fragment = this;
            list.post((Runnable) (() -> refreshVisibleItems(fragment)));
        }

    }

    /**
     * Odswiezenie listy symboli
     */
    @Override
    public void clearSymbols() {
        // Redraws every symbol row from the adapter's list.
        this.getSymbolAdapter().notifyDataSetChanged();
    }

    /**
     * Pokazywanie przyciskow
     */
    @Override
    public void showButtons() {
        // showButtons and showHeader switch between the create button and the edit buttons box;
        // when both exist, exactly one of them is visible after either call.
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            ((View)button).setVisibility(View.VISIBLE);
        }

        LinearLayout editButtonsBox = this.getBinding().editButtonsBox;
        if (editButtonsBox != null) {
            ((View)editButtonsBox).setVisibility(View.GONE);
        }

    }

    /**
     * Ukrywanie przyciskow
     */
    @Override
    public void showHeader() {
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            ((View)button).setVisibility(View.GONE);
        }

        LinearLayout editButtonsBox = this.getBinding().editButtonsBox;
        if (editButtonsBox != null) {
            ((View)editButtonsBox).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Odswiezenie adaptera naglowka
     */
    @Override
    public void refreshHeaders() {
        // Throws if setUpHeaderFields has not run yet; otherwise redraws every header row.
        HeaderFieldAdapter adapter = this.headerFieldAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlertHeaderFieldRvAdapter");
            adapter = null;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Czyscimy error
     */
    @Override
    public void resetButtonStates() {
        // Clears the errors that showErrors put on both action buttons.
        CustomAlertButton button = this.getBinding().createAlertButton;
        if (button != null) {
            button.clearErrors();
        }

        button = this.getBinding().applyButton;
        if (button != null) {
            button.clearErrors();
        }

    }

    /**
     * Zamkniecie dialogu
     */
    @Override
    public void closeDialog() {
        // On a phone the form is a page over the alerts list: going back shows the list again.
        if (this.getDialog() != null) {
            // Shown as a dialog, so dismiss it.
            this.dismiss();
        } else {
            // Embedded without a dialog, so pop the fragment manager's back stack.
            this.getParentFragmentManager().popBackStack();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Writes each argument only when it is non-null, so onViewCreated can tell an absent id
         * from a real one by containsKey. For example, newInstance(5, null) stores only ALERT_ID
         * 5, and the fragment later reads symbolId as null.
         */
        public final CreateAlertFragment newInstance(Integer alertId, SymbolID symbolId) {
            CreateAlertFragment alertFragment = new CreateAlertFragment();
            Bundle arguments = new Bundle();
            if (alertId != null) {
                int alertIdValue = alertId;
                arguments.putInt(ParamKey.ALERT_ID.getKey(), alertIdValue);
            }

            if (symbolId != null) {
                arguments.putSerializable(ParamKey.SYMBOL_ID.getKey(), (Serializable)symbolId);
            }
            alertFragment.setArguments(arguments);
            return alertFragment;
        }
    }
}
