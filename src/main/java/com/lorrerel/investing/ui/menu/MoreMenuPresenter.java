/*
 * Presenter for the menu screen. It keeps a list of visible MenuItem objects copied from
 * MenuPresenter and asks the attached MenuView to refresh when events arrive. attachView fills the
 * list and onStart sets the header title. subscribeToEvents, called from the fragment's onResume,
 * registers one main-thread handler for each of seven event types, and clearSubscriptions, called
 * on pause, drops them all. Some events only redraw, while branding, link and trade-allowed events
 * first rebuild or recopy the list.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.model.AlertPayload;
import com.lorrerel.profinanceapi.model.AlertWarning;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model.ItemPayload;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuPresenter extends BasePresenter<MenuView> {
    private final Router router;
    private final MenuPresenter menuPresenter;
    private final AccountMenuPresenter headerPresenter;
    /**
     * One list instance for the presenter's lifetime: getMenuItems hands it out, and
     * replaceContents changes it in place, so anyone holding it sees each new copy.
     */
    private final List<MenuItem> menuItems;
    /**
     * clear disposes the current subscriptions but leaves the container usable, so the next
     * subscribeToEvents can add to it again.
     */
    private final CompositeDisposable disposables;

    public MoreMenuPresenter(Router router, MenuPresenter menuPresenter, AccountMenuPresenter presenterHeader) {
        super();
        this.router = router;
        this.menuPresenter = menuPresenter;
        this.headerPresenter = presenterHeader;
        this.menuItems = (List<MenuItem>) new ArrayList<MenuItem>();
        this.disposables = new CompositeDisposable();
    }

    private final void reload() {
        MenuPresenter menuPresenter = this.menuPresenter;
        // Must run before getVisibleItems below so the copy reflects the rebuilt items instead of
        // the old ones.
        menuPresenter.refreshItems();
        CollectionExtensionsKt.replaceContents(this.menuItems, menuPresenter.getVisibleItems());
        MenuView view = this.getView();
        // With no attached view the list is still updated, and it shows the next time the view
        // refreshes.
        if (view != null)
            view.refreshMenu();
    }

    public final void onMenuItemSelected(MenuItem menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // A selection is forwarded as onItemLongClick, and the view is then redrawn whether or not
        // anything changed.
        this.menuPresenter.onItemLongClick(menu);
        MenuView view = this.getView();
        if (view != null)
            view.refreshMenu();
    }

    @Override
    public void attachView(MenuView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Filled on attach so the list already has items when the fragment's adapter first reads
        // getMenuItems.
        CollectionExtensionsKt.replaceContents(this.menuItems, this.menuPresenter.getVisibleItems());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the header title from a string resource on every start.
        this.headerPresenter.setTitle(StringResources.INSTANCE.getString(R.string.investing_menu_title_more));
    }

    public final MenuPresenter getMenuPresenter() {
        return this.menuPresenter;
    }

    public final List<MenuItem> getMenuItems() {
        return this.menuItems;
    }

    /** Pairs with subscribeToEvents: drops its handlers, so the next resume adds one set again. */
    public final void clearSubscriptions() {
        this.disposables.clear();
    }

    public final void subscribeToEvents() {
        MenuView view = this.getView();
        if (view != null) {
            // Redraws at once on resume so that changes made while paused are shown before any
            // event arrives.
            view.refreshMenu();
        }

        // observeOn moves every handler to the main thread, so view calls happen on the UI thread
        // whatever thread posted the event.
        Observable itemListEvents = EventBus.INSTANCE.eventsOfType(ItemListHolder.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onItemList = new Function1<ItemListHolder, Unit>() {
            public final void handle(ItemListHolder event) {
                MenuView view = getView();
                if (view != null) {
                    view.refreshMenu();
                }

            }

            @Override
            public Unit invoke(ItemListHolder event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        // Each subscription is added to disposables; a second subscribeToEvents call without
        // clearSubscriptions between them would register every handler twice.
        this.disposables.add(itemListEvents.subscribe(event -> {
            onItemList.invoke(event);
        }));

        Observable itemEvents = EventBus.INSTANCE.eventsOfType(ItemPayload.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onItem = new Function1<ItemPayload, Unit>() {
            public final void handle(ItemPayload event) {
                MenuView view = getView();
                if (view != null) {
                    view.refreshMenu();
                }

            }

            @Override
            public Unit invoke(ItemPayload event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(itemEvents.subscribe(event -> {
            onItem.invoke(event);
        }));

        // Alert payloads, like item lists and item payloads above, only redraw the view and do not
        // touch the list.
        Observable alertPayloadEvents = EventBus.INSTANCE.eventsOfType(AlertPayload.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onAlertPayload = new Function1<AlertPayload, Unit>() {
            public final void handle(AlertPayload event) {
                MenuView view = getView();
                if (view != null) {
                    view.refreshMenu();
                }

            }

            @Override
            public Unit invoke(AlertPayload event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(alertPayloadEvents.subscribe(event -> {
            onAlertPayload.invoke(event);
        }));

        Observable alertWarningEvents = EventBus.INSTANCE.eventsOfType(AlertWarning.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onAlertWarning = new Function1<AlertWarning, Unit>() {
            public final void handle(AlertWarning event) {
                MenuView view = getView();
                if (view != null) {
                    view.refreshMenu();
                }

            }

            @Override
            public Unit invoke(AlertWarning event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(alertWarningEvents.subscribe(event -> {
            onAlertWarning.invoke(event);
        }));

        Observable typedMessageEvents = EventBus.INSTANCE.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onTypedMessage = new Function1<TypedMessage, Unit>() {
            public final void handle(TypedMessage event) {
                ClientEvent type = event.getType();
                MenuView view;
                // TRADE_ALLOWED recopies the visible items, BRANDING_UPDATED does a full reload,
                // the two reconnection types only redraw, and every other type is ignored.
                switch (type) {
                    case TRADE_ALLOWED:
                        // Unlike reload, this copies getVisibleItems without calling refreshItems
                        // first.
                        CollectionExtensionsKt.replaceContents(getMenuItems(), getMenuPresenter().getVisibleItems());
                        view = getView();
                        if (view != null) {
                            view.refreshMenu();
                        }
                        return;
                    case BRANDING_UPDATED:
                        reload();
                        return;
                    case CONNECTION_RECONNECT:
                    case CONNECTION_END_OF_RECONNECT:
                        view = getView();
                        if (view != null) {
                            view.refreshMenu();
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public Unit invoke(TypedMessage event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(typedMessageEvents.subscribe(event -> {
            onTypedMessage.invoke(event);
        }));

        Observable linkRefEvents = EventBus.INSTANCE.eventsOfType(LinkRef.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onLinkRef = new Function1<LinkRef, Unit>() {
            public final void handle(LinkRef event) {
                // A link reference event rebuilds the items through MenuPresenter, recopies them
                // and redraws.
                reload();
            }

            @Override
            public Unit invoke(LinkRef event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(linkRefEvents.subscribe(event -> {
            onLinkRef.invoke(event);
        }));

        Observable linkHolderEvents = EventBus.INSTANCE.eventsOfType(LinkHolder.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onLinkHolder = new Function1<LinkHolder, Unit>() {
            public final void handle(LinkHolder event) {
                // Link holder events take the same full reload path as link reference events.
                reload();
            }

            @Override
            public Unit invoke(LinkHolder event) {
                this.handle(event);
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(linkHolderEvents.subscribe(event -> {
            onLinkHolder.invoke(event);
        }));
    }

}
