package com.lorrerel.architecturalpattern.navigation;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.login.LoginRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Screen changes inside one activity: the back stack the routers push to and pop from. */
public class FragmentNavigatorTest extends RunningApp {
    private static final int CONTAINER = R.id.login_container;
    private FragmentManager manager;
    private LoginRouter router;

    @Before
    public void hostActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        manager = activity.getSupportFragmentManager();
        router = new LoginRouter();
        router.attach(activity, manager);
    }

    @Test
    public void screensArePushedAndBackPopsOneButNeverTheFirst() {
        Fragment a = open("A");
        open("B");
        Fragment c = open("C");
        assertEquals(3, manager.getBackStackEntryCount());
        assertSame(c, manager.findFragmentById(CONTAINER));

        router.back(1, 1);
        idle();
        assertEquals(2, manager.getBackStackEntryCount());
        assertEquals("B", manager.findFragmentById(CONTAINER).getTag());
        router.back(1, 1);
        idle();
        router.back(1, 1); // one entry left: stays
        idle();
        assertEquals(1, manager.getBackStackEntryCount());
        assertSame(a, manager.findFragmentById(CONTAINER));

        router.clearBackStack();
        idle();
        assertEquals(0, manager.getBackStackEntryCount());
    }

    @Test
    public void reopeningAScreenUnwindsToItInsteadOfStackingACopy() {
        open("A");
        open("B");
        open("C");
        Fragment again = open("B");
        assertEquals(java.util.List.of("A", "B"), names());
        assertSame(again, manager.findFragmentByTag("B"));

        FragmentNavigator.navigateTo$default(router, new Fragment(), "D", CONTAINER, false, null, false, 48, null);
        idle();
        assertEquals(java.util.List.of("A", "B"), names()); // not kept on the back stack
        assertEquals("D", manager.findFragmentById(CONTAINER).getTag());
    }

    private Fragment open(String tag) {
        Fragment fragment = new Fragment();
        FragmentNavigator.navigateTo$default(router, fragment, tag, CONTAINER, true, null, false, 48, null);
        idle();
        return fragment;
    }

    private java.util.List<String> names() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) names.add(manager.getBackStackEntryAt(i).getName());
        return names;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
