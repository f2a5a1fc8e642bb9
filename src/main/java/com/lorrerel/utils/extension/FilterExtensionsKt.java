/*
 * Turns alert filter values into display text and flag icons. A custom AlertSource shows its own
 * name. A country source shows the country's alpha-3 code, or the all-countries label for id -1.
 * Any other source gives an empty label. A Period becomes a localized interval word, with its
 * count in front when the count is not zero.
 */
package com.lorrerel.utils.extension;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.model2.Period;
import com.lorrerel.utils.panel.Country;

public final class FilterExtensionsKt {
    public static final String getFilterLabel(AlertSource alertSource) {
        Intrinsics.checkNotNullParameter(alertSource, "<this>");
        if (alertSource instanceof AlertSource.CustomSource) {
            return ((AlertSource.CustomSource) alertSource).getName();
        }
        if (!(alertSource instanceof AlertSource.CountrySource)) {
            return "";
        }
        AlertSource.CountrySource countrySource = (AlertSource.CountrySource) alertSource;
        // Id -1 is the all-countries choice and never reaches the Country lookup.
        if (countrySource.getCountryId() == -1) {
            return StringResources.INSTANCE.getString(R.string.investing_all);
        }
        Country country = Country.Companion.fromId(Integer.valueOf(countrySource.getCountryId()));
        // An unknown country id, or a country without an alpha-3 code, gives an empty label rather
        // than null.
        if (country == null) {
            return "";
        }
        String alpha3 = country.getAlpha3();
        if (alpha3 == null) {
            return "";
        }
        return alpha3;
    }

    public static final String getIntervalLabel(Period period) {
        StringResources stringResources;
        int labelRes;
        Intrinsics.checkNotNullParameter(period, "<this>");
        if (period instanceof Period.NoPeriod) {
            stringResources = StringResources.INSTANCE;
            labelRes = R.string.investing_intraday;
        } else if (period instanceof Period.DayPeriod) {
            stringResources = StringResources.INSTANCE;
            labelRes = R.string.investing_day;
        } else if (period instanceof Period.WeekPeriod) {
            stringResources = StringResources.INSTANCE;
            labelRes = R.string.investing_week;
        } else if (period instanceof Period.MonthPeriod) {
            stringResources = StringResources.INSTANCE;
            labelRes = R.string.investing_month;
        } else {
            // Only these four Period kinds are handled; any other subclass throws.
            throw new NoWhenBranchMatchedException();
        }
        String string = stringResources.getString(labelRes);
        // A count of 0 shows the bare word. For example, number 3 with a WeekPeriod gives "3 "
        // followed by the week string.
        if (period.getNumber() == 0) {
            return string;
        }
        return period.getNumber() + " " + string;
    }

    public static final Integer getFilterFlagRes(AlertSource alertSource) {
        Intrinsics.checkNotNullParameter(alertSource, "<this>");
        // Only country sources have a flag. Custom and other sources return null, and so does an
        // unknown country id.
        if (!(alertSource instanceof AlertSource.CountrySource)) {
            return null;
        }
        AlertSource.CountrySource countrySource = (AlertSource.CountrySource) alertSource;
        if (countrySource.getCountryId() == -1) {
            return Integer.valueOf(R.drawable.investing_ic_all);
        }
        Country country = Country.Companion.fromId(Integer.valueOf(countrySource.getCountryId()));
        if (country == null) {
            return null;
        }
        return Integer.valueOf(country.getFlagImage());
    }

    /** The label of an interval (the same as getIntervalLabel). */
    public static final String getTitle(Period period) {
        return getIntervalLabel(period);
    }

}
