package com.lorrerel.view.main

import com.lorrerel.architecturalpattern.mvp.MvpView
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.core.model.NotificationMessage
import com.lorrerel.core.model.ViewState
import com.lorrerel.profinanceapi.messages2.CommentMessage

/**
 * The main screen as MainPresenter drives it: the menu bar, the account widget above it, the
 * connection banner and the queue of in-app notifications.
 */
interface MainContractView : MvpView {
    /** Redraws the menu bar (badges, enabled items). */
    fun showMenu()

    /** Marks the item as the selected one in the menu bar. */
    fun showMenuItem(item: MenuItem)

    /** The connection banner at the top. */
    fun showUserInfo(message: NotificationMessage)

    /** Queues an in-app notification; a tap on it opens its screen. */
    fun showAccountSummary(event: ViewState)

    fun showServerStatus(message: CommentMessage)

    fun onPushTokenReceived(accountId: Long?)

    fun setLoading(enable: Boolean)

    fun showMessage(text: String)

    fun setTabletLayout(enable: Boolean)

    fun setMainContainerVisible(enable: Boolean)

    fun setAccountInfoVisible(enable: Boolean)

    /** The account widget of the portfolio app types. */
    fun showPortfolioAccountInfo()

    /** The account widget of the trading app types. */
    fun showAccountInfo()

    fun showAccountsScreen()

    fun showWorkingOrders()

    fun showOrderBook()

    fun showAutoInvest()
}
