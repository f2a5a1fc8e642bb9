/*
 * Holds the log screen's state: the filtered log list and the per-level toggle rows, both exposed
 * as LiveData. showItems rebuilds the list on a background coroutine from the shared AppLogger
 * store. It keeps only enabled levels that match the text filter and sorts them by highest id
 * first. It runs after each filter, toggle, visible-type or clear change, and also on NullObject
 * events from the EventBus subscription, which clearSubscriptions disposes. Sending and saving
 * write every stored log as one text file, with no filtering.
 */
package com.lorrerel.view.main.list

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.logging.LogLevel
import com.lorrerel.core.logging.LogObject
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.model.NullObject
import com.lorrerel.utils.extension.FunctionConsumer
import com.lorrerel.utils.extension.saveToDownloads
import com.lorrerel.utils.extension.shareTextAsFile
import com.lorrerel.utils.extension.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogsViewModel : ViewModel() {

    /**
     * Owns the EventBus subscription created in init; clearSubscriptions disposes it.
     */
    private val mutableLogs = CompositeDisposable()

    private val mutableLogs2 = MutableLiveData<List<LogObject>>(emptyList())
    val logs: LiveData<List<LogObject>> = mutableLogs2

    private val mutableItems = MutableLiveData<List<LogTypeSetting>>(emptyList())
    val items: LiveData<List<LogTypeSetting>> = mutableItems

    /**
     * An empty filter matches every log, because contains("") is true for any string.
     */
    private var filter = ""

    /**
     * Insertion-ordered levels offered as toggle rows; repeated addVisibleTypes calls add no
     * duplicates.
     */
    private val visibleTypes = LinkedHashSet<LogLevel>()

    init {
        // Refresh the shown logs on incoming events, at most once every 2 seconds
        with(mutableLogs) {
            add(
                EventBus.INSTANCE.eventsOfType(NullObject::class.java)
                    .throttleLast(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionConsumer { showItems(); Unit })
            )
        }
    }

    fun pressSendLogs(activity: WeakReference<Activity>) = viewModelScope.launch(Dispatchers.IO) {
        // Every stored log is included regardless of level or filter: a date line, a content line,
        // then three newlines per entry.
        val logText = buildString {
            AppLogger.INSTANCE.logObjects.values.forEach { log ->
                append("${log.date}\n${log.content}\n\n\n")
            }
        }
        // If the activity has already been collected, nothing is shared.
        activity.get()?.shareTextAsFile(logText, "logs.txt")
    }

    fun pressSaveLogs(activity: WeakReference<Activity>) = viewModelScope.launch(Dispatchers.IO) {
        val logText = buildString {
            AppLogger.INSTANCE.logObjects.values.forEach { log ->
                append("${log.date}\n${log.content}\n\n\n")
            }
        }
        activity.get()?.saveToDownloads(logText, "logs.txt")
        // Switches to the main thread for the toast, since the save above ran on the IO
        // dispatcher.
        withContext(Dispatchers.Main) { activity.get()?.showToast(StringResources.getString(R.string.logs_saved_to_downloads)) }
    }

    fun toggleType(type: LogLevel) {
        if (AppLogger.INSTANCE.enabledLevels.contains(type)) {
            // This edits the shared AppLogger.INSTANCE.enabledLevels, not state held by this view
            // model.
            AppLogger.INSTANCE.enabledLevels.remove(type)
        } else {
            AppLogger.INSTANCE.enabledLevels.add(type)
        }
        // Rows are rebuilt from visibleTypes so each shows its level's current enabled state; a
        // level outside visibleTypes can still be toggled but gets no row.
        mutableItems.postValue(visibleTypes.map { LogTypeSetting(it, AppLogger.INSTANCE.enabledLevels.contains(it)) })
        showItems()
    }

    fun setFilter(value: String) {
        // Whitespace-only input such as "  " is treated as no filter.
        filter = if (value.isBlank()) "" else value
        showItems()
    }

    fun addVisibleTypes(visibleLogs: List<LogLevel>) {
        visibleTypes.addAll(visibleLogs)
        mutableItems.postValue(visibleTypes.map { LogTypeSetting(it, AppLogger.INSTANCE.enabledLevels.contains(it)) })
        showItems()
    }

    /**
     * Matching ignores case, so "err" matches "ERROR"; a log passes if either its date or its
     * content contains the filter.
     */
    fun showItems() = viewModelScope.launch(Dispatchers.IO) {
        mutableLogs2.postValue(
            AppLogger.INSTANCE.logObjects.values
                .filter { AppLogger.INSTANCE.enabledLevels.contains(it.type) }
                .filter { it.date.contains(filter, true) || it.content.contains(filter, true) }
                .sortedWith(LogIdComparator())
                .toList()
        )
    }

    /**
     * Runs on viewModelScope's main dispatcher; showItems then reloads from the cleared store.
     */
    fun pressClearLogs() = viewModelScope.launch {
        AppLogger.INSTANCE.clear()
        showItems()
    }

    fun clearSubscriptions() {
        with(mutableLogs) { clear() }
    }

    // Orders logs by id, highest first
    private class LogIdComparator : Comparator<LogObject> {
        /**
         * The arguments are swapped, so ids 3, 7, 5 sort as 7, 5, 3.
         */
        override fun compare(o1: LogObject, o2: LogObject) = compareValues(o2.id, o1.id)
    }

}
