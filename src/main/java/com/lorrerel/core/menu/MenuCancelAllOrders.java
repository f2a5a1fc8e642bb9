/*
 * Offers a menu entry that cancels, in one batch, every order in the account-filtered set that
 * passes validation. getCancellableOrders builds that set from the session's order repository.
 * isAvailable and isEnabled decide whether the entry is shown and whether it can be pressed. The
 * action built in the constructor snapshots the set, asks for confirmation showing its size, and
 * on confirm tags each order and passes the list to the connection manager's cancelOrders.
 * Equality and hashing depend on the router alone.
 */
package com.lorrerel.core.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.trading.TradeActions;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.extension.WatchlistFilterKt;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.orders.OrdersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuCancelAllOrders extends MenuItem.ResourceMenuItem {
   @NotNull
   private final MainRouter router;
   private int viewId;
   private final int titleRes;
   private final int sortOrder;
   @NotNull
   private Function0<Integer> countProvider;
   private boolean enabled;
   private boolean checked;
   private long itemId;
   @NotNull
   private Function0<Unit> onPress;

   /**
    * Copies the repository's order values into a new list and narrows them with filterByAccount.
    * It then keeps an order only when its symbol info and its account are both found and the
    * validator returns no errors. For example, five orders, one with no symbol info and one
    * failing validation, give three. The list is rebuilt on every call, so it always reflects the
    * repository's current contents.
    */
   private final List<Order> getCancellableOrders() {
      Collection<Order> allOrders = ServerApi.INSTANCE.getSessionManager().getRepositoryManager().getOrdersDictionary().values();
      Intrinsics.checkNotNullExpressionValue(allOrders, "ServerApi.repositoryMana…e.ordersDictionary.values");
      Iterable<Order> accountOrders = WatchlistFilterKt.filterByAccount(new ArrayList<Order>(allOrders));
      Collection<Order> destination = new ArrayList<>();

      for (Order order : accountOrders) {
         SymbolInfo symbolInfo = (SymbolInfo) ServerApi.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get(order.getSymbolKey());
         // Starting at false means an order whose symbol info or account lookup returns null is
         // dropped without being validated.
         boolean cancellable = false;
         if (symbolInfo != null) {
            Intrinsics.checkNotNullExpressionValue(symbolInfo, "ServerApi.repositoryMana…D] ?: return@filter false");
            Position account = ServerApi.INSTANCE.getSessionManager().getAccountRepository().findAccount(order.getAccountId());
            if (account != null) {
               // mask 8 leaves the last flag to the validator's default
               cancellable = OrderValidator.getOrderErrors$default(OrderValidator.INSTANCE, order, symbolInfo, account, false, 8, null).isEmpty();
            }
         }

         if (cancellable) {
            destination.add(order);
         }
      }

      return (List) destination;
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   @Override
   @NotNull
   public Function0<Integer> getBadgeCount() {
      return this.countProvider;
   }

   @Override
   public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.countProvider = badgeCount;
   }

   /**
    * The entry is shown only when the app setting is on and a fragment tagged "OrdersFragment"
    * exists, is an OrdersFragment and reports isWorking. A null fragment manager, a missing
    * fragment or a fragment of another type all give false.
    */
   @Override
   public boolean isAvailable() {
      boolean available = false;
      if (AppSettings.INSTANCE.isCancelAllOrdersEnabled()) {
         FragmentManager manager = this.router.getFragmentManager();
         OrdersFragment ordersFragment = null;
         Fragment fragment;
         if (manager != null) {
            fragment = manager.findFragmentByTag("OrdersFragment");
         } else {
            fragment = null;
         }

         if (fragment instanceof OrdersFragment) {
            ordersFragment = (OrdersFragment) fragment;
         }

         if (ordersFragment != null ? ordersFragment.isWorking() : false) {
            available = true;
         }
      }

      return available;
   }

   /**
    * The entry can be pressed only when at least one order is cancellable and the active account
    * is not flagged terminal-HTML. With no active account or no details the flag counts as false,
    * so a non-empty list alone enables it. Each call rebuilds the full list.
    */
   @Override
   public boolean isEnabled() {
      boolean empty = this.getCancellableOrders().isEmpty();
      if (!empty) {
         Position account = ServerApi.INSTANCE.getSessionManager().getAccounts().getActiveAccount();
         RuleSettings details;
         boolean terminalHtml;
         if (account != null && (details = account.getDetails()) != null) {
            terminalHtml = details.isTerminalHtml();
         } else {
            terminalHtml = false;
         }

         if (!terminalHtml) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean isSelected() {
      return this.enabled;
   }

   @Override
   public boolean isHighlighted() {
      return this.checked;
   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public int getIconRes() {
      return this.sortOrder;
   }

   @Override
   public int getMenuId() {
      return this.viewId;
   }

   @Override
   @NotNull
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   /**
    * The router is used for isAvailable's fragment lookup and is the only input to equals and
    * hashCode.
    */
   public MenuCancelAllOrders(@NotNull MainRouter router) {
      super();
      Intrinsics.checkNotNullParameter(router, "router");
      this.router = router;
      this.viewId = R.id.id_menu_cancel_all_orders;
      this.titleRes = R.string.account_menu_title_cancel_all_orders;
      this.sortOrder = -1;
      // The badge reads 0 until setBadgeCount replaces this provider.
      this.countProvider = (Function0)(new Function0<Integer>() {
         public Integer invoke() {
            return 0;
         }
      });
      // The item id reuses the same resource as the view id.
      this.itemId = (long) R.id.id_menu_cancel_all_orders;
      this.onPress = (Function0)(new Function0<Unit>() {
         public Unit invoke() {
            // The list is taken once, at press time. The count shown in the dialog and the orders
            // cancelled on confirm are therefore the same list, even if the repository changes
            // while the dialog is open.
            final List orders = MenuCancelAllOrders.this.getCancellableOrders();
            // mask 1 leaves the first flag to the dialog manager's default
            DialogManager.createConfirmation$default(DialogManager.INSTANCE, false, (Function1)(new Function1<ConfirmDialog, Unit>() {
               public Unit invoke(@NotNull ConfirmDialog confirmDialog) {
                  Intrinsics.checkNotNullParameter(confirmDialog, "$this$createConfirmation");
                  confirmDialog.message((Function1)(new Function1<DialogHost, String>() {
                     @NotNull
                     public String invoke(@NotNull DialogHost dialogHost) {
                        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        String template = StringResources.INSTANCE.getString(R.string.confirmation_cancel_all_orders);
                        // Fills the template's single argument with the snapshot size, e.g. three
                        // orders put 3 into the message.
                        String message = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(orders.size())}, 1));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        return message;
                     }
                  }));
                  confirmDialog.onConfirm((Function0)(new Function0<Unit>() {
                     public Unit invoke() {
                        TradeActions actions = ApiManager.INSTANCE.getConnectionManager();
                        Iterable<Order> cancelled = (Iterable) orders;
                        // Every order is tagged with ActionSource.MOB_CANCEL_ALL_ORDERS before the
                        // call, so each one carries this source when cancelOrders receives the
                        // batch.
                        for (Order order : cancelled) {
                           order.setMobType(ActionSource.MOB_CANCEL_ALL_ORDERS);
                        }

                        actions.cancelOrders((List) cancelled);
                        return Unit.INSTANCE;
                     }
                  }));
                  return Unit.INSTANCE;
               }
            }), 1, null);
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   @NotNull
   public String toString() {
      return "MenuCancelAllOrders(router=" + this.router + ")";
   }

   @Override
   public int hashCode() {
      return this.router.hashCode();
   }

   /**
    * Instances are equal when their routers are equal, which matches hashCode hashing only the
    * router.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuCancelAllOrders)) {
         return false;
      } else {
         MenuCancelAllOrders item = (MenuCancelAllOrders)other;
         if (!Intrinsics.areEqual(this.router, item.router)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
