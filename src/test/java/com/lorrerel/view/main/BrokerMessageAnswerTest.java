package com.lorrerel.view.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.MessageQueues;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.menu.MenuPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 60, broker messages: a message that asks for an answer pops up with its answers as buttons;
 * pressing one sends the reaction, the server keeps it and the message does not come back to the
 * pop-up queue at the next log-on.
 */
public class BrokerMessageAnswerTest extends StandInSession {
    private static final long TERMS = 9002;

    /** The stand-in's data with demo's message 9002 asking for an answer. */
    @Override
    protected Path data() throws Exception {
        String json = Files.readString(Paths.get(TradingServer.DEFAULT_DATA))
                .replace("\"id\": 9002, \"login\": \"demo\",", "\"id\": 9002, \"login\": \"demo\", \"answers\": [\"Accept\", \"Decline\"],");
        Path copy = Files.createTempFile("answers", ".json");
        Files.writeString(copy, json);
        return copy;
    }

    @Test
    public void answeringWithAButtonSendsTheReactionAndTheMessageLeavesTheQueue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setActivity(new WeakReference<>(activity));
        MessageQueues queues = ApiManager.INSTANCE.getSessionManager().getBrokerBox();
        await(() -> queues.getUrgentMessages().stream().anyMatch(m -> m.getId() == TERMS));
        Map<Long, Notification> inbox = ApiManager.INSTANCE.getSessionManager().getSessionCache().getOrderStates();
        assertTrue(inbox.get(TERMS).isUnread());

        MainRouter router = new MainRouter(context);
        new MainPresenter(context, router, new MenuPresenter(context, router)).flushPendingEvents();
        assertTrue(queues.getUrgentMessages().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView buttons = dialog.findViewById(R.id.customButtonList);
        // the list gets no height in the layout, which shares it out by weight: give it room for its buttons
        buttons.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        buttons.layout(0, 0, 400, 400);
        TextView accept = buttons.getChildAt(0).findViewById(R.id.btnAction);
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();
        await(() -> !inbox.get(TERMS).isUnread());

        // at the next log-on the server sends the message again (a new inbox entry), answered
        Notification answered = inbox.get(TERMS);
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        connect();
        await(() -> ApiManager.INSTANCE.getSessionManager().getSessionCache().getOrderStates().get(TERMS) != answered);
        Thread.sleep(100);
        assertFalse(queues.getUrgentMessages().stream().anyMatch(m -> m.getId() == TERMS));
    }
}
