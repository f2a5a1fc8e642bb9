/*
 * Shows a list of option positions with an account picker and a send button, all driven by
 * LiveData from OrdersSettingViewModel. The view model and the positions adapter are built lazily
 * on first access. The adapter's first access also wires the RecyclerView, so it may only happen
 * once the view binding is available. onViewCreated registers the observers and click listeners
 * and then calls the view model's onCreate. Resume and pause start and clear the view model's
 * subscriptions, and destroy asks it to refresh positions.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.binding.SendOrderBinding;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class OrdersSettingDialog extends BaseFragment {
    /**
     * Property metadata used only by getBinding; index 0 describes the binding property handed to
     * the delegate's getValue.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(OrdersSettingDialog.class, "binding", "getBinding()Lcom/lorrerel/binding/SendOrderBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * The binding is built from the fragment's view with SendOrderBinding::bind and held by an
     * auto-cleared delegate owned by this fragment.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1<View, SendOrderBinding>) SendOrderBinding::bind);
    private final Lazy viewModel;
    private final Lazy adapter;

    public OrdersSettingDialog() {
        super(R.layout.active_trading_fragment_orders_setting);

        this.viewModel = LazyKt.lazy((Function0<OrdersSettingViewModel>) () -> {

            // The view model lives in the shared option master scope, linked to this screen's own scope
            Scope scope = ComponentCallbackExtKt.getKoin((ComponentCallbacks) this).getOrCreateScope("OPTION_MASTER", (Qualifier) QualifierKt.named("OPTION_MASTER"), null);
            // Linking lets the shared scope also resolve definitions from this fragment's own
            // scope while it builds the view model.
            scope.linkTo(new Scope[]{OrdersSettingDialog.this.getScope()});
            // Resolved once per fragment instance; every later getViewModel call returns the same
            // object through the Lazy.
            return (OrdersSettingViewModel) scope.get(Reflection.getOrCreateKotlinClass(OrdersSettingViewModel.class), null, null);

        });
        this.adapter = LazyKt.lazy((Function0<PositionsAdapter>) () -> {

            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");

            // A row's remove action passes that row's OptionMaster to the view model's
            // pressRemove.
            PositionsAdapter positionsAdapter = new PositionsAdapter(childFragmentManager, (Function1<OptionMaster, Unit>) (item) -> {

                Intrinsics.checkNotNullParameter(item, "it");
                getViewModel().pressRemove(item);
                return Unit.INSTANCE;

            });
            // Stable ids let the RecyclerView match rows across setItems updates instead of
            // treating every row as new.
            positionsAdapter.setHasStableIds(true);
            // View type 0 keeps at most five recycled views in the pool.
            bindingOf(this).operationList.getRecycledViewPool().setMaxRecycledViews(0, 5);
            // With no item animator, list changes redraw without change animations.
            bindingOf(this).operationList.setItemAnimator(null);
            // Vertical, not reversed.
            bindingOf(this).operationList.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager((Context) requireContext(), LinearLayoutManager.VERTICAL, false));
            // The list is attached inside the Lazy, so it is wired on the first adapterOf call,
            // which comes from the positions or account-name observer.
            bindingOf(this).operationList.setAdapter((RecyclerView.Adapter) positionsAdapter);
            return positionsAdapter;

        });
    }

    /**
     * Static accessors let the lambdas below reach the private getters.
     */
    public static final PositionsAdapter adapterOf(OrdersSettingDialog item) {
        return item.getAdapter();
    }

    /**
     * Focus is cleared on the root view so any focused field gives it up; closing is then
     * requested from the view model rather than by dismissing directly.
     */
    private static void onConfirmClick(View view, OrdersSettingDialog item, View clickedView) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(item, "this$0");
        view.clearFocus();
        item.getViewModel().onClose();
    }

    private static void onSelectClick(OrdersSettingDialog item, View view) {
        Intrinsics.checkNotNullParameter(item, "this$0");
        // Builds an account choice dialog; the account list is copied from the session's
        // dictionary once, when this builder runs.
        DialogManager.AlertDialogs.createChoiceItem((Function1<ListDialog<Position>, Unit>) (listDialog) -> {
            List<Position> list = CollectionsKt.toList(ApiManager.INSTANCE.getSessionManager().getAccountsDictionary().values());
            // The preselected item is the current account from the account settings.
            listDialog.itemDefault((Function1<DialogHost, Position>) (host) -> {
                return AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
            });
            listDialog.itemsTitle((Function1<DialogHost, List<String>>) (host) -> {

                // Titles and values use the same symbol-name sort, so title i always names value
                // i; changing one sort without the other would make a pick select the wrong
                // account.
                List<Position> sorted = CollectionsKt.sortedWith((Iterable) list, (Comparator) (new Comparator<Position>() {
                    @Override
                    public final int compare(Position first, Position second) {
                        // compareValues orders a null symbol name before any non-null one.
                        return ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName());
                    }
                }));
                // The initial capacity is the exact size, because the sorted result is a list;
                // only a non-collection would fall back to 10.
                Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) sorted, 10));
                for (Position position : sorted) {
                    arrayList.add(position.getSymbolName());
                }
                return (List<String>) arrayList;

            });
            listDialog.itemsValue((Function1<DialogHost, List<Position>>) (host) -> {

                return CollectionsKt.sortedWith((Iterable) list, (Comparator) (new Comparator<Position>() {
                    @Override
                    public final int compare(Position first, Position second) {
                        return ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName());
                    }
                }));

            });
            listDialog.onItemClick((Function1<Position, Unit>) (position) -> {

                Intrinsics.checkNotNullParameter(position, "it");
                // The chosen account goes to the view model, and its symbol name is shown in the
                // picker field at once, without waiting for a view state.
                item.getViewModel().pressAccount(position);
                bindingOf(item).listValueView.setText(position.getSymbolName());
                return Unit.INSTANCE;

            });
            return Unit.INSTANCE;
        });

    }

    private static void onCloseClick(OrdersSettingDialog item, View view) {
        Intrinsics.checkNotNullParameter(item, "this$0");
        item.closeDialog();
    }

    public static final SendOrderBinding bindingOf(OrdersSettingDialog item) {
        return item.getBinding();
    }

    private final SendOrderBinding getBinding() {
        return (SendOrderBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    private final PositionsAdapter getAdapter() {
        return (PositionsAdapter) this.adapter.getValue();
    }

    /**
     * Reached from the back button and from the Close view state.
     */
    public void closeDialog() {
        dismiss();
    }

    public final OrdersSettingViewModel getViewModel() {
        return (OrdersSettingViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        // getDialog is null-checked because the dialog may not exist yet at this point; onStart
        // sets the same background again.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 has zero alpha, so the window background is fully transparent.
                window.setBackgroundDrawable((Drawable) new ColorDrawable(0));
            }
        }
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public void onDestroy() {
        // Leaving the screen asks the view model, which lives in the shared scope, to refresh
        // positions.
        getViewModel().refreshPositions();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // subscribe in onResume and clearSubscriptions here form a pair, so updates flow only
        // while the dialog is resumed.
        getViewModel().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable((Drawable) new ColorDrawable(0));
            }
            // The mask 3 selects default values for both nullable size arguments.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        MediatorLiveData<OptionsMasterPapersPresenter.PresenterState> navigationEvents = getViewModel().getNavigationEvents();
        LifecycleOwner navigationOwner = getViewLifecycleOwner();
        // Each navigation event is dropped, but an active observer still makes the
        // MediatorLiveData listen to its sources.
        Function1<OptionsMasterPapersPresenter.PresenterState, Unit> navigationObserver = (presenterState) -> {
            return Unit.INSTANCE;
        };
        navigationEvents.observe(navigationOwner, (Observer) new FunctionObserver(navigationObserver));

        LiveData<List<OptionMaster>> positions = getViewModel().getPositions();
        LifecycleOwner positionsOwner = getViewLifecycleOwner();
        Function1<List<OptionMaster>, Unit> positionsObserver = (list) -> {
            PositionsAdapter positionsAdapter = adapterOf(this);
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // Each emission replaces all of the adapter's items.
            positionsAdapter.setItems(list);
            return Unit.INSTANCE;
        };
        positions.observe(positionsOwner, (Observer) new FunctionObserver(positionsObserver));

        LiveData<String> accountName = getViewModel().getAccountName();
        LifecycleOwner accountNameOwner = getViewLifecycleOwner();
        Function1<String, Unit> accountNameObserver = (name) -> {
            // Every account-name change redraws all rows. The button then shows the name as its
            // single error, or clears its errors when the name is null: "A" gives ["A"], null
            // gives an empty list.
            adapterOf(this).notifyDataChanged();
            CustomAlertButton sendOrderButton = bindingOf(this).sendOrderButton;
            List list;
            // listOf never returns null, so the empty list is used only when the name itself is
            // null.
            if (name == null || (list = CollectionsKt.listOf(name)) == null) {
                list = CollectionsKt.emptyList();
            }
            sendOrderButton.showErrors(list);
            return Unit.INSTANCE;
        };
        accountName.observe(accountNameOwner, (Observer) new FunctionObserver(accountNameObserver));

        LiveData<Boolean> submitEnabled = getViewModel().getSubmitEnabled();
        LifecycleOwner submitEnabledOwner = getViewLifecycleOwner();
        Function1<Boolean, Unit> submitEnabledObserver = (enabled) -> {
            Intrinsics.checkNotNullExpressionValue(enabled, "it");
            // Enabled keeps full opacity. Disabled dims the account block to 0.5 and stops the
            // picker reacting to clicks.
            float alpha = 1.0F;
            if (enabled) {
                bindingOf(this).listValueView.setEnabled(true);
            } else {
                bindingOf(this).listValueView.setEnabled(false);
                alpha = 0.5F;
            }
            bindingOf(this).idMarketOperationAccount.setAlpha(alpha);
            return Unit.INSTANCE;
        };
        submitEnabled.observe(submitEnabledOwner, (Observer) new FunctionObserver(submitEnabledObserver));

        LiveData<OrdersSettingViewModel.ViewState> viewState = getViewModel().getViewState();
        LifecycleOwner viewStateOwner = getViewLifecycleOwner();
        // Close dismisses, SHOW_ACCOUNT fills in and shows the account block, and Hidden removes
        // it from layout; any other state changes nothing.
        Function1<OrdersSettingViewModel.ViewState, Unit> viewStateObserver = (state) -> {

            // A hidden account block takes no space.
            if (state instanceof OrdersSettingViewModel.ViewState.Close) {
                closeDialog();
            } else if (state instanceof OrdersSettingViewModel.ViewState.SHOW_ACCOUNT) {
                bindingOf(this).listValueView.setText(((OrdersSettingViewModel.ViewState.SHOW_ACCOUNT) state).getName());
                ConstraintLayout accountView = bindingOf(this).idMarketOperationAccount;
                Intrinsics.checkNotNullExpressionValue(accountView, "binding.idMarketOperationAccount");
                accountView.setVisibility(View.VISIBLE);
            } else if (state instanceof OrdersSettingViewModel.ViewState.Hidden) {
                ConstraintLayout accountView = bindingOf(this).idMarketOperationAccount;
                Intrinsics.checkNotNullExpressionValue(accountView, "binding.idMarketOperationAccount");
                accountView.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;

        };
        viewState.observe(viewStateOwner, (Observer) new FunctionObserver(viewStateObserver));

        bindingOf(this).listValueView.setOnClickListener((v) -> {
            onSelectClick(this, v);
        });
        bindingOf(this).backButton.setOnClickListener((v) -> {
            onCloseClick(this, v);
        });
        bindingOf(this).sendOrderButton.setOnClickListener((v) -> {
            // The root view, not the clicked button, is passed so focus is cleared for the whole
            // screen.
            onConfirmClick(view, this, v);
        });

        // Called last, after every observer and listener is in place, so nothing the view model
        // starts runs before the screen is wired.
        getViewModel().onCreate();

    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the secure feature flag.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Takes no arguments, so the dialog carries no state in its arguments.
         */
        public final OrdersSettingDialog newInstance() {
            return new OrdersSettingDialog();
        }
    }
}
