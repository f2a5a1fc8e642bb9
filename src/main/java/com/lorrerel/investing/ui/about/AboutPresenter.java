/*
 * Holds a fixed version string and a build date that is formatted once in the constructor.
 * showAppInfo sends both to the attached view.
 */
package com.lorrerel.investing.ui.about;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AboutPresenter extends BasePresenter<AboutView> {

    private final String version;
    private final String buildDate;

    public AboutPresenter() {
        version = "3.117.4";
        // Date takes epoch milliseconds. The null locale and time zone, together with the mask,
        // let the helper use its own defaults, and SHORT selects the style.
        buildDate = DateExtensionsKt.formatDate$default(
                new Date(1747768051538L), DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null);
    }

    public final void showAppInfo() {
        // Each setter re-reads getView and is skipped when it returns null.
        AboutView viewState = getView();
        if (viewState != null) {
            viewState.setVersion(version);
        }
        AboutView viewState2 = getView();
        if (viewState2 != null) {
            viewState2.setBuildDate(buildDate);
        }
    }
}
