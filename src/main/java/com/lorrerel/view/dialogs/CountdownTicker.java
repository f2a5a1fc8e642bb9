package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.lorrerel.binding.DialogTimerBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import java.util.concurrent.TimeUnit;

/**
 * Countdown ticker for dialog
 */
public final class CountdownTicker extends CountDownTimer {
   /**
    * Binding reference
    */
   final DialogTimerBinding binding;

   /**
    * Timed dialog reference
    */
   final TimedDialog timedDialog;

   /**
    * Alert dialog
    */
   final Dialog dialog;

   /**
    * Constructor
    *
    * @param binding          Binding reference
    * @param timedDialog      Timed dialog reference
    * @param dialog           dialog
    * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
    *                          until the countdown is done and {@link #onFinish()} is called.
    * @param countDownInterval The interval along the way to receive
    *                          callbacks of {@link #onTick(long)}
    */
   CountdownTicker(@NonNull DialogTimerBinding binding,
                   @NonNull TimedDialog timedDialog,
                   @NonNull Dialog dialog,
                   long millisInFuture,
                   long countDownInterval) {
      // Both values are in milliseconds; TimedDialog passes 30000 and 1000.
      super(millisInFuture, countDownInterval);
      this.binding = binding;
      this.timedDialog = timedDialog;
      this.dialog = dialog;
   }

   /**
    * Runs only if no button or dismissal cancelled the timer first. The callback fires before
    * dismiss, whose listener then cancels the already finished timer.
    */
   @Override
   public void onFinish() {
      // trigger on finish event
      TimedDialog.getOnFinish(timedDialog).invoke();

      // kill dialog
      dialog.dismiss();
   }

   /**
    * toSeconds truncates, so 29999 ms shows 29 and 1999 ms shows 1. The format resource receives
    * one long.
    */
   @Override
   public void onTick(long millisUntilFinished) {
      // update remaining seconds text label
      binding.txtMessage.setText(
              String.format(
                      StringResources.INSTANCE.getString(R.string.dialog_timer),
                      TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
              ));
   }
}
