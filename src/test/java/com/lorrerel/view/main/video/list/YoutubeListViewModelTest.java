package com.lorrerel.view.main.video.list;

import com.lorrerel.StandInSession;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.video.model.YoutubeVideoItem;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 62, videos and live streams: the server's video links are read into the list with the details of their watch
 * pages (title, channel, live times), the live stream first.
 */
public class YoutubeListViewModelTest extends StandInSession {
    /** The live stream runs all day, so it is live whenever the test runs. */
    @Override
    protected Path data() throws Exception {
        String json = Files.readString(Paths.get(TradingServer.DEFAULT_DATA))
                .replace("\"liveFrom\": \"07:00\", \"liveTo\": \"16:00\"", "\"liveFrom\": \"00:00\", \"liveTo\": \"24:00\"");
        Path copy = Files.createTempFile("videos", ".json");
        Files.writeString(copy, json);
        return copy;
    }

    @Test
    public void theServersVideosAreListedWithTheirDetailsTheLiveStreamFirst() throws Exception {
        YoutubeListViewModel model = new YoutubeListViewModel();
        model.subscribeEvents();
        // both listed with this server's details: its live stream on air
        await(() -> model.getVideos().getValue().size() == 2 && model.getVideos().getValue().stream().anyMatch(YoutubeVideoItem::isLive));

        List<YoutubeVideoItem> videos = model.getVideos().getValue();
        assertEquals("Market open live", videos.get(0).getTitle());
        assertTrue(videos.get(0).isLiveStream());
        assertEquals("Weekly market outlook", videos.get(1).getTitle());
        assertEquals("Demo Broker Research", videos.get(1).getChannelName());
        model.clearDisposables();
    }
}
