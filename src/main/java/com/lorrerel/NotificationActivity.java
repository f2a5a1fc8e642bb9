/*
 * An activity without a title bar that forwards its incoming intent to another screen and then
 * closes. For a launcher start when it is not the root of its task, it simply finishes. Otherwise
 * routeIntent points the intent at LoginActivity, MainActivity or InvestingActivity, chosen by the
 * string from MainApp.appAccess.getLanguage, and launches it after a delay through LaunchTask. If
 * that string matches none of the three, the package's launch intent is started instead, carrying
 * the original extras.
 */
package com.lorrerel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.utils.ThreadUtils;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.MainActivity;

public final class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE is requested on both the support layer and the
        // window before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // If other activities already sit below this one in the task and the intent is a plain
        // MAIN launcher start, the activity just closes without routing anything.
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER") && getIntent().getAction() != null && Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.MAIN")) {
            finish();
        } else {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "this.intent");
            routeIntent(this, intent);
        }
    }

    private final void routeIntent(AppCompatActivity appCompatActivity, Intent intent) {
        // setFlags replaces any flags the intent already
        // carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class cls = null;
        String language = MainApp.appAccess.getLanguage();
        // The hash narrows the choice and equals confirms it, so only exact, case-sensitive
        // matches set cls. Any other string, including the empty default, leaves cls null and
        // falls through to the launch intent.
        switch (language.hashCode()) {
            case -1784808072:
                if (language.equals("LoginActivity")) {
                    cls = LoginActivity.class;
                    break;
                }
                break;
            case 1136912392:
                if (language.equals("MainActivity")) {
                    cls = MainActivity.class;
                    break;
                }
                break;
            case 1747382748:
                if (language.equals("InvestingActivity")) {
                    cls = InvestingActivity.class;
                    break;
                }
                break;
        }
        if (cls != null) {
            intent.setClass(appCompatActivity, cls);
            // The delay of 100 goes to ThreadUtils.runDelayed, and the null argument takes the
            // callee's default. When the delay ends, LaunchTask finishes this activity and starts
            // the retargeted intent.
            ThreadUtils.runDelayed$default(100L, null, (Function0) new LaunchTask(appCompatActivity, intent), 2, null);
            return;
        }
        Intent launchIntentForPackage = appCompatActivity.getPackageManager().getLaunchIntentForPackage(appCompatActivity.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (launchIntentForPackage != null) {
            // Copies the extras from the incoming intent, or an empty bundle when it has none, so
            // data attached to the notification reaches the launch screen.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = BundleKt.bundleOf();
            }
            launchIntentForPackage.putExtras(extras);
        }
        appCompatActivity.startActivity(launchIntentForPackage);
        appCompatActivity.finish();
    }
}
