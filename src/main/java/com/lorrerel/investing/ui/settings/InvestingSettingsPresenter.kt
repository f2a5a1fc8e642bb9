/*
 * Builds the rows of one settings screen (chart, main or option-master) from section objects and
 * keeps them current from event-bus messages. onCreate picks the sections for a screen type,
 * stores that type, fills the shared items list through buildItems and asks the view to redraw.
 * buildItems turns each visible section into a header plus a group row and adjusts every row for
 * explore mode and for sessions where changes are restricted. subscribeToEvents connects bus
 * events to this flow: reconnects rebuild the list with the stored type, several payloads only
 * redraw, and BooleanFlag toggles drive biometric login on or off through dialogs.
 */
package com.lorrerel.investing.ui.settings

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.items.ListItem
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.BooleanFlag
import com.lorrerel.core.model.EmptyPlaceholder
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings.FeatureFlags
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.investing.ui.settings.SettingsFragment.SettingsType
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.CountPayload
import com.lorrerel.profinanceapi.model.DocumentBatch
import com.lorrerel.profinanceapi.model.IndexPayload
import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.main.alerts.ChartSettingsDefaults
import com.lorrerel.view.main.alerts.ConfirmationsSettings
import com.lorrerel.view.main.alerts.DefaultSettingsProvider
import com.lorrerel.view.main.alerts.NotificationsSettingsSection
import com.lorrerel.view.main.alerts.OthersSettingsSection
import com.lorrerel.view.main.alerts.SettingsSection
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvestingSettingsPresenter(
    private val router: Router,
    private val presenterHeader: AccountMenuPresenter,
    val confirmationSettings: ConfirmationsSettings,
    val defaultSettings: DefaultSettingsProvider,
    val chartSettings: ChartSettingsDefaults,
    val otherSettings: OthersSettingsSection,
    val notificationsSettings: NotificationsSettingsSection,
    val fieldEditorSettings: ColumnEditorSettings,
    val calculationSettings: CalculationsSettings,
    val analyzerSettings: AnalyzerSettings,
) : BasePresenter<SettingsView>() {

    /**
     * Last type passed to onCreate, kept so reconnect events can rebuild the same screen; null
     * until onCreate runs.
     */
    private var mode: SettingsType? = null

    private val disposables = CompositeDisposable()

    /**
     * Shared with the view and changed in place by onCreate, so any holder of this reference sees
     * the new rows after resetAdapter.
     */
    val items: MutableList<ListItem<*>> = mutableListOf()


    // Each visible section becomes a group of its items, preceded by the section header when not empty
    private fun buildItems(list: List<SettingsSection>): List<ListItem<*>> {
        // Example: A is visible with 3 rows, B is visible with 0 rows and C is hidden. The result
        // is [A.header, Group(A rows), Group(empty)], because an empty section still adds its
        // group but not its header.
        val mapped = list.filter { it.isVisible }.map {
            val children = it.items
            children.forEach {
                // Order matters when both apply: setupLockedState runs second, so its enabled and
                // onClick lambdas replace the explore-mode ones.
                setupBiometricAction(it)
                setupLockedState(it)
            }
            val item = mutableListOf<ListItem<*>>(ListItem.GroupObject(-1, children))
            if (children.isNotEmpty()) item.prepend(it.header)
            item
        }.flatten()
        return mapped
    }

    private fun setupLockedState(item: ListItem<*>) {
        // Applies only to non-guest sessions whose details report isAllowChangesLogging as true; a
        // null state or details leaves the row unchanged.
        if (ApiManager.INSTANCE.cacheManager.isGuest.not()) {
            val readOnly = ApiManager.INSTANCE.sessionManager.currentSession.state?.details?.isAllowChangesLogging
            if (readOnly == true) {
                // These lambdas re-read isGuest each time they are evaluated, not once when the
                // row is built.
                item.visible = { ApiManager.INSTANCE.cacheManager.isGuest }
                item.enabled = { ApiManager.INSTANCE.cacheManager.isGuest.not() }
                // A click posts a NOTIFICATION message with an empty first field and the
                // unable-to-change text, for whatever bus listener shows notifications.
                item.onClick = {
                    EventBus.instance.onEvent(
                        TypedMessage(
                            ClientEvent.NOTIFICATION,
                            NotificationHolder(
                                "",
                                AppResources.StringResources.getString(R.string.fragment_settings_unable_to_change)
                            )
                        )
                    )
                }
            }
        }
    }

    private fun setupBiometricAction(item: ListItem<*>) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            // The lambda holds the view only through this reference and reads it with get() at
            // click time; if the view is gone, the click does nothing.
            val ref = fragmentActivity?.weakReference()
            item.enabled = { true }
            item.onClick = {
                ref?.get()?.showMessage(AppResources.StringResources.getString(R.string.explore_warning_error))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenterHeader.setTitle(AppResources.StringResources.getString(R.string.investing_menu_title_settings))
        presenterHeader.showAccountItem()
    }


    fun enableBiometric() {
        // Stores the flag for the current user and then redraws so the rows show the new state.
        FeatureFlags.setBiometricUser(ApiManager.INSTANCE.cacheManager.user, true)
        fragmentActivity?.resetAdapter()
    }

    fun navigateToMain() {
        // Pops one entry off the router's back stack.
        router.popBackStack(1)
    }

    fun dispose() {
        // Clearing disposes the current subscriptions but keeps the container usable, so
        // subscribeToEvents can add new ones on the next resume.
        disposables.clear()
    }

    /**
     * Each call adds a new set of subscriptions, and every handler runs on the main thread. If
     * this is called twice without dispose(), each event is handled twice.
     */
    fun subscribeToEvents() {
        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT || it.type == ClientEvent.CONNECTION_RECONNECT) {
                    // Rebuilds with the stored mode so the screen keeps its type across a
                    // reconnect.
                    onCreate(mode)
                }
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(EmptyPlaceholder::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                fragmentActivity?.resetAdapter()
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(BooleanFlag::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Turning the flag on for a user who is not yet biometric (null counts as no) asks
                // for the password. Turning it off for a user who is biometric asks for
                // confirmation. Any other combination does nothing.
                if (it.flag and !(FeatureFlags.isBiometricUser(ApiManager.INSTANCE.cacheManager.user) ?: false)) {
                    showBiometricPasswordDialog()
                } else if (it.flag.not() and (FeatureFlags.isBiometricUser(ApiManager.INSTANCE.cacheManager.user) == true)) {
                    showConfirmationDialog()
                }
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT || it.type == ClientEvent.CONNECTION_RECONNECT) {
                    onCreate(mode)
                }
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(DocumentBatch::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Forwards the batch id and its documents, converted to an array, to the view.
                fragmentActivity?.showProductDocuments(it.batchId, it.documents.toTypedArray())
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(CountPayload::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The payload is ignored here; the event only triggers a redraw.
                fragmentActivity?.resetAdapter()
            }
        )

        disposables.add(
            EventBus.instance.eventsOfType(IndexPayload::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                fragmentActivity?.resetAdapter()
            }
        )

    }

    private fun refreshBiometricState() {
        // Runs only after the password dialog is confirmed, so the view starts biometric setup for
        // the current user.
        fragmentActivity?.showBiometricAuth(ApiManager.INSTANCE.cacheManager.user)
    }

    private fun showBiometricPasswordDialog() {
        DialogManager.createBiometricPassword { with(it) {
            onConfirm {
                refreshBiometricState()
            }
            onCancel {
                // On cancel nothing is stored, and the redraw shows the unchanged biometric state.
                fragmentActivity?.resetAdapter()
            }
        } }
    }

    private fun showConfirmationDialog() {
        DialogManager.createConfirmation { with(it) {
            appendMessage {
                AppResources.StringResources.getString(R.string.biometric_turn_off_alert)
            }
            withPositiveAction {
                // The flag is cleared only on the positive action; the negative action just
                // redraws.
                disableBiometric()
            }
            withNegativeAction {
                fragmentActivity?.resetAdapter()
            }
        } }
    }

    private fun disableBiometric() {
        FeatureFlags.setBiometricUser(ApiManager.INSTANCE.cacheManager.user, false)
        fragmentActivity?.resetAdapter()
    }

    /**
     * Runs as a coroutine on the main dispatcher, so the presenter must be a coroutine scope. The
     * list is cleared before rebuilding, so repeated calls never append duplicate rows.
     */
    fun onCreate(settingsType: SettingsType?) = launch(Dispatchers.Main) {
        mode = settingsType
        items.clear()
        val extendedList: List<SettingsSection> = when (settingsType) {
            SettingsType.CHART -> listOf(chartSettings)
            SettingsType.MAIN -> listOf(defaultSettings, confirmationSettings, otherSettings, notificationsSettings)
            // analyzerSettings becomes null unless the session details report
            // isOptionTraderAnalyzer as true, and listOfNotNull then drops it.
            SettingsType.OPTION_MASTER -> listOfNotNull(
                fieldEditorSettings,
                calculationSettings,
                analyzerSettings.takeIf { ApiManager.INSTANCE.sessionManager.currentSession.state?.details?.isOptionTraderAnalyzer == true },
            )
            // A null type leaves items empty, but the view is still redrawn.
            null -> emptyList()
        }

        items.addAll(
            buildItems(extendedList)
        )
        fragmentActivity?.resetAdapter()
    }


}
