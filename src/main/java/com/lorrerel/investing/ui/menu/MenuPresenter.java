/*
 * Builds the menu item lists and turns item clicks into Router navigation, trade locking and
 * close-account alerts. The constructor builds the primary and secondary items, then the bottom
 * bar from the first three available primary items plus the session item; getVisibleItems groups
 * the remaining available primaries with the trading item. External links from the session
 * repository are split by client tab: account links go to the secondary list, all others to the
 * footer list, which is rebuilt on every call. refreshItems rebuilds the secondary and bottom-bar
 * lists but reuses the primary instances, so their checked state survives. At most one
 * close-account alert is tracked, through a weak reference.
 */
package com.lorrerel.investing.ui.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.menu.MenuChangeTradePassword;
import com.lorrerel.core.menu.MenuExternalLink;
import com.lorrerel.core.menu.MenuLock;
import com.lorrerel.core.menu.MenuChangePassword;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.InvestingTradePasswordDialog;
import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.settings.SettingsFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.chart.link.AliasedLink;
import com.lorrerel.profinanceapi.chart.link.AliasedLocaleLink;
import com.lorrerel.profinanceapi.chart.link.AliasedNameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistIFrameLink;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.types.MenuSection;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.utils.BitmapIcons;
import com.lorrerel.utils.SymbolChecker;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.WebRequestUrlKt;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuPresenter {
    public static final Companion Companion = new Companion(null);
    /**
     * Run at the end of refreshItems, after both lists are rebuilt; while it is null, nothing is
     * notified.
     */
    private Function0<Unit> refreshListener;
    private Function0<Unit> dismissListener;
    /**
     * Weak link to the last alert from showStatusAlert. The alert can be collected, so every read
     * checks get() for null. It is used to dismiss the previous alert and by isAlertShowing.
     */
    private WeakReference<DialogHost> alertReference;
    /**
     * Used only to load the dialog icons in showStatusAlert.
     */
    private final Context context;
    private final Router router;
    /**
     * Built once and never rebuilt. The same instances feed buildSessionItems and getVisibleItems,
     * which is why the checked state set by selectItem persists across refreshes.
     */
    private final List<MenuItem> primaryItems;
    /**
     * Account-tab items. The field is final, so refreshItems and reloadItems hand the rebuilt
     * contents to setItems instead of reassigning it.
     */
    private final List<MenuItem> secondaryItems;
    /**
     * Appended after the first three primary items in the bottom bar, and unchecked by selectItem
     * together with the primaries.
     */
    private final MenuInvestingMore sessionItem;
    /**
     * Added to the overflow group in getVisibleItems; its action reacts only to the trading
     * element id.
     */
    private final MenuInvestingTrading tradingItem;
    /**
     * Bottom-bar list returned by getMenuItems and getVisibleFooterItems. It is filled by
     * buildSessionItems, while buildFooterItems feeds getFooterItems instead.
     */
    private final List<MenuItem> footerItems;

    public MenuPresenter(
            Context context, Router router) {
        this.context = context;
        this.router = router;
        this.primaryItems = buildPrimaryItems();
        this.secondaryItems = buildSecondaryItems();

        // The session item ends the bottom bar and opens the more screen, which holds the rest.
        Function0<Unit> moreAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showMore();
                return Unit.INSTANCE;
            }
        };
        this.sessionItem = new MenuInvestingMore(moreAction);
        Function1<SliderBoxElement, Unit> tradingAction = new Function1<SliderBoxElement, Unit>() {
            @Override
            public Unit invoke(SliderBoxElement it) {
                // Other slider elements are ignored, so the trading app opens only for the element
                // carrying the investing_id_menu_trading id.
                if (it.getId() == R.id.investing_id_menu_trading) {
                    router.openApp(AppType.TRADING_APP);
                }
                return Unit.INSTANCE;
            }
        };
        this.tradingItem = new MenuInvestingTrading(tradingAction);
        // Must run last: buildSessionItems reads primaryItems and sessionItem, which would still
        // be null if this line moved above their assignments.
        this.footerItems = buildSessionItems();
    }


    /**
     * Forwards a link item's url, text, target, description and id to the router. For external
     * link rows the id is the link's update time, boxed to Long.
     */
    private final void openPosition(MenuItem.BitmapMenuItem item) {
        this.router.openPosition(
                item.getUrl(),
                item.getText(),
                item.getTarget(),
                item.getDescription(),
                Long.valueOf(item.getId())
        );
    }

    /**
     * Builds nine primary items in a fixed order, and each action only calls the router or a
     * presenter method when pressed. The order matters: buildSessionItems puts the first three
     * available ones in the bottom bar and getVisibleItems puts the rest in the overflow group.
     * For example, with all nine available the bar gets items one to three and the group gets the
     * other six.
     */
    private final List<MenuItem> buildPrimaryItems() {
        List<MenuItem> list = new ArrayList<>();
        Function0<Unit> mamSummaryAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showMamSummary();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingMAMSummaryMain(mamSummaryAction));

        Function0<Unit> portfolioAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // uses the router's default tab argument
                Router.openTab$default(router, null, 1, null);
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingPortfolio(portfolioAction));
        final MenuInvestingWatchlist watchlistItem = new MenuInvestingWatchlist(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showWatchlist();
                return Unit.INSTANCE;
            }
        });

        Function0<Unit> watchlistPressAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openFragment("InvestingWatchlistFragment");
                return Unit.INSTANCE;
            }
        };
        // The watchlist item has two actions. Its main action shows the watchlist, while the extra
        // action, run by selectItem and onItemClick when the item is not highlighted, opens the
        // watchlist fragment by name.
        watchlistItem.setExtraAction(watchlistPressAction);
        list.add(watchlistItem);
        final MenuDiscoverItem discoverItem = new MenuDiscoverItem(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showDiscover();
                return Unit.INSTANCE;
            }
        });

        Function0<Unit> discoverPressAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openFragment("InvestingDiscoverFragment");
                return Unit.INSTANCE;
            }
        };
        // Same pairing as the watchlist: the main action shows discover and the extra action opens
        // the discover fragment by name.
        discoverItem.setExtraAction(discoverPressAction);
        list.add(discoverItem);
        Function0<Unit> mamSummaryMoreAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showMamSummary();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingMAMSummaryMore(mamSummaryMoreAction));

        Function0<Unit> settingsAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openSettings(SettingsFragment.SettingsType.MAIN);
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingSettings(settingsAction));
        // The lock item runs lockTradeAccount, and both of its outcomes end by rebuilding the
        // lists.
        Function0<Unit> lockAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                lockTradeAccount();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingLock(lockAction));
        Function0<Unit> aboutAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showAbout();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuAboutAppItem(aboutAction));

        // The log-out item goes through showSettings, which calls router.showLogOut.
        Function0<Unit> logOutAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showSettings();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingLogOut(logOutAction));
        return CollectionsKt.toMutableList(list);
    }

    /**
     * Builds the more-screen list from scratch on every call, so getFooterItems, getOtherItems and
     * getVisibleItems each get new item instances whose checked state does not carry over. Six
     * fixed items come first, then one row for each external link outside the account tab, and
     * finally every item that is not available is dropped.
     */
    private final List<MenuItem> buildFooterItems() {
        List<MenuItem> list = new ArrayList<>();

        Function0<Unit> moreAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showMore();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingMore(moreAction));
        Function0<Unit> dividendsAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showDividends();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuDividendsItem(dividendsAction));

        Function0<Unit> newsAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showNews();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingNews(newsAction));
        Function0<Unit> productsAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showProducts();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingProducts(productsAction));
        Function0<Unit> autoInvestAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.showAutoInvest();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuAutoInvestItem(autoInvestAction));
        list.add(new MenuInvestingIPO(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openIpo();
                return Unit.INSTANCE;
            }
        }));
        // Links are gathered in four passes over the repository's links, one per link class in the
        // order AliasedLink, AliasedNameLink, the iframe link class, then AliasedLocaleLink, with
        // prepare() called on the session manager before each read. Each pass sorts by ascending
        // update time before filtering, so an AliasedLink updated at 100 comes before one updated
        // at 200, and both come before any AliasedNameLink. A link that is an instance of several
        // of these classes is added once per matching pass.
        List<ExternalLink> links = new ArrayList<>();
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedLink.class));
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection3 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection3, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedNameLink.class));

        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection4 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection4, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AutochartistIFrameLink.class));

        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection5 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection5, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedLocaleLink.class));

        // links outside the account section
        List<ExternalLink> otherLinks = new ArrayList<>();
        // Anything outside the account tab, including a null client tab, lands here;
        // buildSecondaryItems takes the complementary account-tab links.
        for (ExternalLink link : links) {
            if (link.getClientTab() != MenuSection.ACCOUNT) {
                otherLinks.add(link);
            }
        }
        // collectionSizeOrDefault yields the list size here because otherLinks is a Collection; 10
        // is only the fallback for other iterables.
        List<MenuItem> linkItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherLinks, 10));
        for (ExternalLink link : otherLinks) {
            // Built with its default constructor argument, then filled field by field from the
            // link.
            final MenuExternalLink linkItem = new MenuExternalLink(null, 1, null);
            // The update time doubles as the item id, which openPosition later passes to the
            // router as a Long.
            linkItem.setId(link.getUpdateTime());
            linkItem.setTitle(link.getDisplayName());
            // The row shows the text, the link's name.
            linkItem.setText(link.getDisplayName() != null ? link.getDisplayName() : "");
            // The icon is looked up by the raw display name, which may be null here, since only
            // the text gets a fallback.
            linkItem.setIcon(BitmapIcons.INSTANCE.getIcon(link.getDisplayName()));
            // The url is computed by buildRequestUrl from the whole link, not read from a single
            // field.
            linkItem.setUrl(WebRequestUrlKt.buildRequestUrl(link));
            linkItem.setTarget(link.getTarget());
            linkItem.setSubtitle(link.getSubtitle());
            linkItem.setVisible(true);
            // The press handler captures this item, so each row opens its own url through
            // openPosition.
            linkItem.setOnPress(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPosition((MenuItem.BitmapMenuItem) linkItem);
                    return Unit.INSTANCE;
                }
            });
            linkItems.add(linkItem);
        }
        list.addAll(linkItems);
        // Availability is checked last, after the links are added, so an unavailable fixed item or
        // link row is left out of the result.
        List<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem element : list) {
            if (element.isAvailable()) {
                visibleItems.add(element);
            }
        }
        return CollectionsKt.toMutableList(visibleItems);
    }

    /**
     * Builds the account-tab list: five fixed items, then one row for each account-tab external
     * link, then the close-account item. NotSectionItemFilter then removes every unavailable item
     * in place. refreshItems and reloadItems hand the returned ArrayList to setItems.
     */
    private final List<MenuItem> buildSecondaryItems() {
        List<MenuItem> list = new ArrayList<>();
        // Change password goes through showTrading, which calls router.showChangePassword.
        Function0<Unit> changePasswordAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showTrading();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuChangePassword(changePasswordAction));

        // Change trade password goes through showHelp, which calls router.showChangeTradePassword.
        Function0<Unit> changeTradePasswordAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showHelp();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuChangeTradePassword(changeTradePasswordAction));
        list.add(new MenuInvestingWithdrawal(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openWithdrawal();
                return Unit.INSTANCE;
            }
        }));
        // The lock item goes through showNotifications, which runs lockTradeAccount.
        Function0<Unit> lockAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showNotifications();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuLock(lockAction));
        Function0<Unit> portfolioAppAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showPortfolioApp();
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuInvestingPortfolioManager(portfolioAppAction));

        // Same four passes as in buildFooterItems, but AliasedNameLink links come first and
        // AliasedLink second, so the two lists order the link classes differently.
        List<ExternalLink> links = new ArrayList<>();
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedNameLink.class));
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection3 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection3, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedLink.class));
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection4 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection4, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AutochartistIFrameLink.class));
        ApiManager.INSTANCE.getSessionManager().prepare();
        Collection<ExternalLink> collection5 = ApiManager.INSTANCE.getSessionManager()
                .getRepository().getExternalLinkById().values();
        links.addAll(CollectionsKt.filterIsInstance(CollectionsKt.sortedWith(collection5, new Comparator<ExternalLink>() {
            @Override
            public int compare(ExternalLink first, ExternalLink second) {
                return ComparisonsKt.compareValues(Long.valueOf(first.getUpdateTime()), Long.valueOf(second.getUpdateTime()));
            }
        }), AliasedLocaleLink.class));

        // links of the account section only
        List<ExternalLink> accountLinks = new ArrayList<>();
        // Only links whose client tab is the account tab are kept; a link with a null tab is
        // excluded here and shows in the footer list instead.
        for (ExternalLink link : links) {
            if (link.getClientTab() == MenuSection.ACCOUNT) {
                accountLinks.add(link);
            }
        }
        List<MenuItem> linkItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accountLinks, 10));
        for (ExternalLink link : accountLinks) {
            final MenuExternalLink linkItem = new MenuExternalLink(null, 1, null);
            linkItem.setId(link.getUpdateTime());
            linkItem.setTitle(link.getDisplayName());
            // The row shows the text, the link's name.
            linkItem.setText(link.getDisplayName() != null ? link.getDisplayName() : "");
            linkItem.setIcon(BitmapIcons.INSTANCE.getIcon(link.getDisplayName()));
            linkItem.setUrl(WebRequestUrlKt.buildRequestUrl(link));
            linkItem.setTarget(link.getTarget());
            linkItem.setVisible(true);
            linkItem.setSubtitle(link.getSubtitle());
            linkItem.setOnPress(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPosition((MenuItem.BitmapMenuItem) linkItem);
                    return Unit.INSTANCE;
                }
            });
            linkItems.add(linkItem);
        }
        list.addAll(linkItems);
        // The close-account item reads the repository state when pressed, not when built, so the
        // alert follows the current request status. With no state, or with no status, nothing
        // happens.
        Function0<Unit> statusAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Position position = ApiManager.INSTANCE.getSessionManager().getRepository().getState();
                if (position != null) {
                    RequestStatus2 status = position.getRequestStatus();
                    if (status != null) {
                        showStatusAlert(status);
                    }
                }
                return Unit.INSTANCE;
            }
        };
        list.add(new MenuCloseAccountItem(statusAction));
        // removeAll edits the list in place; the filter returns true for unavailable items, so
        // those are the ones removed.
        CollectionsKt.removeAll(list, NotSectionItemFilter.INSTANCE);
        return list;
    }

    /**
     * Filters the primary items, keeps the first three and adds the session item, then filters
     * again, which also drops the session item if it is unavailable. With fewer than three
     * available primaries, take returns all of them, for example two primaries plus the session
     * item. With seven available, the bar holds items one to three and getVisibleItems shows items
     * four to seven.
     */
    private final List<MenuItem> buildSessionItems() {
        List<MenuItem> list = new ArrayList<>();
        List<MenuItem> visiblePrimary = new ArrayList<>();
        for (MenuItem element : primaryItems) {
            if (element.isAvailable()) {
                visiblePrimary.add(element);
            }
        }
        // first three visible primary items followed by the session item
        list.addAll(CollectionsKt.take(visiblePrimary, 3));
        list.add(sessionItem);
        List<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem element : list) {
            if (element.isAvailable()) {
                visibleItems.add(element);
            }
        }
        return CollectionsKt.toMutableList(visibleItems);
    }


    /**
     * Opens the change-password screen; its only caller is the change-password item in
     * buildSecondaryItems.
     */
    private final void showTrading() {
        this.router.showChangePassword();
    }

    /**
     * Hands SymbolChecker.check two callbacks. The first turns trading off in the session settings
     * box, plays the TRADE_LOCK sound and rebuilds the lists. The second opens the trade-password
     * dialog, and the lists are rebuilt only when that dialog confirms.
     */
    private final void lockTradeAccount() {
        SymbolChecker.INSTANCE.check(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ApiManager.INSTANCE.getSessionManager()
                        .getSettingsBox().setTradeAllowed(false);
                SoundManager.INSTANCE.play2(EventType.TRADE_LOCK);
                // The rebuild runs after the trade setting changes, so the new items are built
                // against the updated setting.
                refreshItems();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                DialogManager.INSTANCE.createTradePassword(
                        new Function1<InvestingTradePasswordDialog, Unit>() {
                            @Override
                            public Unit invoke(InvestingTradePasswordDialog it) {
                                it.setOnConfirm(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        refreshItems();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Opens the investing portfolio app; reached from the portfolio-manager item.
     */
    private final void showPortfolioApp() {
        this.router.openApp(AppType.INVESTING_PORTFOLIO_APP);
    }

    /**
     * Reached from the log-out primary item; opens the router's log-out screen.
     */
    private final void showSettings() {
        this.router.showLogOut();
    }

    /**
     * Reached from the change-trade-password item.
     */
    private final void showHelp() {
        this.router.showChangeTradePassword();
    }

    /**
     * Reached from the lock item in the secondary list, which shares the lock flow with the
     * primary lock item.
     */
    private final void showNotifications() {
        lockTradeAccount();
    }

    public final List<MenuItem> getPrimaryItems() {
        return this.primaryItems;
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null turns notification
     * off.
     */
    public final void setRefreshListener(Function0<Unit> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void onItemClick(MenuItem item) {
        // Java's | binds tighter than &&, so this test reads (in primary items or is the session
        // item) and (not checked or highlighted), and | evaluates both sides every time. For such
        // an item with a non-null title, an alert showing that title is raised instead of
        // navigating. With a null title, the item is selected, the menu closes, its action runs,
        // and the method returns early. Any other item, and one that raised the alert, falls
        // through to the extra-action check.
        if (this.primaryItems.contains(item) | Intrinsics.areEqual(item, this.sessionItem) && !item.isChecked() | item.isHighlighted()) {
            // The title is a function, invoked on every click and cast to String.
            final String title = (String) item.getTitle().invoke();
            if (title != null) {
                DialogManager.INSTANCE.createAlert(new Function1<MessageDialog, Unit>() {
                    @Override
                    public Unit invoke(MessageDialog dialog) {
                        dialog.appendMessage(new Function1<DialogHost, String>() {
                            @Override
                            public String invoke(DialogHost message) {
                                return title;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            } else {
                selectItem(item);
                this.router.closeMenu();
                item.getAction().invoke();
                return;
            }
        }
        // Reached after the alert or when the first test fails. For example, a checked,
        // non-highlighted primary item fails the first test and only runs its extra action, while
        // a highlighted item skips it.
        if (!item.isHighlighted()) {
            item.getExtraAction().invoke();
        }
    }

    /**
     * Shows the close-account alert matching status, first dismissing any earlier alert still
     * reachable through the weak reference. Submitted gets an alert whose confirm cancels that
     * request by its id. Rejected gets an alert with a done icon and no confirm action. Every
     * other status gets an alert whose confirm sends a new request through CloseRequestAction. A
     * null status matches neither instanceof test and gets that send-request alert.
     */
    public final void showStatusAlert(final RequestStatus2 status) {
        Function1<MessageDialog, Unit> alertInit;
        WeakReference<DialogHost> weakReference = this.alertReference;
        if (weakReference != null) {
            DialogHost previousAlert = weakReference.get();
            if (previousAlert != null) {
                previousAlert.dismiss();
            }
        }
        if (status instanceof RequestStatus2.Submitted) {
            alertInit = new Function1<MessageDialog, Unit>() {
                @Override
                public Unit invoke(MessageDialog dialog) {
                    dialog.title(CloseAccountTitleProvider.INSTANCE);
                    dialog.appendMessage(CloseAccountMessageProvider.INSTANCE);
                    dialog.okText(CloseAccountCancelTitleProvider.INSTANCE);
                    dialog.cancelable(CloseAccountCancelEnabledProvider.INSTANCE);
                    dialog.dismissOnConfirm(CloseAccountSubmitEnabledProvider.INSTANCE);
                    dialog.icon(new Function1<DialogHost, Drawable>() {
                        @Override
                        public Drawable invoke(DialogHost icon) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_dialog_info);
                        }
                    });
                    dialog.onConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // status is captured as final, so this cast sees the same Submitted
                            // instance the branch was chosen for.
                            ApiManager.INSTANCE.getHeartbeatManager()
                                    .cancelCloseAccountRequest(((RequestStatus2.Submitted) status).getRequestId());
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }

            };
        } else if (status instanceof RequestStatus2.Rejected) {
            alertInit = new Function1<MessageDialog, Unit>() {
                @Override
                public Unit invoke(MessageDialog dialog) {
                    dialog.title(CloseAccountAcceptTitleProvider.INSTANCE);
                    dialog.appendMessage(CloseAccountAcceptMessageProvider.INSTANCE);
                    // Unlike the other branches, this one calls showOkButton and sets no
                    // onConfirm.
                    dialog.showOkButton(CloseAccountAcceptCancelProvider.INSTANCE);
                    dialog.icon(new Function1<DialogHost, Drawable>() {
                        @Override
                        public Drawable invoke(DialogHost icon) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_dialog_done);
                        }
                    });
                    dialog.cancelable(CloseAccountAcceptEnabledProvider.INSTANCE);
                    dialog.dismissOnConfirm(CloseAccountAcceptSubmitProvider.INSTANCE);
                    return Unit.INSTANCE;
                }

            };
        } else {
            alertInit = new Function1<MessageDialog, Unit>() {
                @Override
                public Unit invoke(MessageDialog dialog) {
                    dialog.title(CloseRequestTitleProvider.INSTANCE);
                    dialog.appendMessage(CloseRequestMessageProvider.INSTANCE);
                    dialog.okText(CloseRequestOkTitleProvider.INSTANCE);
                    dialog.cancelable(CloseRequestSubmitEnabledProvider.INSTANCE);
                    dialog.dismissOnConfirm(CloseRequestCancelEnabledProvider.INSTANCE);
                    dialog.icon(new Function1<DialogHost, Drawable>() {
                        @Override
                        public Drawable invoke(DialogHost icon) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_dialog_info);
                        }
                    });
                    dialog.onConfirm(CloseRequestAction.INSTANCE);
                    return Unit.INSTANCE;
                }

            };
        }
        // The returned host is kept only weakly, so the dialog can be collected once it is gone,
        // and isAlertShowing treats a collected alert as not showing.
        DialogHost localAlert = DialogManager.INSTANCE.createAlert(alertInit);

        this.alertReference = AnyExtensionKt.weakReference(localAlert);
    }

    /**
     * Calls buildFooterItems each time, so external links added to the repository appear on the
     * next call without refreshItems.
     */
    public final List<MenuItem> getFooterItems() {
        return buildFooterItems();
    }

    /** The bottom menu's items: the first three visible primary items and the session item. */
    public final List<MenuItem> getMenuItems() {
        return this.footerItems;
    }

    /**
     * Same list object as getPrimaryItems.
     */
    public final List<MenuItem> getTabItems() {
        return this.primaryItems;
    }

    /** The items of the more screen (products, news, dividends ...). */
    public final List<MenuItem> getOtherItems() {
        return getFooterItems();
    }

    /**
     * Alias of selectItem, including its extra-action side effect.
     */
    public final void setSelectedItem(MenuItem item) {
        selectItem(item);
    }

    public final void setDismissListener(Function0<Unit> dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Uses the same precedence as onItemClick: (in primary items or is the session item) and (not
     * checked or highlighted). When the test holds, the session item and every primary item are
     * unchecked before this one is checked, so at most one of them stays checked, and then the
     * lists are rebuilt and the listener notified. For example, pressing an unchecked Portfolio
     * while Watchlist is checked unchecks Watchlist, checks Portfolio, then runs Portfolio's extra
     * action if it is not highlighted.
     */
    public final void selectItem(MenuItem item) {
        if (this.primaryItems.contains(item) | Intrinsics.areEqual(item, this.sessionItem) && !item.isChecked() | item.isHighlighted()) {
            this.sessionItem.setChecked(false);
            for (MenuItem it : this.primaryItems) {
                it.setChecked(false);
            }
            item.setChecked(true);
            refreshItems();
        }
        if (!item.isHighlighted()) {
            item.getExtraAction().invoke();
        }
    }

    /**
     * Same list as getMenuItems.
     */
    public final List<MenuItem> getVisibleFooterItems() {
        return this.footerItems;
    }

    /**
     * Runs the action without selecting the item, closing the menu or checking its state.
     */
    public final void invokeItemAction(MenuItem item) {
        item.getAction().invoke();
    }

    /**
     * Builds two groups on every call. The tools group holds a freshly built footer list. The more
     * group holds the available primary items past the first three plus the trading item, filtered
     * again for availability. Groups that are not available are dropped.
     */
    public final List<MenuItem> getVisibleItems() {
        MenuGroupToolsItem menuLock = new MenuGroupToolsItem();
        menuLock.setItems(getFooterItems());
        MenuGroupMoreItem menuSecondary = new MenuGroupMoreItem();
        List<MenuItem> primary = new ArrayList<>();
        for (MenuItem element : this.primaryItems) {
            if (element.isAvailable()) {
                primary.add(element);
            }
        }
        // visible primary items beyond the first three, plus the trading item
        List<MenuItem> primaryVisible = CollectionsKt.toMutableList(CollectionsKt.takeLast(primary, Math.max(0, primary.size() - 3)));
        CollectionExtensionsKt.addItem(primaryVisible, this.tradingItem);

        // Seven available primaries give takeLast with count 4, so items four to seven. Two
        // available give max(0, -1) = 0, so only the trading item remains, and it too is dropped
        // below if unavailable.
        List<MenuItem> visibleSecondary = new ArrayList<>();
        for (MenuItem element : primaryVisible) {
            if (element.isAvailable()) {
                visibleSecondary.add(element);
            }
        }
        menuSecondary.setItems(CollectionsKt.toMutableList(visibleSecondary));

        List<MenuItem.GroupMenuItem> groups = CollectionsKt.<MenuItem.GroupMenuItem>listOf(menuLock, menuSecondary);
        List<MenuItem> visibleGroups = new ArrayList<>();
        for (MenuItem.GroupMenuItem group : groups) {
            if (group.isAvailable()) {
                visibleGroups.add(group);
            }
        }
        return CollectionsKt.toMutableList(visibleGroups);
    }

    /**
     * Unlike onItemClick, there is no selection test: any item with a non-null title raises an
     * alert showing that title. Otherwise its action runs directly, without selecting the item or
     * closing the menu.
     */
    public final void onItemLongClick(MenuItem item) {
        final String title = (String) item.getTitle().invoke();
        if (title != null) {
            DialogManager.INSTANCE.createAlert(new Function1<MessageDialog, Unit>() {
                @Override
                public Unit invoke(MessageDialog dialog) {
                    dialog.appendMessage(new Function1<DialogHost, String>() {
                        @Override
                        public String invoke(DialogHost message) {
                            return title;
                        }

                    });
                    return Unit.INSTANCE;
                }

            });
            return;
        }
        item.getAction().invoke();
    }

    public final List<MenuItem> getSecondaryItems() {
        return this.secondaryItems;
    }

    /**
     * Rebuilds the secondary list and then the bottom-bar list without notifying refreshListener.
     * It returns the secondary list object, the same one getSecondaryItems returns.
     */
    public final List<MenuItem> reloadItems() {
        CollectionExtensionsKt.setItems(this.secondaryItems, buildSecondaryItems());
        CollectionExtensionsKt.setItems(this.footerItems, buildSessionItems());
        return this.secondaryItems;
    }

    /**
     * Rebuilds the bottom-bar list from the current primary items and then the secondary list, and
     * only then calls refreshListener if one is set, so the listener sees both updated lists.
     */
    public final void refreshItems() {
        CollectionExtensionsKt.setItems(this.footerItems, buildSessionItems());
        CollectionExtensionsKt.setItems(this.secondaryItems, buildSecondaryItems());
        Function0<Unit> listener = this.refreshListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * True only when an alert was recorded, has not been collected, and reports isShowing; a
     * dismissed alert that is still referenced gives false.
     */
    public final boolean isAlertShowing() {
        boolean result;
        WeakReference<DialogHost> weakReference = this.alertReference;
        if (weakReference != null) {
            DialogHost it = weakReference.get();
            if (it != null && it.isShowing()) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


}
