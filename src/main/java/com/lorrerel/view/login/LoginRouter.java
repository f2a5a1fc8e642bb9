/*
 * Moves the user through the login flow by putting screens into the login container or showing
 * them as dialogs through FragmentNavigator helpers, and leaves the flow by starting the main or
 * investing activity. The static $default methods follow the Kotlin default-argument pattern,
 * where each set bit of the mask replaces one argument with its default. Activity and fragment
 * manager come from the attachment made by the presenter; when they are null, the refresh and
 * activity-opening methods do nothing.
 */
package com.lorrerel.view.login;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.ArraysKt;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.logging.LogLevel;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.extension.DefaultAlignmentKt;
import com.lorrerel.view.login.aliorauth.AliorAuthFragment;
import com.lorrerel.view.login.alior.viewmodel.AliorLoginFragment;
import com.lorrerel.view.login.googleauth.GoogleAuthFragment;
import com.lorrerel.view.login.signinbrowser.SignInBrowserFragment;
import com.lorrerel.view.login.recoverpassword.RecoverPasswordFragment;
import com.lorrerel.view.login.signin.SignInFragment;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.changepassword.ChangePasswordFragment;
import com.lorrerel.view.main.changepassword.ChangePasswordRouter;
import com.lorrerel.view.main.changepassword.ChangePasswordType;
import com.lorrerel.view.main.list.LogsFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LoginRouter extends FragmentNavigator implements ChangePasswordRouter {

    /**
     * Every screen placed with navigateTo goes into this container, and refreshFragment looks up
     * the current screen here.
     */
    private final int containerId = R.id.login_container;

    public final void showGoogleAuth(final int pinType) {
        GoogleAuthFragment fragment = GoogleAuthFragment.Factory.newInstance(pinType);
        // mask 4: the third argument takes its default value
        FragmentNavigator.showDialog$default(this, fragment, "GoogleAuthFragment", false, 4, null);
    }

    public static /* synthetic */ void showTradingLogs$default(LoginRouter loginRouter, List list, int mask, Object marker) {
        // With mask 1 every LogLevel is shown, in declaration order; with mask 0 the passed list
        // is used as is.
        List logs = (mask & 1) != 0 ? ArraysKt.toList(LogLevel.values()) : list;
        loginRouter.showTradingLogs(logs);
    }

    public final void showTradingLogs(@NotNull List<? extends LogLevel> visibleLogs) {
        LogsFragment fragment = LogsFragment.Companion.newInstance(visibleLogs);
        FragmentNavigator.showDialog$default(this, fragment, "TradingLogsFragment", false, 4, null);
    }

    public static /* synthetic */ void showSignInFragment$default(LoginRouter loginRouter, boolean disableSaved, int mask, Object marker) {
        // When bit 1 of mask is set, disableSaved is replaced by false.
        boolean value = (mask & 1) != 0 ? false : disableSaved;
        loginRouter.showSignInFragment(value);
    }

    public final void showSignInFragment(boolean disableSaved) {
        SignInFragment fragment = SignInFragment.Companion.newInstance(disableSaved);
        // mask 56: the fourth to sixth arguments take their default values
        FragmentNavigator.navigateTo$default(this, fragment, "SignInFragment", containerId, false, null, false, 56, null);
    }

    /**
     * Asks the screen in the container to set up its views again; nothing happens when the
     * fragment manager is null, the container is empty or the screen is not an MvpView.
     */
    public final void refreshFragment() {
        MvpView view;
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentById(containerId);
            if (fragment instanceof MvpView) {
                view = (MvpView) fragment;
            } else {
                view = null;
            }
            if (view != null) {
                view.onSetupViews();
            }
        }
    }

    @Override
    public void goBack() {
        // Going back from the change-password flow resets to the sign-in screen instead of popping
        // one entry.
        showSignInScreen();
    }

    public final void showSignInScreen() {
        // Clearing first leaves the sign-in screen as the only entry, so back does not return to
        // earlier login screens.
        clearBackStack();
        // ALIOR alignment opens the Alior login; any other alignment shows SignInFragment with
        // disableSaved false, the same as showSignInFragment(false).
        switch (DefaultAlignmentKt.defaultAlignment()) {
            case ALIOR:
                showAliorLogin();
                break;
            default:
                SignInFragment fragment = SignInFragment.Companion.newInstance(false);
                FragmentNavigator.navigateTo$default(this, fragment, "SignInFragment", containerId, false, null, false, 56, null);
        }
    }

    public final void openMainActivity() {
        final FragmentActivity it = getActivity();
        if (it != null) {
            final Intent intent = new Intent(it, MainActivity.class);
            // The selector of the intent that started the login activity is carried over to the
            // new one.
            intent.setSelector(it.getIntent().getSelector());
            it.startActivity(intent);
            SoundManager.INSTANCE.play(EventType.INTRO);
            // The login activity finishes after the intro sound starts, so it is not left behind
            // the main screen.
            it.finishAfterTransition();
        }
    }

    /**
     * Same steps as openMainActivity, with InvestingActivity as the target.
     */
    public final void openInvestingActivity() {
        final FragmentActivity it = getActivity();
        if (it != null) {
            final Intent intent = new Intent(it, InvestingActivity.class);
            intent.setSelector(it.getIntent().getSelector());
            it.startActivity(intent);
            SoundManager.INSTANCE.play(EventType.INTRO);
            it.finishAfterTransition();
        }
    }

    public final void showRecoverPassword() {
        RecoverPasswordFragment fragment = RecoverPasswordFragment.Factory.create();
        FragmentNavigator.showDialog$default(this, fragment, "RecoverPasswordFragment", false, 4, null);
    }

    public final void showChangePassword() {
        // Opens the change-password dialog in its CHANGE_PASSWORD mode.
        ChangePasswordFragment fragment = ChangePasswordFragment.factory.newInstance(ChangePasswordType.CHANGE_PASSWORD);
        FragmentNavigator.showDialog$default(this, fragment, "ChangePasswordFragment", false, 4, null);
    }

    public final void showSignInVelocity() {
        SignInBrowserFragment fragment = SignInBrowserFragment.Companion.newInstance();
        // Its tag is SignInVelocityFragment, not the class name, which matters for any lookup by
        // tag.
        FragmentNavigator.navigateTo$default(this, fragment, "SignInVelocityFragment", containerId, false, null, false, 56, null);
    }

    public final void showAliorLogin() {
        AliorLoginFragment fragment = AliorLoginFragment.Companion.newInstance();
        // The Alior screens replace the container content like the sign-in screen.
        FragmentNavigator.navigateTo$default(this, fragment, "FragmentAliorLogin", containerId, false, null, false, 56, null);
    }

    public final void showAliorAuth() {
        AliorAuthFragment fragment = AliorAuthFragment.Companion.createInstance();
        FragmentNavigator.navigateTo$default(this, fragment, "FragmentAliorAuth", containerId, false, null, false, 56, null);
    }
}
