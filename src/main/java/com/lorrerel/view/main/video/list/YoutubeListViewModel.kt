/*
 * Builds a sorted list of video items from the session's external links and exposes it, with a
 * loading flag, as LiveData for the UI. subscribeEvents wires bus events: empty-holder and
 * link-holder events rebuild the list, status events refresh each item's live flag, and a
 * reconnect-end message asks for fresh links. It also runs an initial reload. The subscriptions
 * stay active until clearDisposables is called.
 */
package com.lorrerel.view.main.video.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.chart.link.YoutubeLink
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.EmptyHolder
import com.lorrerel.profinanceapi.model.LinkHolder
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.view.main.video.model.YoutubeVideoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YoutubeListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingData

    private val videoData = MutableLiveData<List<YoutubeVideoItem>>(listOf())
    val videos: LiveData<List<YoutubeVideoItem>> get() = videoData

    private fun loadVideos() {
        videoData.value = listOf()
        loadingData.value = true

        // If the cache is not ready, the method returns with the list empty and loading still
        // true, so a later call is needed to finish loading.
        if (!ApiManager.INSTANCE.cacheManager.isReady) return
        viewModelScope.launch(Dispatchers.IO) {
            // Links with an empty video id or title are dropped before mapping.
            val data = ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.filter { it.videoId.isNotEmpty() && it.videoTitle.isNotEmpty() }.map {
                YoutubeVideoItem(it.updateTime, it.subtitle, it.videoId, it.videoTitle, it.videoScreenUrl, it.channelImageUrl, it.channelTitle, it.getStreamStartDate()?.let { t -> Date(t) }, it.getStreamEndDate()?.let { t -> Date(t) }, Date(it.videoCreateDate), isLiveStream = it.isLiveStream || it.isStreamOnline, isVisible = it.isVisible).apply {
                    isLiveNow = it.isLiveNow
                }
            }
            // Order: streams live now, then streams not yet finished, then everything else
            val (liveNow, other1) = data.partition { it.isLiveStream && it.isLiveNow }
            // An item that is a live stream and not live now, with a null end date, lands in
            // notFinished; live streams that have ended fall through to other2.
            val (notFinished, other2) = other1.partition { it.isLiveStream && it.streamEndDate == null }
            val liveNowSorted = liveNow.sortedByDescending { it.streamStartDate ?: it.videoCreateDate }
            // Upcoming streams sort ascending so the soonest start comes first, while the other
            // two groups put the newest first.
            val liveSorted = notFinished.sortedBy { it.streamStartDate ?: it.videoCreateDate }
            val otherSorted = other2.sortedByDescending { it.streamEndDate ?: it.videoCreateDate }
            // LiveData.value may only be set on the main thread, so results are handed back there.
            withContext(Dispatchers.Main) {
                loadingData.value = false
                videoData.value = liveNowSorted + liveSorted + otherSorted
            }
        }
    }

    private fun reloadVideos() {
        // The list is cleared and loading shown here; in the shown code only loadVideos sets
        // loading back to false.
        if (ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.isNotEmpty()) {
            videoData.value = listOf()
            loadingData.value = true
            ApiManager.INSTANCE.sessionManager.externalLinkBox.refreshLinks(false, true)
        } else {
            // With no links, only the list is cleared and the loading flag keeps its current
            // value.
            videoData.value = listOf()
        }

    }

    private fun checkStreamStart() = viewModelScope.launch {
        val data = videoData.value?.map {
            // Each item is copied before its isLiveNow changes; a missing id or a link that is not
            // a YoutubeLink gives false.
            val item = it.copy()
            val youtube = ApiManager.INSTANCE.sessionManager.settings.externalLinkById[it.id] as? YoutubeLink
            item.isLiveNow = youtube?.isLiveNow ?: false
            return@map item
        }
        videoData.value = data
    }

    fun subscribeEvents() {
        disposables.add(EventBus.instance.eventsOfType(StatusEmpty::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            checkStreamStart()
        })
        disposables.add(EventBus.instance.eventsOfType(EmptyHolder::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // viewModelScope runs on the main dispatcher, which loadVideos needs for its LiveData
            // writes.
            viewModelScope.launch { loadVideos() }
        })
        disposables.add(EventBus.instance.eventsOfType(LinkHolder::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewModelScope.launch { loadVideos() }
        })
        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                reloadVideos()
            }
        })

        reloadVideos()
    }

    /**
     * clear disposes every subscription but leaves the container usable, so subscribeEvents can be
     * called again.
     */
    fun clearDisposables() {
        disposables.clear()
    }
}
