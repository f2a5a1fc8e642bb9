/*
 * Computes a history time window, in milliseconds, for a bar duration given in minutes. The start
 * is a fixed lookback before the given timestamp, chosen by duration, with months counted as 30
 * days and years as 365. Durations without a case, including zero or negative ones, fall back to
 * the five-day lookback used for 1 and 5 minutes.
 */
package com.lorrerel.view.main.chart.proChart;

public final class TimeRangeHelper {

    /**
     * Single shared instance through which getTimeRange is called, as TimeRangeHelper.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** History range to request for a timeframe given in minutes; it ends one hour after the given time. */
        public final ChartBar.StartEndTime getTimeRange(int durationMinutes, long currentTimestamp) {
            long minDay = 86400000L;
            long minMonth = minDay * 30L;
            long minYear = minDay * 365L;

            long startTimestamp;
            switch (durationMinutes) {
                case 1:
                case 5:
                    startTimestamp = currentTimestamp - minDay * 5L;
                    break;
                case 15:
                    startTimestamp = currentTimestamp - minDay * 10L;
                    break;
                case 30:
                case 60:
                    startTimestamp = currentTimestamp - minMonth;
                    break;
                case 240:
                    startTimestamp = currentTimestamp - minMonth * 3L;
                    break;
                case 1440:
                    startTimestamp = currentTimestamp - minMonth * 6L;
                    break;
                case 10080:
                    startTimestamp = currentTimestamp - minYear * 2L;
                    break;
                case 43200:
                    startTimestamp = currentTimestamp - minYear * 10L;
                    break;
                case 525960:
                    startTimestamp = currentTimestamp - minYear * 20L;
                    break;
                default:
                    startTimestamp = currentTimestamp - minDay * 5L;
                    break;
            }

            // Example: duration 240 at time T gives a start of T minus 90 days, or 7,776,000,000
            // ms, and an end of T + 3,600,000.
            long endTimestamp = currentTimestamp + 3600000L;
            return new ChartBar.StartEndTime(startTimestamp, endTimestamp);
        }
    }
}
