/*
 * Fills the settings list with rows taken from fixed groups of settings sections, and reacts to
 * app events while the screen is shown. A caller picks a group through showSection or setSections.
 * buildItems then flattens the visible sections into sectionItems, which the view reads through
 * items, and sets each row up for explore mode and offline sessions on the way. subscribeToEvents
 * registers the handlers in disposables and builds the remembered group once; clearSubscriptions
 * drops them, so call the two in pairs or handlers are added twice. Biometric switch events start
 * a dialog flow that ends by writing the per-user biometric flag.
 */
package com.lorrerel.view.main.settings

import android.content.Context
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.EmptyPlaceholder as ClearAuthPageMessage
import com.lorrerel.core.model.BooleanFlag as EnableBiometricsMessage
import com.lorrerel.core.items.ListItem
import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.CountPayload
import com.lorrerel.profinanceapi.model.DocumentBatch
import com.lorrerel.profinanceapi.model.IndexPayload
import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.ScreenType
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.alerts.AlertSettingsPage
import com.lorrerel.view.main.alerts.ConfirmationsSettings
import com.lorrerel.view.main.alerts.DefaultSettingsProvider
import com.lorrerel.view.main.alerts.NotificationsSettingsSection
import com.lorrerel.view.main.alerts.OthersSettingsSection
import com.lorrerel.view.main.alerts.SettingsSection
import com.lorrerel.view.main.alerts.TradingCentralSettings
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings

class SettingsPresenter(
    private val router: MainRouter,
    private val context: Context,

    private val confirmationSettings: ConfirmationsSettings,
    private val defaultSettings: DefaultSettingsProvider,

    private val otherSettings: OthersSettingsSection,
    private val notificationsSettings: NotificationsSettingsSection,
    private val alertsSettings: AlertSettingsPage,
    private val fieldEditorSettings: ColumnEditorSettings,
    private val calculationSettings: CalculationsSettings,
    private val analyzerSettings: AnalyzerSettings,
    private val tradingCentralSettings: TradingCentralSettings
) : BasePresenter<SettingsView>() {

    /**
     * Holds every subscription made in subscribeToEvents; clearing it disposes all of them and
     * leaves it usable for the next subscribe.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Cleared and refilled in place, so the list returned by items shows the latest build.
     */
    private val sectionItems = mutableListOf<ListItem<*>>()

    /**
     * Remembered so that clear-page and reconnect events can rebuild the same group; empty until
     * setSections or showSection runs.
     */
    private var currentSections: List<SettingsSection> = emptyList()

    val mainSections: List<SettingsSection> = listOf(
        defaultSettings,
        confirmationSettings,
        alertsSettings,
        tradingCentralSettings,
        otherSettings,
        notificationsSettings
    )

    // The analyzer section is only offered when the session details allow it
    val optionSections: List<SettingsSection> = listOfNotNull(
        fieldEditorSettings,
        calculationSettings,
        analyzerSettings.takeIf {
            // Evaluated once when the presenter is built, so a later change in the session details
            // does not add or remove the analyzer section.
            ApiManager.sessionManager.getSession().state?.details?.isOptionTraderAnalyzer == true
        }
    )

    val items: List<ListItem<*>>
        get() = sectionItems

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        // On tablets the hosting activity is cast to MainActivity, so the view must live in that
        // activity there.
        runOnTablet {
            (view.getFragmentActivity() as MainActivity).setLoading(true)
        }
    }

    /**
     * Rebuilding runs the explore and offline checks again against the current connection and
     * mode.
     */
    fun setSections(sections: List<SettingsSection>) {
        currentSections = sections
        sectionItems.clear()
        sectionItems.addAll(buildItems(sections))
        view?.refresh()
    }

    fun showSection(settingSection: ScreenType) {
        // Rows are cleared before the branch, so on a tablet MAIN, like any other unlisted type,
        // leaves the list empty.
        sectionItems.clear()
        when (settingSection) {
            ScreenType.MAIN -> runOnPhone {
                currentSections = mainSections
                sectionItems.addAll(buildItems(mainSections))
            }
            ScreenType.OPTION_MASTER -> {
                currentSections = optionSections
                sectionItems.addAll(buildItems(optionSections))
            }
            else -> Unit
        }

        // Example: a tablet on OPTION_MASTER shows the back button and the toolbar; a phone shows
        // neither for any type.
        view?.setBackButtonVisible(isTablet() && settingSection != ScreenType.MAIN)
        view?.setToolbarVisible(isTablet())
        view?.refresh()
    }

    // On tablets every non-empty section is preceded by its header
    private fun buildItems(sections: List<SettingsSection>): List<ListItem<*>> {
        // Only sections are filtered by visibility, and every row of a visible section gets both
        // handlers. Example: on a tablet a section with three rows yields four items with the
        // header first, while a section with no rows yields none; on a phone they yield three and
        // none.
        return sections
            .filter { it.isVisible }
            .map { section ->
                val sectionRows = section.items
                sectionRows.forEach { item ->
                    attachBiometricHandlers(item)
                    // Runs after the explore handlers, so when both conditions hold, its
                    // visibility and click handlers are the ones set last.
                    applyAuthGuard(item)
                }
                sectionRows.toMutableList().also { fieldItems ->
                    if (fieldItems.isNotEmpty() && isTablet()) {
                        fieldItems.prepend(section.header)
                    }
                }
            }
            .flatten()
    }

    // Locks the item and reports why when changes are not allowed for the current session
    private fun applyAuthGuard(item: ListItem<*>) {
        // Installed only if the session is offline when the rows are built. The enabled and
        // visible lambdas read the connection state each time they are invoked instead of keeping
        // the value from now.
        if (!ApiManager.cacheManager.isConnected()) {
            if (ApiManager.sessionManager.getSession().state?.details?.isAllowChangesLogging == true) {
                item.setEnabled { ApiManager.cacheManager.isConnected() }
                item.setVisible { !ApiManager.cacheManager.isConnected() }
                item.setOnClick {
                    // A click posts a NOTIFICATION event with the unable-to-change text instead of
                    // changing the setting.
                    EventBus.instance.onEvent(
                        TypedMessage(
                            ClientEvent.NOTIFICATION, NotificationHolder(
                                "",
                                StringResources.getString(R.string.fragment_settings_unable_to_change)
                            )
                        )
                    )
                }
            }
        }
    }

    // In explore mode a click only shows a warning on the view
    private fun attachBiometricHandlers(item: ListItem<*>) {
        if (ApiManager.cacheManager.isExploreMode()) {
            // The click lambda reaches the view only through this reference and shows the warning
            // only while get() still returns a view.
            val weakView = view
                ?.weakReference()

            item.setVisible {
                true
            }
            item.setOnClick {
                weakView
                    ?.get()
                    ?.showMessage(StringResources.getString(R.string.explore_warning_error))
            }
            // Tick boxes and number rows answer a click through their locked click, not onClick
            item.setLocked { true }
            // Passes the value of onClick at this point, which is the warning handler set just
            // above.
            item.setOnLockedClick(item.onClick)
        }
    }

    /**
     * Called only after the biometric password dialog succeeds; it asks the view to start
     * biometric authentication for the cached username.
     */
    private fun applySessionDetails() {
        view
            ?.showBiometricAuth(ApiManager.cacheManager.getUsername())
    }

    private fun showBiometricPasswordDialog() {
        // Cancelling leaves the stored biometric flag unchanged and only refreshes the view.
        DialogManager.createBiometricPassword {
            onSuccess {
                applySessionDetails()
            }
            onCancel {
                view?.refresh()
            }
        }
    }

    private fun showSecurityConfirmation() {
        // Only confirming clears the flag; cancelling only refreshes the view.
        DialogManager.createConfirmation {
            message { StringResources.getString(R.string.biometric_turn_off_alert) }
            onConfirm {
                disableBiometrics()
            }
            onCancel {
                view?.refresh()
            }
        }
    }

    private fun disableBiometrics() {
        // The flag is stored per user, keyed by the cached username.
        AppSettings.FeatureFlags.setBiometricUser(ApiManager.cacheManager.getUsername(), false)
        view?.refresh()
    }

    fun openSettingsScreen() {
        // Pops one back-stack entry on phones; on tablets it does nothing.
        runOnPhone { router.popBackStack(1) }
    }

    fun enableBiometrics() {
        // Nothing in this presenter calls this; it sets the flag that the password dialog's
        // success path leaves unset.
        AppSettings.FeatureFlags.setBiometricUser(ApiManager.cacheManager.getUsername(), true)
        view?.refresh()
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    fun subscribeToEvents() {
        // Each handler observes on the Android main thread, because each one touches the view or
        // the row list.
        disposables.add(EventBus.instance
            .eventsOfType(ClearAuthPageMessage::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                setSections(currentSections)
            })

        disposables.add(EventBus.instance
            .eventsOfType(EnableBiometricsMessage::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { enableSwitch ->
                if (enableSwitch.flag and !(AppSettings.FeatureFlags.isBiometricUser(ApiManager.cacheManager.getUsername()) ?: false)) {
                    showBiometricPasswordDialog()
                } else if (!enableSwitch.flag and (AppSettings.FeatureFlags.isBiometricUser(ApiManager.cacheManager.getUsername()) == true)) {
                    showSecurityConfirmation()
                }
            })

        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Only the two reconnect types rebuild the rows, which runs the offline guard
                // again. Any other TypedMessage is ignored here, including the NOTIFICATION events
                // that the guard posts.
                if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT || it.type == ClientEvent.CONNECTION_RECONNECT) {
                    setSections(currentSections)
                }
            })

        disposables.add(EventBus.instance.eventsOfType(DocumentBatch::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Hands the batch id and its documents, converted to an array, to the view.
                view?.showProductDocuments(it.batchId, it.documents.toTypedArray())
            })

        disposables.add(EventBus.instance.eventsOfType(CountPayload::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Count and index payloads only redraw the existing rows and never rebuild them.
                view?.refresh()
            })

        disposables.add(EventBus.instance.eventsOfType(IndexPayload::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                view?.refresh()
            })

        // Builds the group remembered from an earlier setSections or showSection; if neither has
        // run yet, the list becomes empty and the view refreshes.
        setSections(currentSections)
    }
}
