/*
 * Describes a YouTube video or live stream shown as a chart link. Gson supplies availableUntil and
 * the live stream flag, and handleMessage clears every fetched detail. loadVideoDetails then fills
 * the details from VideoInfoFetcher, using the subtitle as the lookup argument, and moves status
 * from LOAD to READY. isLiveNow reads the fetched fields together with status, so it turns true
 * only after a load. videoId must be non-null before loadVideoDetails calls isEmpty on it, which
 * handleMessage ensures.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.utils.VideoInfoFetcher;

import org.apache.commons.text.StringEscapeUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

public final class YoutubeLink extends ExternalLink {
    @SerializedName("availableUntil")
    private long availableUntil;
    @SerializedName("liveStream")
    private boolean isStream;
    @SerializedName("status")
    private StreamStatus status;
    @SerializedName("videoTitle")
    private String videoTitle;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoScreenUrl")
    private String videoScreenUrl;
    @SerializedName("videoCreateDate")
    private long videoCreateDate;
    @SerializedName("channelTitle")
    private String channelTitle;
    @SerializedName("channelImageUrl")
    private String channelImageUrl;
    @SerializedName("isStreamOnline")
    private boolean isStreamOnline;
    @SerializedName("streamStartDate")
    private Long streamStartDate;
    @SerializedName("streamEndDate")
    private Long streamEndDate;

    /**
     * In this class NONE comes from handleMessage, and LOAD and READY come from loadVideoDetails;
     * ERROR is reached only through setStatus.
     */
    public enum StreamStatus {
        NONE,
        LOAD,
        READY,
        ERROR
    }

    public final void setStatus(StreamStatus streamStatus) {
        this.status = streamStatus;
    }

    @Override
    public void handleMessage(LinkMessage message) {
        this.status = StreamStatus.NONE;
        this.videoTitle = "";
        this.videoId = "";
        this.videoScreenUrl = "";
        // The creation date starts at the current time, not zero.
        this.videoCreateDate = new Date().getTime();
        this.channelTitle = "";
        this.channelImageUrl = "";
        this.isStreamOnline = false;
        this.streamStartDate = null;
        this.streamEndDate = null;
    }

    public final void setStreamStartDate(Long startDate) {
        streamStartDate = startDate;
    }

    public final void setVideoCreateDate(long createDate) {
        videoCreateDate = createDate;
    }

    public final void setStreamEndDate(Long endDate) {
        streamEndDate = endDate;
    }

    public final void setStreamOnline(boolean online) {
        isStreamOnline = online;
    }

    public final void setVideoTitle(String value) {
        videoTitle = value;
    }

    /**
     * Only the two JSON settings take part; fetched details and status are ignored.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof YoutubeLink)) return false;
        YoutubeLink orig = (YoutubeLink) other;
        if (this.availableUntil != orig.availableUntil) return false;
        if (this.isStream != orig.isStream) return false;
        return true;
    }

    public final void setVideoId(String value) {
        videoId = value;
    }

    public final void setVideoScreenUrl(String value) {
        videoScreenUrl = value;
    }

    public final void setChannelTitle(String value) {
        channelTitle = value;
    }

    public int hashCode() {
        // Example: availableUntil 0 and a stream give 0 times 31 plus 1, which is 1.
        return (Long.hashCode(this.availableUntil) * 31) + (this.isStream ? 1 : 0);
    }

    public final long getAvailableUntil() {
        return this.availableUntil;
    }

    public final void setChannelImageUrl(String value) {
        channelImageUrl = value;
    }

    public final boolean isStream() {
        return this.isStream;
    }

    public final StreamStatus getStatus() {
        return this.status;
    }

    public final String getVideoTitle() {
        return this.videoTitle;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoScreenUrl() {
        return this.videoScreenUrl;
    }

    public final long getVideoCreateDate() {
        return this.videoCreateDate;
    }

    public final String getChannelTitle() {
        return this.channelTitle;
    }

    public final String getChannelImageUrl() {
        return this.channelImageUrl;
    }

    public final boolean isStreamOnline() {
        return this.isStreamOnline;
    }

    public final Long getStreamStartDate() {
        return this.streamStartDate;
    }

    public final Long getStreamEndDate() {
        return this.streamEndDate;
    }

    public String toString() {
        return "ExternalLinkYoutube(availableUntil=" + this.availableUntil + ", isStream=" + this.isStream + ")";
    }

    public final boolean isLiveNow() {
        // All four must hold: the link is a stream, reported online, with no end date and with
        // loaded details.
        if (this.isStream && this.isStreamOnline && this.streamEndDate == null && this.status == StreamStatus.READY) {
            long now = new Date().getTime();
            // A missing start date counts as now; a start date of 1000 with now at 999 gives
            // false.
            if (now >= (this.streamStartDate == null ? now : this.streamStartDate)) {
                return true;
            }
        }
        return false;
    }

    public final void loadVideoDetails() {
        this.status = StreamStatus.LOAD;
        long now = new Date().getTime();

        DateTimeFormatter inputFormat = DateTimeFormatter.ISO_DATE_TIME;

        // When availableUntil is not in the future, control goes straight to READY with the
        // current details.
        if (this.availableUntil > now) {
            // Known details are kept unless a started live stream needs a refresh or no video is known yet.
            if ((!this.isStream || this.streamEndDate != null || (this.streamStartDate == null ? Long.MAX_VALUE : this.streamStartDate) >= now) && (!this.videoId.isEmpty())) {
                // Example: a plain video with a known id returns here, and so does a stream
                // without a start date. A stream that started at 1000, with no end date, goes on
                // to fetch when now is 2000.
                this.status = StreamStatus.READY;
                return;
            }
            Map<String, String> res = VideoInfoFetcher.INSTANCE.fetchVideoInfo(getSubtitle());

            String title = res.get("VIDEO_TITLE");
            String title2 = StringEscapeUtils.unescapeJava(title == null ? this.videoTitle : title);
            setVideoTitle(title2);

            String id = res.get("VIDEO_ID");
            String id2 = StringEscapeUtils.unescapeJava(id == null ? this.videoId : id);
            setVideoId(id2);

            String url = res.get("VIDEO_SCREEN_URL");
            String url2 = StringEscapeUtils.unescapeJava(url == null ? this.videoScreenUrl : url);
            setVideoScreenUrl(url2);

            try {
                String date = res.get("VIDEO_CREATE_DATE");
                // Read as an ISO date, taken at the start of that day in the system default zone,
                // in epoch milliseconds.
                Long createTime = date == null ? null : Long.valueOf(LocalDate.parse((CharSequence) date, DateTimeFormatter.ISO_DATE).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                setVideoCreateDate(createTime == null ? this.videoCreateDate : createTime.longValue());
            } catch (Exception e) {
                // A malformed date falls back to the current time rather than the previous value.
                setVideoCreateDate(new Date().getTime());
            }

            String channel = res.get("CHANNEL_TITLE");
            String channel2 = StringEscapeUtils.unescapeJava(channel == null ? this.channelTitle : channel);
            setChannelTitle(channel2);

            String image = res.get("CHANNEL_IMAGE_URL");
            String image2 = StringEscapeUtils.unescapeJava(image == null ? this.channelImageUrl : image);
            setChannelImageUrl(image2);

            // Any value under STREAM_ONLINE means online, and only the key's absence means
            // offline, so this flag is not kept from before.
            setStreamOnline(res.get("STREAM_ONLINE") != null);

            try {
                String date2 = res.get("STREAM_START_DATE");
                // Instant.from needs a zone or offset in the text; a date-time without one throws,
                // and the start date is cleared to null.
                Long startTime = date2 == null ? null : Date.from(Instant.from(inputFormat.parse(date2))).getTime();
                setStreamStartDate(startTime == null ? this.streamStartDate : startTime);
            } catch (Exception e) {
                setStreamStartDate(null);
            }

            try {
                String date3 = res.get("STREAM_END_DATE");
                Long endTime = date3 == null ? null : Date.from(Instant.from(inputFormat.parse(date3))).getTime();
                // Same rules as the start date: a missing key keeps the old value, and an
                // unparsable one clears it.
                setStreamEndDate(endTime == null ? this.streamEndDate : endTime);
            } catch (Exception e) {
                setStreamEndDate(null);
            }

        }
        // Reached on both paths, so status is READY even when the fetch returned no keys.
        this.status = StreamStatus.READY;
    }

    /** The link is a live stream (= isStream()). */
    public final boolean isLiveStream() {
        return this.isStream;
    }
}
