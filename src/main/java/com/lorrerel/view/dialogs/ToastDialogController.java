/*
 * Shows a short text message as a toast-like dialog: a window with no background or dimming that
 * holds an info icon and the text on a card tinted from the theme. Each call to show builds a new
 * Dialog and applies the global secure setting. It then arranges two ways for the dialog to close:
 * a tap on its root view, or a delayed callback after the configured toast time. The text is fixed
 * at construction, and the state starts as NONE.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import com.lorrerel.binding.DialogChangeWatchlistBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.utils.extension.ActivityExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.lang.ref.WeakReference;

public final class ToastDialogController implements DialogHost {
   private Dialog dialog;
   private final String text;
   private DialogState state;

   public ToastDialogController(String text) {
      this.text = text;
      this.state = DialogState.NONE;
   }

   /**
    * A tap anywhere on the content closes the toast at once.
    */
   private static void onRootClicked(Dialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * Receives the dialog created in that particular show call, not the controller's current field,
    * so a later show does not redirect this timeout.
    */
   private static void onToastTimeout(Dialog dialog) {
      dialog.dismiss();
   }

   @Override
   public Dialog getDialog() {
      return this.dialog;
   }

   public void setDialog(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
   }

   @Override
   public void setState(DialogState state) {
      this.state = state;
   }

   @Override
   public DialogState getState() {
      return this.state;
   }

   @Override
   public void show(WeakReference<Context> weakContext) {
      Context context = weakContext.get();
      if (context != null) {
         // A new Dialog is created on every call; any previous one is left as it is.
         Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
         DialogChangeWatchlistBinding binding = DialogChangeWatchlistBinding.inflate(dialog.getLayoutInflater());
         dialog.setCanceledOnTouchOutside(true);
         Window window = dialog.getWindow();
         if (window != null) {
            // Colour 0 makes the window background transparent, so only the card draws a visible
            // background.
            window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
         }

         window = dialog.getWindow();
         if (window != null) {
            // A dim amount of 0 leaves the screen behind the toast undimmed.
            window.setDimAmount(0.0F);
         }

         window = dialog.getWindow();
         if (window != null) {
            // The secure setting is applied here, before the dialog is shown, rather than through
            // applySecureFlag.
            ActivityExtensionsKt.setSecureWindow(window, AppSettings.INSTANCE.getSecureFlag());
         }

         // FEATURE_NO_TITLE must be requested before setContentView, which throws
         // otherwise.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView((View)binding.getRoot());
         binding.textView.setText((CharSequence)this.text);
         binding.imgIcon.setImageResource(R.drawable.ic_info);
         // Resolves the card colour from the theme attribute color_toast in the given context,
         // then applies it with alpha percent 86 on the next line.
         int toastColor = ContextKt.resolveAttributeData$default(context, R.attr.color_toast, null, false, 6, null);
         binding.dialogContainer.setCardBackgroundColor(NumberFormatter.withAlphaPercent(toastColor, 86));
         binding.getRoot().setOnClickListener(view -> onRootClicked(dialog, view));
         // The toast closes itself after the configured display time.
         binding.getRoot().postDelayed(() -> onToastTimeout(dialog), (long)context.getResources().getInteger(R.integer.default_toast_time));
         // The dialog is stored only after setup is complete, so isShowing and dismiss see it from
         // this point on.
         this.setDialog(dialog);
         Dialog current = this.getDialog();
         if (current != null) {
            current.show();
         }

      }
   }

   @Override
   public final boolean isShowing() {
      Dialog current = this.getDialog();
      return current != null ? current.isShowing() : false;
   }

   @Override
   public final void dismiss() {
      Dialog current = this.getDialog();
      if (current != null) {
         current.dismiss();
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
}
