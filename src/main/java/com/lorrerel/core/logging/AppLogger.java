/*
 * Keeps the app's in-memory log and its pending error reports. Each log call checks enabledLevels,
 * which configure fills; an entry that passes goes to addEntry. addEntry gives it the next id and
 * the current time, stores it in logObjects (capped at maxEntries) and posts an event on the
 * EventBus. Errors take a separate path that ignores the levels. logError and the crash handler
 * put ErrorObj values into errors, and sendErrors writes them to the ErrorLogStore. flushLogs, run
 * by FlushTask on flushTimer, sends stored and in-memory errors through the ErrorReporter and then
 * clears both. Until configure runs, no entry is kept and nothing reaches a file.
 */
package com.lorrerel.core.logging;

import android.content.Context;
import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.errorlog.ErrorLogStore;
import com.lorrerel.core.errorlog.ErrorReporter;
import com.lorrerel.core.model.NullObject;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.model2.ErrorObj;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * *Helper for logs
 *      - add, clear logs
 *      - set log type
 *      - collect errors and export them
 */
public final class AppLogger implements LogSink {
    /**
     * Single shared instance created in the static block; warn and handleUncaught reach the logger
     * through it.
     */
    public static final AppLogger INSTANCE;
    private static final boolean debugEnabled = false;
    /**
     * Levels whose entries are kept; empty until configure adds the ones named in the resource
     * string, so every log entry is dropped before that.
     */
    private static Set<LogLevel> enabledLevels;
    /**
     * Entries keyed by their id, in insertion order; the static block sets up the cap.
     */
    private static final LinkedHashMap<Integer, LogObject> logObjects;
    /**
     * Last id handed out; addEntry pre-increments it, so ids start at 1, rise by one per entry and
     * are not reset by clear.
     */
    private static int logCounter;
    private static final int maxEntries = 2000;
    /**
     * File store for error reports; stays null until configure gets a directory, and while null
     * sendErrors, clearErrors and flushLogs skip every file step.
     */
    private static ErrorLogStore logSink;
    /**
     * Version stamped on each ErrorObj; "1.0" until configure passes a non-null one.
     */
    private static String appVersion;
    private static final ErrorReporter exporter;
    /**
     * Replaced on each startFlushTimer, because a cancelled Timer cannot take new tasks.
     */
    private static Timer flushTimer;
    /**
     * Pending error reports keyed by ErrorObj.hashCode(), so a report whose hash matches one
     * already held replaces it; a concurrent map, as it is reached from callers, from the timer
     * thread and from whichever thread crashes.
     */
    private static final ConcurrentHashMap<Integer, ErrorObj> errors;

    private AppLogger() {
    }

    private final String buildMessage(String title, Exception exception, Throwable throwable) {
        String exc;
        if (exception == null || (exc = exception.toString()) == null) {
            if (throwable == null) {
                return title;
            }
            exc = throwable.toString();
        }
        StackTraceElement[] st;
        if (exception == null || (st = exception.getStackTrace()) == null) {
            if (throwable != null) {
                st = throwable.getStackTrace();
            } else {
                st = null;
            }
            if (st == null) {
                return title;
            }
        }
        // The top frame is where the throwable was created; an empty stack gives null and the
        // short form below.
        StackTraceElement element = ArraysKt.firstOrNull(st);
        StringBuilder sb2;
        if (element != null) {
            sb2 = new StringBuilder().append("Title: ").append(title).append(" Exception: ").append(exc).append(" ::: File name: ").append(element.getFileName()).append(" ===> Class name: ").append(element.getClassName()).append(" ===> Method name: ").append(element.getMethodName()).append(" ===> Line number: ").append(element.getLineNumber());
        } else {
            sb2 = new StringBuilder().append("Title: ").append(title).append(" Exception: ").append(exc);
        }
        return sb2.toString();
    }

    /**
     * Stamps the entry with the next id and the current time in ddMMyyyyHHmmss form, then stores
     * it; the map may drop its oldest entry at that point. The event is posted after the store, so
     * a listener sees the new state.
     */
    private final void addEntry(LogLevel type, String content) {
        LogObject logObject = new LogObject(++logCounter, type, DateExtensionsKt.formatWithPattern$default(new Date(), DatePattern.ddMMyyyyHHmmss, null, null, 6, null), content);
        logObjects.put(Integer.valueOf(logObject.getId()), logObject);
        EventBus.INSTANCE.onEvent(NullObject.INSTANCE);
    }

    /**
     * Crash path: records the throwable as a "Critical error" report and writes all pending
     * reports to the file store straight away, rather than waiting for the timer. Then it passes
     * the crash to the handler installed before, if any, so that handler's behaviour still
     * follows.
     */
    private static final void handleUncaught(Thread.UncaughtExceptionHandler previous, Thread thread, Throwable throwable) {
        String version = appVersion;
        AppLogger appLogger = INSTANCE;
        String message = appLogger.buildMessage("Critical error", null, throwable);
        ErrorObj errorObj = new ErrorObj(version, null, "Critical error", message, 2, null);
        errors.put(Integer.valueOf(errorObj.hashCode()), errorObj);
        appLogger.sendErrors();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    static {
        // Sets up the shared state in order: INSTANCE first, then the level set, the capped entry
        // map, the default version, the reporter, an unscheduled timer and the error map.
        AppLogger appLogger = new AppLogger();
        INSTANCE = appLogger;
        Set<LogLevel> linkedHashSet = new LinkedHashSet<>();
        enabledLevels = linkedHashSet;
        final int i = 2000;
        // Keeps at most maxEntries entries, dropping the oldest ones
        LinkedHashMap<Integer, LogObject> linkedHashMap = new LinkedHashMap<Integer, LogObject>(i) {
            // The overrides below only check the argument type and forward to LinkedHashMap; a key
            // that is not an Integer, or a value that is not a LogObject, gives false, null or the
            // default instead of a lookup.
            @Override
            public final boolean containsKey(Object key) {
                if (!(key instanceof Integer)) {
                    return false;
                }
                return containsKeyEntry((Integer) key);
            }

            public int sizeValue() {
                return super.size();
            }

            @Override
            public final int size() {
                return sizeValue();
            }

            public Collection<LogObject> allValues() {
                return super.values();
            }

            @Override
            public final Collection<LogObject> values() {
                return allValues();
            }

            public LogObject getEntry(Integer key) {
                return (LogObject) super.get(key);
            }

            @Override
            public final LogObject get(Object key) {
                if (!(key instanceof Integer)) {
                    return null;
                }
                return getEntry((Integer) key);
            }

            public boolean containsEntry(LogObject value) {
                return super.containsValue(value);
            }

            @Override
            public final boolean containsValue(Object value) {
                if (!(value instanceof LogObject)) {
                    return false;
                }
                return containsEntry((LogObject) value);
            }

            public boolean containsKeyEntry(Integer key) {
                return super.containsKey(key);
            }

            public Set<Map.Entry<Integer, LogObject>> entries() {
                return super.entrySet();
            }

            @Override
            public final Set<Map.Entry<Integer, LogObject>> entrySet() {
                return entries();
            }

            public Set<Integer> keyList() {
                return super.keySet();
            }

            @Override
            public final Set<Integer> keySet() {
                return keyList();
            }

            public LogObject removeEntry(Integer key) {
                return (LogObject) super.remove(key);
            }

            @Override
            public final LogObject remove(Object key) {
                if (!(key instanceof Integer)) {
                    return null;
                }
                return removeEntry((Integer) key);
            }

            // LinkedHashMap calls this after each put. Insertion order makes the eldest entry the
            // lowest id, so with ids 1 to 2000 held, storing id 2001 removes id 1.
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, LogObject> eldest) {
                return size() > AppLogger.getMaxEntries();
            }

            @Override
            public final LogObject getOrDefault(Object key, LogObject defaultValue) {
                if (!(key instanceof Integer)) {
                    return defaultValue;
                }
                return getOrDefaultEntry((Integer) key, defaultValue);
            }

            public LogObject getOrDefaultEntry(Integer key, LogObject defaultValue) {
                return (LogObject) super.getOrDefault(key, defaultValue);
            }

            public boolean removeMapping(Integer key, LogObject value) {
                return super.remove(key, value);
            }

            @Override
            public final boolean remove(Object key, Object value) {
                if (!(key instanceof Integer) || !(value instanceof LogObject)) {
                    return false;
                }
                return removeMapping((Integer) key, (LogObject) value);
            }
        };
        logObjects = linkedHashMap;
        appVersion = "1.0";
        ErrorReporter logExporter = new ErrorReporter();
        exporter = logExporter;
        // Created unscheduled so that stopFlushTimer and startFlushTimer always have a timer to
        // cancel; nothing runs until startFlushTimer.
        Timer timer = new Timer();
        flushTimer = timer;
        ConcurrentHashMap<Integer, ErrorObj> concurrentHashMap = new ConcurrentHashMap<>();
        errors = concurrentHashMap;
    }

    public static final int getMaxEntries() {
        return maxEntries;
    }

    public final Set<LogLevel> getEnabledLevels() {
        return enabledLevels;
    }

    /**
     * Always queues an error report, even when ERROR is off; only the visible log entry depends on
     * the level.
     */
    @Override
    public void logError(String title, Exception exception) {
        Intrinsics.checkNotNullParameter(title, "tag");
        Intrinsics.checkNotNullParameter(exception, "exception");
        ErrorObj errorObj = new ErrorObj(appVersion, null, title, buildMessage(title, exception, null), 2, null);
        errors.put(Integer.valueOf(errorObj.hashCode()), errorObj);
        if (enabledLevels.contains(LogLevel.ERROR)) {
            addEntry(LogLevel.ERROR, buildMessage(title, exception, null));
            if (debugEnabled) {
                Log.e(title, errorObj.getMsgBody());
            }
        }
    }

    /**
     * Stores msgBody alone as an INFO entry when INFO is enabled; title is not stored.
     */
    @Override
    public void logInfo(String title, String msgBody) {
        Intrinsics.checkNotNullParameter(title, "tag");
        Intrinsics.checkNotNullParameter(msgBody, "msgBody");
        if (enabledLevels.contains(LogLevel.INFO)) {
            addEntry(LogLevel.INFO, msgBody);
            if (debugEnabled) {
                Log.d(title, msgBody);
            }
        }
    }

    /**
     * Logs an incoming message (marked INN) when any of the three PFIX levels is on. The type is
     * quote if PFIX_QUOTE is on and the registry calls id_call a quote, else trade under the same
     * test, else PFIX_OTHER, even when PFIX_OTHER itself is off. For example, with only PFIX_TRADE
     * on, a quote message is stored as PFIX_OTHER.
     */
    @Override
    public void logLogMessage(String connectionId, String host, int port, Record message, int id_call, int seqNum) {
        Intrinsics.checkNotNullParameter(connectionId, "id");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabledLevels.contains(LogLevel.PFIX_TRADE) || enabledLevels.contains(LogLevel.PFIX_QUOTE) || enabledLevels.contains(LogLevel.PFIX_OTHER)) {
            StringBuilder pfix = new StringBuilder();
            // Line form is connectionId-host:port INN - seqNum : message; id c1, host h, port 443
            // and seq 7 give "c1-h:443 INN - 7 : " followed by the message's toString.
            pfix.append(connectionId).append("-").append(host).append(":").append(port).append(" INN - ").append(seqNum).append(" : ").append(message);
            String sb = pfix.toString();
            Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
            String line = sb;
            LogLevel type = (!enabledLevels.contains(LogLevel.PFIX_QUOTE) || !ApiManager.INSTANCE.getSessionManager().getConfig().getMessageRegistry().isQuoteMessage(Integer.valueOf(id_call))) ? (!enabledLevels.contains(LogLevel.PFIX_TRADE) || !ApiManager.INSTANCE.getSessionManager().getConfig().getMessageRegistry().isTradeMessage(Integer.valueOf(id_call))) ? LogLevel.PFIX_OTHER : LogLevel.PFIX_TRADE : LogLevel.PFIX_QUOTE;
            addEntry(type, line);
            if (debugEnabled) {
                Log.d("PFIX", sb);
            }
        }
    }

    /**
     * Same as logLogMessage but for outgoing Countable messages, marked OUT in the line; the type
     * choice is identical.
     */
    @Override
    public void logSnapshotMessage(String connectionId, String host, int port, Countable message, int id_call, int seqNum) {
        Intrinsics.checkNotNullParameter(connectionId, "id");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabledLevels.contains(LogLevel.PFIX_TRADE) || enabledLevels.contains(LogLevel.PFIX_QUOTE) || enabledLevels.contains(LogLevel.PFIX_OTHER)) {
            StringBuilder pfix = new StringBuilder();
            pfix.append(connectionId).append("-").append(host).append(":").append(port).append(" OUT - ").append(seqNum).append(" : ").append(message);
            String sb = pfix.toString();
            Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
            String line = sb;
            LogLevel type = (!enabledLevels.contains(LogLevel.PFIX_QUOTE) || !ApiManager.INSTANCE.getSessionManager().getConfig().getMessageRegistry().isQuoteMessage(Integer.valueOf(id_call))) ? (!enabledLevels.contains(LogLevel.PFIX_TRADE) || !ApiManager.INSTANCE.getSessionManager().getConfig().getMessageRegistry().isTradeMessage(Integer.valueOf(id_call))) ? LogLevel.PFIX_OTHER : LogLevel.PFIX_TRADE : LogLevel.PFIX_QUOTE;
            addEntry(type, line);
            if (debugEnabled) {
                Log.d("PFIX", sb);
            }
        }
    }

    /**
     * Adds the levels named in the pipe-separated default_enable_logs string resource to those
     * already on, dropping unknown keys; "ERROR|INFO|X" turns on ERROR and INFO. Levels are never
     * removed here. A null directory or version leaves the current store or version in place.
     */
    public final void configure(String version, String logDirectory, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Set<LogLevel> set = enabledLevels;
        String string = context.getString(R.string.default_enable_logs);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.default_enable_logs)");
        Iterable parts = StringsKt.split((CharSequence) string, new String[]{"|"}, false, 0);
        Collection destination = new ArrayList();
        for (Object element : parts) {
            String it = (String) element;
            LogLevel type = LogLevel.Companion.fromKey(it);
            if (type != null) {
                destination.add(type);
            }
        }
        set.addAll((List) destination);
        if (logDirectory != null) {
            logSink = new ErrorLogStore(logDirectory);
        }
        if (version != null) {
            appVersion = version;
        }
    }

    /**
     * Returns the live map itself, so callers see later entries and evictions.
     */
    public final LinkedHashMap<Integer, LogObject> getLogObjects() {
        return logObjects;
    }

    /**
     * Same effect as logInfo: an INFO entry holding msgBody only.
     */
    public void info(String title, String msgBody) {
        Intrinsics.checkNotNullParameter(title, "tag");
        Intrinsics.checkNotNullParameter(msgBody, "msgBody");
        if (enabledLevels.contains(LogLevel.INFO)) {
            addEntry(LogLevel.INFO, msgBody);
            if (debugEnabled) {
                Log.i(title, msgBody);
            }
        }
    }

    /**
     * Empties the visible log and posts the same change event as addEntry; pending error reports
     * and the id counter are untouched.
     */
    public final void clear() {
        logObjects.clear();
        EventBus.INSTANCE.onEvent(NullObject.INSTANCE);
    }

    /** A warning line: logged like logDebug, under the caller's title. */
    public static void warn(String title, String msgBody) {
        INSTANCE.logDebug(title, msgBody);
    }

    /**
     * Stored under INFO, not a level of its own, and only when INFO is enabled.
     */
    @Override
    public void logDebug(String title, String msgBody) {
        Intrinsics.checkNotNullParameter(title, "tag");
        Intrinsics.checkNotNullParameter(msgBody, "msgBody");
        if (enabledLevels.contains(LogLevel.INFO)) {
            addEntry(LogLevel.INFO, msgBody);
            if (debugEnabled) {
                Log.wtf(title, msgBody);
            }
        }
    }

    /**
     * Chains onto whatever default handler exists at call time; that handler is captured once and
     * called after each crash is recorded.
     */
    public final void installCrashHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaught(previous, thread, throwable));
    }

    /**
     * Cancels any running schedule and starts a new one: the first flush comes after 500 ms, then
     * one every 360000 ms (6 minutes), at fixed rate on the timer's own thread.
     */
    public final void startFlushTimer() {
        flushTimer.cancel();
        flushTimer.purge();
        flushTimer = new Timer();
        flushTimer.scheduleAtFixedRate(new FlushTask(), 500L, 360000L);
    }

    /**
     * Stops the schedule; the cancelled timer stays unusable until startFlushTimer replaces it.
     */
    public final void stopFlushTimer() {
        flushTimer.cancel();
        flushTimer.purge();
    }

    /**
     * Writes every pending report to the file store without removing it from memory; does nothing
     * when no store is configured.
     */
    public final void sendErrors() {
        ErrorLogStore fileSink = logSink;
        if (fileSink != null) {
            Collection<ErrorObj> values = errors.values();
            Intrinsics.checkNotNullExpressionValue(values, "errors.values");
            fileSink.writeErrors(values);
        }
    }

    /**
     * Drops pending reports from both the store and memory; without a store, only memory is
     * cleared.
     */
    public final void clearErrors() {
        ErrorLogStore fileSink = logSink;
        if (fileSink != null) {
            fileSink.clear();
        }
        errors.clear();
    }

    /**
     * Gathers the reports saved earlier in the store, then the in-memory ones as JSON lines, and
     * sends them in one report if there are any. Both are cleared afterwards, even when the list
     * was empty; with no store, nothing is sent but memory is still cleared.
     */
    public final void flushLogs() {
        ArrayList<String> pendingLogs = new ArrayList<>();
        ErrorLogStore fileSink = logSink;
        if (fileSink != null) {
            ArrayList<String> it = fileSink.readErrors();
            if (it != null) {
                pendingLogs.addAll(it);
            }
        }
        ErrorLogStore fileSink2 = logSink;
        if (fileSink2 != null) {
            Collection<ErrorObj> values = errors.values();
            Intrinsics.checkNotNullExpressionValue(values, "errors.values");
            ArrayList<String> jsonLines = fileSink2.toJsonList(values);
            if (jsonLines != null) {
                pendingLogs.addAll(jsonLines);
            }
        }
        if (!pendingLogs.isEmpty()) {
            exporter.sendErrorReport(pendingLogs.toArray(new String[0]));
        }
        clearErrors();
    }
}
