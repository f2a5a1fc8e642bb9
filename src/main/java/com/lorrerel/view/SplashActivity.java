/*
 * Launch activity that closes itself when it is started again from the launcher on top of an
 * existing task. Otherwise it sets the orientation, installs the AndroidX splash screen and its
 * layout, starts LoginActivity and then finishes.
 */
package com.lorrerel.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ActivityExtensionsKt;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.login.LoginActivity;

public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched again from the launcher on top of an existing task: just close this instance.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && Intrinsics.areEqual((Object) getIntent().getAction(), (Object) Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // The orientation depends on the isTablet check and is applied before the splash screen
        // and the layout are set up.
        ActivityExtensionsKt.setLandscapeOrientation(this, AnyExtensionKt.isTablet$default(null, 1, null));

        androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen(this);

        setContentView(R.layout.activity_splash);

        Intent intent = new Intent(this, LoginActivity.class);
        // The intent that started this activity travels as the selector of the LoginActivity
        // intent, so LoginActivity can read it through getSelector().
        intent.setSelector(getIntent());
        startActivity(intent);
        // Finishing right after starting LoginActivity takes this screen off the back stack, so
        // pressing back from login does not come back here.
        finish();
    }
}
