/*
 * Builds a SessionInfo from a session record, including its nested schedule days and session
 * periods. Scalar fields are copied first. Then each schedule day in group 33 is filled from its
 * own fields and its own period group, and the days are put in a map keyed by each day's key.
 * Top-level periods from group 20 go through the same adjustPeriods step as each day's periods,
 * which writes the decoded values onto the period objects in place.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.session.Holiday;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.protocol.groups.ScheduleDay;
import com.lorrerel.profinanceapi.protocol.groups.SessionPeriod;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.protocol.messages.SessionInfo;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionInfoMapper implements FieldsMapper {

    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setBlockTrading(((Boolean) pFixFields.getUnnecessaryField(PFixField.FIELD_BLOCK_TRADING, false)).booleanValue());
        sessionInfo.setId(((Number) pFixFields.getFieldValue(PFixField.FIELD_ID)).longValue());
        sessionInfo.setBeginDayDate(((Number) pFixFields.getFieldValue(PFixField.FIELD_BEGIN_DAY_DATE)).longValue());
        sessionInfo.setName((String) pFixFields.getUnnecessaryField(PFixField.FIELD_NAME, ""));
        sessionInfo.setIntraday(((Boolean) pFixFields.getFieldValue(PFixField.FIELD_SESSIOSN_IS_INTRADAY)).booleanValue());
        sessionInfo.setCurrentPeriodId(((Number) pFixFields.getFieldValue(PFixField.FIELD_SESSION_CURRENT_PERIOD_ID)).intValue());
        sessionInfo.setTimeZone(pFixFields.getUnnecessaryField(PFixField.FIELD_SESSION_TIME_ZONE, null));
        sessionInfo.setUseDst(((Boolean) pFixFields.getUnnecessaryField(PFixField.FIELD_USE_DST, false)).booleanValue());
        Integer timeOffset = pFixFields.getUnnecessaryField(PFixField.FIELD_TIME_OFFSET, null);
        if (timeOffset != null) {
            // The stored offset is the received value plus one, so 3 becomes 4; an absent offset
            // leaves the setter uncalled.
            sessionInfo.setTimeOffset(Integer.valueOf(timeOffset.intValue() + 1));
        }

        Integer rawOffset = pFixFields.getUnnecessaryField(PFixField.FIELD_RAW_OFFSET, null);
        if (rawOffset != null) {
            sessionInfo.setRawOffset(rawOffset.intValue());
        }

        // Group 33 holds the schedule days, group 20 the session periods.
        List<?> scheduleGroups = pFixFields.getGroupList(33);

        Map scheduleDays;
        // An absent schedule group leaves the schedule days null rather than an empty map, while
        // absent period groups below become empty lists.
        if (scheduleGroups == null) {
            scheduleDays = null;
        } else {
            List<ScheduleDay> days = new ArrayList<>();
            for (Object item : scheduleGroups) {
                // Items of any other type are dropped silently.
                if (item instanceof ScheduleDay) {
                    days.add((ScheduleDay) item);
                }
            }

            for (ScheduleDay day : days) {
                day.setName((String) day.getFieldValue(PFixField.FIELD_NAME));
                day.setDay(((Number) day.getFieldValue(PFixField.FIELD_DAY)).byteValue());
                day.setMonth(((Number) day.getFieldValue(PFixField.FIELD_MONTH)).byteValue());
                day.setYear(((Number) day.getFieldValue(PFixField.FIELD_YEAR)).shortValue());
                // The day-type byte indexes Holiday.HolidayStatus directly, so a code of 1 gives
                // the second constant and a code past the last constant throws.
                day.setDayType(Holiday.HolidayStatus.values()[((Number) day.getFieldValue(PFixField.FIELD_DAY_TYPE)).byteValue()]);
                List<?> periodGroups = day.getGroupList(20);
                List<SessionPeriod> dayPeriods;
                if (periodGroups == null) {
                    dayPeriods = null;
                } else {
                    dayPeriods = new ArrayList<>();
                    for (Object item : periodGroups) {
                        if (item instanceof SessionPeriod) {
                            dayPeriods.add((SessionPeriod) item);
                        }
                    }
                }

                if (dayPeriods == null) {
                    dayPeriods = CollectionsKt.emptyList();
                }

                day.setPeriods(adjustPeriods(dayPeriods));
            }

            // Capacity follows the day count with a floor of 16, so a handful of days still gets
            // 16 slots and larger schedules get room without rehashing.
            scheduleDays = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(days, 10)), 16));

            // A later day with the same key replaces the earlier one, but LinkedHashMap keeps the
            // position where that key was first inserted.
            for (ScheduleDay day : days) {
                scheduleDays.put(day.getKey(), day);
            }
        }

        sessionInfo.setScheduleDays(scheduleDays);

        List<?> periodGroups = pFixFields.getGroupList(20);
        List<SessionPeriod> periods = null;
        if (periodGroups != null) {
            periods = new ArrayList<>();
            for (Object item : periodGroups) {
                if (item instanceof SessionPeriod) {
                    periods.add((SessionPeriod) item);
                }
            }
        }

        // A missing top-level period group becomes an empty list, so the session always gets a
        // non-null period list.
        sessionInfo.setPeriods(adjustPeriods(periods == null ? CollectionsKt.emptyList() : periods));
        return sessionInfo;
    }

    /**
     * Returns the same list it was given, after writing each period's decoded fields onto it; the
     * list is never copied or filtered.
     */
    private final List<SessionPeriod> adjustPeriods(List<SessionPeriod> periods) {
        for (SessionPeriod period : periods) {
            // With -1 as the fallback for a missing id, such a period keeps only that id and skips
            // every other field, yet it stays in the returned list.
            long id = ((Number) period.getUnnecessaryField(PFixField.FIELD_ID, Long.valueOf(-1L))).longValue();
            period.setPeriodId(id);
            if (period.getPeriodId() == -1L) {
                continue;
            }

            String name = (String) period.getFieldValue(PFixField.FIELD_NAME);
            period.setName(name);

            // The day period, begin day offset, sub-period type and intraday flag must be present
            // for any period that has an id, or the cast or unboxing throws.
            byte dayPeriod = ((Number) period.getFieldValue(PFixField.FIELD_SESSION_DAY_PERIOD)).byteValue();
            period.setDayPeriod(dayPeriod);

            // The fallback is the period's current value, so an absent field leaves it unchanged;
            // the option-exercise flag below works the same way.
            int tradeSessionStatusId = ((Number) period.getUnnecessaryField(PFixField.FIELD_TRADE_SESSION_STATUS_ID,
                    Integer.valueOf(period.getTradeSessionStatusId()))).intValue();
            period.setTradeSessionStatusId(tradeSessionStatusId);

            // The byte is widened to int before Math.abs, so -2 becomes 2 and even -128 becomes
            // 128 without overflow.
            int beginDayOffset = Math.abs(((Number) period.getFieldValue(PFixField.FIELD_SESSION_BEGIN_DAY_OFFSET)).byteValue());
            period.setBeginDayOffset(beginDayOffset);

            boolean tradeSessionOptionExercise = ((Boolean) period.getUnnecessaryField(PFixField.FIELD_TRADE_SESSION_OPTION_EXERCISE,
                    Boolean.valueOf(period.isTradeSessionOptionExercise()))).booleanValue();
            period.setTradeSessionOptionExercise(tradeSessionOptionExercise);

            byte subPeriodType = ((Number) period.getFieldValue(PFixField.FIELD_SESSION_SUB_PERIOD_TYPE)).byteValue();
            period.setSubPeriodType(subPeriodType);

            boolean isIntraday = ((Boolean) period.getFieldValue(PFixField.FIELD_SESSIOSN_IS_INTRADAY)).booleanValue();
            period.setIntraday(isIntraday);

            boolean onlyPositionCount = ((Boolean) period.getUnnecessaryField(PFixField.FIELD_ONLY_POSITION_COUNT, false)).booleanValue();
            period.setOnlyPositionCount(onlyPositionCount);
        }

        return periods;
    }
}
