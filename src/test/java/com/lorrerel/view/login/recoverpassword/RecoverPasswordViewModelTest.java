package com.lorrerel.view.login.recoverpassword;

import android.content.Intent;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 10: login and e-mail get a code from the server; the code and a new password set the password the user then signs in with. */
public class RecoverPasswordViewModelTest extends LoginScreenRun {

    @Test
    public void theMailedCodeSetsANewPasswordThatSignsIn() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try (TradingServer server = standIn(null, null)) {
            RecoverPasswordViewModel model = new RecoverPasswordViewModel(RuntimeEnvironment.getApplication());
            List<RecoverPasswordViewModel.Message> messages = new CopyOnWriteArrayList<>();
            FlowKt.launchIn(FlowKt.onEach(model.getMessageFlow(), (message, next) -> {
                messages.add(message);
                return Unit.INSTANCE;
            }), CoroutineScopeKt.MainScope());

            model.onChangeAction(new RecoverPasswordViewModel.Action.SubmitEmail("demo", "demo@example.org"));
            run(200);
            model.pressAction();
            Pattern codeLine = Pattern.compile("recovery code for demo <demo@example.org>: (\\d+)");
            await("no code was mailed", () -> codeLine.matcher(mail.toString()).find());
            Matcher code = codeLine.matcher(mail.toString());
            code.find();
            assertEquals(RecoverPasswordViewModel.Step.CodeStep.INSTANCE, model.getScreenFlow().getValue());

            model.onChangeAction(new RecoverPasswordViewModel.Action.SubmitCode(code.group(1)));
            run(200);
            model.pressAction();
            await("no password step", () -> model.getScreenFlow().getValue() == RecoverPasswordViewModel.Step.PasswordStep.INSTANCE);
            model.onChangeAction(new RecoverPasswordViewModel.Action.SubmitPassword("fresh9876", "fresh9876"));
            run(200);
            assertEquals(RecoverPasswordViewModel.ButtonState.Enabled.INSTANCE, model.getStateFlow().getValue());
            model.pressAction();

            await("no answer to the new password", () -> !messages.isEmpty());
            assertEquals(new RecoverPasswordViewModel.Message.Text(StringResources.INSTANCE.getString(R.string.password_recovery_password_recovery_success)), messages.get(0));

            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(activity, "demo", "fresh9876");
            Intent started = nextActivity(60000);
            assertNotNull("the new password did not sign in", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            System.setOut(console);
        }
    }
}
