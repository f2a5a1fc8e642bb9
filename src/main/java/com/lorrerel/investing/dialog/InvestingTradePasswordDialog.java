/*
 * Shows the trade password prompt in an Android Dialog and reports success through onConfirm. The
 * constructor runs the caller's init block, so setOnConfirm can be called there before show; show
 * then builds the dialog from the binding, wires the eye, OK and Cancel buttons, stores the dialog
 * with setDialog and subscribes to TypedMessage events on the EventBus. OK passes the entered text
 * to the session's trade password manager, and the answer arrives as a TRADE_ALLOWED message. If
 * trading is now unlocked, the unlock sound plays, onConfirm runs and the dialog closes; otherwise
 * the not-valid error is shown. The subscription lives in disposables, which the cancel and
 * dismiss listeners clear.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

import com.lorrerel.binding.InvestingDialogTradePasswordBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.customView.InvestingTextView;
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
import com.lorrerel.view.dialogs.DialogHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public final class InvestingTradePasswordDialog implements DialogHost {
    /**
     * Whether the password is shown as clear text; it starts false, so show first masks the field.
     */
    private boolean passwordVisible;
    /**
     * Created only inside show; it is null before that or when show found no context, which makes
     * isShowing false and dismiss a no-op.
     */
    private Dialog dialog;
    /**
     * The state that DialogManager.close compares against; it stays NONE unless setState is
     * called.
     */
    private DialogState tag = DialogState.NONE;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs only after the server reports that trading is unlocked.
     */
    private Function0<Unit> onConfirm = DefaultConfirmAction.INSTANCE;
    /**
     * Runs when the dialog is cancelled, not on a plain dismiss such as the one after a successful
     * unlock.
     */
    private Function0<Unit> onDismiss = DefaultDismissAction.INSTANCE;

    public InvestingTradePasswordDialog(Function1<? super InvestingTradePasswordDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        // init runs with this object before show, so any callbacks it sets are in place when the
        // dialog first appears.
        init.invoke(this);
    }

    /**
     * Bridges the Rx subscriber to the Function1 handler, so each TypedMessage reaches
     * TradeStatusHandler.
     */
    private static final void invokeAction(Function1 handler, Object message) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(message);
    }

    private static final void show$lambda$3$lambda$0(InvestingTradePasswordDialog this$0, InvestingDialogTradePasswordBinding $binding, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($binding, "$binding");

        // Flips the flag and reapplies it; for example, false becomes true, which shows the text
        // and switches the button to the closed eye.
        this$0.passwordVisible = !this$0.passwordVisible;
        this$0.updatePasswordVisibility($binding);
    }

    /**
     * Keeps the field and the eye icon in step: visible text pairs with the closed eye, and masked
     * text pairs with the open eye.
     */
    private final void updatePasswordVisibility(InvestingDialogTradePasswordBinding binding) {
        if (this.passwordVisible) {
            TextInput editText = binding.edText;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.edText");
            EditTextKt.showPassword(editText);
            ImageButton imageButton = binding.btnShowPassword;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnShowPassword");
            ImageViewExtKt.setEyeClosed(imageButton);
        } else {
            TextInput editText2 = binding.edText;
            Intrinsics.checkNotNullExpressionValue(editText2, "binding.edText");
            EditTextKt.maskPassword(editText2);
            ImageButton imageButton2 = binding.btnShowPassword;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnShowPassword");
            ImageViewExtKt.setEyeOpen(imageButton2);
        }
    }

    private static final void show$lambda$3$lambda$1(InvestingDialogTradePasswordBinding $binding, View it) {
        Intrinsics.checkNotNullParameter($binding, "$binding");

        // Emptiness is checked on the trimmed text, but the untrimmed text is sent: three spaces
        // show the empty-field error, while " abc " is passed to checkPassword unchanged.
        if (StringsKt.trim((CharSequence) String.valueOf($binding.edText.getText())).toString().length() == 0) {
            InvestingTextView investingTextView = $binding.txtError;
            Intrinsics.checkNotNullExpressionValue(investingTextView, "binding.txtError");
            investingTextView.setVisibility(View.VISIBLE);
            $binding.txtError.setText(R.string.dialog_trade_password_error_field_empty);
        } else {
            // No result comes back here; the outcome arrives later as a TypedMessage handled in
            // subscribeTradeStatus.
            ApiManager.INSTANCE.getSessionManager().getTradePasswordManager().checkPassword(String.valueOf($binding.edText.getText()));
        }
    }

    private static final void show$lambda$3$lambda$2(Dialog this_apply, View it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // Calls cancel rather than dismiss, so the cancel listener runs onDismiss as well as
        // clearing the subscriptions.
        this_apply.cancel();
    }

    private static final void show$lambda$3$lambda$4(InvestingTradePasswordDialog this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A cancel also leads to a dismiss, so disposeAll runs from both listeners; clearing an
        // already empty CompositeDisposable changes nothing.
        this$0.onDismiss.invoke();
        this$0.disposeAll();
    }

    private static final void show$lambda$3$lambda$5(InvestingTradePasswordDialog this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Covers closes that are not cancels, such as the dismiss after a successful unlock, so
        // the subscription is cleared whenever the dialog is dismissed.
        this$0.disposeAll();
    }

    private final void subscribeTradeStatus() {
        CompositeDisposable compositeDisposable = this.disposables;

        // Handles the server's answer to the submitted trade password.
        final class TradeStatusHandler extends Lambda implements Function1 {
            TradeStatusHandler() {
                super(1);
            }

            public final void onTradeStatus(TypedMessage message) {
                // Every other message type on the bus is ignored; a TRADE_ALLOWED message alone
                // does not mean success, so the manager's isTradeUnlocked decides.
                if (message.getType() == ClientEvent.TRADE_ALLOWED) {
                    if (ApiManager.INSTANCE.getSessionManager().getTradePasswordManager().isTradeUnlocked()) {
                        SoundManager.INSTANCE.play(EventType.TRADE_UNLOCK);
                        // onConfirm runs before the dismiss, and a direct dismiss skips the cancel
                        // listener, so onDismiss is not invoked on success.
                        onConfirm.invoke();
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        Dialog dialog2 = getDialog();
                        String errorText = null;
                        TextView textView;
                        if (dialog2 != null) {
                            // The error view is looked up on the live dialog because the binding
                            // from show is not kept; each step tolerates a missing dialog or
                            // context, in which case the text stays null.
                            textView = (TextView) dialog2.findViewById(R.id.txtError);
                        } else {
                            textView = null;
                        }
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (textView != null) {
                            Dialog dialog3 = getDialog();
                            if (dialog3 != null) {
                                Context context = dialog3.getContext();
                                if (context != null) {
                                    errorText = context.getString(R.string.dialog_trade_password_error_not_valid);
                                }
                            }
                            textView.setText((CharSequence) errorText);
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object message) {
                onTradeStatus((TypedMessage) message);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new TradeStatusHandler();
        // observeOn moves handling to the main thread because the handler touches the dialog's
        // views; a new subscription is added on every show.
        compositeDisposable.add(EventBus.instance.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            invokeAction(handler, message);
        }));
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    public final InvestingTradePasswordDialog setOnConfirm(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        this.onConfirm = init;
        return this;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    private final void disposeAll() {
        // clear disposes the held subscriptions but, unlike dispose, leaves the container usable
        // for the next show.
        this.disposables.clear();
    }

    @Override
    public void setState(DialogState dialogState) {
        Intrinsics.checkNotNullParameter(dialogState, "<set-?>");
        this.tag = dialogState;
    }

    @Override
    public void show(WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "weakContext");
        Context context = weakReference.get();
        // Without a context, nothing is built or shown and dialog keeps its previous value, so
        // DialogManager's next pruning drops this host.
        if (context == null) {
            return;
        }

        final Dialog passwordDialog = new Dialog(context, R.style.InvestingDialogStyle);
        final InvestingDialogTradePasswordBinding binding = InvestingDialogTradePasswordBinding.inflate(
                passwordDialog.getLayoutInflater()
        );

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(this.layoutInflater)");
        // Touches outside the dialog and Back both cancel it, which goes through the cancel
        // listener and so also runs onDismiss.
        passwordDialog.setCanceledOnTouchOutside(true);
        // FEATURE_NO_TITLE must be requested before setContentView, or
        // Android throws.
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setCancelable(true);
        passwordDialog.setContentView(binding.getRoot());
        // Applies the initial masked state after the content view is set, so the field starts
        // hidden with the open-eye icon.
        updatePasswordVisibility(binding);
        DialogExtensionsKt.adjustSoftInput(passwordDialog);
        TextInput textInput = binding.edText;
        Intrinsics.checkNotNullExpressionValue(textInput, "binding.edText");
        TextViewExtensionsKt.trimPasteText(textInput);
        binding.edText.requestFocus();

        // With preview allowed, the field gets 40dp of end padding, converted to pixels and
        // truncated to int, next to the visible eye button; otherwise the padding is 0 and the
        // button is GONE, so it takes no space.
        if (ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview()) {
            TextInput textInput2 = binding.edText;
            Intrinsics.checkNotNullExpressionValue(textInput2, "binding.edText");
            ViewExtensionsKt.setPaddingEnd(textInput2, (int) NumberFormatter.dpToPx(40));
            ImageButton imageButton = binding.btnShowPassword;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnShowPassword");
            imageButton.setVisibility(View.VISIBLE);
        } else {
            TextInput textInput3 = binding.edText;
            Intrinsics.checkNotNullExpressionValue(textInput3, "binding.edText");
            ViewExtensionsKt.setPaddingEnd(textInput3, 0);
            ImageButton imageButton2 = binding.btnShowPassword;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnShowPassword");
            imageButton2.setVisibility(View.GONE);
        }

        binding.btnShowPassword.setOnClickListener(view -> {
            show$lambda$3$lambda$0(InvestingTradePasswordDialog.this, binding, view);
        });
        binding.btnOk.setOnClickListener(view -> {
            show$lambda$3$lambda$1(binding, view);
        });
        binding.btnCancel.setOnClickListener(view -> {
            show$lambda$3$lambda$2(passwordDialog, view);
        });
        passwordDialog.setOnCancelListener(dialogInterface -> {
            show$lambda$3$lambda$4(InvestingTradePasswordDialog.this, dialogInterface);
        });
        passwordDialog.setOnDismissListener(dialogInterface -> {
            show$lambda$3$lambda$5(InvestingTradePasswordDialog.this, dialogInterface);
        });

        // The dialog is stored before it is shown, so getDialog, isShowing, dismiss and the
        // trade-status handler all see it.
        setDialog(passwordDialog);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }

        // The subscription starts only after the dialog is shown, so a message published before
        // this call is not handled.
        subscribeTradeStatus();
    }

    @Override
    public DialogState getState() {
        return this.tag;
    }

    @Override
    public void dismiss() {
        // Uses cancel, so closing the dialog through DialogManager also runs onDismiss.
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        boolean isShowing;
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            isShowing = currentDialog.isShowing();
        } else {
            isShowing = false;
        }

        return isShowing;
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
     * Runs no init block, so every field keeps its initial value.
     */
    private InvestingTradePasswordDialog() {
    }
}
