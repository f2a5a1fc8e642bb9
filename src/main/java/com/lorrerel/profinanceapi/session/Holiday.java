/*
 * Holds one holiday entry with a code, name, date, id and working status, and orders, compares and
 * hashes entries. compareTo delegates to compareByDate, while equality and hashing look only at
 * the id, so two entries with the same id are equal and compare as 0 even when their dates differ.
 */
package com.lorrerel.profinanceapi.session;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.DateUtils2;

import java.util.Calendar;

public class Holiday implements Comparable<Holiday> {
    private String code = "";
    private Calendar holidayDate;
    /**
     * With the starting id of -1, hashCode yields 31, because the XOR of the long's high and low
     * halves leaves a low int of 0.
     */
    private long id = -1;
    private String name = "";
    private HolidayStatus status = HolidayStatus.NOT_WORKING;
    
    
    // Orders by date, then by id; equal ids compare as equal.
    public int compareByDate(Holiday other) {
        Intrinsics.checkNotNullParameter((Object) other, "other");
        if (this.id == other.id) {
            return 0;
        }
        int timeCompare = getHolidayDate().compareTo(other.getHolidayDate());
        if (timeCompare != 0 || this.id == other.id) {
            return timeCompare;
        }
        // Reached only when the dates tie and the ids differ; for example, ids 7 and 3 give 4,
        // which places id 3 first.
        return (int) (this.id - other.id);
    }
    
    /**
     * Throws Kotlin's UninitializedPropertyAccessException while no date is set, so comparing or
     * printing such an entry fails.
     */
    public final Calendar getHolidayDate() {
        Calendar calendar = this.holidayDate;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("holidayDate");
        return null;
    }
    
    @Override
    public int compareTo(Holiday holiday) {
        return compareByDate(holiday);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain Holiday.
        if (!Intrinsics.areEqual((Object) getClass(), (Object) obj.getClass())) {
            return false;
        }
        if (this.id != ((Holiday) obj).id) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        long j = this.id;
        return 31 + ((int) (j ^ (j >>> 32)));
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.code);
        sb.append(" : ");
        sb.append(this.name);
        sb.append(" - ");
        sb.append(DateUtils2.formatCalendar(getHolidayDate(), "dd-MM-yyyy"));
        return sb.toString();
    }
    
    public enum HolidayStatus {
        NOT_WORKING,
        SHORTED,
        WORKING
    }
    
}
