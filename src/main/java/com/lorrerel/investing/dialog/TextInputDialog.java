/*
 * Shows a dialog with a title, an optional message, a text field and OK and Cancel buttons, and
 * hands the entered text to a callback. Configuration comes from the constructor's init lambda and
 * chained with-methods, and show builds a fresh layout from the stored values. OK passes the
 * field's text to inputCallback and then dismisses; Cancel runs cancelAction and then cancels. A
 * text-change listener drives ButtonEnabler so OK follows whether the field is empty. When
 * requestFocus is set, show also focuses the field and adjusts the soft input once the field is
 * laid out.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingDialogEnterTextBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.TextInput;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;

public final class TextInputDialog implements DialogHost {
    /**
     * Returned by getState and replaced by setState. It starts as NONE and is only stored here.
     */
    private DialogState dismissMode;
    private String title;
    /**
     * Lazily created message buffer. Non-empty content shows the message view and enables OK when
     * the dialog opens.
     */
    private final Lazy messageBuilder$delegate;
    /**
     * Hint shown in the text field while it is empty. It defaults to an empty string.
     */
    private String hint;
    /**
     * Receives the field's text as a String when OK is pressed. That text can be empty when
     * message text has enabled OK.
     */
    private Function1<? super String, Unit> inputCallback;
    /**
     * When true, show focuses the field and adjusts the soft input after the dialog appears. It
     * defaults to false.
     */
    private boolean requestFocus;
    /**
     * Initial field text, where null leaves the field empty. A non-empty prefill enables OK before
     * any typing, and with requestFocus it is selected after focusing.
     */
    private String prefillText;
    /**
     * Runs only from the Cancel button, before the dialog is cancelled.
     */
    private Function0<Unit> cancelAction;
    private Dialog dialog;

    /**
     * Evaluated once, now, with this instance as the DialogHost. Unlike the message, the title
     * view is not hidden when the title is empty.
     */
    public final TextInputDialog withTitle(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        TextInputDialog $this$apply = this;
        $this$apply.title = init.invoke(this);
        return $this$apply;
    }

    /**
     * Replaces the no-op consumer. It is invoked from the OK click handler before the dialog is
     * dismissed.
     */
    public final TextInputDialog withInputCallback(Function1<? super String, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        TextInputDialog $this$apply = this;
        $this$apply.inputCallback = init;
        return $this$apply;
    }

    public final TextInputDialog withCancelAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        TextInputDialog $this$apply = this;
        $this$apply.cancelAction = init;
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
            final InvestingDialogEnterTextBinding binding = InvestingDialogEnterTextBinding.inflate(dialog.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(this.layoutInflater)");
            // Both outside touches and back press may cancel the dialog. Those cancels skip
            // cancelAction, which only the Cancel button runs.
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView((View)binding.getRoot());
            binding.txtTitle.setText((CharSequence)this.title);
            InvestingTextView messageView = binding.txtMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "binding.txtMessage");
            ((View)messageView).setVisibility(this.getMessageBuilder().length() > 0 ? View.VISIBLE : View.GONE);
            binding.txtMessage.setText((CharSequence)this.getMessageBuilder());
            binding.edText.setHint((CharSequence)this.hint);
            String prefill = this.prefillText;
            if (prefill != null) {
                binding.edText.setText((CharSequence)prefill);
            }

            Button okButton = binding.btnOk;
            boolean hasMessage = this.getMessageBuilder().length() > 0;
            CharSequence prefillChars = (CharSequence)this.prefillText;
            // OK starts enabled when there is message text or a non-empty prefill. For example, no
            // message with prefill "abc" enables it, while no message with a null prefill disables
            // it until typing.
            okButton.setEnabled(hasMessage | !(prefillChars == null || prefillChars.length() == 0));
            TextInput textInput = binding.edText;
            Intrinsics.checkNotNullExpressionValue(textInput, "binding.edText");
            // From then on, text changes that reach ButtonEnabler enable OK exactly when the field
            // is non-empty. This replaces the initial rule, so clearing the field disables OK even
            // when a message exists.
            TextViewExtensionsKt.addTextChangeListenerWhenFocused((TextView)textInput, (Function1)(new ButtonEnabler(binding)));
            binding.btnOk.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    // String.valueOf turns the field's contents into a plain String before the
                    // callback runs. The dialog is then dismissed rather than cancelled.
                    TextInputDialog.this.inputCallback.invoke(String.valueOf(binding.edText.getText()));
                    dialog.dismiss();
                }
            }));
            binding.btnCancel.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    // cancelAction runs first, and then the dialog is cancelled.
                    TextInputDialog.this.cancelAction.invoke();
                    dialog.cancel();
                }
            }));
            dialog.setOnCancelListener((DialogInterface.OnCancelListener)(new DialogInterface.OnCancelListener() {
                public final void onCancel(DialogInterface $noName_0) {
                    dialog.cancel();
                }
            }));
            this.setDialog(dialog);
            // The sound plays just before the dialog is shown.
            SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
            Dialog shown = this.getDialog();
            if (shown != null) {
                shown.show();
            }

            // Runs after show, so the field is looked up in the view tree of the dialog that is
            // already showing.
            if (this.requestFocus) {
                Dialog current = this.getDialog();
                final EditText editText = current != null ? (EditText)current.findViewById(R.id.edText) : null;
                if (editText != null) {
                    if (this.prefillText != null) {
                        // Only with a prefill: after 100 ms the field is focused, the keyboard is
                        // shown and the whole prefill is selected, so typing replaces it.
                        editText.postDelayed((Runnable)(new Runnable() {
                            public final void run() {
                                EditTextKt.focusAndShowKeyboard(editText);
                                editText.selectAll();
                            }
                        }), 100L);
                    }
                }

                if (editText != null) {
                    // If the field is already laid out, the soft input is adjusted at once.
                    // Otherwise a one-shot layout listener does it after the next layout.
                    if (ViewCompat.isLaidOut((View)editText) && !editText.isLayoutRequested()) {
                        Dialog laidOut = this.getDialog();
                        if (laidOut != null) {
                            DialogExtensionsKt.adjustSoftInput(laidOut);
                        }
                    } else {
                        editText.addOnLayoutChangeListener((View.OnLayoutChangeListener)(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                Intrinsics.checkNotNullParameter(view, "view");
                                // The listener removes itself first, so adjustSoftInput runs once
                                // rather than on every later layout change.
                                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                                Dialog afterLayout = TextInputDialog.this.getDialog();
                                if (afterLayout != null) {
                                    DialogExtensionsKt.adjustSoftInput(afterLayout);
                                }

                            }
                        }));
                    }
                }
            }

        }
    }

    @Override
    public void dismiss() {
        Dialog current = this.getDialog();
        if (current != null) {
            current.cancel();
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

    private final StringBuilder getMessageBuilder() {
        return (StringBuilder)this.messageBuilder$delegate.getValue();
    }

    public TextInputDialog(Function1<? super TextInputDialog, Unit> init) {
        // The private constructor sets the defaults first. init then runs with this instance, so
        // with-methods called inside it override those defaults.
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    private TextInputDialog() {
        // Defaults are an empty title and hint, no prefill, requestFocus false, a no-op callback
        // and cancel action, and state NONE.
        this.dismissMode = DialogState.NONE;
        this.title = "";
        this.messageBuilder$delegate = LazyKt.lazy((Function0)(TextInputMessageFactory.INSTANCE));
        this.hint = "";
        this.inputCallback = (Function1)(EmptyStringConsumer.INSTANCE);
        this.cancelAction = (Function0)(InputDismissAction.INSTANCE);
    }
}
