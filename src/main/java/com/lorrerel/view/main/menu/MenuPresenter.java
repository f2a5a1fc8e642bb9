/*
 * Builds and keeps the app's menus: a main list, an account list and a pinned list of MenuItem
 * objects whose actions mostly forward to MainRouter. Which items exist depends on the AppSettings
 * app type at build time. External links from the session repository are split between the main
 * list (client tab other than ACCOUNT) and the account list (ACCOUNT). The constructor builds the
 * main and account lists, then the investing toggle and the More item, and the pinned list last
 * because it reads them. refresh rebuilds every list and notifies onMenuChanged;
 * showCloseAccountStatus keeps at most one close-account alert, held weakly.
 */
package com.lorrerel.view.main.menu;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.menu.MenuAboutApp;
import com.lorrerel.core.menu.MenuAlerts;
import com.lorrerel.core.menu.MenuAutoInvest;
import com.lorrerel.core.menu.MenuBrokerInfo;
import com.lorrerel.core.menu.MenuChangePassword;
import com.lorrerel.core.menu.MenuChangeTradePassword;
import com.lorrerel.core.menu.MenuCloseAccount;
import com.lorrerel.core.menu.MenuEventLog;
import com.lorrerel.core.menu.MenuExit;
import com.lorrerel.core.menu.MenuExternalLink;
import com.lorrerel.core.menu.MenuHelp;
import com.lorrerel.core.menu.MenuInvesting;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuLiveAccount;
import com.lorrerel.core.menu.MenuLock;
import com.lorrerel.core.menu.MenuLogs;
import com.lorrerel.core.menu.MenuMamSummaryMain;
import com.lorrerel.core.menu.MenuMamSummaryMore;
import com.lorrerel.core.menu.MenuMore;
import com.lorrerel.core.menu.MenuMostTraded;
import com.lorrerel.core.menu.MenuNews;
import com.lorrerel.core.menu.MenuOrderEntry;
import com.lorrerel.core.menu.MenuOrders;
import com.lorrerel.core.menu.MenuPortfolioGrowth;
import com.lorrerel.core.menu.MenuPortfolioManager;
import com.lorrerel.core.menu.MenuPortfolioMetrics;
import com.lorrerel.core.menu.MenuPortfolioPerformance;
import com.lorrerel.core.menu.MenuPortfolioReturn;
import com.lorrerel.core.menu.MenuPositions;
import com.lorrerel.core.menu.MenuProducts;
import com.lorrerel.core.menu.MenuCancelAllOrders;
import com.lorrerel.core.menu.MenuCloseAllPositions;
import com.lorrerel.core.menu.MenuSetting;
import com.lorrerel.core.menu.MenuStatement;
import com.lorrerel.core.menu.MenuTimeAndSales;
import com.lorrerel.core.menu.MenuTradingCentral;
import com.lorrerel.core.menu.MenuTradingTools;
import com.lorrerel.core.menu.MenuWatchlist;
import com.lorrerel.core.menu.MenuWithdrawal;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.chart.link.AliasedLink;
import com.lorrerel.profinanceapi.chart.link.AliasedLocaleLink;
import com.lorrerel.profinanceapi.chart.link.AliasedNameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistIFrameLink;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.types.MenuSection;
import com.lorrerel.utils.BitmapIcons;
import com.lorrerel.utils.SymbolChecker;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.WebRequestUrlKt;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.panel.OrderTab;
import com.lorrerel.utils.panel.PortfolioTab;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.GridDialog;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.MenuAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MenuPresenter {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Optional listener; switchApp is the only caller, and calls it after the menus are rebuilt.
     */
    private Function0<Unit> onDismiss;
    /**
     * Optional listener, called at the end of refresh and before a clicked item's action runs;
     * null means nobody is told.
     */
    private Function0<Unit> onMenuChanged;
    private final MainRouter router;
    /**
     * Final list filled by buildMenuItems and refilled by refresh rather than reassigned, so
     * callers of getMenuItems hold the same list object.
     */
    private final List<MenuItem> menuItems;
    /**
     * Unlike menuItems, this list is not pruned by NotEnabledFilter when built.
     */
    private final List<MenuItem> investingItems;
    /**
     * Starts at -1 before any item is chosen; onMenuClick stores the chosen item's id, truncated
     * to int.
     */
    private int selectedIndex = -1;

    /**
     * Holds the MenuMore item whose badge callback the constructor sets; getMoreItem exposes it to
     * AddPinnedItemsAction.
     */
    private final MenuMore badgeCount;
    /**
     * Built last in the constructor because building it reads menuItems and the MenuMore item.
     */
    private final List<MenuItem> pinnedItems;
    /**
     * Appended to the More list only in TRADING_APP; its callback reacts only to the element with
     * id id_menu_investing.
     */
    private final MenuInvesting investingMenuToggle;
    /**
     * Weak reference to the latest close-account alert, so the presenter does not keep a dismissed
     * dialog reachable; null until the first alert is made.
     */
    private WeakReference<DialogHost> activeAlert;

    /**
     * Builds a new main list from the current app type. The two portfolio types get six fixed
     * entries. Every other type gets the trading entries, then one MenuExternalLink per repository
     * link whose client tab is not ACCOUNT. All types end with change password, auto invest and
     * exit, and items whose isAvailable() is false are then dropped.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<>();

        // TRADING_PORTFOLIO_APP and INVESTING_PORTFOLIO_APP share one layout; any other type,
        // TRADING_APP and INVESTING_APP included, takes the else branch.
        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_PORTFOLIO_APP || AppSettings.INSTANCE.getAppType() == AppType.INVESTING_PORTFOLIO_APP) {
            items.add(new MenuPortfolioManager(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPortfolioManager();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuPortfolioPerformance(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPortfolioPerformance();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuPortfolioMetrics(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPortfolioMetrics();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuEventLog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openEventLog();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuHelp(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openHelp();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuAboutApp(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openAboutApp();
                    return Unit.INSTANCE;
                }
            }));
        } else {
            items.add(new MenuMamSummaryMain(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openMamSummary();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuStatement(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openStatement();
                    return Unit.INSTANCE;
                }
            }));
            MenuPositions positions = new MenuPositions(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPositions();
                    return Unit.INSTANCE;
                }
            });
            // Badge counts are given as suppliers, so the number is computed whenever it is read
            // rather than at build time.
            positions.setBadgeCount(PositionsCountSupplier.INSTANCE);
            items.add(positions);
            MenuOrders orders = new MenuOrders(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openOrders();
                    return Unit.INSTANCE;
                }
            });
            orders.setBadgeCount(OrdersCountSupplier.INSTANCE);
            items.add(orders);
            items.add(new MenuOrderEntry(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openOrderEntry();
                    return Unit.INSTANCE;
                }
            }));
            // Both MAM summary entries lead to the same openMamSummary.
            items.add(new MenuMamSummaryMore(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openMamSummary();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuPortfolioReturn(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPortfolioReturn();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuProducts(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openProducts();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuTimeAndSales(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openTimeAndSales();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuLiveAccount(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openLiveAccount();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuSetting(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openSettings();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuLogs(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openLogs();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuAlerts(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openAlerts();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuMostTraded(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    router.openMostTraded();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuHelp(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openHelp();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuBrokerInfo(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openBrokerInfo();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuAboutApp(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openAboutApp();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuPortfolioGrowth(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openPortfolioGrowth();
                    return Unit.INSTANCE;
                }
            }));
            MenuNews news = new MenuNews(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openNews();
                    return Unit.INSTANCE;
                }
            });
            news.setBadgeCount(NewsCountSupplier.INSTANCE);
            items.add(news);
            items.add(new MenuTradingTools(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    showTradingTools();
                    return Unit.INSTANCE;
                }
            }));
            items.add(new MenuLock(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    toggleTradeLock();
                    return Unit.INSTANCE;
                }
            }));

            // Links are gathered in four passes over the repository's externalLinkById values.
            // Each pass is sorted by getUpdateTime ascending and then narrowed to one class, in
            // the order AliasedLink, AliasedNameLink, AutochartistIFrameLink, AliasedLocaleLink.
            // The result is grouped by class in that order, oldest update first within each group.
            List<ExternalLink> links = new ArrayList<>();
            // prepare() is called before every read of the repository map, and the map is read
            // again for each pass rather than once.
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection, new TradeIdComparator()), AliasedLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection1 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection1, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection1, new OrderIdComparator()), AliasedNameLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection2 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection2, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection2, new PositionIdComparator()), AutochartistIFrameLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection3 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection3, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection3, new AlertIdComparator()), AliasedLocaleLink.class));

            List<ExternalLink> filtered = new ArrayList<>();
            for (ExternalLink externalLink : links) {
                // Links with client tab ACCOUNT belong to the account menu instead;
                // buildInvestingItems keeps just those.
                if (externalLink.getClientTab() != MenuSection.ACCOUNT) {
                    filtered.add(externalLink);
                }
            }
            List<MenuItem> linkItems = new ArrayList<>(filtered.size());
            for (final ExternalLink externalLink : filtered) {
                // The id is the link's getUpdateTime, which openExternalLink later hands to the
                // router; two links with equal update times get equal ids.
                final MenuExternalLink menuExternalLink = new MenuExternalLink(null, 1, null);
                menuExternalLink.setId(externalLink.getUpdateTime());
                menuExternalLink.setText(externalLink.getDisplayName());
                menuExternalLink.setIcon(BitmapIcons.Companion.getIcon(context, externalLink.getDisplayName()));
                menuExternalLink.setTitle(WebRequestUrlKt.getWebUrl(externalLink));
                menuExternalLink.setSubtitle(externalLink.getSubtitle());
                // Main-menu link items start hidden, while the account-menu items built from links
                // start visible.
                menuExternalLink.setVisible(false);
                // The action captures this item.
                menuExternalLink.setOnPress(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openExternalLink(menuExternalLink);
                        return Unit.INSTANCE;
                    }
                });

                linkItems.add(menuExternalLink);
            }
            items.addAll(linkItems);
        }
        // These three are added for every app type, after any external links.
        items.add(new MenuChangePassword(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openChangePassword();
                return Unit.INSTANCE;
            }
        }));
        items.add(new MenuAutoInvest(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.openAutoInvest();
                return Unit.INSTANCE;
            }
        }));
        items.add(new MenuExit(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                exit();
                return Unit.INSTANCE;
            }
        }));

        // NotEnabledFilter answers !isAvailable(), so every item whose rule hides it at build time
        // is removed here; isEnabled is checked later by the getters.
        CollectionsKt.removeAll(items, NotEnabledFilter.INSTANCE);
        return items;
    }

    /**
     * Builds a new account list. Trading Central and withdrawal appear only in TRADING_APP, while
     * change trade password and the switch-app entry are always added. Then come the ACCOUNT-tab
     * links, followed by cancel all orders, close all positions, watchlist and close account. No
     * availability filter is applied here.
     */
    private List<MenuItem> buildInvestingItems() {
        List<MenuItem> items = new ArrayList<>();

        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_APP) {
            items.add(new MenuTradingCentral(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openTradingCentral();
                    return Unit.INSTANCE;
                }
            }));
        }
        items.add(new MenuChangeTradePassword(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openChangeTradePassword();
                return Unit.INSTANCE;
            }
        }));
        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_APP) {
            items.add(new MenuWithdrawal(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openWithdrawal();
                    return Unit.INSTANCE;
                }
            }));
        }
        // Here MenuPortfolioManager switches the app type through switchApp, whereas in the
        // portfolio main list the same class navigates to start.
        items.add(new MenuPortfolioManager(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                switchApp();
                return Unit.INSTANCE;
            }
        }));

        {
            // Same four-pass gathering as buildMenuItems but in a different class order:
            // AliasedNameLink, AliasedLink, AutochartistIFrameLink, AliasedLocaleLink.
            List<ExternalLink> links = new ArrayList<>();
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection, new SymbolIdComparator()), AliasedNameLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection1 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection1, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection1, new QuoteIdComparator()), AliasedLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection2 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection2, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection2, new NewsIdComparator()), AutochartistIFrameLink.class));
            ApiManager.INSTANCE.getSessionManager().prepare();
            Collection<ExternalLink> collection3 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
            Intrinsics.checkNotNullExpressionValue(collection3, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
            links.addAll((Collection) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection3, new AccountIdComparator()), AliasedLocaleLink.class));

            List<ExternalLink> filtered = new ArrayList<>();
            for (ExternalLink externalLink : links) {
                // The opposite test to buildMenuItems, so a gathered link lands in one menu or the
                // other according to its client tab.
                if (externalLink.getClientTab() == MenuSection.ACCOUNT) {
                    filtered.add(externalLink);
                }
            }
            List<MenuItem> linkItems = new ArrayList<>(filtered.size());
            for (final ExternalLink externalLink : filtered) {
                final MenuExternalLink menuExternalLink = new MenuExternalLink(null, 1, null);
                menuExternalLink.setId(externalLink.getUpdateTime());
                menuExternalLink.setText(externalLink.getDisplayName());
                menuExternalLink.setIcon(BitmapIcons.Companion.getIcon(context, externalLink.getDisplayName()));
                menuExternalLink.setTitle(WebRequestUrlKt.getWebUrl(externalLink));
                menuExternalLink.setSubtitle(externalLink.getSubtitle());
                // Visible, unlike the hidden link items in the main list.
                menuExternalLink.setVisible(true);
                menuExternalLink.setOnPress(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openExternalLink(menuExternalLink);
                        return Unit.INSTANCE;
                    }
                });

                linkItems.add(menuExternalLink);
            }
            items.addAll(linkItems);
        }

        // These two items take the router itself instead of a callback.
        items.add(new MenuCancelAllOrders(router));
        items.add(new MenuCloseAllPositions(router));
        items.add(new MenuWatchlist(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                router.navigateToStart();
                return Unit.INSTANCE;
            }
        }));
        items.add(new MenuCloseAccount(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The current account is read when the item is tapped; with no account or no
                // request status, the tap does nothing.
                Position account = ApiManager.INSTANCE.getSessionManager().getRepository().getCurrentAccount();
                if (account != null) {
                    RequestStatus2 status = account.getRequestStatus();
                    if (status != null) {
                        showCloseAccountStatus(status);
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        return items;
    }

    /**
     * Fills a new list through the phone or the tablet action and keeps only the items enabled at
     * build time. Example: on a phone with 10 menu items where the third is disabled, items 1, 2,
     * 4 and More remain. menuItems and the MenuMore item must be set before this runs.
     */
    private List<MenuItem> buildPinnedItems() {
        List<MenuItem> items = new ArrayList<>();
        AnyExtensionKt.ifPhone(new AddPinnedItemsAction(items, this));
        AnyExtensionKt.ifTablet(new AddAllItemsAction(items, this));
        List<MenuItem> enabled = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isEnabled()) {
                enabled.add(item);
            }
        }
        return CollectionsKt.toMutableList((Collection) enabled);
    }

    /**
     * Throws on a null context or router. The order below matters: the pinned list copies from
     * menuItems and appends the MenuMore item, so both must exist before buildPinnedItems.
     */
    public MenuPresenter(Context context, MainRouter router) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(router, "router");
        this.context = context;
        this.router = router;
        this.menuItems = buildMenuItems();
        this.investingItems = buildInvestingItems();
        // The callback receives the pressed element and opens the investing app only for
        // id_menu_investing; any other id is ignored.
        this.investingMenuToggle = new MenuInvesting(new Function1<SliderBoxElement, Unit>() {
            @Override
            public Unit invoke(SliderBoxElement it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.getId() == R.id.id_menu_investing) {
                    openInvestingApp();
                }
                return Unit.INSTANCE;
            }
        });

        MenuMore badge = new MenuMore(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openMore();
                return Unit.INSTANCE;
            }
        });
        // The "More" item gets a badge as soon as any of the items behind it shows one
        badge.setBadgeCount(new Function0<Integer>() {
            @Override
            public Integer invoke() {
                List<MenuItem.ResourceMenuItem> badgeItems = new ArrayList<>();
                // getMoreItems is called each time the badge is read, so the answer follows the
                // current app type and enabled states.
                for (MenuItem item : getMoreItems()) {
                    if (item instanceof MenuItem.ResourceMenuItem) {
                        badgeItems.add((MenuItem.ResourceMenuItem) item);
                    }
                }
                boolean hasBadge = false;
                for (MenuItem.ResourceMenuItem item : badgeItems) {
                    if (((Number) item.getBadgeCount().invoke()).intValue() > 0) {
                        hasBadge = true;
                        break;
                    }
                }
                // The result is a flag, not a sum: any positive count among the More items gives
                // Integer.MAX_VALUE and none gives 0. For example, News at 3 and Orders at 0
                // yields MAX_VALUE.
                return hasBadge ? Integer.MAX_VALUE : 0;
            }
        });
        this.badgeCount = badge;

        // Must come after badgeCount is assigned, because AddPinnedItemsAction reads it through
        // getMoreItem.
        this.pinnedItems = buildPinnedItems();
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public final void setOnMenuChanged(Function0<Unit> listener) {
        this.onMenuChanged = listener;
    }

    /**
     * Replaces any earlier listener; passing null means switchApp notifies nobody.
     */
    public final void setOnDismiss(Function0<Unit> listener) {
        this.onDismiss = listener;
    }

    /**
     * Rebuilds every list from the current app type and repository contents, then notifies the
     * listener once all of them are refilled.
     */
    public final void refresh() {
        CollectionExtensionsKt.replaceWith(menuItems, buildMenuItems());
        CollectionExtensionsKt.replaceWith(investingItems, buildInvestingItems());
        // Must follow the main list rebuild, since the pinned actions copy from menuItems.
        CollectionExtensionsKt.replaceWith(pinnedItems, buildPinnedItems());
        Function0<Unit> listener = onMenuChanged;
        if (listener != null)
            listener.invoke();
    }

    /**
     * Returns the stored list itself, which refresh refills.
     */
    public final List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Returns the stored list, which can hold items that became disabled after the last build.
     */
    public final List<MenuItem> getPinnedItems() {
        return pinnedItems;
    }

    /**
     * The pinned items enabled right now, as a new list (the main menu bar shows these).
     */
    public final List<MenuItem> getVisibleItems() {
        List<MenuItem> enabled = new ArrayList<>();
        for (MenuItem item : pinnedItems) {
            if (item.isEnabled()) {
                enabled.add(item);
            }
        }
        return enabled;
    }

    /**
     * Builds a new list on each call, so the item rules, isEnabled() and the app type are read at
     * call time. The investing toggle is added only in TRADING_APP.
     */
    public final List<MenuItem> getMoreItems() {
        // Skips the first four menu items, the ones a phone pins: with 10 items, takeLast keeps
        // items 5 to 10. With fewer than four items the count is negative, and takeLast rejects it
        // with IllegalArgumentException.
        List<MenuItem> items = CollectionsKt.toMutableList((Collection) CollectionsKt.takeLast(menuItems, menuItems.size() - 4));
        // The toggle is appended after the skipped-ahead items, so it is last before filtering.
        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_APP) {
            CollectionExtensionsKt.addElement(items, investingMenuToggle);
        }
        List<MenuItem> enabled = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable() && item.isEnabled()) {
                enabled.add(item);
            }
        }
        return CollectionsKt.toMutableList((Collection) enabled);
    }

    /**
     * Returns a new list of the items that their rules allow and that are enabled right now (some
     * rules follow the screen shown, such as the orders screen for Cancel all orders). The stored
     * list itself also keeps the others.
     */
    public final List<MenuItem> getInvestingItems() {
        List<MenuItem> enabled = new ArrayList<>();
        for (MenuItem item : investingItems) {
            if (item.isAvailable() && item.isEnabled()) {
                enabled.add(item);
            }
        }
        return enabled;
    }

    /**
     * Rebuilds only the account list and does not call onMenuChanged, unlike refresh.
     */
    public final void refreshInvestingItems() {
        CollectionExtensionsKt.replaceWith(investingItems, buildInvestingItems());
    }

    /**
     * False when no alert was made yet, when the dialog has been collected, or when it is no
     * longer showing.
     */
    public final boolean isAlertShowing() {
        WeakReference<DialogHost> weakReference = activeAlert;
        if (weakReference != null) {
            DialogHost host = weakReference.get();
            if (host != null && host.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the item's title callback returns text, only an alert with that text is shown and the
     * item's action does not run. Otherwise the selection is updated, the listener is told, and
     * then the action runs.
     */
    public final void onMenuClick(MenuItem menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The title callback is invoked on every click, so one item can show a message on one tap
        // and act on another.
        String message = (String) menu.getTitle().invoke();
        if (message != null) {
            DialogManager.INSTANCE.createAlert(new ShowMessageAlert(message));
        } else {
            MenuItem selected;
            if (!menu.isSelected()) {
                selected = menu;
            } else {
                selected = null;
            }
            // Example: clicking an unselected item with id 7 sets selectedIndex to 7; clicking an
            // item already selected keeps the previous value.
            selectedIndex = selected != null ? (int) selected.getId() : this.selectedIndex;
            // The menu bar draws this selection, at once: an item not on the bar (the account
            // menu's Watchlist) leaves no bar item selected.
            if (selected != null) MenuAdapter.Companion.setSelectedItemId(selected.getId());
            // The listener runs before the action, so it sees the new selection before any screen
            // change the action starts.
            if (onMenuChanged != null) onMenuChanged.invoke();
            menu.getAction().invoke();
        }
    }

    /**
     * Dismisses any earlier alert first, then builds one of three alerts from the status:
     * Submitted offers to cancel the request, Rejected only informs, and any other status offers
     * to send a new request.
     */
    public final void showCloseAccountStatus(final RequestStatus2 status) {
        Intrinsics.checkNotNullParameter(status, "status");
        WeakReference<DialogHost> weakReference = activeAlert;
        if (weakReference != null) {
            DialogHost host = weakReference.get();
            // Dismissed only if the weak reference still holds the dialog; a collected one needs
            // nothing.
            if (host != null) {
                host.dismiss();
            }
        }

        DialogHost alert;
        if (status instanceof RequestStatus2.Submitted) {
            alert = DialogManager.INSTANCE.createAlert(new Function1<AlertDialogBuilder, Unit>() {
                @Override
                public Unit invoke(AlertDialogBuilder createAlert) {
                    Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
                    createAlert.title(CloseAccountAlertTitle.INSTANCE);
                    AlertDialogBuilder.message$default(createAlert, false, CloseAccountMessage.INSTANCE, 1, null);
                    createAlert.positiveButtonText(CloseAccountCancelTitle.INSTANCE);
                    createAlert.icon(new CloseAccountIcon(MenuPresenter.this));
                    createAlert.okVisible(CloseAccountPositiveEnabled.INSTANCE);
                    createAlert.cancelable(CloseAccountNegativeEnabled.INSTANCE);
                    // CloseAccountConfirm casts the status to Submitted, which this branch
                    // guarantees.
                    createAlert.onOk(new CloseAccountConfirm(status));
                    return Unit.INSTANCE;
                }
            });
        } else if (status instanceof RequestStatus2.Rejected) {
            // For a Rejected status, the alert has its own title, message and done icon.
            alert = DialogManager.INSTANCE.createAlert(new Function1<AlertDialogBuilder, Unit>() {
                @Override
                public Unit invoke(AlertDialogBuilder createAlert) {
                    Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
                    createAlert.title(CloseAccountDoneTitle.INSTANCE);
                    AlertDialogBuilder.message$default(createAlert, false, CloseAccountAcceptMessage.INSTANCE, 1, null);
                    createAlert.cancelable(AcceptDisabled.INSTANCE);
                    createAlert.okVisible(AcceptEnabled.INSTANCE);
                    createAlert.cancelable(AcceptNegativeEnabled.INSTANCE);
                    // This alert sets no onOk action, so it sends nothing to the heartbeat
                    // manager.
                    createAlert.icon(new AcceptIcon(MenuPresenter.this));
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Any status that is neither Submitted nor Rejected gets the request alert.
            alert = DialogManager.INSTANCE.createAlert(new Function1<AlertDialogBuilder, Unit>() {
                @Override
                public Unit invoke(AlertDialogBuilder createAlert) {
                    Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
                    createAlert.title(CloseAccountRequestTitle.INSTANCE);
                    AlertDialogBuilder.message$default(createAlert, false, CloseAccountRequestMessage.INSTANCE, 1, null);
                    createAlert.positiveButtonText(SendRequestTitle.INSTANCE);
                    createAlert.okVisible(RequestPositiveEnabled.INSTANCE);
                    createAlert.cancelable(RequestNegativeEnabled.INSTANCE);
                    createAlert.icon(new RequestIcon(MenuPresenter.this));
                    // OK sends a new close-account request through SendCloseRequestAction.
                    createAlert.onOk(SendCloseRequestAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            });
        }

        // Stored weakly, so isAlertShowing and the next call can find this dialog without keeping
        // it reachable.
        activeAlert = AnyExtensionKt.toWeakReference(alert);
    }

    private void openMore() {
        router.openMore();
    }

    private void openLogs() {
        router.openLogs();
    }

    private void openTimeAndSales() {
        router.openTimeAndSales();
    }

    private void openSettings() {
        router.openSettings(ScreenType.MAIN);
    }

    private void openAlerts() {
        router.openAlerts();
    }

    private void openBrokerInfo() {
        router.openBrokerInfo();
    }

    private void openAboutApp() {
        router.openAboutApp();
    }

    private void openHelp() {
        router.openHelp();
    }

    private void toggleTradeLock() {
        // SymbolChecker.check decides which of the two actions runs: turning trading off with a
        // sound, or opening the trade password dialog.
        SymbolChecker.INSTANCE.check(DisableTradeLockAction.INSTANCE, ShowTradePasswordAction.INSTANCE);
    }

    private void openPortfolioGrowth() {
        router.openPortfolioGrowth();
    }

    private void openNews() {
        router.openNews();
    }

    /**
     * Opens an icon-select grid titled by TradingToolsTitle, with Trading Central tiles first and
     * then Autochartist tiles, each group ordered by getUpdateTime ascending. With no such links,
     * only the message is set.
     */
    private void showTradingTools() {
        DialogManager.INSTANCE.createIconSelect(new Function1<GridDialog, Unit>() {
            @Override
            public Unit invoke(GridDialog createIconSelect) {
                Intrinsics.checkNotNullParameter(createIconSelect, "$this$createIconSelect");
                createIconSelect.setMessage(TradingToolsTitle.INSTANCE);
                ApiManager.INSTANCE.getSessionManager().prepare();
                Collection<ExternalLink> collection = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
                Intrinsics.checkNotNullExpressionValue(collection, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
                // Each TradingCentralItem is built for its own link, so every tile opens a
                // different URL.
                Iterable<TradingCentralLink> tradingCentralLinks = (Iterable<TradingCentralLink>) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection, new ToolIdComparator()), TradingCentralLink.class);
                for (TradingCentralLink tradingCentralLink : tradingCentralLinks) {
                    createIconSelect.addItem(new TradingCentralItem(MenuPresenter.this, tradingCentralLink));
                }
                ApiManager.INSTANCE.getSessionManager().prepare();
                Collection<ExternalLink> collection1 = ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().values();
                Intrinsics.checkNotNullExpressionValue(collection1, "ServerApi.repositoryMana\u2026e.externalLinkById.values");
                Iterable<AutochartistLink> autochartistLinks = (Iterable<AutochartistLink>) CollectionsKt.filterIsInstance((Iterable) CollectionsKt.sortedWith((Iterable) collection1, new AutochartistIdComparator()), AutochartistLink.class);
                for (AutochartistLink autochartistLink : autochartistLinks) {
                    createIconSelect.addItem(new AutochartistItem(MenuPresenter.this, autochartistLink));
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reached from the investing toggle; switches apps through the router rather than through
     * AppSettings.
     */
    private void openInvestingApp() {
        router.openApp(AppType.INVESTING_APP);
    }

    private void exit() {
        router.exit();
    }

    /**
     * Passes the item's text, subtitle, selected flag and id (the link's update time) to the
     * router. The URL stored in the item's title is not passed.
     */
    private void openExternalLink(MenuExternalLink item) {
        router.openExternalLink(item.getText(), item.getSubtitle(), null, null, item.isSelected(), Long.valueOf(item.getId()));
    }

    private void openTradingCentral() {
        router.openTradingCentral();
    }

    private void openChangeTradePassword() {
        router.openChangeTradePassword();
    }

    private void openWithdrawal() {
        router.openWithdrawal();
    }

    private void openStatement() {
        router.openStatement();
    }

    private void openMamSummary() {
        router.openMamSummary();
    }

    private void openPortfolioReturn() {
        router.openPortfolioReturn();
    }

    private void openPortfolioManager() {
        router.navigateToStart();
    }

    private void openPortfolioPerformance() {
        router.openPortfolioPerformance();
    }

    private void openPortfolioMetrics() {
        router.openPortfolioMetrics();
    }

    private void openEventLog() {
        router.openEventLog();
    }

    /**
     * TRADING_APP becomes TRADING_PORTFOLIO_APP. From any other type, a previous type of
     * INVESTING_APP opens the investing app without changing the type here; otherwise the type
     * becomes TRADING_APP. In every case the menus are rebuilt and onDismiss runs afterwards.
     */
    private void switchApp() {
        if (AppSettings.INSTANCE.getAppType() == AppType.TRADING_APP) {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_PORTFOLIO_APP);
        } else if (AppSettings.INSTANCE.getPreviousAppType() == AppType.INVESTING_APP) {
            // This branch changes no setting, so the rebuild below uses the unchanged type.
            router.openApp(AppType.INVESTING_APP);
        } else {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
        // refresh must follow the type change so the rebuilt lists match the new type.
        refresh();
        Function0<Unit> listener = onDismiss;
        if (listener != null) {
            listener.invoke();
        }
    }

    private void openPositions() {
        MainRouter.openPositions$default(router, (PortfolioTab) null, 1, null);
    }

    private void openLiveAccount() {
        // Opens the browser on the live_account_url string; unlike the trading-tools tiles, no
        // title string is given.
        MainRouter.openBrowser$default(router, null, StringResources.INSTANCE.getString(R.string.live_account_url), null, null, true, null, 37, null);
    }

    private void openOrders() {
        MainRouter.openOrders$default(router, (OrderTab) null, 1, null);
    }

    /**
     * Opens order entry only when AppSettings has an instrument override and that symbol is in the
     * repository's symbol map; otherwise the tap does nothing.
     */
    private void openOrderEntry() {
        // The map is a ConcurrentHashMap, whose get rejects a null key, which is why symbolId is
        // checked for null first.
        ConcurrentHashMap<SymbolID, SymbolInfo> symbols = ApiManager.INSTANCE.getSessionManager().getRepository().getSymbolMap();
        SymbolID symbolId = AppSettings.INSTANCE.getInstrumentOverride();
        if (symbolId != null) {
            SymbolInfo symbolInfo = symbols.get(symbolId);
            if (symbolInfo != null) {
                // The entry is tagged with ActionSource.MOB_WL_OE and the caller name
                // MainActivity.
                MainRouter.openOrderEntry$default(router, symbolInfo.getSymbolId(), ActionSource.MOB_WL_OE, null,
                        null, null, null,
                        null, null, null, "MainActivity", null, null, false, 7676, null);
            }
        }
    }

    private void openProducts() {
        router.openProducts();
    }

    /**
     * Static accessors for the helper lambda classes in this package, which cannot reach the
     * private fields.
     */
    public static final MenuMore getMoreItem(MenuPresenter presenter) {
        return presenter.badgeCount;
    }

    public static final Context getContext(MenuPresenter presenter) {
        return presenter.context;
    }

    public static final MainRouter getRouter(MenuPresenter presenter) {
        return presenter.router;
    }

    /**
     * Holds no members; the constructor taking DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
