package com.lorrerel.view.main.video.model

import java.util.Date

/**
 * One row of the video list, built by YoutubeListViewModel from a YoutubeLink: id is the link's
 * key (its update time), description its subtitle.
 */
data class YoutubeVideoItem(
    val id: Long,
    val description: String,
    val videoId: String,
    val title: String,
    val thumbnailUrl: String?,
    val channelLogoUrl: String?,
    val channelName: String,
    val streamStartDate: Date?,
    val streamEndDate: Date?,
    val videoCreateDate: Date,
    val isLiveStream: Boolean,
    val isVisible: Boolean
) {
    /** Set from the link: the stream is on air now. */
    var isLiveNow: Boolean = false

    /** The link carries no channel id; the channel is told apart by its name. */
    val channelId: String get() = channelName

    /** Shown with the "now" mark: a stream that is on air. */
    val isLive: Boolean get() = isLiveStream && isLiveNow

    /** A stream that has neither started nor ended has its start date as the scheduled date. */
    val scheduledDate: Date? get() = if (isLiveStream && !isLiveNow && streamEndDate == null) streamStartDate else null

    val isTimeVisible: Boolean get() = isVisible

    /** The date shown on the row: a stream's start, else the video's creation. */
    val date: Date? get() = streamStartDate ?: videoCreateDate
}
