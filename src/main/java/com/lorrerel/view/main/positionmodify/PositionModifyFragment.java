/*
 * Shows a no-title dialog for modifying one position, identified by a position id and a panel id
 * passed in the fragment's arguments. The constructor only sets up lazy values: a presenter
 * resolved from a named Koin scope linked to the fragment's scope, and two button drawables. When
 * the view is created, the buttons get their listeners, the presenter is given the position, and
 * two lists are built from presenter data: an info list of position fields and a modify list of
 * visible rows. After that the presenter drives the view through the OrderView methods, which
 * toggle the confirm button and error text and post list refreshes. The named scope is closed in
 * onDestroyView, before the superclass teardown.
 */
package com.lorrerel.view.main.positionmodify;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.binding.ModifyOrderCardBinding;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.main.position.adapter.MarketOperationAdapter;
import com.lorrerel.view.main.position.adapter.SimpleMarketOperationAdapter;

public final class PositionModifyFragment extends MvpDialogFragment implements OrderView {
    /**
     * Holds the one property reference that the binding delegate takes as its key; getBinding
     * always passes index 0.
     */
    static final KProperty<?>[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(PositionModifyFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ModifyOrderCardBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Delegate built with PositionModifyBinder, which binds the fragment's root view to
     * ModifyOrderCardBinding; every read goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;
    /**
     * Loaded on first access rather than in the constructor, when the fragment has no context
     * attached yet.
     */
    private final Lazy buyDrawable;
    private final Lazy presenter;
    private final Lazy sellDrawable;
    /**
     * Assigned in setupInfoList and installed as the info list's layout manager.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Adapter over the presenter's position fields, assigned in setupInfoList.
     */
    private SimpleMarketOperationAdapter mMarketOperationInfoRvAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * onViewCreated reads these arguments back under the same ParamKey keys. For example,
         * newInstance(42, panel) stores 42 as a long under POSITION_ID and panel.getId() as an int
         * under PANEL_ID.
         */
        public final PositionModifyFragment newInstance(long id, ActionSource clientPanel) {
            Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
            Bundle arguments = new Bundle();
            arguments.putLong(ParamKey.POSITION_ID.getKey(), id);
            arguments.putInt(ParamKey.PANEL_ID.getKey(), clientPanel.getId());
            PositionModifyFragment fragment = new PositionModifyFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public PositionModifyFragment() {
        super(R.layout.fragment_position_modify);
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, PositionModifyBinder.INSTANCE);
        // The presenter lives in its own Koin scope, linked to this fragment's scope and closed in onDestroyView
        final Function0<OrderPresenter> presenterInitializer = new Function0<OrderPresenter>() {
            @Override
            public OrderPresenter invoke() {
                // getOrCreateScope returns the open scope if one already exists with this id, so
                // the presenter is resolved from that existing scope instead of a new one.
                Scope scope = ComponentCallbackExtKt.getKoin(PositionModifyFragment.this).getOrCreateScope("MARKET_OPERATION_POSITION_MODIFY", (Qualifier) QualifierKt.named("MARKET_OPERATION_POSITION_MODIFY"), null);
                // Linking lets definitions missing from the named scope be resolved from the
                // fragment's own scope instead.
                scope.linkTo(new Scope[]{PositionModifyFragment.this.getScope()});
                return (OrderPresenter) scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null);
            }
        };
        // The scope lookup is deferred until the first getModifyPresenter call. Later calls return
        // the same presenter instance.
        this.presenter = LazyKt.lazy(presenterInitializer);
        this.sellDrawable = LazyKt.lazy(new Function0<Drawable>() {
            @Override
            public Drawable invoke() {
                return ContextCompat.getDrawable(getViewContext(), R.drawable.btn_round_sell);
            }
        });
        this.buyDrawable = LazyKt.lazy(new Function0<Drawable>() {
            @Override
            public Drawable invoke() {
                return ContextCompat.getDrawable(getViewContext(), R.drawable.btn_round_buy);
            }
        });
    }

    private final MarketOperationAdapter getModifyAdapter() {
        RecyclerView.Adapter adapter = getBinding().modifyList.getAdapter();
        // Returns null if the modify list has no adapter yet or holds a different adapter type, so
        // callers must check the result.
        MarketOperationAdapter marketOperationAdapter = adapter instanceof MarketOperationAdapter ? (MarketOperationAdapter) adapter : null;
        return marketOperationAdapter;
    }

    private final MarketOperationAdapter createModifyAdapter() {
        // Rows are taken from the presenter when the adapter is built. Stable ids are turned on,
        // so the adapter's item ids are used to match rows across the refreshes that the view
        // methods post.
        MarketOperationAdapter adapter = new MarketOperationAdapter(getModifyPresenter().getVisibleRows());
        adapter.setHasStableIds(true);
        return adapter;
    }

    private final void setupRecyclerView() {
        getBinding().modifyList.setHasFixedSize(true);
        // With no item animator, posted change notifications redraw rows without animation.
        getBinding().modifyList.setItemAnimator(null);
        getBinding().modifyList.addItemDecoration((RecyclerView.ItemDecoration) new ListDividerDecoration(getViewContext().getDrawable(R.drawable.divider_list)));
        // Vertical, not reversed.
        getBinding().modifyList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is set last, after the layout manager and the divider decoration are already
        // in place.
        getBinding().modifyList.setAdapter(createModifyAdapter());
    }

    private static final void onCancelClick(PositionModifyFragment positionModifyFragment, View view) {
        Intrinsics.checkNotNullParameter(positionModifyFragment, "this$0");
        // Cancel is passed to the presenter's showError, the same call that onSetupViews makes.
        positionModifyFragment.getModifyPresenter().showError();
    }

    private static final void onConfirmClick(PositionModifyFragment positionModifyFragment, View view) {
        Intrinsics.checkNotNullParameter(positionModifyFragment, "this$0");
        // Focus is dropped before the presenter call, so the input field is no longer focused when
        // navigateBack runs.
        positionModifyFragment.getBinding().inputField.clearFocus();
        positionModifyFragment.getModifyPresenter().navigateBack();
    }

    private final ModifyOrderCardBinding getBinding() {
        return (ModifyOrderCardBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    /**
     * Called from onViewCreated only after selectPosition has been given the position, since the
     * adapter reads the presenter's fields at construction.
     */
    private final void setupInfoList() {
        this.mLayoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        SimpleMarketOperationAdapter simpleMarketOperationAdapter = new SimpleMarketOperationAdapter(getModifyPresenter().getPositionFields());
        simpleMarketOperationAdapter.setHasStableIds(true);
        this.mMarketOperationInfoRvAdapter = simpleMarketOperationAdapter;
        getBinding().infoList.setLayoutManager(this.mLayoutManager);
        getBinding().infoList.setAdapter(this.mMarketOperationInfoRvAdapter);
        getBinding().infoList.setHasFixedSize(true);
        getBinding().infoList.setItemAnimator(null);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance that the rest of the fragment uses.
        return getModifyPresenter();
    }

    @Override
    public void setConfirmVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        getBinding().confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Plays the negative popup sound, then replaces the confirm button with the error text;
        // showContent reverses this swap.
        SoundManager.INSTANCE.play2(EventType.NEGATIVE_POPUP);
        getBinding().confirmButton.setVisibility(View.GONE);
        getBinding().errorText.setVisibility(View.VISIBLE);
        getBinding().errorText.setText((CharSequence) message);
    }

    @Override
    public void onSetupViews() {
        getModifyPresenter().showError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because setStyle only takes effect when called before the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        // getScopeOrNull avoids creating a scope just to close it. It returns null if the
        // presenter was never resolved, because the scope is only created in the lazy initializer.
        Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull("MARKET_OPERATION_POSITION_MODIFY");
        if (scope != null) {
            scope.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The superclass pause runs first, then the presenter's onConfirm runs on every pause.
        getModifyPresenter().onConfirm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribeEvents runs on every resume, including the first one after the view is created.
        getModifyPresenter().subscribeEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // onStart is the point where the dialog window exists. The default mask 3 sets bits 1
            // and 2, so the first two size arguments keep their default values.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PositionModifyFragment.onCancelClick(PositionModifyFragment.this, it);
            }
        });
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PositionModifyFragment.onConfirmClick(PositionModifyFragment.this, it);
            }
        });
        // With arguments, the presenter is given the position and both lists are built. Without
        // them, only onSetupViews runs, so neither list gets an adapter and getModifyAdapter
        // returns null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getLong returns 0 if the key is absent.
            long positionId = arguments.getLong(ParamKey.POSITION_ID.getKey());
            Bundle arguments2 = getArguments();
            Integer panelId = null;
            if (arguments2 != null) {
                // getInt returns 0 when the key is absent, so panelId stays null only if the
                // second getArguments call returns null.
                panelId = Integer.valueOf(arguments2.getInt(ParamKey.PANEL_ID.getKey()));
            }
            // This call must come before the list setup, because both adapters are built from
            // presenter data.
            getModifyPresenter().selectPosition(positionId, panelId);
            setupInfoList();
            setupRecyclerView();
            return;
        }
        onSetupViews();
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the secure feature flag from AppSettings.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    protected OrderPresenter getModifyPresenter() {
        return (OrderPresenter) this.presenter.getValue();
    }

    @Override
    public void dismissView() {
        dismiss();
    }

    @Override
    public void scrollInfoToTop() {
        RecyclerView recyclerView = getBinding().infoList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.infoList");
        // Posts a change for the visible items of the info list, passing 0 to the helper.
        RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, 0);
    }

    @Override
    public void hideInfoList() {
        // This method acts on the modify list, not the info list, posting an all-range change with
        // -1.
        RecyclerView recyclerView = getBinding().modifyList;
        if (recyclerView != null) {
            RecyclerViewHelpers.postAllRangeChanged(recyclerView, -1);
        }
    }

    @Override
    public void showInfoList() {
        // This method also acts on the modify list, posting a visible-items change with -2.
        RecyclerView recyclerView = getBinding().modifyList;
        if (recyclerView != null) {
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, -2);
        }
    }

    @Override
    public void clearModifySelection() {
        MarketOperationAdapter modifyAdapter = getModifyAdapter();
        if (modifyAdapter != null) {
            // Redraws every row of the modify list. It is skipped when the list has no
            // MarketOperationAdapter.
            modifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void focusInput() {
        getBinding().inputField.requestFocus();
    }

    @Override
    public void showContent() {
        // Undoes the swap made in showError: the confirm button is shown and the error text is
        // hidden.
        getBinding().confirmButton.setVisibility(View.VISIBLE);
        getBinding().errorText.setVisibility(View.GONE);
    }
}
