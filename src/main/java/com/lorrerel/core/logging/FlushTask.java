/*
 * Timer task that runs AppLogger's flushLogs each time it fires.
 */
package com.lorrerel.core.logging;

import java.util.TimerTask;

public final class FlushTask extends TimerTask {
    FlushTask() {
    }

    @Override
    public void run() {
        AppLogger.INSTANCE.flushLogs();
    }
}
