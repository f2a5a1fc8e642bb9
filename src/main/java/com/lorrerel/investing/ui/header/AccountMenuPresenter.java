/*
 * Drives a header with four button slots and an account display, changing it in response to
 * event-bus messages and taps. Each slot keeps its current HeaderButton in a ValueHolder and has a
 * matching backup holder: the set methods swap a button in, push it to the view and refresh
 * badges, while the hide and restore methods move buttons between current and backup holders. Four
 * button definitions are built lazily on first use, each with its own Boolean check, badge count
 * and press action. subscribeEvents starts the event handling and clearDisposables stops it, while
 * load fills the slots and the account details.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.SelectionDialog;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.AccountPayload;
import com.lorrerel.profinanceapi.model.CodePayload;
import com.lorrerel.profinanceapi.model.EmptyMessage;
import com.lorrerel.profinanceapi.model.StatusCode;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.FunctionConsumer;
import com.lorrerel.view.dialogs.DialogHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Presenter of the header with its four button slots and the account chooser.
 */
public final class AccountMenuPresenter extends BasePresenter<HeaderButtonView> {

    /**
     * Builds the account button. The Boolean function it hands over is true only while menuItems
     * has entries, and pressing the button opens a choice dialog over those same items.
     */
    private final class AccountItemProvider implements Function0<HeaderButton> {

        @Override
        public HeaderButton invoke() {
            // 62 is the mask of constructor arguments left at their defaults
            return new HeaderButton(R.drawable.investing_ic_account_menu, false, false, null, 0, null, new Function0<Boolean>() {

                @Override
                public Boolean invoke() {
                    // Reads menuItems at call time, so it follows the in-place refills done by
                    // StatusCodeHandler rather than the contents seen when the button was built.
                    return Boolean.valueOf(!menuItems.isEmpty());
                }

            }, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    // Copied at each press, so a later refill of menuItems cannot change the rows
                    // of a dialog that is already built.
                    final List<MenuItem> secondaryMenuItems = new ArrayList<>(menuItems);
                    // collectionSizeOrDefault returns the size of the copy here, so the title list
                    // is sized to the item count up front.
                    Collection<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryMenuItems, 10));
                    for (MenuItem item : secondaryMenuItems) {
                        String string;
                        // A resource item's title comes from StringResources and a bitmap item's
                        // from its text. Any other MenuItem subtype gets an empty title rather
                        // than being skipped, so title i still belongs to item i.
                        if (item instanceof MenuItem.ResourceMenuItem) {
                            string = StringResources.INSTANCE.getString(((MenuItem.ResourceMenuItem) item).getTitleRes());
                        } else if (item instanceof MenuItem.BitmapMenuItem) {
                            string = ((MenuItem.BitmapMenuItem) item).getText();
                        } else {
                            string = "";
                        }
                        list.add(string);
                    }
                    final List<String> resources = CollectionsKt.toMutableList(list);
                    DialogManager.INSTANCE.createChoiceItem(new Function1<SelectionDialog<MenuItem>, Unit>() {

                        @Override
                        public Unit invoke(SelectionDialog<MenuItem> createChoiceItem) {
                            Objects.requireNonNull(createChoiceItem, "$this$createChoiceItem");
                            // The tag function maps the dialog to DialogState.ACCOUNT_MENU
                            // whatever host it is given.
                            createChoiceItem.tag(AccountMenuStateProvider.INSTANCE);
                            createChoiceItem.itemsValue(new Function1<DialogHost, List<MenuItem>>() {

                                @Override
                                public List<MenuItem> invoke(DialogHost itemsValue) {
                                    Objects.requireNonNull(itemsValue, "$this$itemsValue");
                                    // Returns the copy taken with the titles, so rows match them.
                                    return secondaryMenuItems;
                                }

                            });
                            createChoiceItem.itemsTitle(new Function1<DialogHost, List<String>>() {

                                @Override
                                public List<String> invoke(DialogHost itemsTitle) {
                                    Objects.requireNonNull(itemsTitle, "$this$itemsTitle");
                                    return resources;
                                }

                            });
                            // A chosen row is handed back to menuPresenter, which is also where
                            // the item list came from.
                            createChoiceItem.onItemSelected(new Function1<MenuItem, Unit>() {

                                @Override
                                public Unit invoke(MenuItem it) {
                                    Objects.requireNonNull(it, "it");
                                    menuPresenter.invokeItemAction(it);
                                    return Unit.INSTANCE;
                                }

                            });
                            return Unit.INSTANCE;
                        }

                    });
                    return Unit.INSTANCE;
                }

            }, 62, null);
        }

    }

    /**
     * Builds the arrow button, passing null for both the badge count and the Boolean function. Its
     * press calls router.navigateUp.
     */
    private final class ArrowItemProvider implements Function0<HeaderButton> {

        @Override
        public HeaderButton invoke() {
            return new HeaderButton(R.drawable.ic_arrow, false, false, null, 0, null, null, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    AccountMenuPresenter.this.getRouter().navigateUp();
                    return Unit.INSTANCE;
                }

            }, 126, null);
        }

    }

    /**
     * Builds the ideas button: its badge count is the trading-ideas active count and its Boolean
     * function is IdeasEnabledProvider. Pressing it calls router.openIdeas.
     */
    private final class IdeasItemProvider implements Function0<HeaderButton> {

        @Override
        public HeaderButton invoke() {
            return new HeaderButton(R.drawable.ic_ideas, false, false, null, 0, BadgeCountProvider.INSTANCE, IdeasEnabledProvider.INSTANCE, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    AccountMenuPresenter.this.getRouter().openIdeas();
                    return Unit.INSTANCE;
                }

            }, 30, null);
        }

    }

    /**
     * Builds the notifications button: its badge count comes from NotificationCountProvider and
     * its Boolean function is NotificationsEnabledProvider.
     */
    private final class NotificationsItemProvider implements Function0<HeaderButton> {

        @Override
        public HeaderButton invoke() {
            return new HeaderButton(R.drawable.ic_notifications, false, false, null, 0, NotificationCountProvider.INSTANCE, NotificationsEnabledProvider.INSTANCE, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    // The Long is passed as null with mask 1. Under the same mask rule the
                    // setXButton$default methods below follow, bit 1 makes the first argument take
                    // its default.
                    Router.openNotifications$default(AccountMenuPresenter.this.getRouter(), (Long) null, 1, null);
                    return Unit.INSTANCE;
                }

            }, 30, null);
        }

    }

    /**
     * When a title or symbol is shown, the event is dropped. Nothing is lost, because
     * refreshAccount reads the current account again when the account returns.
     */
    private final class AccountPayloadHandler implements Function1<AccountPayload, Unit> {

        @Override
        public Unit invoke(AccountPayload it) {
            Objects.requireNonNull(it, "it");
            if (accountShown) {
                updateAccountInfo();
            }
            return Unit.INSTANCE;
        }

    }

    /**
     * Same rule as AccountPayloadHandler: account details are redrawn only while accountShown is
     * true.
     */
    private final class AccountHolderHandler implements Function1<AccountHolder, Unit> {

        @Override
        public Unit invoke(AccountHolder it) {
            Objects.requireNonNull(it, "it");
            if (accountShown) {
                updateAccountInfo();
            }
            return Unit.INSTANCE;
        }

    }

    /**
     * Reloads the secondary menu items, then places the account button if the first slot is empty,
     * or otherwise only refreshes the tint.
     */
    private final class StatusCodeHandler implements Function1<StatusCode, Unit> {

        @Override
        public Unit invoke(StatusCode it) {
            Objects.requireNonNull(it, "it");
            // The list is refilled in place because the account button's closures read this same
            // list object.
            CollectionExtensionsKt.replaceContents(menuItems, menuPresenter.reloadItems());
            // The first slot is also empty after hideFirstButton, or after showAccountItem found
            // no items. Example: while menuItems is empty, showAccountItem passes null and the
            // slot stays empty, so the next StatusCode with a non-empty reload places the account
            // button.
            if (firstButton.getValue() == null) {
                showAccountItem();
            } else {
                updateHasItems();
            }
            return Unit.INSTANCE;
        }

    }

    /**
     * An EmptyMessage event only refreshes the badge counts of slots three and four.
     */
    private final class EmptyMessageHandler implements Function1<EmptyMessage, Unit> {

        @Override
        public Unit invoke(EmptyMessage it) {
            Objects.requireNonNull(it, "it");
            updateBadges();
            return Unit.INSTANCE;
        }

    }

    /**
     * A CodePayload event likewise only refreshes the badges.
     */
    private final class CodePayloadHandler implements Function1<CodePayload, Unit> {

        @Override
        public Unit invoke(CodePayload it) {
            Objects.requireNonNull(it, "it");
            updateBadges();
            return Unit.INSTANCE;
        }

    }

    /**
     * Configures the position chooser. The default row is the current account, titles are the ISIN
     * or else the symbol name, subtitles are the symbol name, closed or hidden positions are
     * disabled, renames go to ItemTitleSetter and a pick becomes the current account.
     */
    private final class SelectionDialogInitializer implements Function1<SelectionDialog<Position>, Unit> {

        public final void configure(SelectionDialog<Position> createChoiceItem) {
            Objects.requireNonNull(createChoiceItem, "$this$createChoiceItem");
            createChoiceItem.itemDefault(new Function1<DialogHost, Position>() {

                @Override
                public Position invoke(DialogHost itemDefault) {
                    Objects.requireNonNull(itemDefault, "$this$itemDefault");
                    // The default is read from AppSettings when the dialog asks for it, not when
                    // the chooser is built.
                    return getCurrentAccount();
                }

            });
            createChoiceItem.itemsTitle(new Function1<DialogHost, List<String>>() {

                @Override
                public List<String> invoke(DialogHost itemsTitle) {
                    Objects.requireNonNull(itemsTitle, "$this$itemsTitle");
                    // positions is read inside each callback rather than captured. Titles,
                    // subtitles and values therefore all come from whatever list the field holds
                    // at that moment, and stay aligned while the field is not replaced between
                    // calls.
                    List<Position> items = positions;
                    List<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (Position item : items) {
                        // Example: a position with a null ISIN and symbol name "ABC" gets title
                        // "ABC" and subtitle "ABC". One with ISIN "X1" gets title "X1" and
                        // subtitle "ABC".
                        String title = item.getIsin();
                        if (title == null) {
                            title = item.getSymbolName();
                        }
                        titles.add(title);
                    }
                    return titles;
                }

            });
            createChoiceItem.itemsSubTitle(new Function1<DialogHost, List<String>>() {

                @Override
                public List<String> invoke(DialogHost itemsSubTitle) {
                    Objects.requireNonNull(itemsSubTitle, "$this$itemsSubTitle");
                    List<Position> items = positions;
                    List<String> subTitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (Position item : items) {
                        subTitles.add(item.getSymbolName());
                    }
                    return subTitles;
                }

            });
            createChoiceItem.itemsValue(new Function1<DialogHost, List<Position>>() {

                @Override
                public List<Position> invoke(DialogHost itemsValue) {
                    Objects.requireNonNull(itemsValue, "$this$itemsValue");
                    return positions;
                }

            });
            createChoiceItem.disableItemsForEdit(new Function1<DialogHost, List<Position>>() {

                @Override
                public List<Position> invoke(DialogHost disableItemsForEdit) {
                    Objects.requireNonNull(disableItemsForEdit, "$this$disableItemsForEdit");
                    // Positions that are closed or hidden are returned as disabled for
                    // editing. Both flags are checked for every item.
                    List<Position> disabled = new ArrayList<>();
                    for (Position item : positions) {
                        boolean readOnly = item.isHidden();
                        if (item.isClosed() | readOnly) {
                            disabled.add(item);
                        }
                    }
                    return disabled;
                }

            });
            // 32 is handed to the dialog as its title length limit; the rename callback itself
            // applies no limit.
            createChoiceItem.onTitleChanged(ItemTitleSetter.INSTANCE);
            createChoiceItem.maxTitleLength(32);
            createChoiceItem.onItemSelected(new Function1<Position, Unit>() {

                @Override
                public Unit invoke(Position it) {
                    Objects.requireNonNull(it, "it");
                    // selectAccount redraws the account details directly, without checking
                    // accountShown.
                    selectAccount(it);
                    return Unit.INSTANCE;
                }

            });
        }

        /**
         * Wraps configure so the initializer can be passed where a Function1 returning Unit is
         * expected.
         */
        @Override
        public Unit invoke(SelectionDialog<Position> dialog) {
            configure(dialog);
            return Unit.INSTANCE;
        }
    }

    // Account details are refreshed by events only while the account is shown instead of a title or symbol
    private boolean accountShown;
    private final Router router;
    private final MenuPresenter menuPresenter;
    /**
     * The list returned by menuPresenter.getSecondaryItems at construction. The presenter does not
     * copy it, so menuPresenter and this class share the same list object.
     */
    private final List<MenuItem> menuItems;
    /**
     * clear disposes the subscriptions but leaves the container usable, so subscribeEvents can be
     * called again after clearDisposables.
     */
    private final CompositeDisposable disposables;
    /**
     * Sorted with NameComparator at construction. buildSymbolChoices replaces it with a fresh list
     * sorted by TitleComparator.
     */
    private List<Position> positions;
    // Buttons currently shown in the four header slots
    private ValueHolder<HeaderButton> firstButton;
    private ValueHolder<HeaderButton> secondButton;
    private ValueHolder<HeaderButton> thirdButton;
    private ValueHolder<HeaderButton> fourthButton;
    // Buttons replaced in each slot, kept for restoring
    private ValueHolder<HeaderButton> firstButtonBackup;
    private ValueHolder<HeaderButton> secondButtonBackup;
    private ValueHolder<HeaderButton> thirdButtonBackup;
    private ValueHolder<HeaderButton> fourthButtonBackup;
    /**
     * Each button is created once, on its first get, and reused afterwards, so a slot holder and
     * its lazy point at the same instance.
     */
    private final Lazy<HeaderButton> accountItem;
    private final Lazy<HeaderButton> ideasItem;
    private final Lazy<HeaderButton> notificationsItem;
    private final Lazy<HeaderButton> arrowItem;

    public AccountMenuPresenter(Router router, MenuPresenter menuPresenter) {
        super();
        Objects.requireNonNull(router, "router");
        Objects.requireNonNull(menuPresenter, "menuPresenter");
        this.router = router;
        this.menuPresenter = menuPresenter;
        this.menuItems = menuPresenter.getSecondaryItems();
        this.disposables = new CompositeDisposable();
        // The positions are read once here, and only buildSymbolChoices reads them again.
        Collection<Position> allPositions = ApiManager.INSTANCE.getSessionManager().getPositions().getAll();
        // sortedWith returns a new sorted list. Positions whose ISIN and symbol name are both null
        // sort first.
        this.positions = CollectionsKt.sortedWith(allPositions, new NameComparator<Position>());
        this.firstButton = new ValueHolder<>(null);
        this.secondButton = new ValueHolder<>(null);
        this.thirdButton = new ValueHolder<>(null);
        this.fourthButton = new ValueHolder<>(null);
        this.firstButtonBackup = new ValueHolder<>(null);
        this.secondButtonBackup = new ValueHolder<>(null);
        this.thirdButtonBackup = new ValueHolder<>(null);
        this.fourthButtonBackup = new ValueHolder<>(null);
        this.accountItem = LazyKt.lazy(new AccountItemProvider());
        this.ideasItem = LazyKt.lazy(new IdeasItemProvider());
        this.notificationsItem = LazyKt.lazy(new NotificationsItemProvider());
        this.arrowItem = LazyKt.lazy(new ArrowItemProvider());
    }

    public final Router getRouter() {
        return this.router;
    }

    /**
     * Reads AppSettings on each call; updateAccountInfo calls it up to four times per redraw.
     */
    private final Position getCurrentAccount() {
        return AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
    }

    private final HeaderButton getAccountItem() {
        return this.accountItem.getValue();
    }

    private final HeaderButton getIdeasItem() {
        return this.ideasItem.getValue();
    }

    private final HeaderButton getNotificationsItem() {
        return this.notificationsItem.getValue();
    }

    private final HeaderButton getArrowItem() {
        return this.arrowItem.getValue();
    }

    private final void saveAccount(Position account) {
        AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(account);
    }

    /**
     * Saving comes first so that updateAccountInfo, which reads the setting back, shows the newly
     * chosen account.
     */
    private final void selectAccount(Position account) {
        saveAccount(account);
        updateAccountInfo();
    }

    public final void navigateBack() {
        this.router.navigateBack();
    }

    /**
     * Tints from menuItems only, ignoring the first button's own Boolean function.
     */
    private final void updateHasItems() {
        HeaderButtonView view = getView();
        if (view != null) {
            view.setTinted(!this.menuItems.isEmpty());
        }
    }

    /**
     * Only slots three and four are read. Slot three's count goes to showId and slot four's to
     * showIconResId, and an empty slot or a button without a count sends 0. Example: the ideas
     * button in slot three with 3 active ideas sends showId(3); after showArrowItem replaces it,
     * the arrow has no count and 0 is sent.
     */
    private final void updateBadges() {
        HeaderButtonView view = getView();
        if (view != null) {
            HeaderButton item = this.thirdButton.getValue();
            Function0<Integer> badgeCount = null;
            if (item != null) {
                badgeCount = item.getBudgeCount();
            }
            view.showId(badgeCount != null ? badgeCount.invoke().intValue() : 0);
        }
        HeaderButtonView view2 = getView();
        if (view2 != null) {
            HeaderButton item2 = this.fourthButton.getValue();
            Function0<Integer> badgeCount2 = null;
            if (item2 != null) {
                badgeCount2 = item2.getBudgeCount();
            }
            view2.showIconResId(badgeCount2 != null ? badgeCount2.invoke().intValue() : 0);
        }
    }

    /**
     * Stops every event subscription added by subscribeEvents.
     */
    public final void clearDisposables() {
        this.disposables.clear();
    }

    /**
     * Each call adds five new subscriptions, so calling it twice without clearDisposables in
     * between runs every handler twice. observeOn delivers each event on the Android main thread,
     * where the handlers touch the view.
     */
    public final void subscribeEvents() {
        this.disposables.add(EventBus.instance.eventsOfType(AccountPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer((Function1) new AccountPayloadHandler())));
        this.disposables.add(EventBus.instance.eventsOfType(AccountHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer((Function1) new AccountHolderHandler())));
        this.disposables.add(EventBus.instance.eventsOfType(StatusCode.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer((Function1) new StatusCodeHandler())));
        this.disposables.add(EventBus.instance.eventsOfType(EmptyMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer((Function1) new EmptyMessageHandler())));
        this.disposables.add(EventBus.instance.eventsOfType(CodePayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer((Function1) new CodePayloadHandler())));
    }

    /**
     * Clearing accountShown keeps account events from redrawing over the title until
     * refreshAccount is called.
     */
    public final void setTitle(String title) {
        Objects.requireNonNull(title, "title");
        this.accountShown = false;
        HeaderButtonView view = getView();
        if (view != null) {
            view.showTitle(title);
        }
    }

    /**
     * Also clears accountShown, so account events leave the symbol display alone.
     */
    public final void setSymbol(SymbolInfo symbol) {
        Objects.requireNonNull(symbol, "symbol");
        this.accountShown = false;
        HeaderButtonView view = getView();
        if (view != null) {
            view.showWatchlistState(symbol);
        }
    }

    /**
     * Mask bit 2 replaces backupState with true. Every call in this class passes false with mask
     * 2, so each of them saves the previous button into the backup holder.
     */
    public static void setFirstButton$default(AccountMenuPresenter presenter, HeaderButton item, boolean backupState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            backupState = true;
        }
        presenter.setFirstButton(item, backupState);
    }

    /**
     * Same default rule as setFirstButton$default, applied to slot two.
     */
    public static void setSecondButton$default(AccountMenuPresenter presenter, HeaderButton item, boolean backupState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            backupState = true;
        }
        presenter.setSecondButton(item, backupState);
    }

    /**
     * Same default rule, applied to slot three.
     */
    public static void setThirdButton$default(AccountMenuPresenter presenter, HeaderButton item, boolean backupState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            backupState = true;
        }
        presenter.setThirdButton(item, backupState);
    }

    /**
     * Same default rule, applied to slot four.
     */
    public static void setFourthButton$default(AccountMenuPresenter presenter, HeaderButton item, boolean backupState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            backupState = true;
        }
        presenter.setFourthButton(item, backupState);
    }

    /**
     * If the button now in the slot has withBlockUpdate set, the call does nothing at all, even
     * for null. Otherwise a non-null item is stored, shown with showBudget and tinted from its
     * Boolean function. A null item only untints the view and leaves firstButton holding its old
     * value.
     */
    public final void setFirstButton(HeaderButton item, boolean backupState) {
        HeaderButton current = this.firstButton.getValue();
        boolean blocked = false;
        if (current != null && current.getWithBlockUpdate()) {
            blocked = true;
        }
        if (!blocked) {
            if (item != null) {
                // With backupState false no holder is chosen, so the slot's previous button is
                // dropped instead of saved.
                ValueHolder<HeaderButton> valueHolder = backupState ? this.firstButtonBackup : null;
                if (valueHolder != null) {
                    valueHolder.setValue(this.firstButton.getValue());
                }
                this.firstButton.setValue(item);
                HeaderButtonView view = getView();
                if (view != null) {
                    view.showBudget(item);
                }
                HeaderButtonView view2 = getView();
                if (view2 != null) {
                    // The Boolean function is evaluated once here. Later changes are not picked up
                    // until the button is set again or updateHasItems runs.
                    view2.setTinted(item.getIsVisible().invoke().booleanValue());
                }
                updateBadges();
                return;
            }
            HeaderButtonView view3 = getView();
            if (view3 != null) {
                view3.setTinted(false);
            }
        }
    }

    /**
     * Same flow as setFirstButton, but the view calls are showDisabledButton and setEnabled.
     */
    public final void setSecondButton(HeaderButton item, boolean backupState) {
        HeaderButton current = this.secondButton.getValue();
        boolean blocked = false;
        if (current != null && current.getWithBlockUpdate()) {
            blocked = true;
        }
        if (!blocked) {
            if (item != null) {
                ValueHolder<HeaderButton> valueHolder = null;
                if (backupState) {
                    valueHolder = this.secondButtonBackup;
                }
                if (valueHolder != null) {
                    valueHolder.setValue(this.secondButton.getValue());
                }
                this.secondButton.setValue(item);
                HeaderButtonView view = getView();
                if (view != null) {
                    view.showDisabledButton(item);
                }
                HeaderButtonView view2 = getView();
                if (view2 != null) {
                    view2.setEnabled(item.getIsVisible().invoke().booleanValue());
                }
                updateBadges();
                return;
            }
            HeaderButtonView view3 = getView();
            if (view3 != null) {
                view3.setEnabled(false);
            }
        }
    }

    /**
     * Same flow as setFirstButton, with showVisibleButton and setVisible.
     */
    public final void setThirdButton(HeaderButton item, boolean backupState) {
        HeaderButton current = this.thirdButton.getValue();
        boolean blocked = false;
        if (current != null && current.getWithBlockUpdate()) {
            blocked = true;
        }
        if (!blocked) {
            if (item != null) {
                ValueHolder<HeaderButton> valueHolder = null;
                if (backupState) {
                    valueHolder = this.thirdButtonBackup;
                }
                if (valueHolder != null) {
                    valueHolder.setValue(this.thirdButton.getValue());
                }
                this.thirdButton.setValue(item);
                HeaderButtonView view = getView();
                if (view != null) {
                    view.showVisibleButton(item);
                }
                HeaderButtonView view2 = getView();
                if (view2 != null) {
                    view2.setVisible(item.getIsVisible().invoke().booleanValue());
                }
                updateBadges();
                return;
            }
            HeaderButtonView view3 = getView();
            if (view3 != null) {
                view3.setVisible(false);
            }
        }
    }

    /**
     * Same flow as setFirstButton, with showPressedButton and setBlockUpdate.
     */
    public final void setFourthButton(HeaderButton item, boolean backupState) {
        HeaderButton current = this.fourthButton.getValue();
        boolean blocked = false;
        if (current != null && current.getWithBlockUpdate()) {
            blocked = true;
        }
        if (!blocked) {
            if (item != null) {
                ValueHolder<HeaderButton> valueHolder = null;
                if (backupState) {
                    valueHolder = this.fourthButtonBackup;
                }
                if (valueHolder != null) {
                    valueHolder.setValue(this.fourthButton.getValue());
                }
                this.fourthButton.setValue(item);
                HeaderButtonView view = getView();
                if (view != null) {
                    view.showPressedButton(item);
                }
                HeaderButtonView view2 = getView();
                if (view2 != null) {
                    view2.setBlockUpdate(item.getIsVisible().invoke().booleanValue());
                }
                updateBadges();
                return;
            }
            HeaderButtonView view3 = getView();
            if (view3 != null) {
                view3.setBlockUpdate(false);
            }
        }
    }

    /**
     * refreshAccount goes first so that accountShown is set before the buttons appear. The second
     * slot shows the button set before the header had its view (the video button, set when the
     * activity's presenter attaches), or hides when none is set.
     */
    public final void load() {
        refreshAccount();
        showAccountItem();
        setSecondButton$default(this, this.secondButton.getValue(), false, 2, null);
        showIdeasItem();
        showNotificationsItem();
    }

    /**
     * Does nothing when the slot is empty or its button has no press action.
     */
    public final void onFirstButtonClick() {
        HeaderButton item = this.firstButton.getValue();
        if (item != null) {
            Function0<Unit> onPress = item.getOnPress();
            if (onPress != null) {
                onPress.invoke();
            }
        }
    }

    public final void onSecondButtonClick() {
        HeaderButton item = this.secondButton.getValue();
        if (item != null) {
            Function0<Unit> onPress = item.getOnPress();
            if (onPress != null) {
                onPress.invoke();
            }
        }
    }

    public final void onThirdButtonClick() {
        HeaderButton item = this.thirdButton.getValue();
        if (item != null) {
            Function0<Unit> onPress = item.getOnPress();
            if (onPress != null) {
                onPress.invoke();
            }
        }
    }

    public final void onFourthButtonClick() {
        HeaderButton item = this.fourthButton.getValue();
        if (item != null) {
            Function0<Unit> onPress = item.getOnPress();
            if (onPress != null) {
                onPress.invoke();
            }
        }
    }

    /**
     * Reloads the positions from the session, sorted with TitleComparator, before the dialog is
     * built. The chooser's callbacks read the field later, so they see this list.
     */
    public final void buildSymbolChoices() {
        Collection<Position> allPositions = ApiManager.INSTANCE.getSessionManager().getPositions().getAll();
        this.positions = CollectionsKt.sortedWith(allPositions, new TitleComparator<Position>());
        DialogManager.INSTANCE.createChoiceItem(new SelectionDialogInitializer());
    }

    /**
     * Setting accountShown before the redraw lets later account events keep the display current.
     */
    public final void refreshAccount() {
        this.accountShown = true;
        updateAccountInfo();
    }

    /**
     * Each part re-fetches the view and the current account. The shown name is the ISIN or else
     * the symbol name, and a null status is shown as InstrumentType.NONE.
     */
    private final void updateAccountInfo() {
        HeaderButtonView view = getView();
        if (view != null) {
            String isin = getCurrentAccount().getIsin();
            if (isin == null) {
                isin = getCurrentAccount().getSymbolName();
            }
            view.showErrorText(isin);
        }
        HeaderButtonView view2 = getView();
        if (view2 != null) {
            view2.showAccountType(getCurrentAccount().getKind());
        }
        HeaderButtonView view3 = getView();
        if (view3 != null) {
            InstrumentType status = getCurrentAccount().getStatus();
            if (status == null) {
                status = InstrumentType.NONE;
            }
            view3.showCount(status);
        }
    }

    /**
     * getAccountItem builds the lazy button even when it ends up unused. With an empty menu, null
     * is passed, which leaves the first slot unchanged and untints it.
     */
    public final void showAccountItem() {
        HeaderButton item = getAccountItem();
        setFirstButton$default(this, this.menuItems.isEmpty() ? null : item, false, 2, null);
    }

    /**
     * Ideas and arrow buttons share slot three. Whichever is set last stays, and the mask-2
     * default moves the other one into thirdButtonBackup.
     */
    public final void showIdeasItem() {
        setThirdButton$default(this, getIdeasItem(), false, 2, null);
    }

    public final void showNotificationsItem() {
        setFourthButton$default(this, getNotificationsItem(), false, 2, null);
    }

    public final void showArrowItem() {
        setThirdButton$default(this, getArrowItem(), false, 2, null);
    }

    public final HeaderButton getSecondButton() {
        return this.secondButton.getValue();
    }

    /**
     * The holder is overwritten before the set call, so the withBlockUpdate check looks at the
     * restored button itself. If that button blocks updates, the holder changes but the view is
     * not refreshed. A null backup ends in setBlockUpdate(false).
     */
    public final void restoreFourthButton() {
        this.fourthButton.setValue(this.fourthButtonBackup.getValue());
        setFourthButton$default(this, this.fourthButton.getValue(), false, 2, null);
    }

    /**
     * Same order as restoreFourthButton. The set call then copies the restored button into the
     * backup holder again, so the backup keeps the same value.
     */
    public final void restoreFirstButton() {
        this.firstButton.setValue(this.firstButtonBackup.getValue());
        setFirstButton$default(this, this.firstButton.getValue(), false, 2, null);
    }

    public final void restoreSecondButton() {
        this.secondButton.setValue(this.secondButtonBackup.getValue());
        setSecondButton$default(this, this.secondButton.getValue(), false, 2, null);
    }

    /**
     * Unlike setThirdButton, this ignores withBlockUpdate and always overwrites the backup.
     * Example: two hides in a row leave null in thirdButtonBackup, so a later restore has nothing
     * to bring back.
     */
    public final void hideThirdButton() {
        this.thirdButtonBackup.setValue(this.thirdButton.getValue());
        this.thirdButton.setValue(null);
        HeaderButtonView view = getView();
        if (view != null) {
            view.setVisible(false);
        }
    }

    public final void hideFourthButton() {
        this.fourthButtonBackup.setValue(this.fourthButton.getValue());
        this.fourthButton.setValue(null);
        HeaderButtonView view = getView();
        if (view != null) {
            view.setBlockUpdate(false);
        }
    }

    /**
     * Also overwrites firstButtonBackup unconditionally. An emptied first slot lets the next
     * StatusCode event place the account button again.
     */
    public final void hideFirstButton() {
        this.firstButtonBackup.setValue(this.firstButton.getValue());
        this.firstButton.setValue(null);
        HeaderButtonView view = getView();
        if (view != null) {
            view.setTinted(false);
        }
    }

    public final void hideSecondButton() {
        this.secondButtonBackup.setValue(this.secondButton.getValue());
        this.secondButton.setValue(null);
        HeaderButtonView view = getView();
        if (view != null) {
            view.setEnabled(false);
        }
    }
}
