/*
 * Presents the main menu: keeps a list of menu items taken from a MenuPresenter and tells the
 * attached MenuView when to redraw it. attachView takes the item list from the menu presenter,
 * subscribeEvents then registers handlers on the app event bus, and clearSubscriptions disposes
 * them. Most events only trigger a redraw. Link events and a branding update run reloadMenu, which
 * refreshes the menu presenter and refills the shared list; a trade-permission message refills the
 * list without that refresh. Event handling is delivered on the Android main thread, and every
 * redraw is skipped while no view is attached.
 */
package com.lorrerel.view.main.menu2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.model.AlertPayload;
import com.lorrerel.profinanceapi.model.AlertWarning;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.EmptyMessage;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model.ItemPayload;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;
import com.lorrerel.profinanceapi.model.NotificationWrapper;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu.MenuPresenter;

import java.util.ArrayList;
import java.util.List;

public final class MainMenuPresenter extends BasePresenter<MenuView> {
   private final MenuPresenter menuPresenter;
   private final MainRouter router;
   /**
    * Starts as an empty list, is replaced by the menu presenter's own list in attachView, and
    * after that is only refilled in place, never reassigned.
    */
   private List<MenuItem> menuItems;
   /**
    * Holds every event-bus subscription made in subscribeEvents, so clearSubscriptions can end
    * them together.
    */
   private final CompositeDisposable disposables;

   public MainMenuPresenter(MainRouter router, MenuPresenter menuPresenter) {
      super();
      // checkNotNullParameter throws at construction if either dependency is null, so later code
      // never null-checks router or menuPresenter.
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(menuPresenter, "menuPresenter");
      this.router = router;
      this.menuPresenter = menuPresenter;
      this.disposables = new CompositeDisposable();
      // Anyone who takes this list through getMenuItems before attachView keeps this empty object,
      // which attachView then stops updating.
      this.menuItems = (List)(new ArrayList());
   }

   /**
    * These static bridges let the local handler classes in subscribeEvents reach the view, the
    * menu presenter and reloadMenu.
    */
   public static final MenuView getView(MainMenuPresenter presenter) {
      return presenter.getView();
   }

   public static final MenuPresenter getMenuPresenter(MainMenuPresenter presenter) {
      return presenter.menuPresenter;
   }

   public static final void refreshMenu(MainMenuPresenter presenter) {
      presenter.reloadMenu();
   }

   /**
    * Each of the nine onXEvent helpers is the subscribe callback for one event type and just
    * passes the event to its handler; the check throws only if the handler is null.
    */
   private static final void onItemListHolderEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onItemPayloadEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onAlertPayloadEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onAlertWarningEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onTypedMessageEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onLinkRefEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onEmptyMessageEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onNotificationWrapperEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   private static final void onLinkHolderEvent(Function1 handler, Object event) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(event);
   }

   /**
    * Full reload: refresh runs first so getMoreItems reflects the new data, then the list is
    * refilled and redrawn; with no attached view the data still updates but nothing is drawn.
    */
   private final void reloadMenu() {
      this.menuPresenter.refresh();
      // The field is passed, not reassigned, so whoever holds the list from getMenuItems keeps the
      // same object.
      CollectionExtensionsKt.replaceContents(this.menuItems, this.menuPresenter.getMoreItems());
      MenuView view = this.getView();
      if (view != null) {
         view.renderMenu();
      }

   }

   /**
    * menuItems is not changed here; the redraw shows whatever state onMenuClick leaves in the menu
    * presenter.
    */
   public final void addMenu(MenuItem menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.menuPresenter.onMenuClick(menu);
      MenuView view = this.getView();
      if (view != null) {
         view.renderMenu();
      }

   }

   @Override
   public void attachView(MenuView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.attachView(view);
      // Stores the menu presenter's list object itself, so later replaceContents calls fill that
      // list; hand getMenuItems to a list view only after this, or it keeps the old empty list.
      this.menuItems = this.menuPresenter.getMoreItems();
   }

   public final List<MenuItem> getMenuItems() {
      return this.menuItems;
   }

   public final void clearSubscriptions() {
      // CompositeDisposable.clear disposes all subscriptions but leaves the container usable, so
      // subscribeEvents can be called again afterwards.
      this.disposables.clear();
   }

   /**
    * Draws once right away, then adds nine subscriptions; calling it twice without
    * clearSubscriptions in between makes every event handled twice.
    */
   public final void subscribeEvents() {
      MenuView view = this.getView();
      if (view != null) {
         view.renderMenu();
      }

      // Local Function1 classes capture the presenter through MainMenuPresenter.this; invoke casts
      // the raw bus event to the handled type and returns Unit.INSTANCE as Function1 requires.
      final class ItemListHolderHandler extends Lambda implements Function1 {
         ItemListHolderHandler() {
            super(1);
         }

         public final void handle(ItemListHolder event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((ItemListHolder) event);
            return Unit.INSTANCE;
         }
      }
      Function1 itemListHolderHandler = new ItemListHolderHandler();
      // observeOn moves delivery to the Android main thread, so renderMenu and list changes run on
      // the UI thread whichever thread posted the event.
      this.disposables.add(EventBus.INSTANCE.eventsOfType(ItemListHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onItemListHolderEvent(itemListHolderHandler, event);
      }));

      final class ItemPayloadHandler extends Lambda implements Function1 {
         ItemPayloadHandler() {
            super(1);
         }

         public final void handle(ItemPayload event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((ItemPayload) event);
            return Unit.INSTANCE;
         }
      }
      Function1 itemPayloadHandler = new ItemPayloadHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(ItemPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onItemPayloadEvent(itemPayloadHandler, event);
      }));

      final class AlertPayloadHandler extends Lambda implements Function1 {
         AlertPayloadHandler() {
            super(1);
         }

         public final void handle(AlertPayload event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((AlertPayload) event);
            return Unit.INSTANCE;
         }
      }
      Function1 alertPayloadHandler = new AlertPayloadHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(AlertPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onAlertPayloadEvent(alertPayloadHandler, event);
      }));

      final class AlertWarningHandler extends Lambda implements Function1 {
         AlertWarningHandler() {
            super(1);
         }

         public final void handle(AlertWarning event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((AlertWarning) event);
            return Unit.INSTANCE;
         }
      }
      Function1 alertWarningHandler = new AlertWarningHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(AlertWarning.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onAlertWarningEvent(alertWarningHandler, event);
      }));

      final class TypedMessageHandler extends Lambda implements Function1 {
         TypedMessageHandler() {
            super(1);
         }

         public final void handle(TypedMessage event) {
            ClientEvent type = event.getType();
            MenuView menuView;
            // Only four message types act; a case reaches the shared renderMenu below by break,
            // and only when a view is attached.
            switch (type) {
               // Copies getMoreItems without calling refreshMenus, unlike a full reload.
               case TRADE_ALLOWED:
                  // Trading permissions changed: refresh the visible items before redrawing
                  CollectionExtensionsKt.replaceContents(MainMenuPresenter.this.getMenuItems(), getMenuPresenter(MainMenuPresenter.this).getMoreItems());
                  // Without a view the list is still refilled, so the next render shows the
                  // updated items.
                  menuView = getView(MainMenuPresenter.this);
                  if (menuView != null) {
                     break;
                  }
                  return;
               // reloadMenu redraws on its own, so this case returns instead of breaking to the
               // shared render.
               case BRANDING_UPDATED:
                  refreshMenu(MainMenuPresenter.this);
                  return;
               // Reconnect start and end only redraw; the item list is left as it is.
               case CONNECTION_RECONNECT:
               case CONNECTION_END_OF_RECONNECT:
                  menuView = getView(MainMenuPresenter.this);
                  if (menuView != null) {
                     break;
                  }
                  return;
               // Any other message type is ignored without a redraw.
               default:
                  return;
            }
            // Reached only through a break, so menuView is non-null here.
            menuView.renderMenu();
         }

         @Override
         public Object invoke(Object event) {
            handle((TypedMessage) event);
            return Unit.INSTANCE;
         }
      }
      Function1 typedMessageHandler = new TypedMessageHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onTypedMessageEvent(typedMessageHandler, event);
      }));

      final class LinkRefHandler extends Lambda implements Function1 {
         LinkRefHandler() {
            super(1);
         }

         public final void handle(LinkRef event) {
            // LinkRef takes the full reload path, with refresh, unlike the events above that only
            // redraw.
            refreshMenu(MainMenuPresenter.this);
         }

         @Override
         public Object invoke(Object event) {
            handle((LinkRef) event);
            return Unit.INSTANCE;
         }
      }
      Function1 linkRefHandler = new LinkRefHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(LinkRef.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onLinkRefEvent(linkRefHandler, event);
      }));

      final class EmptyMessageHandler extends Lambda implements Function1 {
         EmptyMessageHandler() {
            super(1);
         }

         public final void handle(EmptyMessage event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               // EmptyMessage, like most event types here, only redraws with the current list.
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((EmptyMessage) event);
            return Unit.INSTANCE;
         }
      }
      Function1 emptyMessageHandler = new EmptyMessageHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(EmptyMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onEmptyMessageEvent(emptyMessageHandler, event);
      }));

      final class NotificationWrapperHandler extends Lambda implements Function1 {
         NotificationWrapperHandler() {
            super(1);
         }

         public final void handle(NotificationWrapper event) {
            MenuView menuView = getView(MainMenuPresenter.this);
            if (menuView != null) {
               menuView.renderMenu();
            }
         }

         @Override
         public Object invoke(Object event) {
            handle((NotificationWrapper) event);
            return Unit.INSTANCE;
         }
      }
      Function1 notificationWrapperHandler = new NotificationWrapperHandler();
      this.disposables.add(EventBus.INSTANCE.eventsOfType(NotificationWrapper.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onNotificationWrapperEvent(notificationWrapperHandler, event);
      }));

      final class LinkHolderHandler extends Lambda implements Function1 {
         LinkHolderHandler() {
            super(1);
         }

         public final void handle(LinkHolder event) {
            // LinkHolder also does a full reload, matching LinkRef.
            refreshMenu(MainMenuPresenter.this);
         }

         @Override
         public Object invoke(Object event) {
            handle((LinkHolder) event);
            return Unit.INSTANCE;
         }
      }
      Function1 linkHolderHandler = new LinkHolderHandler();
      // Last of the nine subscriptions; none of them ends until clearSubscriptions runs.
      this.disposables.add(EventBus.INSTANCE.eventsOfType(LinkHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
         onLinkHolderEvent(linkHolderHandler, event);
      }));
   }
}
