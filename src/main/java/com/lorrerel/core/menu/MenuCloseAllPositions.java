/*
 * Offers a menu entry that closes, in one batch, every position in the account-filtered set that
 * passes validation. getOpenPositions builds that set from the session's position repository.
 * isAvailable and isEnabled decide visibility and whether the entry can be pressed. The action
 * built in the constructor snapshots the set, confirms it with its size, and on confirm tags each
 * position and passes the list to the connection manager's closePositions. Equality and hashing
 * depend only on the router.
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
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.trading.TradeActions;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.extension.WatchlistFilterKt;
import com.lorrerel.utils.panel.PortfolioTab;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.portfolio3.PositionsAndAssetsFragment;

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

public final class MenuCloseAllPositions extends MenuItem.ResourceMenuItem {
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
    * Copies the repository's position values into a list and narrows them with filterByAccount. It
    * then keeps a position only when its symbol info and account are both found and the validator
    * reports no errors. For example, four positions, one with an unknown symbol, give at most
    * three. The list is rebuilt on each call from the repository's current state.
    */
   private final List<Position3> getOpenPositions() {
      Collection<Position3> allPositions = ServerApi.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();
      Intrinsics.checkNotNullExpressionValue(allPositions, "ServerApi.repositoryMana…ositionsDictionary.values");
      Iterable<Position3> accountPositions = (Iterable) WatchlistFilterKt.filterByAccount((Collection) CollectionsKt.toList((Iterable) allPositions));
      Collection<Position3> destination = new ArrayList<>();

      for (Position3 position : accountPositions) {
         SymbolInfo symbolInfo = (SymbolInfo) ServerApi.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get(position.getSymbolId());
         // Starting at false drops a position whose symbol info or account lookup returns null,
         // without validating it.
         boolean closable = false;
         if (symbolInfo != null) {
            Intrinsics.checkNotNullExpressionValue(symbolInfo, "ServerApi.repositoryMana…D] ?: return@filter false");
            // getAccountId must be non-null here, because intValue unboxes it for the lookup.
            Position account = ServerApi.INSTANCE.getSessionManager().getAccountRepository().findAccount(position.getAccountId().intValue());
            if (account != null) {
               // mask 8 leaves the last flag to the validator's default
               closable = OrderValidator.getOrderErrors$default(OrderValidator.INSTANCE, position, symbolInfo, account, false, 8, null).isEmpty();
            }
         }

         if (closable) {
            destination.add(position);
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
    * The entry is shown only when the app setting is on and the fragment tagged
    * "PositionsPanelFragment" is a PositionsAndAssetsFragment whose selected panel is POSITIONS. A
    * null manager, a missing fragment or another selected tab all give false.
    */
   @Override
   public boolean isAvailable() {
      if (AppSettings.INSTANCE.isCloseAllPositionsEnabled()) {
         FragmentManager manager = this.router.getFragmentManager();
         Fragment fragment;
         if (manager != null) {
            fragment = manager.findFragmentByTag("PositionsPanelFragment");
         } else {
            fragment = null;
         }

         PositionsAndAssetsFragment positionsFragment;
         if (fragment instanceof PositionsAndAssetsFragment) {
            positionsFragment = (PositionsAndAssetsFragment) fragment;
         } else {
            positionsFragment = null;
         }

         // When the fragment is absent the left side is null, which never equals POSITIONS.
         if ((positionsFragment != null ? positionsFragment.getSelectedPanel() : null) == PortfolioTab.POSITIONS) {
            return true;
         }
      }

      return false;
   }

   /**
    * The entry can be pressed only when at least one position is closable and the active account
    * is not flagged terminal-HTML. If there is no active account or no details, the flag counts as
    * false. Every call rebuilds the full list.
    */
   @Override
   public boolean isEnabled() {
      boolean empty = this.getOpenPositions().isEmpty();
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
    * The router serves isAvailable's fragment lookup and is the only input to equals and hashCode.
    */
   public MenuCloseAllPositions(@NotNull MainRouter router) {
      super();
      Intrinsics.checkNotNullParameter(router, "router");
      this.router = router;
      this.viewId = R.id.id_menu_close_all_positions;
      this.titleRes = R.string.account_menu_title_close_all_positions;
      this.sortOrder = -1;
      // The badge reads 0 until setBadgeCount replaces this provider.
      this.countProvider = (Function0)(new Function0<Integer>() {
         public Integer invoke() {
            return 0;
         }
      });
      // The item id reuses the same resource as the view id.
      this.itemId = (long) R.id.id_menu_close_all_positions;
      this.onPress = (Function0)(new Function0<Unit>() {
         public Unit invoke() {
            // Captured once at press time, so the count shown and the positions closed on confirm
            // are the same list, even if positions change while the dialog is open.
            final List positions = MenuCloseAllPositions.this.getOpenPositions();
            // mask 1 leaves the first flag to the dialog manager's default
            DialogManager.createConfirmation$default(DialogManager.INSTANCE, false, (Function1)(new Function1<ConfirmDialog, Unit>() {
               public Unit invoke(@NotNull ConfirmDialog confirmDialog) {
                  Intrinsics.checkNotNullParameter(confirmDialog, "$this$createConfirmation");
                  confirmDialog.message((Function1)(new Function1<DialogHost, String>() {
                     @NotNull
                     public String invoke(@NotNull DialogHost dialogHost) {
                        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        String template = StringResources.INSTANCE.getString(R.string.confirmation_close_all_positions);
                        // Puts the snapshot size into the template's single argument; two
                        // positions give a message containing 2.
                        String message = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(positions.size())}, 1));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        return message;
                     }
                  }));
                  confirmDialog.onConfirm((Function0)(new Function0<Unit>() {
                     public Unit invoke() {
                        TradeActions actions = ApiManager.INSTANCE.getConnectionManager();
                        Iterable<Position3> closed = (Iterable) positions;
                        // Every position is tagged with ActionSource.MOB_CLOSE_ALL_POSITIONS
                        // before the call, so each one carries that source when closePositions
                        // receives the batch.
                        for (Position3 position : closed) {
                           position.setMobType(ActionSource.MOB_CLOSE_ALL_POSITIONS);
                        }

                        actions.closePositions((List) closed);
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
      return "MenuCloseAllPositions(router=" + this.router + ")";
   }

   @Override
   public int hashCode() {
      return this.router.hashCode();
   }

   /**
    * Instances are equal when their routers are equal, matching hashCode hashing only the router.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuCloseAllPositions)) {
         return false;
      } else {
         MenuCloseAllPositions item = (MenuCloseAllPositions)other;
         if (!Intrinsics.areEqual(this.router, item.router)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
