/*
 * Shows the user's product subscriptions as groups in an expandable list, with a button that
 * switches the product filter. The presenter is built lazily from a Koin scope named "PRODUCTS"
 * that is linked to the fragment's own scope. It is also handed to MvpFragment, and it calls back
 * through the ExploreProductsView methods here. onViewCreated reloads products, builds the adapter
 * from the presenter's groups, titles the filter button and resets group expansion, in that order.
 * onResume subscribes to presenter events and onPause unsubscribes them. Depending on a feature
 * flag, subscribe and unsubscribe actions may first pass through a confirmation panel before
 * reaching the presenter.
 */
package com.lorrerel.investing.ui.ad.productcard;

import android.content.ComponentCallbacks;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.ProductTypeListBinding;
import com.lorrerel.investing.dialog.ConfirmationDialog2;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.SelectionDialog;
import com.lorrerel.investing.ui.ad.product.documents.ProductDocumentsDialog;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EntitlementLabelsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ToastKt;
import com.lorrerel.view.main.entitlement.EntitlementFilter;
import com.lorrerel.view.main.ad.entitlement.ExpandableGroupAdapter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ProductCardFragment extends MvpFragment implements ExploreProductsView {
    /**
     * Holds one property reference, for "binding"; index 0 is passed to the delegate's getValue on
     * every binding read.
     */
    static final KProperty<Object>[] bindingPropertyMetadata = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(ProductCardFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ProductTypeListBinding;", 0))};
    /**
     * Singleton companion built through the marker constructor with a null argument; its
     * newInstance is a plain no-argument construction.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Stays null until setupSubscriptionList runs; refreshProducts reads it and throws while it is
     * still null.
     */
    private ExpandableGroupAdapter mProductSubscriptionsRvAdapter;
    /**
     * Holds the presenter factory; the Koin scope lookup happens on the first getProductPresenter
     * call, not when the fragment is constructed.
     */
    private final Lazy presenterLazy;
    /**
     * Produces the view binding by applying BindingFunction to this fragment's view on demand.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;

    public ProductCardFragment() {
        // The layout id passed to the superclass is the view that BindingFunction later binds
        // ProductTypeListBinding over.
        super(R.layout.investing_fragment_product_card);
        // Resolves the presenter from the shared "PRODUCTS" scope. getOrCreateScope returns the
        // existing scope with that id if there is one, so fragments resolving through the same
        // scope id share its instances.
        final class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            @Override
            public ExploreProductsPresenter invoke() {
                org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getKoin((ComponentCallbacks) ProductCardFragment.this).getOrCreateScope("PRODUCTS", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("PRODUCTS"), null);
                // Linking to the fragment's scope lets definitions missing from "PRODUCTS" be
                // looked up in the fragment's own scope.
                scope.linkTo(new org.koin.core.scope.Scope[]{ProductCardFragment.this.getScope()});
                return (ExploreProductsPresenter) scope.get(Reflection.getOrCreateKotlinClass(ExploreProductsPresenter.class), null, null);
            }
        }

        PresenterFactory presenterFactory = new PresenterFactory();
        // LazyKt.lazy runs the factory at most once and caches the presenter for later calls.
        this.presenterLazy = LazyKt.lazy(presenterFactory);
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
    }

    /**
     * Static accessor for the binding, used by the static click and selection callbacks below.
     */
    public static final ProductTypeListBinding bindingOf(ProductCardFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Static entry point to collapseAllGroups, called after a new filter is chosen in
     * onInfoClicked.
     */
    public static final void resetGroupExpansion(ProductCardFragment fragment) {
        fragment.collapseAllGroups();
    }

    /**
     * Every read goes through the delegate with this fragment and the stored property reference.
     * It is meant for use while the fragment has a view.
     */
    private final ProductTypeListBinding getBinding() {
        return (ProductTypeListBinding) this.bindingDelegate.getValue(this, bindingPropertyMetadata[0]);
    }

    /**
     * Creates the adapter with the element layout and a click handler, fills it with the
     * presenter's current groups, then attaches it to the list. Because it uses getBinding, it
     * must run after the view exists, and before collapseAllGroups, which reads the list's
     * adapter.
     */
    private final void setupSubscriptionList() {
        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            /**
             * Forwards the index exactly as the adapter delivers it; no conversion happens here.
             */
            public final void handle(int relativeIndex) {
                ProductCardFragment.this.getProductPresenter().onItemClicked(relativeIndex);
            }

            @Override
            public Object invoke(Object relativeIndex) {
                // Unboxes the Number argument to an int and returns Unit, as Function1 requires.
                handle(((Number) relativeIndex).intValue());
                return Unit.INSTANCE;
            }
        }
        ItemClickHandler itemClickHandler = new ItemClickHandler();
        this.mProductSubscriptionsRvAdapter = new ExpandableGroupAdapter(R.layout.investing_element_product_card, itemClickHandler);
        ExpandableGroupAdapter expandableGroupAdapter;
        // The field was assigned on the previous statement, so the else branch supplies the
        // adapter in practice.
        if (this.mProductSubscriptionsRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProductSubscriptionsRvAdapter");
            expandableGroupAdapter = null;
        } else {
            expandableGroupAdapter = this.mProductSubscriptionsRvAdapter;
        }
        // Groups are set before setAdapter, so the list already has data when the adapter is
        // attached.
        expandableGroupAdapter.setGroups(getProductPresenter().getProductGroups());
        getBinding().list.setAdapter(mProductSubscriptionsRvAdapter);
    }

    // Collapses every group, then expands the first one when there are groups.
    private final void collapseAllGroups() {
        // The range runs from 0 to count minus 1. With 3 groups it collapses 0, 1 and 2. With 0
        // groups the range 0..-1 is empty and nothing is collapsed. The count comes from the
        // list's attached adapter, so an adapter must already be set.
        Iterator iterator = ((Iterable) new IntRange(0, getBinding().list.getExpandableListAdapter().getGroupCount() - 1)).iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            getBinding().list.collapseGroup(index);
        }

        // The emptiness test uses the presenter's groups rather than the list's count, so group 0
        // is expanded only when the presenter reports at least one group.
        if(!this.getProductPresenter().getProductGroups().isEmpty())
            getBinding().list.expandGroup(0);
    }

    @Override
    public Presenter createPresenter() {
        // MvpFragment receives the same lazily created instance that the rest of this class uses.
        return (Presenter) getProductPresenter();
    }

    @Override
    public void showSelectedOrders(int type, ProductDocument[] documents) {
        // Shows the documents dialog, then listens for its result on the activity's fragment
        // manager under "KEY_REQUEST".
        Intrinsics.checkNotNullParameter(documents, "documents");

        // The dialog is attached to the activity's fragment manager with a fixed tag, so its
        // result arrives on that same manager.
        ProductDocumentsDialog.Companion.newInstance(type, documents).show(requireActivity().getSupportFragmentManager(), "InvestingProductDocumentsFragment");

        ProductCardFragment _this = this;
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        String key = "KEY_REQUEST";

        // Tying the listener to the view lifecycle removes it when the view is destroyed.
        // getViewLifecycleOwner throws if called while there is no view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Registering again for the same key replaces any earlier listener, so repeated calls do
        // not stack refreshes.
        supportFragmentManager.setFragmentResultListener(key, viewLifecycleOwner, (requestKey, bundle) -> onBackPressResult(_this, requestKey, bundle));
    }

    @Override
    public void showActiveProduct(ProductInfo product) {
        // When the confirmation flag is on, a panel with a title, message and warning appears.
        // Confirming closes the product, and dismissing re-reads the groups. When the flag is off,
        // the product is closed at once.
        Intrinsics.checkNotNullParameter(product, "product");
        if (AppSettings.FeatureFlags.getProductConfirmationsSubscribe()) {
            final class UnsubscribeConfirmation extends Lambda implements Function1 {
                UnsubscribeConfirmation() {
                    super(1);
                }

                public final void configure(ConfirmationDialog2 $this$createConfirmation) {
                    Intrinsics.checkNotNullParameter($this$createConfirmation, "$this$createConfirmation");
                    $this$createConfirmation.withTitle(UnsubscribeTitleLambda.INSTANCE);
                    $this$createConfirmation.appendMessage(UnsubscribeMessageLambda.INSTANCE);
                    $this$createConfirmation.appendWarning(UnsubscribeWarningLambda.INSTANCE);
                    $this$createConfirmation.withPositiveAction(() -> {
                        ProductCardFragment.this.getProductPresenter().closeProduct(product);
                        return Unit.INSTANCE;
                    });
                    $this$createConfirmation.withNegativeAction(() -> {
                        // The negative action pushes the presenter's current groups back into the
                        // adapter through refreshProducts.
                        ProductCardFragment.this.refreshProducts();
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public Object invoke(Object dialog) {
                    configure((ConfirmationDialog2) dialog);
                    return Unit.INSTANCE;
                }
            }

            // No panel is shown when the flag is off; the else branch goes straight to the
            // presenter.
            DialogManager.createPanel$default(DialogManager.INSTANCE, false, new UnsubscribeConfirmation(), 1, null);
        } else {
            getProductPresenter().closeProduct(product);
        }
    }

    @Override
    public void showEmptyState(boolean visible) {
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        // GONE also removes the placeholder from layout.
        placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCatalogueProduct(ProductInfo product) {
        // Works like showActiveProduct, but the panel has no warning and no negative action.
        // Confirming, or the flag being off, calls toggleProduct.
        Intrinsics.checkNotNullParameter(product, "product");
        if (AppSettings.FeatureFlags.getProductConfirmationsSubscribe()) {
            final class SubscribeConfirmation extends Lambda implements Function1 {
                SubscribeConfirmation() {
                    super(1);
                }

                public final void configure(ConfirmationDialog2 $this$createConfirmation) {
                    Intrinsics.checkNotNullParameter($this$createConfirmation, "$this$createConfirmation");
                    $this$createConfirmation.withTitle(SubscribeTitleLambda.INSTANCE);
                    $this$createConfirmation.appendMessage(SubscribeMessageLambda.INSTANCE);

                    $this$createConfirmation.withPositiveAction(() -> {
                        ProductCardFragment.this.getProductPresenter().toggleProduct(product);
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public Object invoke(Object dialog) {
                    configure((ConfirmationDialog2) dialog);
                    return Unit.INSTANCE;
                }
            }

            DialogManager.createPanel$default(DialogManager.INSTANCE, false, new SubscribeConfirmation(), 1, null);
        } else {
            getProductPresenter().toggleProduct(product);
        }
    }

    @Override
    public void showError(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // requireContext throws if the fragment is not attached when an error arrives.
        ToastKt.showToast(requireContext(), text);
    }

    @Override
    public void showProcessingProduct(ProductInfo product) {
        // Always asks for confirmation, whatever the feature flag says. Confirming passes the
        // product's index to onProductInfoRequested.
        Intrinsics.checkNotNullParameter(product, "product");
        DialogManager.createPanel$default(DialogManager.INSTANCE, false, (Function1<ConfirmationDialog2, Unit>) $this$createConfirmation -> {
            Intrinsics.checkNotNullParameter($this$createConfirmation, "$this$createConfirmation");
            $this$createConfirmation.withTitle(CancelTitleLambda.INSTANCE);

            $this$createConfirmation.appendMessage(($this$message$iv) -> {
                Intrinsics.checkNotNullParameter($this$message$iv, "$this$message");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // The resource is used as a format pattern that takes three arguments, in this
                // order: the formatted creation date/time, the action label for the product's
                // status, and the product code.
                String string = StringResources.INSTANCE.getString(R.string.fragment_entitlement_do_you_want_cancel_request);

                Date db = product.getCreatedDate();

                // A missing creation date is replaced with the current time, so the formatter
                // always gets a non-null Date.
                if(db == null) db = new Date();

                // The date is formatted with DateStyle.SHORT and DateStyle.MEDIUM passed as the
                // two style arguments; the remaining options are left at their defaults.
                String format = String.format(string, Arrays.copyOf(new Object[]{DateExtensionsKt.formatDateTime$default(db, DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null), EntitlementLabelsKt.getActionLabel(product.getStatus()), product.getCode()}, 3));

                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                return format;
            });

            $this$createConfirmation.withPositiveAction(() -> {
                getProductPresenter().onProductInfoRequested(product.getIndex());
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void initData() {
        // Gives the filter button the theme's accent color for its text and, through a
        // single-color ColorStateList that is the same in every state, for its compound drawables.
        bindingOf(this).productTypeButton.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
        TextViewCompat.setCompoundDrawableTintList(bindingOf(this).productTypeButton, ColorStateList.valueOf(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribeToEvents in onResume, so presenter events are only subscribed while
        // the fragment is resumed.
        getProductPresenter().unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        getProductPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getProductPresenter().reloadProducts();
        setupSubscriptionList();

        getBinding().productTypeButton.setText(StringResources.INSTANCE.getString(getProductPresenter().getFilter().getTitleResId()));

        ProductCardFragment _this = this;
        // The listener captures this fragment and delegates to the static onInfoClicked.
        getBinding().productTypeButton.setOnClickListener(v -> onInfoClicked(_this, v));

        collapseAllGroups();
    }

    /**
     * The first call here runs PresenterFactory; later calls return the cached instance.
     */
    protected ExploreProductsPresenter getProductPresenter() {
        return (ExploreProductsPresenter) this.presenterLazy.getValue();
    }

    @Override
    public void refreshProducts() {
        ExpandableGroupAdapter productSubscriptionsAdapter;
        // refreshProducts may only run after onViewCreated has called setupSubscriptionList;
        // before that the adapter field is unset and this branch throws.
        if (this.mProductSubscriptionsRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProductSubscriptionsRvAdapter");
            productSubscriptionsAdapter = null;
        } else {
            productSubscriptionsAdapter = this.mProductSubscriptionsRvAdapter;
        }
        productSubscriptionsAdapter.setGroups(getProductPresenter().getProductGroups());
    }

    /**
     * Function reference to ProductTypeListBinding.bind that the binding delegate applies to the
     * fragment's view; a single shared INSTANCE is enough because it holds no state.
     */
    static final class BindingFunction extends FunctionReferenceImpl implements Function1 {
        public static final BindingFunction INSTANCE = new BindingFunction();

        BindingFunction() {
            super(1, ProductTypeListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ProductTypeListBinding;", 0);
        }

        public final ProductTypeListBinding bind(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            return ProductTypeListBinding.bind(view);
        }

        @Override
        public Object invoke(Object view) {
            return bind((View) view);
        }
    }

    /**
     * Supplies the choice dialog's values: every EntitlementFilter constant, in declaration order.
     */
    static final class TypeValuesLambda extends Lambda implements Function1 {
        public static final TypeValuesLambda INSTANCE = new TypeValuesLambda();

        TypeValuesLambda() {
            super(1);
        }

        public final List<EntitlementFilter> getTypeValues(DialogHost $this$itemsValue) {
            Intrinsics.checkNotNullParameter($this$itemsValue, "$this$itemsValue");
            return kotlin.collections.ArraysKt.toList((EntitlementFilter[]) EntitlementFilter.values());
        }

        @Override
        public Object invoke(Object host) {
            return getTypeValues((DialogHost) host);
        }
    }

    static final class TypeTitlesLambda extends Lambda implements Function1 {
        public static final TypeTitlesLambda INSTANCE = new TypeTitlesLambda();

        TypeTitlesLambda() {
            super(1);
        }

        /**
         * Maps the same values() order to localized titles, so title i always belongs to value i
         * from TypeValuesLambda. The list is pre-sized to the number of constants.
         */
        public final List<String> getTypeTitles(DialogHost $this$itemsTitle) {
            Intrinsics.checkNotNullParameter($this$itemsTitle, "$this$itemsTitle");
            EntitlementFilter[] activeNames = EntitlementFilter.values();
            Collection<String> destination$iv$iv = new ArrayList<>(activeNames.length);

            for (EntitlementFilter item$iv$iv : activeNames) {
                destination$iv$iv.add(StringResources.INSTANCE.getString(item$iv$iv.getTitleResId()));
            }

            return (List) destination$iv$iv;
        }

        @Override
        public Object invoke(Object host) {
            return getTypeTitles((DialogHost) host);
        }
    }

    /**
     * Stateless title provider for the cancel-request panel; the host argument is only
     * null-checked.
     */
    static final class CancelTitleLambda extends Lambda implements Function1 {
        public static final CancelTitleLambda INSTANCE = new CancelTitleLambda();

        CancelTitleLambda() {
            super(1);
        }

        public final String getCancelTitle(DialogHost $this$title) {
            Intrinsics.checkNotNullParameter($this$title, "$this$title");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_cancel_request);
        }

        @Override
        public Object invoke(Object host) {
            return getCancelTitle((DialogHost) host);
        }
    }

    /**
     * Title provider for the subscribe confirmation used by showCatalogueProduct.
     */
    static final class SubscribeTitleLambda extends Lambda implements Function1 {
        public static final SubscribeTitleLambda INSTANCE = new SubscribeTitleLambda();

        SubscribeTitleLambda() {
            super(1);
        }

        public final String getSubscribeTitle(DialogHost $this$title) {
            Intrinsics.checkNotNullParameter($this$title, "$this$title");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_product);
        }

        @Override
        public Object invoke(Object host) {
            return getSubscribeTitle((DialogHost) host);
        }
    }

    /**
     * Message provider for the subscribe confirmation; like the other providers, it ignores the
     * host beyond the null check.
     */
    static final class SubscribeMessageLambda extends Lambda implements Function1 {
        public static final SubscribeMessageLambda INSTANCE = new SubscribeMessageLambda();

        SubscribeMessageLambda() {
            super(1);
        }

        public final String getSubscribeMessage(DialogHost $this$message) {
            Intrinsics.checkNotNullParameter($this$message, "$this$message");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_subscribe_from_product);
        }

        @Override
        public Object invoke(Object host) {
            return getSubscribeMessage((DialogHost) host);
        }
    }

    /**
     * Title provider for the unsubscribe confirmation used by showActiveProduct.
     */
    static final class UnsubscribeTitleLambda extends Lambda implements Function1 {
        public static final UnsubscribeTitleLambda INSTANCE = new UnsubscribeTitleLambda();

        UnsubscribeTitleLambda() {
            super(1);
        }

        public final String getUnsubscribeTitle(DialogHost $this$title) {
            Intrinsics.checkNotNullParameter($this$title, "$this$title");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe);
        }

        @Override
        public Object invoke(Object host) {
            return getUnsubscribeTitle((DialogHost) host);
        }
    }

    /**
     * Message provider for the unsubscribe confirmation.
     */
    static final class UnsubscribeMessageLambda extends Lambda implements Function1 {
        public static final UnsubscribeMessageLambda INSTANCE = new UnsubscribeMessageLambda();

        UnsubscribeMessageLambda() {
            super(1);
        }

        public final String getUnsubscribeMessage(DialogHost $this$message) {
            Intrinsics.checkNotNullParameter($this$message, "$this$message");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe_from_product);
        }

        @Override
        public Object invoke(Object host) {
            return getUnsubscribeMessage((DialogHost) host);
        }
    }

    /**
     * Warning line shown only in the unsubscribe confirmation.
     */
    static final class UnsubscribeWarningLambda extends Lambda implements Function1 {
        public static final UnsubscribeWarningLambda INSTANCE = new UnsubscribeWarningLambda();

        UnsubscribeWarningLambda() {
            super(1);
        }

        public final String getUnsubscribeWarning(DialogHost $this$warning) {
            Intrinsics.checkNotNullParameter($this$warning, "$this$warning");
            return StringResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe_warning);
        }

        @Override
        public Object invoke(Object host) {
            return getUnsubscribeWarning((DialogHost) host);
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; this constructor only delegates to the private one,
         * which is how the static Companion field is built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ProductCardFragment newInstance() {
            return new ProductCardFragment();
        }
    }


    /**
     * Opens a single-choice dialog over all filters, preselecting the presenter's current filter.
     * Choosing one updates the button title, stores the filter, asks the presenter to reload and
     * refresh, and then resets group expansion.
     */
    private static final void onInfoClicked(ProductCardFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        DialogManager.INSTANCE.createChoiceItem((Function1<SelectionDialog<EntitlementFilter>, Unit>) $this$createChoiceItem -> {
            Intrinsics.checkNotNullParameter($this$createChoiceItem, "$this$createChoiceItem");

            $this$createChoiceItem.currentItem($this$itemDefault -> {
                Intrinsics.checkNotNullParameter($this$itemDefault, "$this$itemDefault");
                // The preselected item is read from the presenter each time the dialog asks, not
                // cached in this fragment.
                return this$0.getProductPresenter().getFilter();
            });

            $this$createChoiceItem.itemValues((Function1) ProductCardFragment.TypeValuesLambda.INSTANCE);
            $this$createChoiceItem.itemTitles((Function1) ProductCardFragment.TypeTitlesLambda.INSTANCE);
            $this$createChoiceItem.onItemSelected((Function1<EntitlementFilter, Unit>) it -> {
                Intrinsics.checkNotNullParameter(it, "it");

                ProductTypeListBinding binding = bindingOf(this$0);
                binding.productTypeButton.setText((CharSequence) StringResources.INSTANCE.getString(it.getTitleResId()));
                // The filter is stored before reloadProductsAndRefresh is called, so the presenter
                // already holds the new filter when the reload is requested.
                this$0.getProductPresenter().setFilter(it);
                this$0.getProductPresenter().reloadProductsAndRefresh();

                // Expansion is reset after the reload request, leaving at most group 0 open.
                resetGroupExpansion(this$0);
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        });
    }

    // Refreshes the groups only when the documents dialog reported a back press.
    private static final void onBackPressResult(ProductCardFragment fragment, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The request key is not used; only the bundle's contents decide whether a refresh
        // happens.
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // A missing key reads as false. For example, a bundle with KEY_BACK_PRESS=true leads to
        // refreshProducts, while an empty bundle or a false value becomes null and skips the
        // refresh.
        Boolean resultOrNull = bundle.getBoolean("KEY_BACK_PRESS", false);
        if (!resultOrNull) {
            resultOrNull = null;
        }
        if (resultOrNull != null) {
            resultOrNull.booleanValue();
            fragment.refreshProducts();
        }
    }
}
