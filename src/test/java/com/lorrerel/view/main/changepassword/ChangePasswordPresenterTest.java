package com.lorrerel.view.main.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;

/** Job 69: the change-password form's rules, and a trade password the server keeps. */
public class ChangePasswordPresenterTest extends StandInSession {

    private int hidden;

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    private String submit(ChangePasswordPresenter presenter, String current, String next, String confirm) {
        presenter.changePassword(current, next, confirm);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    private ChangePasswordPresenter presenter() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setActivity(new WeakReference<Context>(activity));
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(activity, () -> { });
        presenter.attachView(new ChangePasswordView() {
            public void setNewPasswordVisible(boolean v) { }
            public void setCurrentPasswordVisible(boolean v) { }
            public void setConfirmPasswordVisible(boolean v) { }
            public void setAccountName(boolean v) { }
            public void hideProgress() { hidden++; }
            public void finishScreen() { }
            public void showTitle(String s) { }
            public Context getViewContext() { return activity; }
            public FragmentActivity getFragmentActivity() { return activity; }
        });
        return presenter;
    }

    @Test
    public void formRejectsWrongCurrentBlankNewAndUnconfirmedPasswords() {
        ChangePasswordPresenter presenter = presenter();
        // The login password is checked against the hash kept from sign-in.
        assertTrue(submit(presenter, "secret1", "secret2", "secret2")
                .contains(StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID)));

        presenter.setChangePasswordType(ChangePasswordType.CHANGE_TRADE_PASSWORD);
        assertTrue(submit(presenter, "secret1", "   ", "   ")
                .contains(StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_NEW_PWD_NOT_DEFINED)));
        assertTrue(submit(presenter, "secret1", "secret2", "secret3")
                .contains(StringResources.INSTANCE.getString(R.string.PassChange_validation_confirm)));
        assertEquals(3, hidden);
    }

    @Test
    public void theNewTradePasswordIsKeptAndUnlocksTrading() throws Exception {
        // until it is changed, the trade password is the log-on password
        AccountManager passwords = ApiManager.INSTANCE.getSessionManager().getPasswordRequests();
        passwords.checkPassword("demo1234");
        await(passwords::getTradeAllowed);
        ChangePasswordPresenter presenter = presenter();
        presenter.setChangePasswordType(ChangePasswordType.CHANGE_TRADE_PASSWORD);
        presenter.subscribeToEvents();
        presenter.changePassword("demo1234", "trade567", "trade567");
        String done = StringResources.INSTANCE.getString(R.string.change_trading_password_successfully);
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        passwords.checkPassword("demo1234");
        await(() -> !passwords.getTradeAllowed());
        passwords.checkPassword("trade567");
        await(passwords::getTradeAllowed);
        presenter.clearSubscriptions();
    }

    @Test
    public void investingScreenShowsTheEyeButtonsTheBrandingAllowsBeforeTradingIsUnlocked() {
        // the stand-in's branding allows password preview; trading is locked (the app's trade lock)
        ApiManager.INSTANCE.getSessionManager().getPasswordRequests().setTradeAllowed(false);
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] shown = new boolean[1];
        com.lorrerel.investing.ui.changepassword.ChangePasswordPresenter presenter =
                new com.lorrerel.investing.ui.changepassword.ChangePasswordPresenter(activity, () -> { });
        presenter.attachView(new com.lorrerel.investing.ui.changepassword.ChangePasswordView() {
            public void setCurrentVisible(boolean v) { }
            public void setNewVisible(boolean v) { }
            public void setConfirmVisible(boolean v) { }
            public void setTradePasswordSet(boolean v) { shown[0] = v; }
            public void setBusy(boolean v) { }
            public void setFailed(boolean v) { }
            public void showSuccess() { }
            public void enableSave() { }
            public void disableSave() { }
            public void showTitle(String s) { }
            public Context getViewContext() { return activity; }
            public FragmentActivity getFragmentActivity() { return activity; }
        });
        presenter.setChangePasswordType(com.lorrerel.investing.ui.changepassword.ChangePasswordType.CHANGE_PASSWORD);
        assertTrue(shown[0]);
    }
}
