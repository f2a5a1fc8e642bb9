package com.lorrerel.view.login.googleauth;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.lorrerel.stubs.server.SecondFactor;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.login.VerificationCodeTest;
import com.lorrerel.view.login.di.LoginScopeProvider;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: signing in as an authenticator user opens the setup wizard with the server's secret and its QR code; a code computed from it completes the sign-in. */
public class GoogleAuthSetupTest extends LoginScreenRun {

    @Test
    public void theWizardsSecretGivesTheCodeThatSignsIn() throws Exception {
        try (TradingServer server = standIn(VerificationCodeTest.demoWith("verification", "google"), null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(activity, "demo", "demo1234");
            await("no authenticator wizard", () -> activity.getSupportFragmentManager().findFragmentByTag("GoogleAuthFragment") != null);

            GoogleAuthViewModel model = LoginScopeProvider.INSTANCE.createScope().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(GoogleAuthViewModel.class), null, null);
            await("no secret from the server", () -> model.getSecretKey().getValue() != null);
            String secret = model.getSecretKey().getValue();
            assertTrue(model.getLink().getValue(), model.getLink().getValue().contains("secret=" + secret));
            // the QR picture that the page shows reads back as the same link
            BufferedImage qr = ImageIO.read(new ByteArrayInputStream(model.getQrCode().getValue()));
            int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
            assertEquals(model.getLink().getValue(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

            model.setCodeText(SecondFactor.totpAt(secret, System.currentTimeMillis()));
            model.pressLogIn();
            Intent started = nextActivity(60000);
            assertNotNull("the authenticator code did not sign in", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aCodeVerifiedWhileTheAppIsInTheBackgroundClosesTheWizard() throws Exception {
        try (TradingServer server = standIn(VerificationCodeTest.demoWith("verification", "google"), null, null)) {
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            typeAndLogIn(screen.get(), "demo", "demo1234");
            await("no authenticator wizard", () -> screen.get().getSupportFragmentManager().findFragmentByTag("GoogleAuthFragment") != null);
            GoogleAuthViewModel model = LoginScopeProvider.INSTANCE.createScope().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(GoogleAuthViewModel.class), null, null);
            await("no secret from the server", () -> model.getSecretKey().getValue() != null);

            model.setCodeText(SecondFactor.totpAt(model.getSecretKey().getValue(), System.currentTimeMillis()));
            model.pressLogIn();
            screen.pause().saveInstanceState(new Bundle()).stop(); // the user leaves the app before the answer
            assertNotNull("the authenticator code did not sign in", nextActivity(60000));
            run(500);
            assertNull("the wizard stayed open", screen.get().getSupportFragmentManager().findFragmentByTag("GoogleAuthFragment"));
        }
    }
}
