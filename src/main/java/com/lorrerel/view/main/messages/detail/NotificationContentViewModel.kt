/*
 * Backs a single-notification detail screen by exposing its fields as LiveData. onCreate records
 * the id, looks it up in the current session's notification history, and fills title, date,
 * buttons, and either the description or the image URL. pressButton and markAsRead reuse the
 * stored id, so they do nothing until onCreate has been called with a non-null id.
 */
package com.lorrerel.view.main.messages.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.MessageFormat
import com.lorrerel.profinanceapi.types.NotificationState
import com.lorrerel.profinanceapi.messages.InstrumentTitles
import kotlinx.coroutines.launch
import java.util.Date

class NotificationContentViewModel : ViewModel() {

    /**
     * Set only by onCreate; while it is null, pressButton skips its whole body and markAsRead does
     * nothing.
     */
    private var notificationId: Long? = null

    private val mutableTitle = MutableLiveData("")
    val title: LiveData<String> = mutableTitle

    private val mutableDate = MutableLiveData<Date?>(null)
    val date: LiveData<Date?> = mutableDate

    private val mutableDescription = MutableLiveData<String?>(null)
    val description: LiveData<String?> = mutableDescription

    private val mutableImageUrl = MutableLiveData<String?>(null)
    val imageUrl: LiveData<String?> = mutableImageUrl

    private val mutableButtonText = MutableLiveData<String?>(null)
    val buttonText: LiveData<String?> = mutableButtonText

    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableButtons = MutableLiveData<List<InstrumentTitles>>(emptyList())
    val buttons: LiveData<List<InstrumentTitles>> = mutableButtons

    /**
     * Sends a REACTION answer carrying the button's defaultTitle, then displays its subtitle; if
     * the id is null or not found in the history, neither step happens.
     */
    fun pressButton(buttonsGroupBean: InstrumentTitles) = viewModelScope.launch {
        notificationId?.let { id -> ApiManager.INSTANCE.sessionManager.currentSession.notificationHistoryById[id] }?.let {
            ApiManager.INSTANCE.sessionManager.notificationsBox.answerNotification(
                it.id,
                NotificationState.REACTION,
                buttonsGroupBean.defaultTitle
            )

            mutableButtonText.value = buttonsGroupBean.subtitle
        }
    }


    fun onCreate(notificationId: Long?) = viewModelScope.launch {
        this@NotificationContentViewModel.notificationId = notificationId

        notificationId?.let { id -> ApiManager.INSTANCE.sessionManager.currentSession.notificationHistoryById[id] }?.let {
            mutableTitle.value = it.title
            mutableDate.value = it.date
            // Display type decides where the message goes: TEXT fills description and HTML fills
            // imageUrl, while any other type leaves both null.
            when (it.displayType) {
                MessageFormat.TEXT -> mutableDescription.value = it.message
                MessageFormat.HTML -> mutableImageUrl.value = it.message
                else -> Unit
            }

            mutableButtons.value = it.customButtons
        } ?: run {
            mutableIsLoading.value = true
        }
    }

    /**
     * Unlike the other two methods this runs directly on the caller's thread instead of launching
     * a coroutine.
     */
    fun markAsRead() {
        notificationId?.let {
            ApiManager.INSTANCE.sessionManager.notificationsBox.markNotificationRead(it)
        }
    }
}
