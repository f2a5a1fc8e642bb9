/*
 * Fixes the version string and a short-style formatted build date at construction, and pushes both
 * to the attached view on request.
 */
package com.lorrerel.view.main.about;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AboutPresenter extends BasePresenter<AboutView> {
    private final String buildDate;
    private final String version;

    public AboutPresenter() {
        this.version = "3.117.4";
        // Mask 6 leaves the locale and time zone at the formatting helper's defaults.
        this.buildDate = DateExtensionsKt.formatDate$default(new Date(1747768051538L), DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, null);
    }

    public final void showAboutInfo() {
        AboutView view = this.getView();
        if (view != null) {
            view.showVersion(this.version);
        }

        // The view is read again before each call; if no view is attached, that call is skipped.
        view = this.getView();
        if (view != null) {
            view.showBuildDate(this.buildDate);
        }

    }
}
