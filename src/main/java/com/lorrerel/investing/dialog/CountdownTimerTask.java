/*
 * Drives the countdown that CountdownDialog displays. Each tick rewrites the message with the
 * whole seconds left, and finishing runs the owner's dismiss action and then dismisses the dialog.
 * Cancelling the timer, as CountdownDialog does on button presses and dismissal, stops both.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingDialogInvActivityTimerBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.customView.InvestingTextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class CountdownTimerTask extends CountDownTimer {
    final InvestingDialogInvActivityTimerBinding binding;
    final CountdownDialog owner;
    final Dialog dialog;

    @Override
    public void onFinish() {
        // The action runs before dismiss, while the dialog is still showing.
        CountdownDialog.getDismissAction(this.owner).invoke();
        this.dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        InvestingTextView messageView = this.binding.txtMessage;
        String format = StringResources.INSTANCE.getString(R.string.dialog_timer);
        // toSeconds truncates toward zero, so 29,999 ms left formats as 29.
        Object[] args = new Object[]{TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)};
        String text = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        messageView.setText((CharSequence)text);
    }

    CountdownTimerTask(InvestingDialogInvActivityTimerBinding binding, CountdownDialog owner, Dialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.binding = binding;
        this.owner = owner;
        this.dialog = dialog;
    }
}
