package com.lorrerel.view.main.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.logging.LogLevel;
import com.lorrerel.core.logging.LogObject;
import com.lorrerel.profinanceapi.client.transport.MessageDecoder;
import com.lorrerel.profinanceapi.client.transport.MessageEncoder;
import com.lorrerel.profinanceapi.client.transport.MessageSenderThread;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Job 67: app logs filtered by level and searched by text. */
public class LogsViewModelTest extends RunningApp {

    private static List<String> contents(LogsViewModel model, int expected) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            out.clear();
            for (LogObject log : model.getLogs().getValue()) out.add(log.getContent());
            if (out.size() == expected) break;
            Thread.sleep(10);
        }
        return out;
    }

    @Test
    public void levelToggleAndSearchFilterTheLogs() throws Exception {
        Set<LogLevel> levels = AppLogger.INSTANCE.getEnabledLevels();
        levels.addAll(Arrays.asList(LogLevel.INFO, LogLevel.ERROR));
        AppLogger.INSTANCE.clear();
        AppLogger.INSTANCE.logInfo("feed", "Connected to EURUSD feed");
        AppLogger.INSTANCE.logError("order", new Exception("order rejected"));
        AppLogger.INSTANCE.logInfo("feed", "heartbeat");

        LogsViewModel model = new LogsViewModel();
        model.addVisibleTypes(Arrays.asList(LogLevel.ERROR, LogLevel.INFO));
        assertEquals(3, contents(model, 3).size());

        // Search ignores case; newest entries come first.
        model.setFilter("eurusd");
        assertEquals(Arrays.asList("Connected to EURUSD feed"), contents(model, 1));

        model.setFilter("  ");
        model.toggleType(LogLevel.ERROR);
        assertEquals(Arrays.asList("heartbeat", "Connected to EURUSD feed"), contents(model, 2));
        model.toggleType(LogLevel.ERROR);
        assertTrue(levels.contains(LogLevel.ERROR));
    }

    private static MessageBase message(int type) {
        MessageBase message = new MessageBase();
        message.setMsgType(type);
        return message;
    }

    /** The codec logs each line with its message type, then its connection's number: a quote is filed under PFIX_QUOTE, an order or a fill under PFIX_TRADE. */
    @Test
    public void protocolLinesAreFiledByTheirMessageType() throws Exception {
        AppLogger.INSTANCE.getEnabledLevels().addAll(Arrays.asList(LogLevel.PFIX_QUOTE, LogLevel.PFIX_TRADE, LogLevel.PFIX_OTHER));
        AppLogger.INSTANCE.clear();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        MessageEncoder encoder = new MessageEncoder(new DataOutputStream(wire), error -> { }, "LOG_TEST", 1, "localhost", 18443);
        for (int type : new int[]{1, 50, 73, 42}) {
            new MessageSenderThread(encoder, message(type), 1).run();
        }
        // what went out comes back in
        MessageDecoder decoder = new MessageDecoder(new ByteArrayInputStream(wire.toByteArray()), message -> { }, error -> { }, "LOG_TEST", 1, "localhost", 18443);
        decoder.start();
        List<LogLevel> types = new ArrayList<>();
        for (int i = 0; i < 200 && types.size() < 8; i++, Thread.sleep(10)) {
            try {
                types = AppLogger.INSTANCE.getLogObjects().values().stream().filter(log -> log.getContent().startsWith("LOG_TEST")).map(LogObject::getType).collect(Collectors.toList());
            } catch (java.util.ConcurrentModificationException stillLogging) {
                // the decoder's thread (or another of the app's) is adding a line: read again on the next turn
            }
        }
        decoder.stop();
        assertEquals(Arrays.asList(LogLevel.PFIX_QUOTE, LogLevel.PFIX_TRADE, LogLevel.PFIX_TRADE, LogLevel.PFIX_OTHER,
                LogLevel.PFIX_QUOTE, LogLevel.PFIX_TRADE, LogLevel.PFIX_TRADE, LogLevel.PFIX_OTHER), types);
    }
}
