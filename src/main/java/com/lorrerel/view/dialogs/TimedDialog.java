package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogTimerBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.model.EventType;

import java.lang.ref.WeakReference;

/**
 * Timed dialog with 30 second countdown
 */
public final class TimedDialog implements DialogHost {
   /**
    * Timeout in milliseconds
    */
   private final long timeoutMillis = 30000L;

   /**
    * Tick interval in milliseconds
    */
   private final long tickIntervalMillis = 1000L;

   /**
    * Internal dialog
    */
   private Dialog dialog;

   /**
    * Dialog state
    */
   private DialogState state;

   /**
    * Message displayed
    */
   private String message;

   /**
    * On confirm event
    */
   private Function0<Unit> onConfirm;

   /**
    * On cancel event
    */
   private Function0<Unit> onCancel;

   /**
    * On finish event
    */
   private Function0<Unit> onFinish;

   /**
    * Countdown timer
    */
   private CountDownTimer countdownTimer;

   /**
    * Constructor
    * @param init Init lambda
    */
   public TimedDialog(final @NonNull Function1<? super TimedDialog, Unit> init) {
      // default values
      this.onConfirm = () -> Unit.INSTANCE;
      // Defaults are set before init runs, so setters called inside init replace them, and any
      // callback left unset does nothing.
      this.onCancel = () -> Unit.INSTANCE;
      this.onFinish = () -> Unit.INSTANCE;
      this.state = DialogState.NONE;
      this.message = "";

      // invoke method
      init.invoke(this);
   }

   /**
    * Update on confirm event
    *
    * @param onConfirm Action triggered
    * @return Self instance
    */
   public TimedDialog setOnConfirm(final @NonNull Function0<Unit> onConfirm) {
      this.onConfirm = onConfirm;
      return this;
   }

   /**
    * Update on cancel event
    *
    * @param onCancel Action triggered
    * @return Self instance
    */
   public TimedDialog setOnCancel(final @NonNull Function0<Unit> onCancel) {
      this.onCancel = onCancel;
      return this;
   }

   /**
    * Update on finish event
    *
    * @param onFinish Action triggered
    * @return Self instance
    */
   public TimedDialog setOnFinish(final @NonNull Function0<Unit> onFinish) {
      this.onFinish = onFinish;
      return this;
   }

   /**
    * Update message
    *
    * @param init Message
    * @return Self instance
    */
   public TimedDialog setMessage(final @NonNull Function1<? super DialogHost, String> init) {
      // The message is computed once here and read later by show; an empty string hides the title
      // label.
      this.message = init.invoke(this);
      return this;
   }

   @Override
   public Dialog getDialog() {
      return dialog;
   }

   public void setDialog(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
   }

   @Override
   public void setState(@NonNull DialogState state) {
      this.state = state;
   }

   @Override
   public DialogState getState() {
      return state;
   }

   @Override
   public void show(@NonNull WeakReference<Context> weakContext) {
      // retrieve context
      final @Nullable Context context;

      // If the context has been collected, nothing is created and any previously stored dialog
      // stays in place.
      context = weakContext.get();

      if (context == null) {
         return;
      }

      // create dialog
      final Dialog dialog;
      final DialogTimerBinding binding;

      dialog = new Dialog(context, R.style.AlertDialogStyle);
      binding = DialogTimerBinding.inflate(dialog.getLayoutInflater());
      // Touching outside never closes it, but the back key still can; that path runs only the
      // dismiss listener, so neither onCancel nor onFinish fires.
      dialog.setCanceledOnTouchOutside(false);

      final @Nullable Window window = dialog.getWindow();

      // make background transparent
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      // apply binding
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      // setContentView must follow requestWindowFeature, because requesting a window feature after
      // content is set throws.
      dialog.setContentView(binding.getRoot());

      // update text label
      binding.txtTitle.setText(message);
      binding.txtTitle.setVisibility((message.length() > 0) ? View.VISIBLE : View.GONE);

      // play sound
      SoundManager.INSTANCE.play(EventType.ALERT);

      // create timer
      countdownTimer = new CountdownTicker(binding, this, dialog, timeoutMillis, tickIntervalMillis);
      // The 30000 ms countdown starts before the dialog is shown and ticks every 1000 ms.
      countdownTimer.start();

      // apply event handlers
      binding.btnLogout.setOnClickListener(__ -> {
         // stop timer
         if (countdownTimer != null) {
            // Stopping the timer first keeps onFinish from firing after a confirm.
            countdownTimer.cancel();
         }

         // trigger event
         onConfirm.invoke();

         // kill dialog
         dialog.dismiss();
      });

      binding.btnCancel.setOnClickListener(__ -> {
         // stop timer
         if (countdownTimer != null) {
            // Same order as confirm, so onFinish cannot follow a cancel.
            countdownTimer.cancel();
         }

         // trigger event
         onCancel.invoke();

         // kill dialog
         dialog.dismiss();
      });

      // update dialog properties
      setDialog(dialog);

      final @Nullable Dialog internalDialog = getDialog();

      // on dismiss handler
      if (internalDialog != null) {
         // Buttons, back key, dismiss() and timeout all end here, so the timer is stopped whenever
         // the window goes away.
         internalDialog.setOnDismissListener((__) -> {
            // stop timer
            if (countdownTimer != null) {
               countdownTimer.cancel();
            }
         });
      }

      // show dialog
      if (internalDialog != null) {
         // Always non-null here, since setDialog just stored it.
         internalDialog.show();
      }
   }

   @Override
   public boolean isShowing() {
      final @Nullable Dialog dialog = getDialog();

      return (dialog != null) && dialog.isShowing();
   }

   @Override
   public void dismiss() {
      final @Nullable Dialog dialog = getDialog();

      if (dialog != null) {
         // dismiss rather than cancel; the dismiss listener set in show stops the timer.
         dialog.dismiss();
      }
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
    * Gives CountdownTicker access to the private callback. It is read when the timer finishes, so
    * a setOnFinish made after show still takes effect.
    */
   public static Function0<Unit> getOnFinish(TimedDialog timedDialog) {
      return timedDialog.onFinish;
   }

}
