/*
 * Builds and shows a cancellable alert dialog with a title, a 30-second countdown message and two
 * buttons. It is configured through a Kotlin init lambda and chained with-methods before show is
 * called. show inflates the layout and plays an alert sound. It then starts a CountdownTimerTask
 * that rewrites the message each second and, when time runs out, runs the dismiss action and
 * closes the dialog. Both buttons and every dismissal cancel the timer held in countDownTimer, so
 * the timeout action does not fire after the dialog has been closed another way.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingDialogInvActivityTimerBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;

public final class CountdownDialog implements DialogHost {
    /**
     * Total countdown length in milliseconds. The private constructor fixes it at 30,000, and show
     * passes it to CountdownTimerTask.
     */
    private final long durationMillis;
    /**
     * Interval between onTick calls, 1,000 ms, so the message updates once per second.
     */
    private final long tickMillis;
    /**
     * Runs from CountdownTimerTask.onFinish when the countdown reaches zero, not when a button
     * closes the dialog.
     */
    private Function0<Unit> dismissAction;
    private Function0<Unit> positiveAction;
    private String title;
    private Function0<Unit> negativeAction;
    /**
     * Returned by getState and replaced by setState. It starts as NONE and is only stored here.
     */
    private DialogState dismissMode;
    /**
     * The timer from the latest show call. Both buttons and the dismiss listener read it to cancel
     * the countdown.
     */
    private CountDownTimer countDownTimer;
    private Dialog dialog;

    /**
     * Stores the logout-button action. It runs after the timer is cancelled and before the dialog
     * is dismissed.
     */
    public final CountdownDialog withPositiveAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        CountdownDialog $this$apply = this;
        $this$apply.positiveAction = init;
        return $this$apply;
    }

    /**
     * Evaluated once, now, with this instance as the DialogHost. An empty title hides the title
     * view.
     */
    public final CountdownDialog withTitle(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        CountdownDialog $this$apply = this;
        $this$apply.title = init.invoke(this);
        return $this$apply;
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    @Override
    public DialogState getState() {
        return this.dismissMode;
    }

    @Override
    public void setState(DialogState state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.dismissMode = state;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Intrinsics.checkNotNullParameter(weakContext, "weakContext");
        Context context = weakContext.get();
        if (context != null) {
            final Dialog dialog = new Dialog(context, R.style.InvestingDialogStyle);
            final InvestingDialogInvActivityTimerBinding binding = InvestingDialogInvActivityTimerBinding.inflate(dialog.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(this.layoutInflater)");
            // Touches outside do not close the dialog, but back press can. A back-press cancel
            // still dismisses, so the dismiss listener stops the timer.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the window draws no background of its own
                // behind the layout.
                window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
            }

            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView((View)binding.getRoot());
            binding.txtTitle.setText((CharSequence)this.title);
            InvestingTextView titleView = binding.txtTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.txtTitle");
            ((View)titleView).setVisibility(this.title.length() > 0 ? View.VISIBLE : View.GONE);
            // The sound plays before the timer starts and before the dialog is shown.
            SoundManager.INSTANCE.play(EventType.ALERT);
            // The timer is built with the fixed duration and tick. It holds the binding to write
            // the remaining seconds and the dialog to dismiss at the end.
            CountDownTimer timer = (CountDownTimer)(new CountdownTimerTask(binding, this, dialog, this.durationMillis, this.tickMillis));
            this.countDownTimer = timer;
            if (timer != null) {
                timer.start();
            }
            binding.btnLogout.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    // The timer is cancelled first, so onFinish cannot run the timeout action
                    // after this button's action.
                    CountDownTimer activeTimer = CountdownDialog.this.countDownTimer;
                    if (activeTimer != null) {
                        activeTimer.cancel();
                    }
                    CountdownDialog.this.positiveAction.invoke();
                    dialog.dismiss();
                }
            }));
            binding.btnCancel.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    // Cancels the countdown for the same reason as the logout button before
                    // running the negative action.
                    CountDownTimer activeTimer = CountdownDialog.this.countDownTimer;
                    if (activeTimer != null) {
                        activeTimer.cancel();
                    }
                    CountdownDialog.this.negativeAction.invoke();
                    dialog.dismiss();
                }
            }));
            // Stored before the dismiss listener is attached and before show, so dismiss and
            // isShowing see this dialog.
            this.setDialog(dialog);
            Dialog current = this.getDialog();
            if (current != null) {
                // Stops the countdown on every way the dialog closes: either button, back press,
                // timeout or dismiss().
                current.setOnDismissListener((DialogInterface.OnDismissListener)(new DialogInterface.OnDismissListener() {
                    public final void onDismiss(DialogInterface $noName_0) {
                        CountDownTimer activeTimer = CountdownDialog.this.countDownTimer;
                        if (activeTimer != null) {
                            activeTimer.cancel();
                        }
                    }
                }));
            }

            Dialog shown = this.getDialog();
            if (shown != null) {
                shown.show();
            }

        }
    }

    @Override
    public void dismiss() {
        Dialog current = this.getDialog();
        if (current != null) {
            current.dismiss();
        }

    }

    @Override
    public boolean isShowing() {
        Dialog current = this.getDialog();
        boolean showing;
        if (current != null) {
            showing = current.isShowing();
        } else {
            showing = false;
        }

        return showing;
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    /**
     * Stores the Cancel-button action. It runs after the timer is cancelled and before the dialog
     * is dismissed.
     */
    public final CountdownDialog withNegativeAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        CountdownDialog $this$apply = this;
        $this$apply.negativeAction = init;
        return $this$apply;
    }

    /**
     * Replaces the action run on timeout. Button presses cancel the timer first, so they do not
     * run it.
     */
    public final CountdownDialog withDismissAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        CountdownDialog $this$apply = this;
        $this$apply.dismissAction = init;
        return $this$apply;
    }

    // Gives CountdownTimerTask access to the action run when the countdown ends.
    public static final Function0<Unit> getDismissAction(CountdownDialog countdownDialog) {
        return countdownDialog.dismissAction;
    }

    /**
     * The private constructor sets the defaults first. init then runs with this instance, so
     * with-methods called inside it override those defaults.
     */
    public CountdownDialog(Function1<? super CountdownDialog, Unit> init) {
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    private CountdownDialog() {
        // Defaults are a 30,000 ms countdown ticking every 1,000 ms (30 ticks), an empty title,
        // no-op actions for both buttons and the timeout, and state NONE.
        this.durationMillis = 30000L;
        this.tickMillis = 1000L;
        this.dismissMode = DialogState.NONE;
        this.title = "";
        this.positiveAction = (Function0)PositiveDefaultAction.INSTANCE;
        this.negativeAction = (Function0)NegativeDefaultAction.INSTANCE;
        this.dismissAction = (Function0)DismissDefaultAction.INSTANCE;
    }
}
