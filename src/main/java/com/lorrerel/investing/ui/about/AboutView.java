/*
 * View contract through which AboutPresenter sends the version and build-date strings.
 */
package com.lorrerel.investing.ui.about;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface AboutView extends MvpView {
    void setVersion(String version);

    void setBuildDate(String buildDate);
}
