/*
 * Callbacks through which the about presenter writes the version and build-date text.
 */
package com.lorrerel.view.main.about;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface AboutView extends MvpView {

    void showBuildDate(String buildDate);

    void showVersion(String version);
}
