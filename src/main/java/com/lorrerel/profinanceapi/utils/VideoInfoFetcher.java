package com.lorrerel.profinanceapi.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Utility for fetching YouTube video information by scraping the webpage.
 * Uses a mobile user agent and Jsoup to parse embedded JSON data from the HTML.
 */
public final class VideoInfoFetcher {

    /**
     * Shared instance; the class keeps no fields, so calls from several threads do not share
     * state.
     */
    public static final VideoInfoFetcher INSTANCE = new VideoInfoFetcher();

    private VideoInfoFetcher() {
        // Private constructor to prevent instantiation
    }

    /**
     * Fetches video information from a YouTube URL.
     *
     * @param url The YouTube video URL
     * @return Map containing video metadata including:
     *         - VIDEO_ID: The video identifier
     *         - VIDEO_TITLE: The video title
     *         - VIDEO_SCREEN_URL: URL to the video thumbnail
     *         - VIDEO_CREATE_DATE: Publication date
     *         - STREAM_ONLINE: Whether the stream is currently live ("null" if not reported)
     *         - STREAM_START_DATE: Stream start timestamp (if applicable)
     *         - STREAM_END_DATE: Stream end timestamp (if applicable)
     *         - CHANNEL_TITLE: The channel name
     *         - CHANNEL_IMAGE_URL: URL to the channel avatar
     */
    public final Map<String, String> fetchVideoInfo(String url) {
        // Insertion order is kept: channel keys come first when found, then video keys. Any parse
        // failure leaves the map partly filled or empty.
        Map<String, String> videoInformationMap = new LinkedHashMap<>();

        // Any failure in fetching or parsing ends here, and the keys added so far are still
        // returned.
        try {
            Document document = Jsoup.connect(url)
                    .ignoreContentType(true)
                    .followRedirects(true)
                    .userAgent("Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Mobile Safari/537.36")
                    .get();

            // Try to get channel information from the "watch next" column
            try {
                Element channelInformationElement = document.selectFirst("script:containsData(ytInitialData)");
                if (channelInformationElement == null) {
                    // Jumps to the inner catch, so only the channel keys are skipped and the
                    // player data below is still read.
                    throw new Exception();
                }
                // Expects the JSON inside single quotes. The match is greedy across lines, so it
                // runs to the last "';" in the script.
                Pattern pattern = Pattern.compile("ytInitialData = '(.*)';", Pattern.DOTALL);
                Matcher matcher = pattern.matcher(channelInformationElement.data());

                if (matcher.find()) {
                    String escaped = matcher.group(1);
                    String data = StringUtils.INSTANCE.unescapeHexEscapes(escaped);

                    JSONObject channelInformation = new JSONObject(data);
                    // The path assumes the second item of "contents" holds the metadata section.
                    // Any missing key throws and is swallowed by the inner catch.
                    JSONArray watchDetails = channelInformation
                            .getJSONObject("contents").getJSONObject("singleColumnWatchNextResults")
                            .getJSONObject("results").getJSONObject("results")
                            .getJSONArray("contents").getJSONObject(1).getJSONObject("slimVideoMetadataSectionRenderer").getJSONArray("contents");
                    int watchDetailsLength = watchDetails.length();

                    for (int i = 0; i < watchDetailsLength; i++) {
                        // Only the first item with an owner renderer is used.
                        if (watchDetails.getJSONObject(i).has("slimOwnerRenderer")) {
                            JSONObject channelDetails = watchDetails.getJSONObject(i).getJSONObject("slimOwnerRenderer");
                            videoInformationMap.put("CHANNEL_TITLE", channelDetails.getString("channelName"));
                            // Takes the second thumbnail. If fewer than two exist, this throws
                            // after CHANNEL_TITLE is already stored, so the title can be present
                            // without the image.
                            videoInformationMap.put(
                                    "CHANNEL_IMAGE_URL",
                                    channelDetails
                                            .getJSONObject("thumbnail")
                                            .getJSONArray("thumbnails")
                                            .getJSONObject(1)
                                            .getString("url")
                            );
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {}

            // Extract player response data from the HTML
            Element playerInformationElement = document.select("script:containsData(ytInitialPlayerResponse)").get(1);
            // No quotes around the value here, unlike ytInitialData. The match is greedy up to the
            // last ';'.
            Pattern pattern = Pattern.compile("ytInitialPlayerResponse = (.*);", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(playerInformationElement.data());

            if (matcher.find()) {
                String escaped = matcher.group(1);
                String data = StringUtils.INSTANCE.unescapeHexEscapes(escaped);

                JSONObject playerInformation = new JSONObject(data);
                JSONObject videoDetails = playerInformation.getJSONObject("videoDetails");
                if (videoDetails != null) {
                    // Extract basic video details
                    videoInformationMap.put("VIDEO_ID", videoDetails.getString("videoId"));
                    videoInformationMap.put("VIDEO_SCREEN_URL", "http://img.youtube.com/vi/" + videoInformationMap.get("VIDEO_ID") + "/default.jpg");
                }

                // Extract video title from microformat
                JSONObject microFormat = playerInformation.getJSONObject("microformat").getJSONObject("playerMicroformatRenderer");
                JSONArray titleRuns = microFormat.getJSONObject("title").getJSONArray("runs");
                // Only the first title run is used; the title stays empty if that text is absent.
                String title = "";
                if (titleRuns != null) {
                    JSONObject firstRun = titleRuns.getJSONObject(0);
                    if (firstRun != null) {
                        String text = firstRun.getString("text");
                        if (text != null) {
                            title = text;
                        }
                    }
                }
                videoInformationMap.put("VIDEO_TITLE", title);
                videoInformationMap.put("VIDEO_CREATE_DATE", microFormat.getString("publishDate"));

                // Extract live broadcast information if available
                JSONObject liveBroadcastDetails = microFormat.getJSONObject("liveBroadcastDetails");
                // String.valueOf on a null Boolean yields "null", so this value is always "true",
                // "false" or "null".
                videoInformationMap.put(
                        "STREAM_ONLINE",
                        String.valueOf(liveBroadcastDetails.has("isLiveNow")
                                ? Boolean.valueOf(liveBroadcastDetails.getBoolean("isLiveNow"))
                                : null)
                );

                // Unlike STREAM_ONLINE, a missing timestamp is stored as a real null. If
                // liveBroadcastDetails is absent, none of the three stream keys are stored, but
                // the title and date already are.
                videoInformationMap.put("STREAM_START_DATE", liveBroadcastDetails.has("startTimestamp")
                        ? liveBroadcastDetails.getString("startTimestamp")
                        : null
                );

                videoInformationMap.put("STREAM_END_DATE", liveBroadcastDetails.has("endTimestamp")
                        ? liveBroadcastDetails.getString("endTimestamp")
                        : null
                );
            }

        } catch (Exception ignored) {}

        // Never null; an empty map means nothing could be read.
        return videoInformationMap;
    }
}
