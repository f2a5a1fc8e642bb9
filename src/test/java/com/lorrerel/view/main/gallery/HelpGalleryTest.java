package com.lorrerel.view.main.gallery;

import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuHelp;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.menu.MenuPresenter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 64: the menu's Help opens the gallery of the app's help pictures, and Next pages through them to the end. */
public class HelpGalleryTest extends LoginScreenRun {

    @Test
    public void helpPagesThroughItsPicturesAndClosesAfterTheLast() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();

            MenuPresenter menu = main.presenter().getMenuPresenter();
            MenuItem help = null;
            for (MenuItem item : menu.getMenuItems()) {
                if (item instanceof MenuHelp) help = item;
            }
            assertNotNull("the menu has no Help", help);
            menu.onMenuClick(help);
            run(500);

            Fragment gallery = main.getSupportFragmentManager().findFragmentByTag("HelpFragment");
            assertNotNull("Help opened no gallery", gallery);
            ViewPager pages = gallery.getView().findViewById(R.id.pagerIntroduction);
            Button next = gallery.getView().findViewById(R.id.btnNext);
            // one page for each picture in assets/onbording/en
            assertEquals(3, pages.getAdapter().getCount());
            assertEquals(0, pages.getCurrentItem());
            next.performClick();
            run(300);
            assertEquals(1, pages.getCurrentItem());
            next.performClick();
            run(300);
            assertEquals(2, pages.getCurrentItem());
            assertEquals(main.getString(R.string.onboard_ok), next.getText().toString());
            next.performClick();
            run(300);
            assertNull("the gallery stayed open after its last page", main.getSupportFragmentManager().findFragmentByTag("HelpFragment"));
        }
    }
}
