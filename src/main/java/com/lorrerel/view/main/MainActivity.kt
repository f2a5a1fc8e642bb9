/*
 * Hosts the main screen: it inflates MainBinding, wires up the menu list and answers the
 * MainMenuView and MainContractView calls, mostly by forwarding them to the MainPresenter resolved
 * from Koin and to its router. onCreate keeps a fixed order: theme, colours, session binding and
 * tablet flag first, then super.onCreate, then inflation, the one-shot layout listeners, menu
 * setup and the dispatcher and presenter hook-up. Intents and notification taps go through a
 * PanelActionDispatcher. Account summary events are queued and shown one notification at a time.
 * The presenter's keep-alive is scheduled on start and on user interaction, and cancelled on stop.
 */
package com.lorrerel.view.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.MainApp
import com.lorrerel.architecturalpattern.mvp.BaseMvpActivity
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.architecturalpattern.mvp.Refreshable
import com.lorrerel.cfitradex.R
import com.lorrerel.core.session.SessionManager
import com.lorrerel.core.settings.AppSettings.INSTANCE as AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.NotificationMessage
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.core.model.ViewState
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.binding.MainBinding
import com.lorrerel.profinanceapi.ProFinanceApi
import com.lorrerel.profinanceapi.messages2.CommentMessage
import com.lorrerel.utils.extension.animateView
import com.lorrerel.utils.extension.dismissDialogs
import com.lorrerel.utils.extension.getColorFromAttr
import com.lorrerel.utils.extension.hideKeyboard
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.restartApp
import com.lorrerel.utils.extension.rootView
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.setLightStatusBars
import com.lorrerel.utils.extension.showNotification
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.OrderTab as OrdersTab
import com.lorrerel.utils.panel.PortfolioTab
import com.lorrerel.utils.panel.ScreenTarget
import com.lorrerel.utils.theme.ThemeManager.Companion as ThemeManager
import com.lorrerel.utils.extension.showToast
import com.lorrerel.view.main.account2.AccountFragment
import com.lorrerel.view.main.accountmenu.PortfolioAccountFragment
import com.lorrerel.view.main.alerts2.AlertsFragment
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/*
 * Main container activity of the application. Handles menu navigation, lifecycle events,
 * queued notifications and screen layout changes
 */

class MainActivity : BaseMvpActivity(), MainMenuView, MainContractView {

    /**
     * Koin scope bound to this activity's lifecycle and used for its lookups.
     */
    override val scope: Scope by activityScope()

    /**
     * Built on first use. onCreate gives it this activity as its presenter and onDestroy gives it
     * null, and both intents and notification links are handled through it.
     */
    private val menuDispatcher by lazy { MenuRouterFactory.invoke() }
    /**
     * onStart adds it to the root view's layout observer and onStop removes it, so layout changes
     * are only observed while the activity is started.
     */
    private val networkListener by lazy { NetworkStateListener(this) }
    /**
     * The MainPresenter is looked up through ScopeResolver on the first presenter() call; later
     * calls return that same instance.
     */
    private val menuRouterState by lazy { ScopeResolver(this).invoke() }

    /**
     * First-in, first-out list of pending account summary events. showAccountSummary adds to it
     * and showNextNotification takes one at a time.
     */
    private val notificationQueue: Queue<ViewState> = LinkedList()

    /**
     * Weak handle to the notification being shown. When it is null, or its view has no parent, the
     * next queued event may be shown.
     */
    private var notificationView: WeakReference<View>? = null

    /**
     * Set in onCreate before any listener or menu setup reads it. The layout listeners reach it
     * through this internal field.
     */
    internal lateinit var binding: MainBinding

    /**
     * Menu adapter
     */
    internal lateinit var mMenuRvAdapter: MenuAdapter

    /**
     * Layout manager used to populate menu list items
     */
    internal lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Account info widget currently shown
     */
    private var mainMenuCallback: MainMenuCallback? = null

    private var tabletLayout: Boolean = false

    /**
     * Setup adapter and layout manager for menu. They are attached to the menu list after the first layout pass
     */
    private fun setupMenuAdapter() {
        // The adapter lists the menu presenter's pinned items and sends clicks to onMenuClick. Its
        // other callback is an empty lambda.
        mMenuRvAdapter = MenuAdapter(presenter().getMenuPresenter().pinnedItems, { menuItem: MenuItem -> presenter().getMenuPresenter().onMenuClick(menuItem) }, {}).apply {
            setVisible(true)
        }
        // Vertical list on tablets, horizontal row on phones.
        val orientation = if (runOnTablet()) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        mLayoutManager = LinearLayoutManager(applicationContext, orientation, false)

        // The list is not attached here. RecyclerViewLayoutListener sets the layout manager and
        // adapter on the next global layout, after both lateinit fields above are assigned.
        val observer = binding.rootContainer.viewTreeObserver
        observer.addOnGlobalLayoutListener(RecyclerViewLayoutListener(binding.rootContainer, observer, this))
    }

    /**
     * First resets the colour to the theme attribute, then lets the first Refreshable fragment
     * found override it with its getAnchorId() value. Runs on every back stack change.
     */
    private fun updateNavigationBarColor() {
        window.navigationBarColor = getColorFromAttr(R.attr.color_navigation_bar)
        supportFragmentManager.fragments.filterIsInstance<Refreshable>()
            .firstOrNull()?.getAnchorId()?.let { window.navigationBarColor = it }
    }

    // Shows the next queued notification once the previous one is no longer attached
    private fun showNextNotification() {
        // The parent is null when nothing is shown, when the view was removed, or when it was
        // garbage-collected. Otherwise the event waits until onDismiss clears the handle and calls
        // back here. For example, with two events offered in a row, the first is shown and the
        // second stays queued until the first is dismissed.
        if (notificationView?.get()?.parent == null) {
            // poll returns null on an empty queue, so nothing is shown.
            notificationQueue.poll()?.let { viewState ->
                val filter = viewState.filter

                // A null message is shown as an empty string. The click handler passes the link
                // captured when the notification was shown.
                notificationView = this@MainActivity.showNotification(message = viewState.subtitle ?: "",
                    onDismiss = { notificationView = null; showNextNotification() },
                    onClick = {
                        DialogManager.dismissBackgroundDialog()
                        hideKeyboard()
                        supportFragmentManager.dismissDialogs()
                        menuDispatcher.handleLink(filter)
                    }).weakReference()
            }
        }
    }

    /**
     * mainMenuShadow is nullable because only some layout variants have it; where it is absent,
     * only the menu is hidden.
     */
    fun hideContent() {
        binding.mainMenu.visibility = View.GONE
        binding.mainMenuShadow?.visibility = View.GONE
    }

    fun showContent() {
        binding.mainMenu.visibility = View.VISIBLE
        binding.mainMenuShadow?.visibility = View.VISIBLE
    }

    /**
     * The alerts page (a phone's, opened from More) takes the menu bar's place as the other pages
     * do (hideContent); its fragment has no call for its end, so the bar shows again once the
     * page's view is gone (Back, or another page over it).
     */
    fun onAlertsScreenShown() {
        hideContent()
        // The last argument is false, so fragments nested in other fragments are not reported. The
        // callback removes itself at the first AlertsFragment view destruction, so each call
        // restores the bar only once.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !is AlertsFragment) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                showContent()
            }
        }, false)
    }

    /**
     * Shows or hides the window's navigation bar (the system's, whose colour
     * updateNavigationBarColor sets); the app's menu bar stays as it is.
     */
    fun setNavigationVisible(visible: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (visible) controller.show(WindowInsetsCompat.Type.navigationBars()) else controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * Restarts the presenter's keep-alive timer, as onStart and onUserInteraction also do.
     */
    fun refreshSession() {
        presenter().scheduleKeepAlive()
    }

    /**
     * Searches the full menu item list by menuId. It returns null when the current menu has no
     * such entry, and then the show methods below that depend on it do nothing.
     */
    private fun findMenuItem(id: Int) = presenter().getMenuPresenter().menuItems.firstOrNull { it.menuId == id }

    /**
     * Opens products through the router and marks the products entry as selected.
     */
    override fun showOrders() {
        findMenuItem(R.id.id_menu_products)?.let {
            presenter().router.openProducts()
            showMenuItem(it)
        }
    }

    /**
     * Unlike the item-based methods, this opens accounts without checking or selecting any menu
     * entry.
     */
    override fun showAccounts() {
        presenter().router.openAccounts()
    }

    override fun showNews() {
        findMenuItem(R.id.id_menu_news)?.let {
            presenter().router.openNews()
            showMenuItem(it)
        }
    }

    override fun showPortfolio() {
        // A missing active account or missing rules counts as false, so nothing opens.
        val canTrade = ProFinanceApi.sessionManager.accountBox.activeAccount?.rules?.isPortfolioManagement ?: false
        if (canTrade) {
            presenter().router.openPortfolio()
        }
    }

    /**
     * Goes through the menu presenter's click handling, as a tap on the entry would, rather than
     * calling the router directly.
     */
    override fun showWatchlist() {
        findMenuItem(R.id.id_menu_watchlist)?.let {
            presenter().getMenuPresenter().onMenuClick(it)
            showMenuItem(it)
        }
    }

    override fun showSupport() {
        findMenuItem(R.id.id_menu_event_log)?.let {
            presenter().getMenuPresenter().onMenuClick(it)
            showMenuItem(it)
        }
    }

    /**
     * Opens the alerts page through the router and selects the alerts entry.
     */
    override fun showHelp() {
        findMenuItem(R.id.id_menu_alerts)?.let {
            presenter().router.openAlerts()
            showMenuItem(it)
        }
    }

    override fun showAbout() {
        // Does nothing when there is no selected account or its rules do not allow assets.
        if (ProFinanceApi.sessionManager.accountBox.activeAccount?.rules?.isAssets == true) presenter().router.openPortfolioTab(PortfolioTab.ASSETS)
    }

    /**
     * Called by RecyclerViewLayoutListener right after the adapter is attached. mMenuRvAdapter is
     * lateinit, so calling this before setupMenuAdapter throws
     * UninitializedPropertyAccessException.
     */
    override fun showMenu() {
        mMenuRvAdapter.refresh()
    }

    /**
     * Gives BaseMvpActivity the same lazily resolved MainPresenter.
     */
    override fun getPresenter(): Presenter<*> {
        return presenter()
    }

    override fun selectMenuItem(id: Int) {
        presenter().router.navigateTo(id, true)
    }

    /** A pushed message (panel action 4) opens in the inbox, when the account's rules have one. */
    override fun selectMenuItemById(id: Long?) {
        // A null id is passed on to openNotifications unchanged.
        if (ProFinanceApi.sessionManager.accountBox.activeAccount?.details?.isNotifications == true) presenter().router.openNotifications(id)
    }

    /**
     * Uses the connection banner for any message: the text and background are replaced on every
     * call.
     */
    override fun showUserInfo(message: NotificationMessage) {
        binding.txtNoInternetConnection.text = message.message
        binding.txtNoInternetConnection.setBackgroundResource(message.backgroundResId)
        // The slide-down runs only when the banner was hidden, so repeated messages don't replay
        // it.
        if (binding.txtNoInternetConnection.visibility != View.VISIBLE) {
            binding.txtNoInternetConnection.visibility = View.VISIBLE
            binding.txtNoInternetConnection.animateView(R.anim.slide_down)
        }
        // With isAutoClose, the banner slides up after 2000 ms and is then set to GONE. Without
        // it, the banner stays visible.
        if (message.isAutoClose) {
            binding.txtNoInternetConnection.animateView(R.anim.slide_up, delay = 2000L) {
                binding.txtNoInternetConnection.visibility = View.GONE
            }
        }
    }

    /**
     * Events are queued rather than shown directly, so a burst of them appears one after another
     * instead of stacking.
     */
    override fun showAccountSummary(event: ViewState) {
        notificationQueue.offer(event)
        showNextNotification()
    }

    override fun showMenuItem(item: MenuItem) {
        mMenuRvAdapter.selectItem(item)
    }

    override fun showServerStatus(message: CommentMessage) {
        // CreateAlertAction fills the dialog's title and message from this CommentMessage.
        DialogManager.createAlert(CreateAlertAction(message))
    }

    override fun onPushTokenReceived(accountId: Long?) {
        // Opens the details only when the active account's rules are active. A null accountId is
        // passed through unchanged.
        val canOpen = ProFinanceApi.sessionManager.accountBox.activeAccount?.rules?.isActive ?: false
        if (canOpen) {
            presenter().router.openAccountDetails(accountId)
        }
    }

    override fun setLoading(enable: Boolean) {
        applyFullscreen(window, AppSettings.secureFlag)
    }

    override fun showMessage(text: String) {
        showToast(text)
    }

    /**
     * detailContainer exists only in some layout variants; where it is absent, this does nothing.
     */
    override fun setTabletLayout(enable: Boolean) {
        binding.detailContainer?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setMainContainerVisible(enable: Boolean) {
        binding.mainContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setAccountInfoVisible(enable: Boolean) {
        binding.accountInfoWidget.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun retainsPresenter() = tabletLayout

    fun setMenuAdapterVisible(visible: Boolean) {
        mMenuRvAdapter.setItemsVisible(visible)
    }

    /**
     * Back is handed entirely to the presenter. super is not called, so the default finishing of
     * the activity does not happen here.
     */
    override fun onBackPressed() {
        presenter().goBack()
    }

    /**
     * Runs only for configuration changes this activity handles itself, without being recreated.
     * Dialogs get the new configuration and the tablet flag is recomputed, since a resize or
     * rotation can change it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DialogManager.updateConfiguration(newConfig)
        MainApp.appAccess.setTablet(isTablet(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the API reports it has not started, the app is restarted. The rest of onCreate
        // still runs afterwards.
        if (!ProFinanceApi.configuration.isStarted) { restartApp() }
        // Theme, palette, session binding, language and tablet flag are all set before
        // super.onCreate, which is where saved fragments are recreated, so those fragments already
        // see these values.
        applicationContext.setTheme(R.style.LorreRelDark)
        ThemeManager.setTheme(AppSettings.settingsHolder.theme)
        // the screens' palette comes from the stored provider (the app's resources or the broker's scheme)
        com.lorrerel.utils.theme.ThemeRegistry.INSTANCE.loadColors(AppSettings.settingsHolder.provider)
        SessionManager.instance.bindActivity(this)
        MainApp.appAccess.setLanguage("MainActivity")
        setLightStatusBars(window.statusBarColor)
        MainApp.appAccess.setTablet(isTablet(this))

        super.onCreate(savedInstanceState)

        // Inflated after super.onCreate. binding must exist before the listeners and
        // setupMenuAdapter below, which read it.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val observer = binding.rootContainer.viewTreeObserver
        // Measures the root once it has been laid out (see LayoutSizeListener).
        observer.addOnGlobalLayoutListener(LayoutSizeListener(binding.rootContainer, observer, this))

        // Each back stack change can bring a different Refreshable fragment to the front, so the
        // bar colour is worked out again.
        supportFragmentManager.addOnBackStackChangedListener {
            updateNavigationBarColor()
        }

        setupMenuAdapter()
        // The dispatcher must hold this activity before handleIntent below uses it.
        // subscribeToEvents is matched by clearSubscriptions in onDestroy.
        menuDispatcher.setPresenter(this)
        presenter().subscribeToEvents()
        // Only on a fresh start: after recreation the restored state stands, and the launch intent
        // is not handled a second time.
        if (savedInstanceState == null) {
            presenter().updateViewForAppType(); presenter().resetMenuAndMode()
            // The launch intent travels as the selector (SplashActivity, LoginRouter), or is the
            // intent itself when NotificationActivity relaunches this activity.
            menuDispatcher.handleIntent(intent?.selector ?: intent) {}
        }
    }

    override fun onDestroy() {
        // Undoes onCreate's hook-ups: the dispatcher loses this activity, the session setup is
        // reset and the presenter's subscriptions are cleared, all before super.onDestroy.
        menuDispatcher.setPresenter(null)
        MainApp.appAccess.resetSession("MainActivity")
        presenter().clearSubscriptions()
        super.onDestroy()
    }

    /**
     * Runs when the already running activity receives another intent. The background dialog and
     * the keyboard are cleared before the new target is handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DialogManager.dismissBackgroundDialog()
        hideKeyboard()
        // Open dialogs are dismissed only when the intent leads somewhere (not the default chart target).
        menuDispatcher.handleIntent(intent) { action ->
            if (action != ScreenTarget.ChartTarget.INSTANCE) {
                supportFragmentManager.dismissDialogs()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so the listener only sees layouts while the activity
        // is started.
        this.rootView.viewTreeObserver.addOnGlobalLayoutListener(networkListener)
        presenter().onStart()
        // Keep-alive runs between onStart and onStop. onUserInteraction reschedules it on each
        // touch or key event.
        presenter().scheduleKeepAlive()
    }

    override fun onStop() {
        super.onStop()
        this.rootView.viewTreeObserver.removeOnGlobalLayoutListener(networkListener)
        presenter().cancelKeepAlive()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        presenter().scheduleKeepAlive()
    }

    /**
     * Fullscreen follows the same stored secure flag that setLoading passes to applyFullscreen.
     */
    override fun isFullscreen(): Boolean {
        return AppSettings.secureFlag
    }

    /**
     * All presenter access goes through this lazy property, so the first call does the Koin
     * lookup.
     */
    fun presenter(): MainPresenter = menuRouterState

    fun getRouter(): MainRouter = presenter().router

    override fun showPortfolioAccountInfo() {
        // Kept so notifyMenuClosed can reach whichever widget was placed last. The same object is
        // the fragment put into the account info container.
        mainMenuCallback = PortfolioAccountFragment.newInstance()
        supportFragmentManager.replaceFragment(
            mainMenuCallback as Fragment,
            binding.accountInfoWidget.id,
            tag = "PortfolioAccountFragment",
        )
    }

    /**
     * Same container and tag as showPortfolioAccountInfo, so each call replaces the widget the
     * other one placed.
     */
    override fun showAccountInfo() {
        mainMenuCallback = AccountFragment.newInstance()
        supportFragmentManager.replaceFragment(
            mainMenuCallback as Fragment,
            binding.accountInfoWidget.id,
            tag = "PortfolioAccountFragment",
        )
    }

    fun notifyMenuClosed() {
        // Does nothing until one of the two account widgets has been shown.
        mainMenuCallback?.onMenuClosed()
    }

    override fun showAccountsScreen() {
        presenter().router.openAccounts()
    }

    /**
     * Both order tabs share the orders entry; only the tab passed to the router differs.
     */
    override fun showWorkingOrders() {
        findMenuItem(R.id.id_menu_orders)?.let {
            presenter().router.openOrdersTab(OrdersTab.WORKING)
            showMenuItem(it)
        }
    }

    override fun showOrderBook() {
        findMenuItem(R.id.id_menu_orders)?.let {
            presenter().router.openOrdersTab(OrdersTab.BOOK)
            showMenuItem(it)
        }
    }

    /**
     * Opens the positions tab of the portfolio and selects the positions entry.
     */
    override fun showPositions() {
        findMenuItem(R.id.id_menu_positions)?.let {
            presenter().router.openPortfolioTab(PortfolioTab.POSITIONS)
            showMenuItem(it)
        }
    }

    override fun showAutoInvest() {
        findMenuItem(R.id.id_menu_auto_invest)?.let {
            presenter().router.openAutoInvest()
            showMenuItem(it)
        }
    }

    companion object
}
