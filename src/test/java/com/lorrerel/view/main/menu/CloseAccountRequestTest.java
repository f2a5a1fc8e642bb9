package com.lorrerel.view.main.menu;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.EventItemWrapper;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.core.menu.MenuCloseAccount;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;

/**
 * Job 55, request account closure: the account menu's close-account item sends the request, whose
 * pending status comes back from the server; pressing it again offers to cancel, and cancelling
 * clears the pending status.
 */
public class CloseAccountRequestTest extends StandInSession {
    /** Presses the menu's close-account item and the OK button of the dialog it shows; returns the button's text. */
    private static String pressCloseAccount(MenuPresenter menu) {
        MenuCloseAccount item = (MenuCloseAccount) menu.getInvestingItems().stream().filter(i -> i instanceof MenuCloseAccount).findFirst().get();
        item.getAction().invoke();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.btnOk);
        String text = ok.getText().toString();
        ok.performClick();
        return text;
    }

    @Test
    public void aSentRequestShowsAsPendingAndCancellingItClearsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setActivity(new WeakReference<>(activity));
        Position account = ApiManager.INSTANCE.getSessionManager().getRepository().getCurrentAccount();
        await(() -> account.getDetails() != null && account.getDetails().isCloseAccount());
        MenuPresenter menu = new MenuPresenter(context, new MainRouter(context));
        assertTrue(account.getRequestStatus() instanceof RequestStatus2.NotSent);

        String send = pressCloseAccount(menu);
        await(() -> account.getRequestStatus() instanceof RequestStatus2.Submitted);

        String cancel = pressCloseAccount(menu);
        assertTrue(!cancel.equals(send));
        await(() -> account.getRequestStatus() instanceof RequestStatus2.Cancelled);
        assertEquals(send, pressCloseAccount(menu));
        await(() -> account.getRequestStatus() instanceof RequestStatus2.Submitted);
    }

    /** The notification of a rejected request says rejected, that of a completed one approved. */
    @Test
    public void theRequestsOutcomeIsNotifiedWithItsOwnText() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> titles = new ArrayList<>();
        io.reactivex.disposables.Disposable listening = EventBus.listen(EventItemWrapper.class).subscribe(e -> titles.add(e.getEventItem().getTitle()));
        try {
            TradeNotifier.INSTANCE.onStatusChanged(RequestStatus2.Rejected.INSTANCE);
            TradeNotifier.INSTANCE.onStatusChanged(RequestStatus2.Completed.INSTANCE);
        } finally {
            listening.dispose();
        }
        assertEquals(asList(context.getString(R.string.fragment_close_account_notification_status_rejected),
                context.getString(R.string.fragment_close_account_notification_status_approved)), titles);
    }
}
