/*
 * Presents the account switcher on the main screen. It gathers the portfolio accounts once, at
 * construction, tracks which one is selected, and mirrors that choice into the account settings
 * and the view. A list dialog built by buildChoiceMenu lets the user pick an account through the
 * small function classes of this package. showMenuItems opens a second dialog of investing menu
 * items, and clicks in it go to the MenuPresenter. Event-bus handlers must be started with
 * subscribeToEvents and ended with clearSubscriptions; they refresh the view, select accounts and
 * close the item dialog.
 */
package com.lorrerel.view.main.accountmenu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;
import com.lorrerel.profinanceapi.model.StatusCode;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.MenuSection;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.menu.MenuPresenter;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class AccountMenuPresenter extends BasePresenter<AccountMenuView> {

    private final MenuPresenter menuPresenter;
    @NotNull
    private List<Position> accounts;
    @NotNull
    private Position selectedAccount;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Held weakly so the presenter does not keep a closed dialog alive. It stays null until
     * showMenuItems runs, and the link handlers check for that.
     */
    private WeakReference<DialogHost> viewRef;

    // Collects the portfolio accounts sorted by name and selects the first one.
    {
        // Runs after super() and the subscriptions field initializer but before the constructor
        // body, so menuPresenter is not yet set here and must not be used.
        Collection<DirectionTracker> it =
                ServerApi.INSTANCE.getRepositoryManager().getRepository().getDirectionTrackers().values();
        ArrayList destination = new ArrayList();

        for (DirectionTracker element : it) {
            Position account = element.getPeriod();
            // Trackers without a period contribute nothing, so the list can be shorter than the
            // tracker map.
            if (account != null) {
                destination.add(account);
            }
        }

        // Compares symbol names, so accounts named B and A end up as A, B, and A becomes the first
        // selection.
        List<Position> result = CollectionsKt.sortedWith((Iterable) ((List) destination), (Comparator) (new PortfolioAccountComparator()));
        accounts = result;
        // Until the server has assigned a portfolio account, the current account stays selected.
        selectedAccount = result.isEmpty() ? AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount() : (Position) CollectionsKt.first(result);
        // The first selection reaches the account settings during construction, before any view is
        // attached.
        AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(selectedAccount);
    }

    public AccountMenuPresenter(MenuPresenter menuPresenter) {
        super();
        Intrinsics.checkNotNullParameter(menuPresenter, "menuPresenter");
        this.menuPresenter = menuPresenter;
    }

    /**
     * Keeps the account settings and the field in step. Apart from the initializer, every change of
     * selection goes through here.
     */
    private final void setSelectedAccount(Position account) {
        AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(account);
        selectedAccount = account;
    }

    /**
     * Updates the settings and the field first, then shows the new name if a view is attached.
     * Unlike refresh, it shows the name even when there is only one account.
     */
    private final void selectAccount(Position account) {
        this.setSelectedAccount(account);
        AccountMenuView stringView = getView();
        if (stringView != null) {
            stringView.showAccountName(selectedAccount.getSymbolName());
        }
    }

    /**
     * Each handler is observed on the Android main thread because it touches the view or a dialog.
     * Calling this twice without clearSubscriptions in between adds a second set of handlers, so
     * each event would then be handled twice.
     */
    public final void subscribeToEvents() {

        subscriptions.add(EventBus.INSTANCE.eventsOfType(StatusCode.class).observeOn(AndroidSchedulers.mainThread()).subscribe((event) -> new Function1() {
            public Object invoke(Object statusCode) {
                handle((StatusCode) statusCode);
                return Unit.INSTANCE;
            }

            public final void handle(StatusCode it) {
                // The item list is refreshed before refresh(), so the switch-enabled check reads
                // the updated investing items.
                menuPresenter.refreshInvestingItems();
                refresh();
            }
        }.invoke(event)));
        subscriptions.add(EventBus.INSTANCE.eventsOfType(LinkRef.class).observeOn(AndroidSchedulers.mainThread()).subscribe((event) -> new Function1() {
            public Object invoke(Object linkRef) {
                handle((LinkRef) linkRef);
                return Unit.INSTANCE;
            }

            public final void handle(LinkRef it) {
                // Only links aimed at the account section close the item dialog. If that dialog
                // was never opened or has been collected, nothing happens.
                if (it.getLink().getClientTab() == MenuSection.ACCOUNT) {
                    DialogHost dialog;
                    WeakReference sview = viewRef;
                    if (sview != null) {
                        dialog = (DialogHost) sview.get();
                        if (dialog != null)
                            dialog.dismiss();

                    }

                }

            }
        }.invoke(event)));
        subscriptions.add(EventBus.INSTANCE.eventsOfType(LinkHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe((event) -> new Function1() {
            public Object invoke(Object linkHolder) {
                handle((LinkHolder) linkHolder);
                return Unit.INSTANCE;
            }

            public final void handle(LinkHolder it) {
                // Same rule as for LinkRef events: only account-section links close the item
                // dialog.
                if (it.getLink().getClientTab() == MenuSection.ACCOUNT) {
                    DialogHost dialog;
                    WeakReference sview = viewRef;
                    if (sview != null) {
                        dialog = (DialogHost) sview.get();
                        if (dialog != null)
                            dialog.dismiss();

                    }
                }
            }
        }.invoke(event)));
        subscriptions.add(EventBus.INSTANCE.eventsOfType(AccountHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe((event) -> new Function1() {

            public Object invoke(Object accountHolder) {
                handle((AccountHolder) accountHolder);
                return Unit.INSTANCE;
            }

            public final void handle(AccountHolder it) {
                // An account pushed on the bus takes the same path as a pick from the account
                // dialog.
                routeSelectAccount(it.getAccount());
            }
        }.invoke(event)));

    }

    /**
     * CompositeDisposable.clear disposes every handler but keeps the container usable, so
     * subscribeToEvents can be called again afterwards.
     */
    public final void clearSubscriptions() {
        subscriptions.clear();
    }

    /**
     * The four functions read the presenter only when the dialog asks, so the preselected entry
     * follows selectedAccount. The dialog this creates is not stored, so link events do not
     * dismiss it.
     */
    public final void buildChoiceMenu() {
        DialogManager.AlertDialogs.createChoiceItem(new Function1() {
            public Object invoke(Object listDialog) {
                configureItem((ListDialog<Position>) listDialog);
                return Unit.INSTANCE;
            }

            public final void configureItem(ListDialog<Position> listDialog) {
                Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
                listDialog.itemDefault((new DefaultSelectedAccount(AccountMenuPresenter.this)));
                listDialog.itemsTitle((new AccountTitles(AccountMenuPresenter.this)));
                listDialog.itemsValue((new AccountValues(AccountMenuPresenter.this)));
                listDialog.onItemClick((new AccountPicked(AccountMenuPresenter.this)));

            }
        });
    }

    public final void showMenuItems() {

        // The list is read once. ItemTitles and ItemValues share it, so the title at index i
        // belongs to the item at index i.
        List<MenuItem> list = menuPresenter.getInvestingItems();

        DialogHost dialog = DialogManager.AlertDialogs.createChoiceItem((new ItemChoiceMenuBuilder(list, this)));

        viewRef = AnyExtensionKt.weakReference(dialog);
    }

    /**
     * Shows the account name only when there are at least two accounts; with zero or one, the name
     * is hidden. The switch is enabled only while the MenuPresenter has investing items, so an
     * empty list disables it.
     */
    public final void refresh() {
        if (accounts.size() > 1) {
            AccountMenuView view = (AccountMenuView) this.getView();
            if (view != null) {
                view.showAccountName(this.selectedAccount.getSymbolName());
            }
        } else {
            AccountMenuView view = (AccountMenuView) this.getView();
            if (view != null) {
                view.hideAccountName();
            }
        }

        AccountMenuView view = (AccountMenuView) this.getView();
        if (view != null) {
            view.setSwitchEnabled(!this.menuPresenter.getInvestingItems().isEmpty());
        }
    }

    /**
     * Package-private entry used by AccountPicked and by the AccountHolder handler.
     */
    final void routeSelectAccount(Position account) {
        selectAccount(account);
    }

    final MenuPresenter getMenuPresenter() {
        return menuPresenter;
    }

    final Position getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * Returns the field itself, so callers see the same list the presenter holds.
     */
    final List<Position> getAccounts() {
        return accounts;
    }


}
