/*
 * Shows a dialog for changing an existing order, converting it to market or cancelling it, acting
 * as the view for a HotButtonPresenter. Companion.createInstance stores the order id, panel id and
 * target screen tag in a Bundle, and onViewCreated reads them back, wires the buttons, passes the
 * order to the presenter and then builds two RecyclerViews from the presenter's item lists. The
 * presenter comes from a named Koin scope created lazily on first use and closed in onDestroyView,
 * and it receives events only between onResume and onPause. The presenter drives the screen back
 * through the HotButtonView callbacks that toggle buttons, error text and list refreshes.
 */
package com.lorrerel.view.main.hotbutton;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.binding.ModifyOrderBinding;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.main.position.adapter.MarketOperationAdapter;
import com.lorrerel.view.main.position.adapter.SimpleMarketOperationAdapter;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OrderModifyFragment extends MvpDialogFragment implements HotButtonView {
    /**
     * Holds the reflective reference to the binding property; getBinding passes element 0 to the
     * delegate, so this array's order must match that use.
     */
    static final KProperty[] delegatedProperties  = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(OrderModifyFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ModifyOrderBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * The delegate builds ModifyOrderBinding from the fragment's root view through
     * OrderModifyBindingFunction, and every getBinding call reads through it.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, OrderModifyBindingFunction.INSTANCE);
    /**
     * Assigned only in setupInfoList, together with marketInfoAdapter, so both stay null until
     * onViewCreated has run.
     */
    private LinearLayoutManager layoutManager;
    private SimpleMarketOperationAdapter marketInfoAdapter;
    // The presenter lives in its own scope, linked to the fragment's scope
    private final Lazy presenter$delegate = LazyKt.lazy(() -> {
        // Scope id and qualifier use the same name; getOrCreateScope returns the open scope with
        // that id if one exists, so the scope lasts until onDestroyView closes it.
        Scope scope = ComponentCallbackExtKt.getKoin(this).getOrCreateScope("MARKET_OPERATION_ORDER_MODIFY", QualifierKt.named("MARKET_OPERATION_ORDER_MODIFY"), null);
        // Linking lets definitions from the fragment's own scope be resolved while the presenter
        // is built from this scope.
        scope.linkTo(new Scope[]{getScope()});
        return (HotButtonPresenter) scope.get(Reflection.getOrCreateKotlinClass(HotButtonPresenter.class), null, null);
    });
    /**
     * Loaded on first access through getViewContext, so that access must come while the view
     * context is available; Lazy then caches the drawable for the fragment's lifetime.
     */
    private final Lazy sellDrawable$delegate = LazyKt.lazy(() -> ContextCompat.getDrawable(getViewContext(), R.drawable.btn_round_sell));
    private final Lazy buyDrawable$delegate = LazyKt.lazy(() -> ContextCompat.getDrawable(getViewContext(), R.drawable.btn_round_buy));

    public OrderModifyFragment() {
        super(R.layout.fragment_order_modify);
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the stored secure-flag setting rather than anything about this
        // dialog.
        return AppSettings.INSTANCE.getSecureFlag();
    }

    private final ModifyOrderBinding getBinding() {
        return (ModifyOrderBinding) this.binding.getValue((Fragment) this, delegatedProperties[0]);
    }

    protected HotButtonPresenter getPresenter() {
        return (HotButtonPresenter) this.presenter$delegate.getValue();
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    /**
     * Returns null when the list has no adapter yet or one of another type, so callers such as
     * resetAdapter must check for null.
     */
    private final MarketOperationAdapter getListAdapter() {
        RecyclerView.Adapter adapter = getBinding().marketOperationList.getAdapter();
        if (!(adapter instanceof MarketOperationAdapter)) {
            adapter = null;
        }
        return (MarketOperationAdapter) adapter;
    }

    private final MarketOperationAdapter createListAdapter() {
        MarketOperationAdapter adapter = new MarketOperationAdapter(getPresenter().getActionItems());
        // Stable ids are switched on before the adapter is attached, because RecyclerView rejects
        // that switch once an adapter has registered observers.
        adapter.setHasStableIds(true);
        return adapter;
    }

    private final void setupRecyclerView() {
        // Fixed size tells RecyclerView that item changes never alter its own size, and a null
        // animator makes changed rows redraw without animation.
        getBinding().marketOperationList.setHasFixedSize(true);
        getBinding().marketOperationList.setItemAnimator(null);
        RecyclerView recyclerView = getBinding().marketOperationList;
        Drawable drawable = getViewContext().getDrawable(R.drawable.divider_list);
        recyclerView.addItemDecoration(new ListDividerDecoration(drawable));
        // Vertical, not reversed.
        getBinding().marketOperationList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is set last, after the divider and layout manager, so the first layout
        // already uses both.
        getBinding().marketOperationList.setAdapter(createListAdapter());
    }

    @Override
    public void onSetupViews() {
        getPresenter().showOrderNotFound();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why it runs here; it removes the title bar and applies the DialogFragment theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        // Looks the scope up by id instead of touching the lazy presenter, so nothing is created
        // here if the presenter was never used; the scope is closed before super.onDestroyView.
        Scope scopeOrNull = ComponentCallbackExtKt.getKoin(this).getScopeOrNull("MARKET_OPERATION_ORDER_MODIFY");
        if (scopeOrNull != null) {
            scopeOrNull.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing on each pause pairs with the subscribe in onResume, so events reach the
        // presenter only while the fragment is resumed.
        getPresenter().unsubscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // DialogFragment shows its dialog in super.onStart, so the size is applied to a dialog
            // that already exists, again on each start; getDialog is null when the fragment is not
            // shown as a dialog.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().btnCancel.setOnClickListener(clickedView -> dismiss());
        // btnModify and btnChangeToMarket clear mainLayout's focus before calling the presenter,
        // whereas btnCancelOrder calls it directly.
        getBinding().btnModify.setOnClickListener(clickedView -> {
            getBinding().mainLayout.clearFocus();
            getPresenter().editOrder();
        });
        getBinding().btnChangeToMarket.setOnClickListener(clickedView -> {
            getBinding().mainLayout.clearFocus();
            getPresenter().closeOrder();
        });
        getBinding().btnCancelOrder.setOnClickListener(clickedView -> getPresenter().cancelOrder());
        HotButtonPresenter presenter = getPresenter();
        Bundle arguments = getArguments();
        Integer panelId = null;
        // With no arguments at all, both ids reach selectOrder as null; with arguments lacking a
        // key, Bundle's getters return 0 instead. A bundle from createInstance(42, source, tag)
        // yields order id 42.
        Long valueOf = arguments != null ? Long.valueOf(arguments.getLong(ParamKey.ORDER_ID.getKey())) : null;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            panelId = Integer.valueOf(arguments2.getInt(ParamKey.PANEL_ID.getKey()));
        }
        // selectOrder runs before both lists are set up, so their adapters are created from the
        // presenter's item lists after the order has been selected.
        presenter.selectOrder(valueOf, panelId);
        setupInfoList();
        setupRecyclerView();
    }

    @Override
    public void showDataState() {
        getBinding().btnModify.setVisibility(View.VISIBLE);
        CustomAlertButton customAlertButton = getBinding().btnChangeToMarket;
        Intrinsics.checkNotNullExpressionValue(customAlertButton, "binding.btnChangeToMarket");
        // Keeps btnChangeToMarket visible if setChangeToMarketVisible left it so and turns any
        // other state, INVISIBLE included, into GONE; btnModify and the error text return to the
        // non-error layout that showError replaced.
        boolean isVisible = customAlertButton.getVisibility() == View.VISIBLE;
        if (isVisible) {
            getBinding().btnChangeToMarket.setVisibility(View.VISIBLE);
        } else if (!isVisible) {
            getBinding().btnChangeToMarket.setVisibility(View.GONE);
        }
        getBinding().txtError.setVisibility(View.GONE);
    }

    @Override
    public void requestInputFocus() {
        getBinding().mainLayout.requestFocus();
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The error state hides both action buttons and shows the message, leaving btnCancel and
        // btnCancelOrder as they were; showDataState brings btnModify back.
        SoundManager.INSTANCE.play(EventType.NEGATIVE_POPUP);
        getBinding().btnModify.setVisibility(View.GONE);
        getBinding().btnChangeToMarket.setVisibility(View.GONE);
        getBinding().txtError.setVisibility(View.VISIBLE);
        getBinding().txtError.setText(message);
    }

    @Override
    public void dismissView() {
        dismiss();
    }

    @Override
    public void setChangeToMarketVisible(boolean visible) {
        CustomAlertButton customAlertButton = getBinding().btnChangeToMarket;
        Intrinsics.checkNotNullExpressionValue(customAlertButton, "binding.btnChangeToMarket");
        customAlertButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMarketDepthButtonVisible(boolean visible) {
        CustomAlertButton customAlertButton;
        int visibility;
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString(ParamKey.TARGET_SCREEN_TAG.getKey()) : null;
        // This toggles btnCancelOrder, not a depth button. It shows only when visible is true and the
        // fragment was created with target tag MarketDepthFragment; missing arguments hide it.
        if (visible & Intrinsics.areEqual(string, "MarketDepthFragment")) {
            customAlertButton = getBinding().btnCancelOrder;
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            visibility = 0;
        } else {
            customAlertButton = getBinding().btnCancelOrder;
            visibility = 8;
        }
        customAlertButton.setVisibility(visibility);
    }

    @Override
    public void scrollInfoListToTop() {
        RecyclerView recyclerView = getBinding().infoList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.infoList");
        // Unlike the operation-list scroll methods below, this one calls straight through, without
        // posting or a weak reference.
        RecyclerViewKt.postVisibleItemsChanged(recyclerView, Integer.valueOf(0));
    }

    @Override
    public void scrollListToStart() {
        // The posted task holds only a weak reference, so a list released before the task runs is
        // skipped instead of being kept alive.
        WeakReference weakReference = AnyExtensionKt.toWeakReference(getBinding().marketOperationList);
        getBinding().marketOperationList.post(() -> {
            RecyclerView recyclerView = (RecyclerView) weakReference.get();
            if (recyclerView != null) {
                RecyclerViewKt.postVisibleItemsChanged(recyclerView, Integer.valueOf(-3));
            }
        });
    }

    @Override
    public void scrollListToEnd() {
        WeakReference weakReference = AnyExtensionKt.toWeakReference(getBinding().marketOperationList);
        // Same deferred pattern as scrollListToStart, differing only in the value passed.
        getBinding().marketOperationList.post(() -> {
            RecyclerView recyclerView = (RecyclerView) weakReference.get();
            if (recyclerView != null) {
                RecyclerViewKt.postVisibleItemsChanged(recyclerView, Integer.valueOf(-2));
            }
        });
    }

    @Override
    public void scrollListToFirst() {
        // Runs immediately on the current list, unlike the two posted scroll methods above.
        RecyclerView recyclerView = getBinding().marketOperationList;
        if (recyclerView != null) {
            RecyclerViewKt.postVisibleItemsChanged(recyclerView, Integer.valueOf(-1));
        }
    }

    @Override
    public void resetAdapter() {
        // Clears focus first, then redraws every row; when the list has no MarketOperationAdapter
        // only the focus is cleared.
        getBinding().mainLayout.clearFocus();
        MarketOperationAdapter listAdapter = getListAdapter();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private final void setupInfoList() {
        // Stores the layout manager and adapter in fields before attaching them; the
        // uninitialized-property exceptions below fire only if either field is null at its check.
        this.layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        SimpleMarketOperationAdapter simpleMarketOperationAdapter = new SimpleMarketOperationAdapter(getPresenter().getItems());
        simpleMarketOperationAdapter.setHasStableIds(true);
        this.marketInfoAdapter = simpleMarketOperationAdapter;
        RecyclerView recyclerView = getBinding().infoList;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = getBinding().infoList;
            SimpleMarketOperationAdapter simpleMarketOperationAdapter2 = this.marketInfoAdapter;
            if (simpleMarketOperationAdapter2 != null) {
                recyclerView2.setAdapter(simpleMarketOperationAdapter2);
                getBinding().infoList.setHasFixedSize(true);
                getBinding().infoList.setItemAnimator(null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMarketOperationInfoRvAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OrderModifyFragment createInstance(long orderId, ActionSource actionSource, String targetScreenTag) {
            // Throws if actionSource or targetScreenTag is null.
            Intrinsics.checkNotNullParameter(actionSource, "clientPanel");
            Intrinsics.checkNotNullParameter(targetScreenTag, "targetScreenTag");
            Bundle bundle = new Bundle();
            // These three keys are the ones onViewCreated and setMarketDepthButtonVisible read
            // back; the panel is stored as its numeric id rather than the ActionSource itself.
            bundle.putLong(ParamKey.ORDER_ID.getKey(), orderId);
            bundle.putInt(ParamKey.PANEL_ID.getKey(), actionSource.getId());
            bundle.putString(ParamKey.TARGET_SCREEN_TAG.getKey(), targetScreenTag);
            OrderModifyFragment orderModifyFragment = new OrderModifyFragment();
            orderModifyFragment.setArguments(bundle);
            return orderModifyFragment;
        }
    }
}
