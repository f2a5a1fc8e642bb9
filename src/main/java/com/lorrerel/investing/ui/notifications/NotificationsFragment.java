/*
 * A screen page that lists notifications, optionally filtered to a set of product ids passed in as
 * arguments. Two view models come lazily from a shared notifications scope: one supplies the item
 * list and holds the filter, and the other receives taps. When the view is created, the adapter is
 * attached, the item LiveData is observed for the view's lifetime, and the starting product ids go
 * to the item view model; applyProductFilter can change them later. The adapter is tied to the
 * view and rebuilt after each view recreation, while the item view model is cleared only when the
 * fragment itself is destroyed.
 */
package com.lorrerel.investing.ui.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrerel.architecturalpattern.base.BaseFragment;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.InvestingFragmentNotificationItemsBinding;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.view.main.messages.di.NotificationsScopeProvider;
import com.lorrerel.view.main.notifications.items.NotificationItemsViewModel;
import com.lorrerel.view.main.notifications.NotificationsViewModel;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NotificationsFragment extends BaseFragment {
    private static final String BUNDLE_KEY_PRODUCT_IDS = "BUNDLE_KEY_PRODUCT_IDS";

    // Property metadata handed to the auto-cleared binding delegate
    @SuppressWarnings("unchecked")
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(NotificationsFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/InvestingFragmentNotificationItemsBinding;", 0)),
            Reflection.property1(new PropertyReference1Impl(NotificationsFragment.class, "adapter",
                    "getAdapter()Lcom/lorrerel/investing/ui/notifications/NotificationsAdapter;", 0))
    };
    public static final Companion Companion = new Companion();

    /**
     * Resolved on first use, not at construction, and both lookups go to the same notifications
     * scope.
     */
    private final Lazy<NotificationItemsViewModel> notificationsViewModel = LazyKt.lazy(() ->
            (NotificationItemsViewModel) NotificationsScopeProvider.INSTANCE.getNotificationsScope()
                    .get(Reflection.getOrCreateKotlinClass(NotificationItemsViewModel.class), null, null));
    private final Lazy<NotificationsViewModel> productsViewModel = LazyKt.lazy(() ->
            (NotificationsViewModel) NotificationsScopeProvider.INSTANCE.getNotificationsScope()
                    .get(Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, null));

    private final FragmentAutoClearedValueBinding binding =
            FragmentExtensionsKt.autoClearedValue(this, InvestingFragmentNotificationItemsBinding::bind);
    // Released in onDestroyView, so a recreated view gets an adapter set up on its own list.
    private final ResetManager adapterHolder = new ResetManager();
    /**
     * Building the adapter also sets up the list with a fixed size and a vertical layout manager.
     * Its first read must therefore come after the view exists, as it does in onViewCreated.
     */
    private final LazyManagedValue<NotificationsAdapter> adapter = ManagedLazies.managedLazy(adapterHolder, () -> {
        NotificationsAdapter notificationsAdapter = new NotificationsAdapter(it -> {
            // Taps go to the products view model, not the item view model.
            getProductsViewModel().pressNotification(it);
            return Unit.INSTANCE;
        });
        getBinding().list.setHasFixedSize(true);
        getBinding().list.setLayoutManager(new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false));
        return notificationsAdapter;
    });

    public NotificationsFragment() {
        super(R.layout.investing_fragment_notification_items);
    }

    private NotificationItemsViewModel getNotificationsViewModel() {
        return notificationsViewModel.getValue();
    }

    private NotificationsViewModel getProductsViewModel() {
        return productsViewModel.getValue();
    }

    private InvestingFragmentNotificationItemsBinding getBinding() {
        // Index 0 of delegatedProperties is the binding entry and index 1 is the adapter entry,
        // and these two getters depend on that order.
        return (InvestingFragmentNotificationItemsBinding) binding.getValue(this, delegatedProperties[0]);
    }

    private NotificationsAdapter getAdapter() {
        return adapter.getValue(this, delegatedProperties[1]);
    }

    public final void applyProductFilter(Set<Integer> productIds) {
        // Forwards the new id set to the item view model, and the list then updates through the
        // observed LiveData.
        getNotificationsViewModel().updateProductIds(productIds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager adds its pages without a container: the page shows in the pager, not as a
        // dialog of its own.
        setShowsDialog(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in onDestroyView, so the item state survives the view being
        // destroyed and recreated while the fragment lives.
        getNotificationsViewModel().clear();
    }

    @Override
    public void onDestroyView() {
        adapterHolder.releaseAll();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first read of the adapter here creates it and sets up the list.
        getBinding().list.setAdapter(getAdapter());
        LiveData<List<Notification>> items = getNotificationsViewModel().getItems();
        // Tied to the view's lifecycle owner, so observation stops with the view. Null lists are
        // ignored, and an empty list shows the placeholder.
        items.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                getAdapter().submitItems(getBinding().list, list);
                getBinding().placeholder.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        Bundle arguments = getArguments();
        int[] productIds;
        Set<Integer> ids;
        // Missing arguments and a missing array both mean an empty id set. Example: an array 3, 5,
        // 3 becomes the set {3, 5}.
        if (arguments == null || (productIds = arguments.getIntArray(BUNDLE_KEY_PRODUCT_IDS)) == null) {
            ids = SetsKt.emptySet();
        } else {
            ids = ArraysKt.toSet(productIds);
        }
        // Runs on every view creation, always with the ids from the arguments.
        getNotificationsViewModel().onCreate(ids);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the ids as an int array under the key that onViewCreated reads back. An empty set
         * gives an empty array, which also ends as an empty filter.
         */
        public final NotificationsFragment newInstance(Set<Integer> productIds) {
            NotificationsFragment fragment = new NotificationsFragment();
            fragment.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(BUNDLE_KEY_PRODUCT_IDS, CollectionsKt.toIntArray(productIds))));
            return fragment;
        }
    }
}
