package com.lorrerel.view.main.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.RunningApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 65: About shows the installed version and a build date. */
public class AboutPresenterTest extends RunningApp {

    @Test
    public void showsTheInstalledVersionAndABuildDate() throws Exception {
        final String[] shown = new String[2];
        AboutPresenter presenter = new AboutPresenter();
        presenter.attachView(new AboutView() {
            public void showVersion(String version) { shown[0] = version; }
            public void showBuildDate(String date) { shown[1] = date; }
            public void showTitle(String s) { }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
            public FragmentActivity getFragmentActivity() { return null; }
        });
        presenter.showAboutInfo();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, shown[0]);
        assertFalse(shown[1].isEmpty());
    }
}
