package com.lorrerel.profinanceapi.utils;

import java.util.List;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.ApiManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The small helper objects the code reaches as StringUnescaper.X (number checks, decimal
 * arithmetic, day times, string hashes). The number helpers share the one implementation in
 * utils.NumberUtils.
 */
public final class StringUnescaper {
    private StringUnescaper() {
    }

    public static final class NumberUtils {
        private NumberUtils() {
        }

        public static boolean isNearZero(double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isNearZero(value);
        }

        public static boolean isNotNaN(double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isNotNaN(value);
        }

        public static boolean isValidNumber(double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isValidNumber(value);
        }

        public static boolean isEqual(double value, double other) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isZero(value - other);
        }

        /**
         * True when value is below other or equal to it within the rounding tolerance.
         */
        public static boolean lessOrEqual(double value, double other) {
            return value < other || isEqual(value, other);
        }

        public static BigDecimal divideHalfUp(BigDecimal value, BigDecimal divisor) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.divideHalfUp(value, divisor);
        }

        /**
         * The greatest common divisor of decimals: 0.6 and 0.4 give 0.2. Zero for no values.
         */
        public static BigDecimal getGcdOf(BigDecimal[] values) {
            int scale = 0;
            for (BigDecimal value : values) {
                scale = Math.max(scale, value.scale());
            }
            BigInteger gcd = BigInteger.ZERO;
            for (BigDecimal value : values) {
                gcd = gcd.gcd(value.setScale(scale, RoundingMode.UNNECESSARY).unscaledValue());
            }
            return new BigDecimal(gcd, scale);
        }
    }

    public static final class NumberChecks {
        private NumberChecks() {
        }

        public static boolean isNotNaN(double value) {
            return !Double.isNaN(value);
        }

        public static boolean isValid(double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isValidNumber(value);
        }
    }

    public static final class Decimals {
        private Decimals() {
        }

        public static BigDecimal divideHalfUp(BigDecimal value, BigDecimal divisor) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.divideHalfUp(value, divisor);
        }
    }

    public static final class BigDecimals {
        private BigDecimals() {
        }

        public static BigDecimal doubleToBigDecimal(Double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.doubleToBigDecimal(value);
        }

        public static BigDecimal toBigDecimal(Double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.toBigDecimal(value);
        }
    }

    public static final class DecimalUtils {
        private DecimalUtils() {
        }

        /**
         * Equal in value whatever the scale; two nulls are equal.
         */
        public static boolean isEqual(BigDecimal value, BigDecimal other) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isEqual(value, other);
        }

        public static boolean isEqualTo(BigDecimal value, BigDecimal other) {
            return isEqual(value, other);
        }

        public static boolean equal(BigDecimal value, BigDecimal other) {
            return isEqual(value, other);
        }

        public static BigDecimal doubleToBigDecimal(Double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.doubleToBigDecimal(value);
        }
    }

    public static final class Precision {
        private Precision() {
        }

        /**
         * The decimals to show for value: its own significant decimals, kept between min and max.
         */
        public static int precisionFor(double value, int min, int max) {
            int digits = com.lorrerel.profinanceapi.utils.NumberUtils.getLastDigit(value);
            return Math.max(min, Math.min(max, digits));
        }
    }

    public static final class DoubleUtils {
        public static final Companion Companion = new Companion();

        private DoubleUtils() {
        }

        public static boolean isNotNaN(double value) {
            return !Double.isNaN(value);
        }

        public static boolean isValid(double value) {
            return com.lorrerel.profinanceapi.utils.NumberUtils.isValidNumber(value);
        }

        /**
         * Rounds half up to the given number of decimals; NaN and infinities pass through.
         */
        public static double roundTo(double value, int decimals) {
            if (!isValid(value)) {
                return value;
            }
            return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
        }

        public static final class Checks {
            private Checks() {
            }

            public static boolean isNotNaN(double value) {
                return DoubleUtils.isNotNaN(value);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public boolean isValid(double value) {
                return DoubleUtils.isValid(value);
            }
        }
    }

    public static final class CalendarUtils {
        private CalendarUtils() {
        }

        /**
         * Midnight of the calendar's day, in its own time zone.
         */
        public static long startOfDayMillis(Calendar calendar) {
            Calendar day = (Calendar) calendar.clone();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            return day.getTimeInMillis();
        }

        /**
         * Milliseconds since the calendar's midnight.
         */
        public static long timeOfDayMillis(Calendar calendar) {
            return calendar.getTimeInMillis() - startOfDayMillis(calendar);
        }
    }

    public static final class UuidUtils {
        private UuidUtils() {
        }

        /**
         * The same name always gives the same UUID (version 3, from the UTF-8 bytes).
         */
        public static UUID nameBasedUuid(String name) {
            return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final class StringUtils {
        public static final StringUtils INSTANCE = new StringUtils();
        private static final Pattern HEX_ESCAPE = Pattern.compile("\\\\x([0-9a-fA-F]{2})");

        private StringUtils() {
        }

        public static boolean isNullOrEmpty(String value) {
            return value == null || value.isEmpty();
        }

        public static String sha1Hex(String value) {
            return digestHex("SHA-1", value);
        }

        public static String sha256Hex(String value) {
            return digestHex("SHA-256", value);
        }

        /**
         * A name for a cache file that holds the value of this key.
         */
        public static String toCacheKey(String key) {
            return sha1Hex(key);
        }

        /**
         * The hash a password is compared by.
         */
        public static String hash(String value) {
            return sha256Hex(value);
        }

        /**
         * True when the text parses as a JSON object or array.
         */
        public static boolean isJson(String text) {
            if (isNullOrEmpty(text)) {
                return false;
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                return element.isJsonObject() || element.isJsonArray();
            } catch (RuntimeException e) {
                return false;
            }
        }

        /**
         * Replaces each \xNN escape of a script string with its character.
         */
        public String unescapeHexEscapes(String text) {
            Matcher matcher = HEX_ESCAPE.matcher(text);
            StringBuffer out = new StringBuffer();
            while (matcher.find()) {
                char c = (char) Integer.parseInt(matcher.group(1), 16);
                matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(c)));
            }
            matcher.appendTail(out);
            return out.toString();
        }

        private static String digestHex(String algorithm, String value) {
            try {
                byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(algorithm, e);
            }
        }
    }

    /**
     * The server's margin and commission estimates for a market operation: the reply to the
     * order's estimate request is kept in the session under the operation's uuid, one entry per
     * side.
     */
    public static final class OrderUtils {
        private OrderUtils() {
        }

        /**
         * The estimate for the operation's side (operation type 0 for a buy, 1 for a sell), or
         * null when none has arrived.
         */
        public static OrderMessage findMatchingEntry(Position2 operation) {
            UUID uuid = operation.getUuid();
            List<OrderMessage> entries = uuid == null ? null
                    : ApiManager.INSTANCE.getSessionManager().getSettings().getTokensByUuid().get(uuid);
            if (entries == null) {
                return null;
            }
            byte side = (byte) (operation.isBuy() ? 0 : 1);
            for (OrderMessage entry : entries) {
                if (entry.hasField(PFixField.FIELD_OPERATION_TYPE) && entry.getOperationType() == side) {
                    return entry;
                }
            }
            return null;
        }

        /**
         * The estimate for the operation's side when it carries a quantity (the quantity a cash
         * amount buys), else null.
         */
        public static OrderMessage estimateQuantity(Position2 operation) {
            OrderMessage entry = findMatchingEntry(operation);
            return entry != null && entry.getQuantity() != null ? entry : null;
        }
    }
}
