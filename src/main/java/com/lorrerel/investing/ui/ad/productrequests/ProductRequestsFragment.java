/*
 * Shows a list of product requests and lets the user cancel one through a confirmation panel,
 * using an MVP split in which the fragment only renders and forwards clicks. The presenter is
 * resolved lazily from a Koin scope and is shared by every method through getRequestsPresenter. It
 * subscribes to events in onResume and is disposed in onPause. The adapter is built on first
 * access, which happens in refresh, and building it also configures the RecyclerView, so refresh
 * needs a live view. Visibility of the list, spinner and placeholder is switched through the view
 * callbacks.
 */
package com.lorrerel.investing.ui.ad.productrequests;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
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

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.ListHeaderBinding;
import com.lorrerel.investing.dialog.ConfirmationDialog2;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EntitlementLabelsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.ad.contract.EntitlementView;
import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;
import com.lorrerel.view.main.ad.contract.ProductRequestsAdapter;

import java.util.Date;

public final class ProductRequestsFragment extends MvpFragment implements EntitlementView {

    /**
     * Property handles passed to the two delegates' getValue. Index 0 is for binding and index 1
     * is for adapter, so this order must stay in step with getBinding and getAdapter.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property1((PropertyReference1) new PropertyReference1Impl(ProductRequestsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ListHeaderBinding;", 0)), Reflection.property1((PropertyReference1) new PropertyReference1Impl(ProductRequestsFragment.class, "adapter", "getAdapter()Lcom/lorrerel/view/main/ad/contract/ProductRequestsAdapter;", 0))};
    /**
     * Holds the no-argument factory; the fragment takes no arguments, so newInstance only calls
     * the constructor.
     */
    public static final Factory Companion = new Factory();
    // The presenter comes from the "PRODUCTS" Koin scope, linked to this fragment's own scope.
    private final Lazy presenter = LazyKt.lazy((Function0) () -> {
        // getOrCreateScope reuses an open scope with this id instead of making a new one.
        Scope scope = ComponentCallbackExtKt.getKoin((ComponentCallbacks) this).getOrCreateScope("PRODUCTS", (Qualifier) QualifierKt.named("PRODUCTS"), null);
        // Linking lets definitions missing from PRODUCTS be resolved from the linked scope.
        scope.linkTo(new Scope[]{getScope()});
        return (ProductRequestsPresenter) scope.get(Reflection.getOrCreateKotlinClass(ProductRequestsPresenter.class), null, null);
    });
    /**
     * The lambda binds ListHeaderBinding to the view the delegate hands in; every widget access in
     * this class goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) view -> ListHeaderBinding.bind((View) view));
    /**
     * Owns the managed lazies tied to the current view; onDestroyView releases them together.
     */
    private final ResetManager disposables = new ResetManager();
    // Creating the adapter also sets up the list it is shown in.
    private final LazyManagedValue adapter = ManagedLazies.managedLazy(this.disposables, (Function0) () -> {
        // The adapter gets the presenter's request list. Clicks report the row position boxed as a
        // Number, which is unboxed to int for onRequestClicked.
        ProductRequestsAdapter requestsAdapter = new ProductRequestsAdapter(getRequestsPresenter().getRequests(), R.layout.investing_element_product_request, (Function1) position -> {
            getRequestsPresenter().onRequestClicked(((Number) position).intValue());
            return Unit.INSTANCE;
        });
        requestsAdapter.setHasStableIds(true);
        getBinding().list.setHasFixedSize(true);
        // With the item animator removed, the full-set notifications sent by refresh redraw rows
        // without any change animation.
        getBinding().list.setItemAnimator(null);
        // Vertical, and the list is not reversed.
        getBinding().list.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().list.addItemDecoration((RecyclerView.ItemDecoration) new ListDividerDecoration(getContext().getDrawable(R.drawable.divider_list)));
        getBinding().list.setAdapter((RecyclerView.Adapter) requestsAdapter);
        return requestsAdapter;
    });

    public static final class Factory {
        private Factory() {
        }

        public final ProductRequestsFragment newInstance() {
            return new ProductRequestsFragment();
        }
    }

    public ProductRequestsFragment() {
        super(R.layout.investing_fragment_product_requests);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance the rest of the class uses; whichever call
        // comes first creates it.
        return (Presenter) getRequestsPresenter();
    }

    @Override
    public void showInfo(final ProductInfo productInfo) {
        // A null product fails here, before any dialog is built.
        Intrinsics.checkNotNullParameter(productInfo, "product");
        DialogManager.createPanel$default(DialogManager.INSTANCE, false, (Function1) builder -> {
            ConfirmationDialog2 confirmation = (ConfirmationDialog2) builder;
            confirmation.withTitle((Function1) host -> StringResources.INSTANCE.getString(R.string.fragment_entitlement_cancel_request));
            confirmation.appendMessage((Function1) host -> {
                Date date = productInfo.getCreatedDate();
                // Three arguments fill the message in order: the creation time, the action label
                // for the status, and the product code. When the product has no creation date, the
                // current time is formatted instead, with styles SHORT and MEDIUM.
                return String.format(StringResources.INSTANCE.getString(R.string.fragment_entitlement_do_you_want_cancel_request),
                        DateExtensionsKt.formatDateTime$default(date == null ? new Date() : date, DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null),
                        EntitlementLabelsKt.getActionLabel(productInfo.getStatus()),
                        productInfo.getCode());
            });
            confirmation.withPositiveAction((Function0) () -> {
                // Cancels by the index carried in ProductInfo, not by an adapter position.
                getRequestsPresenter().cancelRequest(productInfo.getIndex());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void setProgress(boolean isBusy) {
        RecyclerView recyclerView = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
        // Busy hides the list and shows the spinner, and not busy does the reverse. setEnabled
        // also sets the list's visibility, so whichever of the two runs last decides it.
        recyclerView.setVisibility(!isBusy ? View.VISIBLE : View.GONE);
        ProgressBar progressBar = getBinding().progressLoad;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressLoad");
        progressBar.setVisibility(!isBusy ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        RecyclerView recyclerView = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
        // Passing true hides the list and shows the placeholder; passing false shows the list and
        // hides the placeholder.
        recyclerView.setVisibility(!isEnabled ? View.VISIBLE : View.GONE);
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        placeholder.setVisibility(!isEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // All three header columns take the current theme's text color. It is read once per call,
        // so a later theme change needs another call.
        getBinding().column0Text.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTextColor());
        getBinding().column1Text.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTextColor());
        getBinding().column2Text.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTextColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every managed lazy registered here, including the adapter that was built
        // against this view's list.
        this.disposables.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the subscription made in onResume; this pair repeats on every pause and resume
        // cycle.
        getRequestsPresenter().dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRequestsPresenter().subscribeToEvents();
        // Requested once subscribed, so the answer cannot arrive before there is a listener.
        getRequestsPresenter().loadRequests();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The view starts with the placeholder showing and the list hidden.
        setEnabled(true);
    }

    protected ProductRequestsPresenter getRequestsPresenter() {
        return (ProductRequestsPresenter) this.presenter.getValue();
    }

    public final ProductRequestsAdapter getAdapter() {
        // The first access builds the adapter and wires up the list. Because refresh is the
        // caller, the list is configured on the first refresh.
        return (ProductRequestsAdapter) this.adapter.getValue(this, delegatedProperties[1]);
    }

    @Override
    public void refresh() {
        // Rebinds every row from the adapter's data, without computing per-item change ranges.
        getAdapter().notifyDataSetChanged();
    }

    private final ListHeaderBinding getBinding() {
        return (ListHeaderBinding) this.binding.getValue((Fragment) this, delegatedProperties[0]);
    }
}
