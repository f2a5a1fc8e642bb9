/*
 * Hosts the investing screens. It inflates the view binding, themes the window, installs a
 * horizontal menu and a header fragment, and hands navigation to a Koin-resolved
 * InvestingPresenter whose router opens each section. The presenter, the panel action dispatcher,
 * the header fragment and the keyboard listener are each built lazily on first use and then reused
 * for the activity's life. onCreate must assign binding before any view access, because every such
 * access checks the field and throws while it is unset. Most MainMenuView callbacks filter the
 * presenter's menu items by availability, look for one id, and route only when that id is found.
 */
package com.lorrerel.investing.ui;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.MainApp;
import com.lorrerel.architecturalpattern.mvp.BaseMvpActivity;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.InvestingBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.NotificationMessage;
import com.lorrerel.core.model.ToggleState;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.header.HeaderFragment;
import com.lorrerel.investing.ui.menu.MenuAdapter;
import com.lorrerel.investing.ui.portfolio.Tab;
import com.lorrerel.investing.ui.marketoperation.ticket.MarketOperationTicketFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.panel.OrderTab;
import com.lorrerel.utils.extension.ActivityExtensionsKt;
import com.lorrerel.utils.extension.AnimationExtensionsKt;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeManager;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.SpanningLinearLayoutManager;
import com.lorrerel.view.dialogs.ToastKt;
import com.lorrerel.view.main.MainMenuView;
import com.lorrerel.view.main.PanelActionDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class InvestingActivity extends BaseMvpActivity implements InvestingView, MainMenuView {
    public static final Companion Companion;
    /**
     * Reflection handle for the scope property. getScope passes it to the scope delegate's
     * getValue, and index 0 is its only entry.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(InvestingActivity.class, "scope",
            "getScope()Lorg/koin/core/scope/Scope;", 0))};
    private InvestingBinding binding;
    /**
     * Koin scope tied to this activity. It is read only through the delegate in getScope.
     */
    private final org.koin.androidx.scope.LifecycleScopeDelegate<Activity> scope = org.koin.androidx.scope.ComponentActivityExtKt.activityScope((ComponentActivity) this);
    /**
     * Resolved on the first getInvestingPresenter call under SYNCHRONIZED locking, so concurrent
     * first reads still yield one presenter.
     */
    private final Lazy<InvestingPresenter> presenterLazy;
    private final Lazy<PanelActionDispatcher> mainMenuPresenterLazy;
    /**
     * Final and set to true in the constructor. retainsPresenter returns it.
     */
    private final boolean enabled;
    /**
     * One header fragment per activity. Every showHeaderFragment call places this same cached
     * instance.
     */
    private final Lazy<HeaderFragment> headerFragmentLazy;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in setupMenu. close() notifies this adapter, so calling close before setupMenu
     * throws the uninitialized-property error.
     */
    private MenuAdapter investingMenuAdapter;
    /**
     * Lazy, so onStart and onStop get the very same listener object. removeOnGlobalLayoutListener
     * detaches only the instance that was added, so a new listener per call would leave the
     * earlier one registered.
     */
    private final Lazy<ViewTreeObserver.OnGlobalLayoutListener> keyboardListenerLazy;

    /**
     * Only stores lazy initializers, and nothing is built until first read. The activity itself is
     * passed as the ComponentCallbacks from which the presenter's Koin scope is later looked up.
     */
    public InvestingActivity() {
        ComponentCallbacks callbacks = this;
        this.presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InvestingPresenterInitializer(callbacks, null, null));
        this.mainMenuPresenterLazy = LazyKt.lazy(PanelActionDispatcherInitializer.INSTANCE);
        this.enabled = true;
        this.headerFragmentLazy = LazyKt.lazy(HeaderFragmentInitializer.INSTANCE);
        this.keyboardListenerLazy = LazyKt.lazy(new ListenerProvider());
    }

    /**
     * Returns the dispatcher created on the first call. The lazy caches it after that.
     */
    private final PanelActionDispatcher getMainMenuPresenter() {
        return (PanelActionDispatcher) this.mainMenuPresenterLazy.getValue();
    }

    /**
     * Builds the menu adapter from the presenter's menu items, with a click callback that forwards
     * each tapped MenuItem to the presenter's onMenuItemClicked. It then configures the mainMenu
     * RecyclerView. It needs binding already assigned, so it runs in onCreate after
     * setContentView.
     */
    private final void setupMenu() {
        MenuAdapter menuAdapter = new MenuAdapter(this.getInvestingPresenter().getMenuController().getMenuItems(), new Function1() {
            @Override
            public Object invoke(Object item) {
                this.onItemClick((MenuItem) item);
                return Unit.INSTANCE;
            }

            public final void onItemClick(MenuItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InvestingActivity.this.getInvestingPresenter().onMenuItemClicked(it);
            }
        });
        // Stable ids let the RecyclerView keep rows matched to items when close() calls
        // notifyDataSetChanged.
        menuAdapter.setHasStableIds(true);
        this.investingMenuAdapter = menuAdapter;
        // Horizontal, and the layout is not reversed. The manager is built on the
        // application context.
        this.layoutManager = (LinearLayoutManager) new SpanningLinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        InvestingBinding currentBinding = this.binding;
        MenuAdapter adapter = null;
        // Kotlin lateinit check. throwUninitializedPropertyAccessException always throws, so the
        // null assignment after it is never reached. The same pattern guards every binding read
        // below.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Tells the RecyclerView that adapter content changes don't alter its own size, so item
        // changes don't force it to relayout itself.
        currentBinding.mainMenu.setHasFixedSize(true);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // With no item animator, updates to menu rows apply without change animations.
        currentBinding.mainMenu.setItemAnimator(null);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        RecyclerView mainMenu = currentBinding.mainMenu;
        LinearLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            manager = null;
        }

        mainMenu.setLayoutManager(manager);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        RecyclerView menuView = currentBinding.mainMenu;
        MenuAdapter rvAdapter = this.investingMenuAdapter;
        if (rvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInvestingMenuRvAdapter");
        } else {
            adapter = rvAdapter;
        }

        // adapter is never null at this point: when the field is unset, the check above throws
        // before setAdapter runs.
        menuView.setAdapter(adapter);
    }

    private final HeaderFragment getHeaderFragment() {
        return (HeaderFragment) this.headerFragmentLazy.getValue();
    }

    /**
     * Places the lazily built header fragment into headerContainer under the tag
     * InvestingHeaderFragment through the fragment-manager helper. Because getHeaderFragment
     * caches, a repeated call reuses the same fragment instance.
     */
    private final void showHeaderFragment() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Fragment fragment = (Fragment) this.getHeaderFragment();
        InvestingBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        FragmentExtensionsKt.replaceFragment$default(supportFragmentManager, fragment, currentBinding.headerContainer.getId(), false,
                "InvestingHeaderFragment", 4, null);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener getKeyboardListener() {
        return (ViewTreeObserver.OnGlobalLayoutListener) this.keyboardListenerLazy.getValue();
    }

    /**
     * Static accessor that lets the anonymous listeners and callbacks read the private binding. It
     * returns null until onCreate assigns the field, and its callers guard that case with the
     * lateinit check.
     */
    public static final InvestingBinding getBinding(InvestingActivity activity) {
        return activity.binding;
    }

    // Applies the Kotlin default argument: bit 1 of the mask replaces the tab with 1.
    public static void selectMenuItem$default(InvestingActivity activity, int itemId, int tab, int mask, Object marker) {
        activity.selectMenuItem(itemId, (mask & 2) != 0 ? 1 : tab);
    }

    @Override
    public void showOrders() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getOtherItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        // The loop stops at the first item with the wanted id, or leaves foundItem null when the
        // list runs out, including when it is empty. Example: with available items [A, products],
        // the first pass takes A, whose id differs, so the loop repeats; the second pass takes
        // products and exits with foundItem set.
        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_products);

        if (foundItem != null) {
            this.getInvestingPresenter().getRouter().openProducts();
        }
    }

    @Override
    public void showAccounts() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_portfolio);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            Router.openPortfolio$default(this.getInvestingPresenter().getRouter(), (Tab) null, 1, (Object) null);
        }
    }

    @Override
    public void showPortfolio() {
        Position account = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean tradingIdeasEnabled = true;
        RuleSettings details;
        // A null state, null details or a false flag all leave the flag false, and
        // short-circuiting means details are read only when the state exists.
        if (account == null || (details = account.getDetails()) == null || !details.isInvestingTradingIdeas()) {
            tradingIdeasEnabled = false;
        }

        if (tradingIdeasEnabled) {
            this.getInvestingPresenter().getRouter().openTradingIdeas();
        }
    }

    @Override
    public void showWatchlist() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getOtherItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_news);

        if (foundItem != null) {
            this.getInvestingPresenter().getRouter().openNews();
        }
    }

    @Override
    public void showNews() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_discover);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            this.getInvestingPresenter().getRouter().openDiscover();
        }
    }

    @Override
    public void showSupport() {
        MainMenuView.DefaultImpls.clearSelectionDefault((MainMenuView) this);
    }

    @Override
    public void showHelp() {
        MainMenuView.DefaultImpls.showLoadingDefault((MainMenuView) this);
    }

    @Override
    public void showAbout() {
        MainMenuView.DefaultImpls.hideErrorDefault((MainMenuView) this);
    }

    @Override
    public Presenter getPresenter() {
        return (Presenter) this.getInvestingPresenter();
    }

    @Override
    public void selectMenuItem(int itemId) {
        MainMenuView.DefaultImpls.selectMenuItemDefault((MainMenuView) this, itemId);
    }

    public final void selectMenuItem(int itemId, int tab) {
        // Passes the item id and tab to the presenter's navigateTo. selectMenuItem$default
        // supplies tab 1 when the caller leaves it out.
        this.getInvestingPresenter().navigateTo(itemId, tab);
    }

    @Override
    public void showInstrument(NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(notificationMessage, "notificationMessage");
        InvestingBinding currentBinding = this.binding;
        InvestingBinding hideBinding = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.txtNoInternetConnection.setText(notificationMessage.getMessage());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.txtNoInternetConnection.setBackgroundResource(notificationMessage.getBackgroundResId());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        TextView notificationView = currentBinding.txtNoInternetConnection;
        Intrinsics.checkNotNullExpressionValue(notificationView, "binding.txtNoInternetConnection");
        if (notificationView.getVisibility() != View.VISIBLE) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.txtNoInternetConnection.setVisibility(View.VISIBLE);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            notificationView = currentBinding.txtNoInternetConnection;
            Intrinsics.checkNotNullExpressionValue(notificationView, "binding.txtNoInternetConnection");
            AnimationExtensionsKt.animateView$default(notificationView, R.anim.slide_down, null, null, null, null, null, 62, null);
        }

        // With auto-hide, slide_up runs with 2000 ms passed to the helper, and its callback sets
        // the banner GONE. Without the flag the banner stays visible.
        if (notificationMessage.isAutoClose()) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                hideBinding = currentBinding;
            }

            notificationView = hideBinding.txtNoInternetConnection;
            Intrinsics.checkNotNullExpressionValue(notificationView, "binding.txtNoInternetConnection");
            AnimationExtensionsKt.animateView$default(notificationView, R.anim.slide_up, Long.valueOf(2000L), null, null, null, new Function0() {
                @Override
                public Object invoke() {
                    this.hideNotification();
                    return Unit.INSTANCE;
                }

                public final void hideNotification() {
                    // This runs later from the animation callback, so it reads binding through the
                    // static accessor.
                    InvestingBinding activityBinding = InvestingActivity.getBinding(InvestingActivity.this);
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityBinding = null;
                    }

                    activityBinding.txtNoInternetConnection.setVisibility(View.GONE);
                }
            }, 28, null);
        }
    }

    @Override
    public void showQuote(Order marketOperation) {
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        MarketOperationTicketFragment ticketFragment = MarketOperationTicketFragment.Companion.newInstance(marketOperation);
        if (ticketFragment != null) {
            ticketFragment.show(this.getSupportFragmentManager(), "InvestingMarketOperationTicketFragment");
        }
    }

    @Override
    public void selectMenuItemById(Long id) {
        Position account = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean notificationsEnabled = true;
        RuleSettings details;
        if (account == null || (details = account.getDetails()) == null || !details.isInvestingNotificationsFlag()) {
            notificationsEnabled = false;
        }

        if (notificationsEnabled) {
            this.getInvestingPresenter().getRouter().openNotifications(id);
        }
    }

    /**
     * The shadow and the menu always share visibility: VISIBLE or GONE.
     */
    public final void setMainMenuVisible(boolean isVisible) {
        InvestingBinding currentBinding = this.binding;
        InvestingBinding menuBinding = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        View mainMenuShadow = currentBinding.mainMenuShadow;
        Intrinsics.checkNotNullExpressionValue(mainMenuShadow, "binding.mainMenuShadow");
        mainMenuShadow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            menuBinding = currentBinding;
        }

        RecyclerView mainMenu = menuBinding.mainMenu;
        Intrinsics.checkNotNullExpressionValue(mainMenu, "binding.mainMenu");
        mainMenu.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    public final void updateTitle(String title) {
        // The title must be non-null. It is passed on to the presenter's setTitle.
        Intrinsics.checkNotNullParameter(title, "title");
        this.getInvestingPresenter().setTitle(title);
    }

    @Override
    public void setLoading(boolean isVisible) {
        this.applyFullscreen(this.getWindow(), AppSettings.FeatureFlags.getSecureFlag());
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastKt.showToast((Context) this, message);
    }

    @Override
    public boolean retainsPresenter() {
        return this.enabled;
    }

    @Override
    public void onPreCreate() {
        this.getWindow().setNavigationBarColor(ThemeManager.Companion.getColors().getNavigationBarColor());
        this.getWindow().setStatusBarColor(ThemeManager.Companion.getColors().getStatusBarColor());
        InvestingBinding currentBinding = this.binding;
        InvestingBinding menuBinding = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.rootContainer.setBackgroundColor(ThemeManager.Companion.getColors().getBackgroundColor());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            menuBinding = currentBinding;
        }

        menuBinding.mainMenu.setBackgroundColor(ThemeManager.Companion.getColors().getNavigationBarColor());
        ActivityExtensionsKt.setLightStatusBars((Activity) this, ThemeManager.Companion.getColors().getStatusBarColor());
    }

    @Override
    public org.koin.core.scope.Scope getScope() {
        return this.scope.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onBackPressed() {
        this.getInvestingPresenter().getRouter().navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        InvestingBinding inflatedBinding = InvestingBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        // Mask 1 leaves isPhone's single argument at its default.
        boolean needOrientationPortrait = AnyExtensionKt.isPhone$default(null, 1, null);
        // Portrait is locked only on phones.
        if (needOrientationPortrait) {
            ActivityExtensionsKt.setLandscapeOrientation((Activity) this, false);
        }

        // The theme and the colour registry are set from stored settings before this method reads
        // any ThemeManager colours.
        ThemeManager.Companion.setTheme(AppSettings.FeatureFlags.getSettingsHolder().getTheme());
        // the screens' palette comes from the stored provider (the investing colours or the broker's scheme)
        ThemeRegistry.INSTANCE.loadColors(AppSettings.FeatureFlags.getSettingsHolder().getProvider());
        // Both dialog managers get weak references, so they can reach this activity without
        // keeping it reachable after it is destroyed.
        DialogManager.setContext(new WeakReference<>(this));
        // the trading dialogs these screens show (the option strategy choice) lie over this activity too
        com.lorrerel.core.ui.DialogManager.setActivity(new WeakReference<>(this));
        this.getApplicationContext().setTheme(R.style.LorreRelInvestingLight);
        MainApp.appAccess.setLanguage("InvestingActivity");
        InvestingBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        this.setContentView((View) currentBinding.getRoot());
        MainApp.appAccess.setLanguage(this.getScreenName());
        super.onCreate(savedInstanceState);
        this.setupMenu();
        this.showHeaderFragment();
        // Attaches this activity as the dispatcher's view. onDestroy detaches it by passing null.
        this.getMainMenuPresenter().attachView((MainMenuView) this);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        ConstraintLayout rootContainer = currentBinding.rootContainer;
        Intrinsics.checkNotNullExpressionValue(rootContainer, "binding.rootContainer");
        final View view = rootContainer;
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Reports the measured size of the root container once, then unregisters itself.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                InvestingBinding activityBinding = InvestingActivity.getBinding(InvestingActivity.this);
                InvestingBinding heightBinding = null;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityBinding = null;
                }

                // The root container's measured width goes to setScreenMode, and its measured
                // height to setDisplayMode below.
                MainApp.appAccess.setScreenMode(activityBinding.rootContainer.getMeasuredWidth());
                activityBinding = InvestingActivity.getBinding(InvestingActivity.this);
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    heightBinding = activityBinding;
                }

                MainApp.appAccess.setDisplayMode(heightBinding.rootContainer.getMeasuredHeight());
                ViewTreeObserver observer;
                // The observer captured at registration may no longer be alive, and a
                // ViewTreeObserver that isn't alive throws when used. In that case the view's
                // current observer is asked instead.
                if (viewTreeObserver.isAlive()) {
                    // From API 16, the listener removes itself with removeOnGlobalLayoutListener
                    // and returns. Older versions fall through to the deprecated
                    // removeGlobalOnLayoutListener at the end.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                        return;
                    }

                    observer = viewTreeObserver;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }

                    observer = view.getViewTreeObserver();
                }

                observer.removeGlobalOnLayoutListener(this);
            }
        });
        // Runs only on first creation. A recreation with saved state skips initialize and intent
        // handling. The dispatcher gets the launch intent's selector (SplashActivity, LoginRouter),
        // else the launch intent itself (NotificationActivity), or null when there is no intent.
        if (savedInstanceState == null) {
            // The presenter subscribes to events and opens the first menu item before the launch
            // intent is handled, so any route the intent carries is applied after that default
            // item.
            this.getInvestingPresenter().subscribeToEvents();
            this.getInvestingPresenter().openFirstMenuItem();
            PanelActionDispatcher dispatcher = this.getMainMenuPresenter();
            Intent intent = this.getIntent();
            // Mask 2 leaves handleIntent's second argument at its default.
            PanelActionDispatcher.handleIntent$default(dispatcher, intent != null && intent.getSelector() != null ? intent.getSelector() : intent, null, 2, null);
        }
    }

    @Override
    protected void onDestroy() {
        this.getMainMenuPresenter().attachView((MainMenuView) null);
        MainApp.appAccess.resetSession("InvestingActivity");
        this.getInvestingPresenter().onDestroy2();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        DialogManager.INSTANCE.dismissAll();
        FragmentExtensionsKt.hideKeyboard((Activity) this);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentExtensionsKt.dismissDialogs(supportFragmentManager);
        PanelActionDispatcher.handleIntent$default(this.getMainMenuPresenter(), intent, null, 2, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityExtensionsKt.getContentView((Activity) this).getViewTreeObserver()
                .addOnGlobalLayoutListener(this.getKeyboardListener());
        this.getInvestingPresenter().onStart();
        this.getInvestingPresenter().scheduleReconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityExtensionsKt.getContentView((Activity) this).getViewTreeObserver()
                .removeOnGlobalLayoutListener(this.getKeyboardListener());
        this.getInvestingPresenter().removeReconnectCallbacks();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        this.getInvestingPresenter().scheduleReconnect();
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    protected InvestingPresenter getInvestingPresenter() {
        // The first call resolves the presenter from Koin through InvestingPresenterInitializer.
        // Later calls return the cached instance.
        return (InvestingPresenter) this.presenterLazy.getValue();
    }

    public final void reloadMenu() {
        // Asks the presenter's menu controller to reload its items.
        this.getInvestingPresenter().getMenuController().reloadItems();
    }

    public final AccountMenuPresenter getAccountMenuPresenter() {
        // Returns the presenter's header as an AccountMenuPresenter.
        return this.getInvestingPresenter().getHeader();
    }

    @Override
    public void close() {
        MenuAdapter rvAdapter = this.investingMenuAdapter;
        if (rvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInvestingMenuRvAdapter");
            rvAdapter = null;
        }

        rvAdapter.notifyDataSetChanged();
    }

    public final void refreshData() {
        // Asks the presenter to refresh the header.
        this.getInvestingPresenter().refreshHeader();
    }

    @Override
    public void hideLoading() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_portfolio);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            this.getInvestingPresenter().getRouter().openPortfolio((Tab) new Tab.OperationsTab(0, 0, 3, null));
        }
    }

    @Override
    public void showLoading() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_portfolio);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            this.getInvestingPresenter().getRouter().openPortfolio((Tab) new Tab.OrdersTab(0, 0, OrderTab.WORKING, 3, null));
        }
    }

    @Override
    public void showEmpty() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_portfolio);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            this.getInvestingPresenter().getRouter().openPortfolio((Tab) new Tab.OrdersTab(0, 0, OrderTab.FILLED, 3, null));
        }
    }

    @Override
    public void showPositions() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getTabItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.investing_id_menu_portfolio);

        if (foundItem != null) {
            this.getInvestingPresenter().getMenuController().setSelectedItem(foundItem);
            this.getInvestingPresenter().getRouter().clearStack();
            this.getInvestingPresenter().getRouter().openPortfolio((Tab) new Tab.PositionsTab(0, 0, 3, null));
        }
    }

    @Override
    public void clearSelection() {
        Iterable<MenuItem> items = (Iterable) this.getInvestingPresenter().getMenuController().getOtherItems();
        Collection<MenuItem> visibleItems = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.isAvailable()) {
                visibleItems.add(item);
            }
        }

        Iterator<MenuItem> iterator = visibleItems.iterator();
        MenuItem foundItem;
        do {
            if (!iterator.hasNext()) {
                foundItem = null;
                break;
            }

            foundItem = iterator.next();
        } while (foundItem.getId() != R.id.id_menu_auto_invest);

        if (foundItem != null) {
            this.getInvestingPresenter().getRouter().openAutoInvest();
        }
    }

    static {
        // The single Companion, created once when the class is initialized.
        Companion = new InvestingActivity.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Has no members. The marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // Creates the listener that posts a ToggleState event whenever the keyboard visibility changes.
    private final class ListenerProvider extends Lambda implements Function0 {
        ListenerProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.createListener();
        }

        /**
         * The initializer block records keyboard visibility when the listener is created, so a
         * layout pass with the keyboard unchanged posts nothing. Example: hidden at creation, then
         * shown; the next layout sees true differ from false, posts ToggleState(true) and stores
         * true. Later layouts return early while the keyboard stays shown.
         */
        public final ViewTreeObserver.OnGlobalLayoutListener createListener() {
            return new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean keyboardVisible;

                {
                    this.keyboardVisible = ActivityExtensionsKt.isKeyboardVisible((Activity) InvestingActivity.this);
                }

                @Override
                public void onGlobalLayout() {
                    boolean showingKeyboard = ActivityExtensionsKt.isKeyboardVisible((Activity) InvestingActivity.this);
                    if (showingKeyboard == this.keyboardVisible) {
                        return;
                    }

                    EventBus.instance.onEvent(new ToggleState(showingKeyboard));
                    this.keyboardVisible = showingKeyboard;
                }
            };
        }
    }
}
