/*
 * Keeps the product requests that the adapter shows and fills them from history events.
 * loadRequests clears the list, shows progress and asks the server for the range from today's
 * month and day in 1970 to the end of today. The answer arrives later as a HistoryPayload on the
 * event bus; addRequests merges it, sorts newest first, marks which requests are cancelable and
 * updates the view. subscribeToEvents must run before loadRequests to catch that answer, and a
 * reconnect message starts a fresh load.
 */
package com.lorrerel.view.main.ad.contract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.HistoryPayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.ProductRequest;
import com.lorrerel.profinanceapi.types.RequestStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ProductRequestsPresenter extends BasePresenter<EntitlementView> {
    /**
     * Holds both event-bus subscriptions; it is cleared on pause and reused on the next subscribe.
     */
    private final CompositeDisposable disposables;
    /**
     * The same list instance the adapter reads. It is only changed in place (clear, addAll, sort)
     * and never reassigned, so the adapter keeps seeing it.
     */
    private List<ProductRequest> requests;

    /**
     * Looks the product up in the session cache; a null result or a detached view does nothing.
     */
    public final void onRequestClicked(int index) {
        ProductInfo product = (ProductInfo) ServerApi.INSTANCE.getSessionManager().getCache().getProducts().get(index);
        if (product != null) {
            EntitlementView view = this.getView();
            if (view != null) {
                view.showInfo(product);
            }
        }

    }

    // A request stays cancelable only while it is the product's current pending request
    private final void updateCancelableFlags() {
        for (ProductRequest request : this.requests) {
            ProductInfo product = (ProductInfo) ServerApi.INSTANCE.getSessionManager().getCache().getProducts().get(request.getProductId());
            // A product missing from the cache gives a null status, so its requests are not
            // cancelable.
            RequestStatus productStatus = product != null ? product.getPriceType() : null;
            boolean cancelable = true;
            // Example: product status PROCESSING, request status PROCESSING, product created at
            // time T, request time T gives cancelable. If the request time is anything else, or if
            // either status is not PROCESSING, the request is not cancelable.
            if (productStatus == RequestStatus.PROCESSING && request.getRequestStatus() == RequestStatus.PROCESSING) {
                ProductInfo current = (ProductInfo) ServerApi.INSTANCE.getSessionManager().getCache().getProducts().get(request.getProductId());
                Date createdDate;
                boolean sameRequest = current != null && (createdDate = current.getCreatedDate()) != null
                        && createdDate.getTime() == request.getTime().getTime();
                if (!sameRequest) {
                    cancelable = false;
                }
            } else {
                cancelable = false;
            }
            request.setCancelable(cancelable);
        }
    }

    private final void addRequests(List<ProductRequest> newRequests) {
        // New entries go to the front and the whole list is then sorted newest first. The sort is
        // stable, so requests with equal times keep new entries ahead of old ones. Lists of zero
        // or one element skip sorting.
        this.requests.addAll(0, newRequests);
        if (this.requests.size() > 1) {
            CollectionsKt.sortWith(this.requests, new RequestDateComparator<ProductRequest>());
        }

        // The flags are recomputed for the whole list after each merge, not only for the new
        // entries.
        this.updateCancelableFlags();
        // Order matters: turning progress off shows the list, setEnabled then picks list or
        // placeholder, and refresh rebinds the rows.
        EntitlementView view = this.getView();
        if (view != null) {
            view.setProgress(false);
        }

        view = this.getView();
        if (view != null) {
            view.setEnabled(this.requests.isEmpty());
        }

        view = this.getView();
        if (view != null) {
            view.refresh();
        }

    }

    /**
     * Today at 23:59:59.999 in the cache manager's time zone, the upper bound of the requested
     * range.
     */
    private final Calendar endOfDayCalendar() {
        Calendar calendar = Calendar.getInstance(ServerApi.INSTANCE.getCacheManager().getTimeZone());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    // Today's month and day in 1970, at midnight
    private final Calendar epochCalendar() {
        Calendar calendar = Calendar.getInstance(ServerApi.INSTANCE.getCacheManager().getTimeZone());
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day and month stay today's; only the year and the time of day are reset.
        return calendar;
    }

    @Override
    public void attachView(EntitlementView view) {
        // Clears the shared list on each attach, so rows from an earlier view are not shown.
        super.attachView(view);
        this.requests.clear();
    }

    public final void cancelRequest(int index) {
        ProductInfo product = (ProductInfo) ServerApi.INSTANCE.getSessionManager().getCache().getProducts().get(index);
        if (product != null) {
            // Cancels by the product's own index, not by the index that was passed in.
            ServerApi.INSTANCE.getSessionManager().getProductBox().cancel(product.getIndex(), null);
        }
    }

    // clear, not dispose: the presenter outlives one Requests page, and a disposed set drops
    // every later subscription at once.
    public final void dispose() {
        this.disposables.clear();
    }

    /**
     * Each call adds two subscriptions, so a second call without dispose would deliver every event
     * twice. Events are handled on the main thread because the handlers touch the view.
     */
    public final void subscribeToEvents() {
        Function1<HistoryPayload, Unit> onHistory = new Function1<HistoryPayload, Unit>() {
            @Override
            public Unit invoke(HistoryPayload payload) {
                ProductRequestsPresenter.this.addRequests(payload.getHistory());
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(EventBus.INSTANCE.eventsOfType(HistoryPayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onHistory.invoke((HistoryPayload) event)));
        Function1<TypedMessage, Unit> onMessage = new Function1<TypedMessage, Unit>() {
            @Override
            public Unit invoke(TypedMessage message) {
                // Only CONNECTION_END_OF_RECONNECT is handled; after a reconnect the list is
                // reloaded from scratch.
                switch (message.getType()) {
                    case CONNECTION_END_OF_RECONNECT:
                        ProductRequestsPresenter.this.loadRequests();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(EventBus.INSTANCE.eventsOfType(TypedMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onMessage.invoke((TypedMessage) event)));
    }

    public final void loadRequests() {
        // Emptied before the request so that the coming HistoryPayload replaces old rows instead
        // of adding to them.
        this.requests.clear();
        EntitlementView view = this.getView();
        if (view != null) {
            view.setEnabled(false);
        }

        view = this.getView();
        if (view != null) {
            // Together with setEnabled(false), this leaves the placeholder and the list hidden and
            // the spinner shown.
            view.setProgress(true);
        }

        // The bounds are in milliseconds. The result does not come back as a return value; it
        // arrives through the HistoryPayload subscription.
        ServerApi.INSTANCE.getSessionManager().getProductBox().requestRange(this.epochCalendar().getTimeInMillis(), this.endOfDayCalendar().getTimeInMillis());
    }

    /**
     * Returns the live list, not a copy; the adapter is built on it.
     */
    public final List<ProductRequest> getRequests() {
        return this.requests;
    }

    public ProductRequestsPresenter() {
        super();
        this.disposables = new CompositeDisposable();
        this.requests = new ArrayList<>();
    }
}
