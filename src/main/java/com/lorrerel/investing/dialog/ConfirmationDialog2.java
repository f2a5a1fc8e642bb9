/*
 * Builds and shows a confirmation dialog with an optional title, message and warning and with OK
 * and Cancel buttons. Callers configure it in the constructor's init lambda or with chained with-
 * and append-methods, each of which runs its lambda at once against this instance. show then reads
 * the stored values once to fill a freshly inflated layout. Message and warning text build up in
 * lazily created StringBuilders, so repeated append calls concatenate. Each button runs its action
 * and then dismisses the dialog, and both actions default to shared no-ops.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingDialogConfirmationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;

public final class ConfirmationDialog2 implements DialogHost {
    /**
     * Created on first access by appendMessage, getMessageBuilder or show. It holds all appended
     * message text with no separators.
     */
    private final Lazy messageBuilder$delegate;
    /**
     * Created on first access. It holds all appended warning text, which show puts in the warning
     * view.
     */
    private final Lazy warningBuilder$delegate;
    private Function0<Unit> positiveAction;
    private String title;
    /**
     * Null keeps the OK label that the layout already has.
     */
    private String positiveText;
    /**
     * Null keeps the Cancel label that the layout already has.
     */
    private String negativeText;
    private Function0<Unit> negativeAction;
    /**
     * Returned by getState and replaced by setState. It starts as NONE and is only stored here.
     */
    private DialogState dismissMode;
    private Dialog dialog;

    /**
     * Stores the OK-button action, which runs before the dialog is dismissed.
     */
    public final ConfirmationDialog2 withPositiveAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        $this$apply.positiveAction = init;
        return $this$apply;
    }

    /**
     * Calls init once, now, with this instance as the DialogHost, so the title is fixed at call
     * time. show reads its length, so the result must not be null. An empty result hides the title
     * view.
     */
    public final ConfirmationDialog2 withTitle(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        $this$apply.title = init.invoke(this);
        return $this$apply;
    }

    /**
     * Appends with no separator, so appending "A" and then "B" shows "AB". Any non-empty total
     * makes the message view visible.
     */
    public final ConfirmationDialog2 appendMessage(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        ((StringBuilder) $this$apply.messageBuilder$delegate.getValue()).append(init.invoke(this));
        return $this$apply;
    }

    /**
     * Concatenates in the same way as appendMessage. Any non-empty total shows the warning view.
     */
    public final ConfirmationDialog2 appendWarning(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        ((StringBuilder) $this$apply.warningBuilder$delegate.getValue()).append(init.invoke(this));
        return $this$apply;
    }

    public final ConfirmationDialog2 withNegativeAction(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        $this$apply.negativeAction = init;
        return $this$apply;
    }

    /**
     * Evaluated once, now. Without it the OK label from the layout stays.
     */
    public final ConfirmationDialog2 withPositiveText(Function1<? super DialogHost, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        ConfirmationDialog2 $this$apply = this;
        $this$apply.positiveText = init.invoke(this);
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
            final InvestingDialogConfirmationBinding binding = InvestingDialogConfirmationBinding.inflate(dialog.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(this.layoutInflater)");
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the window draws no background of its own
                // behind the layout.
                window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
            }

            // The no-title feature has to be requested before setContentView,
            // which comes next.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press cannot cancel this dialog. It closes through its buttons or through
            // dismiss().
            dialog.setCancelable(false);
            dialog.setContentView((View)binding.getRoot());
            InvestingTextView titleView = binding.title;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
            ((View)titleView).setVisibility(this.title.length() > 0 ? View.VISIBLE : View.GONE);
            InvestingTextView warningView = binding.warning;
            Intrinsics.checkNotNullExpressionValue(warningView, "binding.warning");
            ((View)warningView).setVisibility(this.getWarningBuilder().length() > 0 ? View.VISIBLE : View.GONE);
            InvestingTextView messageView = binding.message;
            Intrinsics.checkNotNullExpressionValue(messageView, "binding.message");
            ((View)messageView).setVisibility(this.getMessageBuilder().length() > 0 ? View.VISIBLE : View.GONE);
            binding.title.setText((CharSequence)this.title);
            binding.warning.setText((CharSequence)this.getWarningBuilder());
            binding.message.setText((CharSequence)this.getMessageBuilder());
            Button button = binding.okButton;
            String text = this.positiveText;
            // A null positiveText writes the layout's existing label back, leaving the label
            // unchanged.
            button.setText(text != null ? (CharSequence)text : binding.okButton.getText());

            button = binding.cancelButton;
            text = this.negativeText;
            button.setText(text != null ? (CharSequence)text : binding.cancelButton.getText());

            binding.okButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    // The action runs before dismiss, so the dialog is still open while it runs.
                    // If the action throws, the dismiss is not reached.
                    ConfirmationDialog2.this.positiveAction.invoke();
                    dialog.dismiss();
                }
            }));
            binding.cancelButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View $noName_0) {
                    ConfirmationDialog2.this.negativeAction.invoke();
                    dialog.dismiss();
                }
            }));
            // Stored before show, so dismiss and isShowing act on this dialog. The confirmation
            // sound plays just before the dialog appears.
            this.setDialog(dialog);
            SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
            Dialog current = this.getDialog();
            if (current != null) {
                current.show();
            }

        }
    }

    @Override
    public void dismiss() {
        // Uses cancel, which works even though back-press cancelling is off. It does nothing
        // before the first show.
        Dialog current = this.getDialog();
        if (current != null) {
            current.cancel();
        }

    }

    @Override
    public boolean isShowing() {
        // False until show has created a dialog. After that it mirrors that dialog's showing
        // state.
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

    private final StringBuilder getWarningBuilder() {
        return (StringBuilder)this.warningBuilder$delegate.getValue();
    }

    public ConfirmationDialog2(Function1<? super ConfirmationDialog2, Unit> init) {
        // The private constructor sets the defaults first. init then runs with this instance, so
        // its calls override them.
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    private ConfirmationDialog2() {
        // Defaults are an empty title, which hides the title view, lazily created text buffers,
        // no-op actions for both buttons and state NONE.
        this.dismissMode = DialogState.NONE;
        this.title = "";
        this.messageBuilder$delegate = LazyKt.lazy((Function0)(MessageBuilderFactory.INSTANCE));
        this.warningBuilder$delegate = LazyKt.lazy((Function0)(WarningBuilderFactory.INSTANCE));
        this.positiveAction = (Function0)ConfirmDefaultAction.INSTANCE;
        this.negativeAction = (Function0)CancelDefaultAction.INSTANCE;
    }
}
