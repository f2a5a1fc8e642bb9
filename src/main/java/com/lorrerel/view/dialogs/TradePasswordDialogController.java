/*
 * Asks for the trade password in a dialog and waits for the server's verdict before reporting
 * success. show builds the dialog, wires the confirm, cancel and show-password buttons, then
 * subscribes to TypedMessage events on the main thread. A non-blank entry is handed to the
 * session's password service. A later TRADE_ALLOWED message either plays the unlock sound, runs
 * onConfirm and dismisses, or shows a not-valid error when trading is still not allowed. The
 * subscription is held in a CompositeDisposable that is cleared on cancel or dismiss, and
 * onDismissed runs only when the dialog is cancelled.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerel.binding.DialogEnterTextBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.TextInput;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TradePasswordDialogController implements DialogHost {
   private DialogState state;
   /**
    * Whether the password is shown as plain text; flipped by the eye button and applied by
    * updatePasswordVisibility. It persists across repeated show calls.
    */
   private boolean passwordVisible;
   /**
    * Holds the event subscriptions made in show.
    */
   private final io.reactivex.disposables.CompositeDisposable disposables;
   /**
    * Runs after the password service confirms that trading is allowed, just before the dialog is
    * dismissed.
    */
   private Function0<Unit> onConfirm;
   /**
    * Runs when the dialog is cancelled, including through this controller's dismiss, which calls
    * cancel.
    */
   private Function0<Unit> onDismissed;
   private Dialog dialog;

   private TradePasswordDialogController() {
      this.state = DialogState.NONE;
      this.disposables = new io.reactivex.disposables.CompositeDisposable();
      this.onConfirm = NoOpAction.INSTANCE;
      this.onDismissed = NoOpDismissAction.INSTANCE;
   }

   public TradePasswordDialogController(Function1<? super TradePasswordDialogController, Unit> init) {
      this();
      init.invoke(this);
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

   public final TradePasswordDialogController onConfirm(Function0<Unit> init) {
      this.onConfirm = init;
      return this;
   }

   public final TradePasswordDialogController onDismissed(Function0<Unit> init) {
      this.onDismissed = init;
      return this;
   }

   @Override
   public void show(WeakReference<Context> weakContext) {
      Context context = weakContext.get();
      if (context != null) {
         Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
         DialogEnterTextBinding binding = DialogEnterTextBinding.inflate(dialog.getLayoutInflater());
         dialog.setCanceledOnTouchOutside(true);
         // Must stay ahead of setContentView below, as in the toast dialog.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setCancelable(true);
         dialog.setContentView((View)binding.getRoot());
         binding.txtTitle.setText((CharSequence)StringResources.INSTANCE.getString(R.string.dialog_trade_password_title));
         binding.edText.setHint((CharSequence)StringResources.INSTANCE.getString(R.string.dialog_trade_password_edit_text_hint));
         DialogExtensionsKt.adjustSoftInput(dialog);
         binding.edText.requestFocus();
         TextInput input = binding.edText;
         TextViewExtensionsKt.trimPastedText((TextView)input);
         // Applies the current visibility before the dialog is shown; on a new controller
         // passwordVisible is false, so input starts masked.
         this.updatePasswordVisibility(binding);
         // The eye button appears only if the branding settings allow password preview. The 48dp
         // end padding keeps typed text clear of the button, and without the button the padding
         // goes back to 0.
         if (ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview()) {
            input = binding.edText;
            ViewExtensionsKt.setPaddingEnd((View)input, (int)NumberFormatter.dpToPx(48));
            ImageView showButton = binding.btnShowPassword;
            ((View)showButton).setVisibility(View.VISIBLE);
         } else {
            input = binding.edText;
            ViewExtensionsKt.setPaddingEnd((View)input, 0);
            ImageView hiddenButton = binding.btnShowPassword;
            ((View)hiddenButton).setVisibility(View.GONE);
         }

         // Confirm only submits the password; the dialog stays open until the event subscription
         // hears back.
         binding.btnOk.setOnClickListener(view -> onConfirmClicked(binding, this, view));
         binding.btnCancel.setOnClickListener(view -> onCancelButtonClicked(dialog, view));
         binding.btnShowPassword.setOnClickListener(view -> togglePasswordVisibility(this, binding, view));
         // The cancel and dismiss listeners both clear the subscription, but only cancel also
         // calls onDismissed.
         dialog.setOnCancelListener(dialogInterface -> onCancelClicked(this, dialogInterface));
         dialog.setOnDismissListener(dialogInterface -> onDismissClicked(this, dialogInterface));
         this.setDialog(dialog);
         Dialog current = this.getDialog();
         if (current != null) {
            current.show();
         }

         // Each show adds a new subscription to disposables; an earlier one stays active unless
         // its dialog was cancelled or dismissed.
         this.observeTradeStatus();
      }
   }

   /**
    * Uses cancel rather than dismiss, so the cancel listener runs onDismissed and clears the
    * subscription.
    */
   private static void onCancelButtonClicked(Dialog dialog, View view) {
      dialog.cancel();
   }

   /**
    * Passes each emitted value to the handler and discards its return value.
    */
   private static void invokeHandler(Function1 handler, Object value) {
      handler.invoke(value);
   }

   private static void onConfirmClicked(DialogEnterTextBinding binding, TradePasswordDialogController controller, View view) {
      // Whitespace alone counts as empty: for example, "  " trims to length 0 and shows the
      // field-empty error instead of being sent.
      boolean isEmpty = StringsKt.trim((CharSequence)String.valueOf(binding.edText.getText())).toString().length() == 0;
      if (isEmpty) {
         TextView errorView = binding.txtError;
         ((View)errorView).setVisibility(View.VISIBLE);
         binding.txtError.setText(R.string.dialog_trade_password_error_field_empty);
         // The newly visible error line changes the content height, so layout is requested and the
         // window is set back to wrap its content, letting it grow to fit the line.
         binding.txtError.requestLayout();
         DialogHost.DefaultImpls.wrapContentHeight((DialogHost)controller);
      } else {
         // The untrimmed text is sent; trimming above is only used for the emptiness check.
         ApiManager.INSTANCE.getSessionManager().getPasswordService().setPassword(String.valueOf(binding.edText.getText()));
      }

   }

   private static void onCancelClicked(TradePasswordDialogController controller, DialogInterface dialogInterface) {
      controller.onDismissed.invoke();
      controller.disposeObservers();
   }

   /**
    * Flips the flag and reapplies both the masking and the eye icon, so the two stay in step.
    */
   private static void togglePasswordVisibility(TradePasswordDialogController controller, DialogEnterTextBinding binding, View view) {
      controller.passwordVisible = !controller.passwordVisible;
      controller.updatePasswordVisibility(binding);
   }

   private static void onDismissClicked(TradePasswordDialogController controller, DialogInterface dialogInterface) {
      controller.disposeObservers();
   }

   // Waits for the server's answer to the entered trade password.
   private final void observeTradeStatus() {
      io.reactivex.disposables.CompositeDisposable composite = this.disposables;
      io.reactivex.Observable<TypedMessage> events = EventBus.INSTANCE.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread());
      Function1<TypedMessage, Unit> statusHandler = new Function1<TypedMessage, Unit>() {
         private void onTradeStatus(TypedMessage status) {
            // Messages of any other type are ignored.
            if (status.getType() == ClientEvent.TRADE_ALLOWED) {
               // The outcome is read from the password service's tradeAllowed flag at this point,
               // not from the message.
               if (ApiManager.INSTANCE.getSessionManager().getPasswordService().getTradeAllowed()) {
                  SoundManager.INSTANCE.play(EventType.TRADE_UNLOCK);
                  // onConfirm runs before dismiss; dismiss then fires the dismiss listener, which
                  // clears this subscription.
                  TradePasswordDialogController.this.onConfirm.invoke();
                  Dialog current = TradePasswordDialogController.this.getDialog();
                  if (current != null) {
                     current.dismiss();
                  }
               } else {
                  Dialog current = TradePasswordDialogController.this.getDialog();
                  if (current != null) {
                     // Looks up the error view by id in the current dialog, because this handler
                     // does not hold the binding.
                     TextView errorView = (TextView)current.findViewById(R.id.txtError);
                     if (errorView != null) {
                        ((View)errorView).setVisibility(View.VISIBLE);
                        Dialog shownDialog = TradePasswordDialogController.this.getDialog();
                        Context context;
                        String errorText;
                        // errorText stays null when the dialog or its context is gone, which
                        // leaves the error view showing empty text.
                        if (shownDialog != null && (context = shownDialog.getContext()) != null) {
                           errorText = context.getString(R.string.dialog_trade_password_error_not_valid);
                        } else {
                           errorText = null;
                        }

                        errorView.setText((CharSequence)errorText);
                     }
                  }
               }
            }

         }

         @Override
         public Unit invoke(TypedMessage status) {
            this.onTradeStatus(status);
            return Unit.INSTANCE;
         }
      };
      composite.add(events.subscribe(value -> invokeHandler(statusHandler, value)));
   }

   /**
    * Visible mode shows plain text with the closed-eye icon; hidden mode masks the input and shows
    * the open-eye icon.
    */
   private final void updatePasswordVisibility(DialogEnterTextBinding binding) {
      if (this.passwordVisible) {
         TextInput input = binding.edText;
         EditTextKt.showPassword((EditText)input);
         ImageView button = binding.btnShowPassword;
         ImageViewExtKt.setEyeClosed(button);
      } else {
         TextInput input = binding.edText;
         EditTextKt.maskPassword((EditText)input);
         ImageView button = binding.btnShowPassword;
         ImageViewExtKt.setEyeOpen(button);
      }

   }

   /**
    * clear() rather than dispose() keeps the container usable, so a later show can subscribe
    * again.
    */
   private final void disposeObservers() {
      this.disposables.clear();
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
         current.cancel();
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
    * No-op default for onConfirm, used when the caller sets none, so it can be invoked without a
    * null check.
    */
   private static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
      static final NoOpAction INSTANCE = new NoOpAction();

      NoOpAction() {
         super(0);
      }

      @Override
      public Unit invoke() {
         return Unit.INSTANCE;
      }
   }

   /**
    * No-op default for onDismissed, so the cancel listener can invoke it without a null check.
    */
   private static final class NoOpDismissAction extends Lambda<Unit> implements Function0<Unit> {
      static final NoOpDismissAction INSTANCE = new NoOpDismissAction();

      NoOpDismissAction() {
         super(0);
      }

      @Override
      public Unit invoke() {
         return Unit.INSTANCE;
      }
   }
}
