/*
 * Screen that lists product requests, built from a presenter and an adapter that share one list:
 * the adapter renders presenter.getRequests() directly, and the presenter changes that list and
 * then calls refresh. The presenter is fetched lazily from a Koin scope named PRODUCTS, which is
 * linked to the fragment's scope. The view binding comes from a delegate built with
 * BindingFunction. Loading follows the lifecycle: on resume the presenter subscribes and then
 * loads, and on pause it drops its subscriptions. Tapping a cancelable row leads, through the
 * presenter, to a confirmation dialog whose confirm action cancels the request.
 */
package com.lorrerel.view.main.ad.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.binding.ContainerListBinding;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EntitlementLabelsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.Arrays;
import java.util.Date;

public final class ProductRequestsFragment extends MvpFragment implements EntitlementView {
    /**
     * Property metadata for binding, handed to the delegate's getValue; index 0 is the binding
     * property.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ProductRequestsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ContainerListBinding;", 0))};
    public static final ProductRequestsFragment.Companion Companion = new ProductRequestsFragment.Companion(null);

    /** The static form Kotlin callers use (ProductRequestsFragment.newInstance()). */
    public static ProductRequestsFragment newInstance() {
        return Companion.newInstance();
    }
    private final FragmentAutoClearedValueBinding bindingDelegate;
    private final Lazy<ProductRequestsPresenter> presenterLazy;
    private final Lazy<ProductRequestsAdapter> adapterLazy;

    /**
     * Asks the delegate on every call instead of caching, so each access uses the binding the
     * delegate holds for the current view.
     */
    private final ContainerListBinding getBinding() {
        return (ContainerListBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * The first call resolves the presenter from Koin (see the constructor); later calls return
     * that same instance.
     */
    protected ProductRequestsPresenter getRequestsPresenter() {
        return this.presenterLazy.getValue();
    }

    /**
     * Built on first use around the presenter's list, so the first call also creates the
     * presenter.
     */
    public final ProductRequestsAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag means the list is empty. The presenter passes requests.isEmpty(), so true shows
        // the placeholder and hides the list, and false does the reverse.
        RecyclerView list = this.getBinding().list;
        list.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        Placeholder placeholder = this.getBinding().placeholder;
        placeholder.setVisibility(!enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setProgress(boolean progress) {
        // true hides the list and shows the spinner. The presenter then calls setEnabled, which
        // decides the final visibility of the list.
        RecyclerView list = this.getBinding().list;
        list.setVisibility(!progress ? View.VISIBLE : View.GONE);
        ProgressBar progressLoad = this.getBinding().progressLoad;
        progressLoad.setVisibility(!progress ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refresh() {
        // A full rebind, because the presenter can insert and resort rows at any position.
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showInfo(final ProductInfo product) {
        // The title and message are supplied as lambdas that build their text when called. The
        // confirm action reaches the presenter through the lazily created instance.
        DialogManager.createConfirmation$default(DialogManager.INSTANCE, false, new Function1<ConfirmDialog, Unit>() {
            @Override
            public Unit invoke(ConfirmDialog dialog) {
                dialog.title(new Function1<DialogHost, String>() {
                    @Override
                    public String invoke(DialogHost texts) {
                        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_cancel_request);
                    }
                });
                dialog.message(new Function1<DialogHost, String>() {
                    @Override
                    public String invoke(DialogHost texts) {
                        String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_do_you_want_cancel_request);
                        Object[] args = new Object[3];
                        Date createdDate = product.getCreatedDate();
                        // A product with no creation date shows the current time instead of
                        // failing.
                        args[0] = DateExtensionsKt.formatDateTime$default(createdDate == null ? new Date() : createdDate, DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
                        args[1] = EntitlementLabelsKt.getActionLabel(product.getStatus());
                        args[2] = product.getCode();
                        // The format string must take three arguments in this order: date, action
                        // label, product code.
                        return String.format(format, Arrays.copyOf(args, 3));
                    }
                });
                dialog.onConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Passes the product's own index, which cancelRequest uses to look the
                        // product up again.
                        ProductRequestsFragment.this.getRequestsPresenter().cancelRequest(product.getIndex());
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up here each time a view is created, so the binding already exists.
        this.getBinding().list.setHasFixedSize(true);
        // With no item animator, full refreshes rebind rows without animation.
        this.getBinding().list.setItemAnimator(null);
        // Vertical, not reversed.
        this.getBinding().list.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        this.getBinding().list.addItemDecoration(new ListDividerDecoration(this.getContext().getDrawable(R.drawable.divider_list)));
        // Setting the adapter here creates it, and through it the presenter, if neither exists
        // yet.
        this.getBinding().list.setAdapter(this.getAdapter());
        // Shows the placeholder and hides the list until the first answer arrives.
        this.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getRequestsPresenter().subscribeToEvents();
        // Requested once subscribed, so the answer cannot arrive before there is a listener.
        this.getRequestsPresenter().loadRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the event subscriptions, so no updates reach the view while it is paused; onResume
        // subscribes again and reloads.
        this.getRequestsPresenter().dispose();
    }

    @Override
    public Presenter createPresenter() {
        // Gives the MVP base class the same lazily created presenter that this fragment uses.
        return this.getRequestsPresenter();
    }

    public ProductRequestsFragment() {
        super(R.layout.fragment_product_requests);
        // BindingFunction supplies ContainerListBinding.bind, which builds the binding from the
        // fragment's view.
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
        this.presenterLazy = LazyKt.lazy(new Function0<ProductRequestsPresenter>() {
            @Override
            public ProductRequestsPresenter invoke() {
                // Creates the PRODUCTS scope on the first call and reuses it on later calls, so
                // fragments that share the scope get the same presenter.
                Scope scope = ComponentCallbackExtKt.getKoin(ProductRequestsFragment.this).getOrCreateScope("PRODUCTS", QualifierKt.named("PRODUCTS"), null);
                // Linking lets definitions missing from PRODUCTS be resolved from the fragment's
                // own scope.
                scope.linkTo(new Scope[]{ProductRequestsFragment.this.getScope()});
                return (ProductRequestsPresenter) scope.get(Reflection.getOrCreateKotlinClass(ProductRequestsPresenter.class), null, null);
            }
        });
        this.adapterLazy = LazyKt.lazy(new Function0<ProductRequestsAdapter>() {
            @Override
            public ProductRequestsAdapter invoke() {
                // The adapter gets the presenter's live list, not a copy. The callback passes the
                // value it receives to onRequestClicked, which looks the product up with it.
                ProductRequestsAdapter adapter = new ProductRequestsAdapter(ProductRequestsFragment.this.getRequestsPresenter().getRequests(), R.layout.element_product_request, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer position) {
                        ProductRequestsFragment.this.getRequestsPresenter().onRequestClicked(position);
                        return Unit.INSTANCE;
                    }
                });
                // Turns on the hash-based ids from getItemId. RecyclerView throws
                // IllegalStateException if this is set after the adapter has observers, so it is
                // set before the adapter is attached.
                adapter.setHasStableIds(true);
                return adapter;
            }
        });
    }

    public static final class Companion {
        public final ProductRequestsFragment newInstance() {
            return new ProductRequestsFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
