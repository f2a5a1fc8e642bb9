/*
 * Shows the notifications of one set of products as a list, with a placeholder when there are
 * none. The product ids travel in the fragment arguments from newInstance to onViewCreated, which
 * hands them to the item view model and observes its items. Each update goes to
 * NotificationsAdapter together with the shared view model's selected notification. Presses flow
 * back through NotificationPressHandler to the shared view model, and the parent can push a new
 * selection or product set through setSelectedId and setProductIds.
 */
package com.lorrerel.view.main.notifications.items;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.ListPlaceholderBinding;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.notifications.NotificationsViewModel;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class NotificationItemsFragment extends BaseFragment2 {
    /**
     * Created by AdapterFactory on first access and then kept for the life of the fragment.
     */
    private final Lazy adapter$delegate;
    /**
     * Property metadata passed to the binding delegate's getValue; entry 0 is the binding
     * property.
     */
    static final KProperty<?>[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(NotificationItemsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ListPlaceholderBinding;", 0))};
    /**
     * Factory holder that callers use to build the fragment with its arguments.
     */
    public static final NotificationItemsFactory Companion = new NotificationItemsFactory(null);
    /**
     * Item view model, resolved from the notifications scope on first use by
     * NotificationsViewModelFactory.
     */
    private final Lazy viewModel = LazyKt.lazy((Function0) NotificationsViewModelFactory.INSTANCE);
    /**
     * Shared notifications view model that holds the selection and receives presses; resolved from
     * the same scope on first use.
     */
    private final Lazy sharedViewModel = LazyKt.lazy((Function0) SharedViewModelFactory.INSTANCE);
    /**
     * Binding built from the fragment view by BindingFactory through the auto-cleared delegate.
     */
    private final FragmentAutoClearedValueBinding binding$delegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindingFactory.INSTANCE);

    public static final class NotificationItemsFactory {
        private NotificationItemsFactory() {
        }

        public NotificationItemsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Copies the ids into an int array under BUNDLE_KEY_PRODUCT_IDS; onViewCreated reads that
         * same key back, so both places must use the same name.
         */
        public final NotificationItemsFragment newInstance(Set<Integer> set) {
            Intrinsics.checkNotNullParameter(set, "productIds");
            NotificationItemsFragment notificationItemsFragment = new NotificationItemsFragment();
            notificationItemsFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_PRODUCT_IDS", CollectionsKt.toIntArray((Collection) set))));
            return notificationItemsFragment;
        }
    }

    public NotificationItemsFragment() {
        super(R.layout.fragment_notification_items);
        // creating the adapter also sets up the list it is shown in
        final class AdapterFactory extends Lambda<NotificationsAdapter> implements Function0<NotificationsAdapter> {
            AdapterFactory() {
                super(0);
            }

            /**
             * Runs only on the first getAdapter call, which is normally made in onViewCreated; the
             * list setup below reads the binding, so the view must exist by then.
             */
            public final NotificationsAdapter createAdapter() {
                NotificationsAdapter adapter = new NotificationsAdapter((Function1) new NotificationPressHandler(NotificationItemsFragment.this));
                NotificationItemsFragment fragment = NotificationItemsFragment.this;
                // Stable ids come from getItemId, which returns the notification id, so ids must
                // be unique within the list.
                adapter.setHasStableIds(true);
                // Fixed size tells the list that changes to its items do not change its own size.
                NotificationItemsFragment.getBindingOf(fragment).list.setHasFixedSize(true);
                NotificationItemsFragment.getBindingOf(fragment).list
                        .addItemDecoration((RecyclerView.ItemDecoration) new ListDividerDecoration(fragment.requireContext()
                        .getDrawable(R.drawable.divider_list)));
                // Vertical and not reversed, so item 0 sits at the top.
                NotificationItemsFragment.getBindingOf(fragment).list.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
                return adapter;
            }

            @Override
            public NotificationsAdapter invoke() {
                return createAdapter();
            }
        }
        this.adapter$delegate = LazyKt.lazy((Function0) new AdapterFactory());
    }

    /**
     * These static accessors let the local classes and NotificationPressHandler reach the private
     * getters.
     */
    public static final NotificationsAdapter getAdapterOf(NotificationItemsFragment fragment) {
        return fragment.getAdapter();
    }

    public static final ListPlaceholderBinding getBindingOf(NotificationItemsFragment fragment) {
        return fragment.getBinding();
    }

    public static final NotificationsViewModel getSharedViewModelOf(NotificationItemsFragment fragment) {
        return fragment.getSharedViewModel();
    }

    private final NotificationItemsViewModel getViewModel() {
        return (NotificationItemsViewModel) this.viewModel.getValue();
    }

    private final NotificationsViewModel getSharedViewModel() {
        return (NotificationsViewModel) this.sharedViewModel.getValue();
    }

    private final ListPlaceholderBinding getBinding() {
        return (ListPlaceholderBinding) this.binding$delegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    private final NotificationsAdapter getAdapter() {
        return (NotificationsAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Keeps the current items, since mask bit 2 drops the list argument, and changes only the
     * selection; a null id leaves the previous selection in place because submitItems falls back
     * to it.
     */
    public final void setSelectedId(Long selectedId) {
        NotificationsAdapter adapter = getAdapter();
        RecyclerView recyclerView = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
        NotificationsAdapter.submitItemsDefault(adapter, recyclerView, null, selectedId, 2, null);
    }

    /**
     * Forwards a new product set to the item view model, which owns the items the observer shows.
     */
    public final void setProductIds(Set<Integer> set) {
        Intrinsics.checkNotNullParameter(set, "productIds");
        getViewModel().updateProductIds(set);
    }

    public void onLazyInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the item view model when the fragment itself is destroyed, not when only its view
        // goes away.
        getViewModel().clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager adds its pages without a container: the page shows in the pager, not as a
        // dialog of its own.
        setShowsDialog(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Requesting the adapter here is where it is normally first created and where the list
        // gets configured.
        getBinding().list.setAdapter((RecyclerView.Adapter) getAdapter());
        LiveData<List<Notification>> data = getViewModel().getItems();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class ItemsObserver extends Lambda<Unit> implements Function1<List<Notification>, Unit> {
            ItemsObserver() {
                super(1);
            }

            public final void onItemsChanged(List<Notification> items) {
                // A null update is ignored and leaves the list as it was.
                if (items != null) {
                    NotificationItemsFragment notificationItemsFragment = NotificationItemsFragment.this;
                    NotificationsAdapter adapterOf = NotificationItemsFragment.getAdapterOf(notificationItemsFragment);
                    RecyclerView recyclerView = NotificationItemsFragment.getBindingOf(notificationItemsFragment).list;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
                    Notification selectedNotification = NotificationItemsFragment.getSharedViewModelOf(notificationItemsFragment).getSelectedNotification();
                    Long selectedId = null;
                    if (selectedNotification != null) {
                        Long idOrNull = selectedNotification.getId();
                        // the selection is only carried over in tablet layouts
                        if (AnyExtensionKt.isTablet$default(null, 1, null)) {
                            selectedId = idOrNull;
                        }
                    }
                    // A null selected id keeps the adapter's previous selection instead of
                    // clearing it.
                    adapterOf.submitItems(recyclerView, items, selectedId);
                    Placeholder placeholder = NotificationItemsFragment.getBindingOf(notificationItemsFragment).placeholder;
                    Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
                    // The placeholder shows only when the update is an empty list.
                    placeholder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public Unit invoke(List<Notification> items) {
                onItemsChanged(items);
                return Unit.INSTANCE;
            }
        }
        Function1 itemsObserver = new ItemsObserver();
        // Observing with the view lifecycle stops updates when the view is destroyed, and a
        // recreated view registers a fresh observer.
        data.observe(viewLifecycleOwner, (Observer) new ObserverWrapper(itemsObserver));
        Bundle arguments = getArguments();
        int[] intArray;
        Set<Integer> set;
        // Missing arguments or a missing key give an empty set, so the view model is still
        // started.
        if (arguments == null || (intArray = arguments.getIntArray("BUNDLE_KEY_PRODUCT_IDS")) == null
                || (set = ArraysKt.toSet(intArray)) == null) {
            set = SetsKt.emptySet();
        }
        // Starts the item view model with the product ids taken from the arguments.
        getViewModel().onCreate(set);
    }
}
