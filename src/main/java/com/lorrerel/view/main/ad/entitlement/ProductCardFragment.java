/*
 * Shows the user's products as an expandable grouped list and sends every user action to a
 * presenter resolved from Koin's "PRODUCTS" scope. onViewCreated reloads products, builds the
 * adapter from the presenter's groups, sets the filter button label, and leaves only the first
 * group expanded. Afterwards the presenter calls back through the ExploreProductsView methods to
 * refresh the list, show the empty or error state, or ask for a confirmation. Confirmations and
 * the filter chooser are built from small lambda classes that capture this fragment and call back
 * into its presenter. Presenter event subscriptions follow the fragment's resume and pause calls.
 */
package com.lorrerel.view.main.ad.entitlement;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.ProductTypeBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.ToastKt;
import com.lorrerel.view.main.ad.productdocuments.DocumentsDialogFragment;

import java.util.Collection;
import java.util.Iterator;

public final class ProductCardFragment extends MvpFragment implements ExploreProductsView {

    /**
     * Property metadata for the binding delegate: delegates[0] is passed to
     * bindingDelegate.getValue as the property being read.
     */
    static final KProperty<Object>[] delegates = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(ProductCardFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentProductCardBinding;", 0))
    };

    /**
     * Holds the factory. The marker constructor only forwards to the private no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    /** The static form Kotlin callers use (ProductCardFragment.newInstance()). */
    public static ProductCardFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a fragment with no arguments Bundle; everything it shows comes from the
         * presenter.
         */
        public final ProductCardFragment create() {
            return new ProductCardFragment();
        }
    }

    /**
     * Created by autoClearedValue with BindingFactory, which binds the fragment's view to
     * ProductTypeBinding. getBinding reads the binding through this delegate, so only use it while
     * the fragment has a view.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;

    /**
     * Assigned in setupAdapter. If refreshProducts runs before that, it throws an
     * uninitialized-property exception.
     */
    private ExpandableGroupAdapter adapter;

    /**
     * Kotlin lazy resolves the presenter on the first getViewModel call and caches it. The
     * constructor only creates the Lazy, so Koin is not touched until the presenter is needed.
     */
    private final Lazy presenterLazy;

    public ProductCardFragment() {
        super(R.layout.fragment_product_card);
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindingFactory.INSTANCE);
        class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            public final ExploreProductsPresenter resolvePresenter() {
                // The presenter lives in the shared "PRODUCTS" scope, linked to this fragment's own scope
                Scope scope = ComponentCallbackExtKt.getKoin((ComponentCallbacks) ProductCardFragment.this).getOrCreateScope("PRODUCTS", (Qualifier) QualifierKt.named("PRODUCTS"), null);
                // Linking makes the PRODUCTS scope also search this fragment's own scope when it
                // resolves definitions for the presenter.
                scope.linkTo(new Scope[]{ProductCardFragment.this.getScope()});
                return (ExploreProductsPresenter) scope.get(Reflection.getOrCreateKotlinClass(ExploreProductsPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return resolvePresenter();
            }
        }
        this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
    }

    /**
     * Static accessor that the lambda classes in this package, such as StatusSelectedListener, use
     * to reach the private binding.
     */
    public static final ProductTypeBinding bindingOf(ProductCardFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Static accessor that lets StatusSelectedListener reset group expansion after a filter
     * change.
     */
    public static final void resetExpansionOf(ProductCardFragment fragment) {
        fragment.resetGroupExpansion();
    }

    private final ProductTypeBinding getBinding() {
        return (ProductTypeBinding) this.bindingDelegate.getValue((Fragment) this, delegates[0]);
    }

    /**
     * Despite the name, this returns the lazily resolved presenter. The dialog and listener
     * lambdas call it to pass user choices on.
     */
    protected ExploreProductsPresenter getViewModel() {
        return (ExploreProductsPresenter) this.presenterLazy.getValue();
    }


    /**
     * Creates the adapter with a listener that passes a clicked group's index to onItemClicked,
     * fills it with the presenter's groups, and attaches it to the list. It reads binding.list, so
     * it must run after the view is bound.
     */
    private final void setupAdapter() {
        class GroupSelectionListener extends Lambda implements Function1 {
            GroupSelectionListener() {
                super(1);
            }

            public final void onGroupSelected(int groupIndex) {
                getViewModel().onItemClicked(groupIndex);
            }

            @Override
            public Object invoke(Object groupIndex) {
                onGroupSelected(((Number) groupIndex).intValue());
                return Unit.INSTANCE;
            }
        }
        ExpandableGroupAdapter newAdapter = new ExpandableGroupAdapter(R.layout.element_product_card, (Function1)(new GroupSelectionListener()));
        this.adapter = newAdapter;
        ExpandableGroupAdapter listAdapter = null;
        if (newAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProductSubscriptionsRvAdapter");
            newAdapter = null;
        }

        // onViewCreated calls reloadProducts before this method, so the groups read here already
        // reflect that reload.
        newAdapter.setGroups(getViewModel().getProductGroups());
        ExpandableListView listView = this.getBinding().list;
        ExpandableGroupAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProductSubscriptionsRvAdapter");
        } else {
            listAdapter = currentAdapter;
        }

        listView.setAdapter((ExpandableListAdapter) listAdapter);
    }

    /**
     * Opens a single-choice list of every EntitlementFilter, built by StatusChoiceBuilder, with
     * the presenter's current filter as the default item.
     */
    private static final void onActionClick(ProductCardFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DialogManager.alertDialogs.createChoiceItem((Function1) new StatusChoiceBuilder(fragment));
    }

    // Collapses every group, then expands the first one when there are products
    private final void resetGroupExpansion() {
        // The count comes from the adapter attached to the list. With 3 groups the range is 0..2
        // and each group is collapsed; with 0 groups the range is 0..-1, which is empty, so the
        // loop body never runs.
        Iterator iterator = ((Iterable) new IntRange(0, this.getBinding().list.getExpandableListAdapter().getGroupCount() - 1)).iterator();

        while(iterator.hasNext()) {
            int i = ((IntIterator) iterator).nextInt();
            this.getBinding().list.collapseGroup(i);
        }

        // Expands group 0 only when the presenter has at least one group, so expandGroup is never
        // called on an empty list.
        if (!((Collection) this.getViewModel().getProductGroups()).isEmpty()) {
            this.getBinding().list.expandGroup(0);
        }

    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getViewModel();
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void refreshProducts() {
        ExpandableGroupAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProductSubscriptionsRvAdapter");
            currentAdapter = null;
        }

        currentAdapter.setGroups(getViewModel().getProductGroups());
    }

    /**
     * Handles the "KEY_REQUEST" result. A missing "KEY_BACK_PRESS" entry counts as false. For
     * example, a bundle with KEY_BACK_PRESS true refreshes the list, while an empty bundle does
     * nothing.
     */
    private static final void onBackPressedResult(ProductCardFragment fragment, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Refresh only when the documents dialog reports a back press
        Boolean backPressed = bundle.getBoolean("KEY_BACK_PRESS", false);
        if (!backPressed) {
            backPressed = null;
        }
        if (backPressed != null) {
            backPressed.booleanValue();

            fragment.refreshProducts();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        getViewModel().unsubscribeAll();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getViewModel().subscribeToEvents();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getViewModel().reloadProducts();
        setupAdapter();
        getBinding().btnProductType.setText((CharSequence) StringResources.INSTANCE.getString(getViewModel().getFilter().getTitleResId()));
        getBinding().btnProductType.setOnClickListener((View.OnClickListener) (it) -> {
            onActionClick(this, it);
        });
        this.resetGroupExpansion();
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showActiveProduct(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // When the confirmations setting is on, the user is asked before the product is closed;
        // otherwise closeProduct runs at once.
        if (AppSettings.INSTANCE.getProductConfirmationsSubscribe()) {
            class UnsubscribeDialog extends Lambda implements Function1 {
                UnsubscribeDialog() {
                    super(1);
                }

                public final void configure(ConfirmDialog confirmation) {
                    Intrinsics.checkNotNullParameter(confirmation, "$this$createConfirmation");
                    confirmation.title(UnsubscribeTitle.INSTANCE);
                    confirmation.message(UnsubscribeMessage.INSTANCE);
                    confirmation.details(UnsubscribeWarning.INSTANCE);
                    confirmation.onConfirm(new UnsubscribeAction(ProductCardFragment.this, product));
                    // Cancelling calls refreshProducts through RefreshAction, which redraws the
                    // list from the presenter's groups.
                    confirmation.onCancel(new RefreshAction(ProductCardFragment.this));
                }

                @Override
                public Object invoke(Object confirmation) {
                    configure((ConfirmDialog) confirmation);
                    return Unit.INSTANCE;
                }
            }
            DialogManager.createConfirmation(DialogManager.alertDialogs, false, (Function1) new UnsubscribeDialog(), 1, null);
        } else {
            getViewModel().closeProduct(product);
        }
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showCatalogueProduct(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        if (AppSettings.INSTANCE.getProductConfirmationsSubscribe()) {
            class SubscribeDialog extends Lambda implements Function1 {
                SubscribeDialog() {
                    super(1);
                }

                public final void configure(ConfirmDialog confirmation) {
                    Intrinsics.checkNotNullParameter(confirmation, "$this$createConfirmation");
                    confirmation.title(SubscribeTitle.INSTANCE);
                    confirmation.message(SubscribeMessage.INSTANCE);
                    confirmation.onConfirm(new SubscribeAction(ProductCardFragment.this, product));
                }

                @Override
                public Object invoke(Object confirmation) {
                    configure((ConfirmDialog) confirmation);
                    return Unit.INSTANCE;
                }
            }
            DialogManager.createConfirmation(DialogManager.alertDialogs, false, (Function1) new SubscribeDialog(), 1, null);
        } else {
            getViewModel().toggleProduct(product);
        }
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showProcessingProduct(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        DialogManager.createConfirmation(DialogManager.alertDialogs, false, (Function1) new CancelRequestDialog(product, this), 1, null);
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showSelectedOrders(int productIndex, ProductDocument[] documents) {
        Intrinsics.checkNotNullParameter(documents, "documents");
        DocumentsDialogFragment.factory.newInstance(productIndex, documents).show(requireActivity().getSupportFragmentManager(), "ProductDocumentsFragment");
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        FragmentResultListener listener = new FragmentResultListener() {
            @Override
            public final void onFragmentResult(String requestKey, Bundle bundle) {
                onBackPressedResult(ProductCardFragment.this, requestKey, bundle);
            }

        };
        fragmentManager.setFragmentResultListener("KEY_REQUEST", owner, listener);
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showEmptyState(boolean status) {
        Placeholder placeholder = this.getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        ((View) placeholder).setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override // com.lorrerel.view.main.ad.entitlement.ExploreProductsView
    public void showError(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ToastKt.showToast(context, text);
    }

}
