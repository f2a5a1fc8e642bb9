package com.lorrerel.stubs.server;

/**
 * Part of the stand-in trading server (see TradingServer): the computed price walk.
 *
 * The mid price of an instrument is a function of time: its data-file price moved by a sum of
 * smooth noise layers on time scales from seconds to weeks, each weighted like a random walk over
 * its scale (sqrt(scale / year)) and by the instrument's yearly volatility. Live quotes and chart
 * history read the same function, so a chart ends where the quotes are.
 */
final class PriceWalk {
    private static final double YEAR_SECONDS = 365.25 * 86400;
    private static final double[] SCALES = {3, 20, 120, 900, 7200, 57600, 432000, 3456000};

    private PriceWalk() {
    }

    static double mid(ServerData.Instrument instrument, long timeMs) {
        if (instrument.option != null) {
            return Options.mid(instrument.option, timeMs);
        }
        double seconds = timeMs / 1000.0;
        double walk = 0;
        for (int level = 0; level < SCALES.length; level++) {
            double weight = Math.sqrt(SCALES[level] / YEAR_SECONDS);
            walk += weight * noise(instrument.id, level, seconds / SCALES[level]);
        }
        return instrument.price * Math.exp(instrument.volatility * walk);
    }

    static double bid(ServerData.Instrument instrument, long timeMs) {
        return round(mid(instrument, timeMs) - instrument.spread / 2, instrument.precision);
    }

    static double ask(ServerData.Instrument instrument, long timeMs) {
        return round(mid(instrument, timeMs) + instrument.spread / 2, instrument.precision);
    }

    /** One bar of the walk: open, high, low, close of the given side (-1 bid, 0 mid, 1 ask). */
    static double[] bar(ServerData.Instrument instrument, long fromMs, long toMs, int side) {
        double open = Double.NaN;
        double high = -Double.MAX_VALUE;
        double low = Double.MAX_VALUE;
        double close = Double.NaN;
        int samples = 8;
        for (int i = 0; i <= samples; i++) {
            long t = fromMs + (toMs - fromMs) * i / samples;
            double price = round(mid(instrument, t) + side * instrument.spread / 2, instrument.precision);
            if (i == 0) {
                open = price;
            }
            close = price;
            high = Math.max(high, price);
            low = Math.min(low, price);
        }
        return new double[]{open, high, low, close};
    }

    static double round(double value, int precision) {
        double scale = Math.pow(10, precision);
        return Math.round(value * scale) / scale;
    }

    /** Smooth value noise in [-1, 1]: hashed values at whole steps, eased in between. */
    private static double noise(long id, int level, double x) {
        long cell = (long) Math.floor(x);
        double f = x - cell;
        double ease = f * f * (3 - 2 * f);
        double a = value(id, level, cell);
        double b = value(id, level, cell + 1);
        return a + (b - a) * ease;
    }

    private static double value(long id, int level, long cell) {
        long h = id * 0x9E3779B97F4A7C15L + level * 0xC2B2AE3D27D4EB4FL + cell * 0x165667B19E3779F9L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-53 * 2 - 1;
    }
}
