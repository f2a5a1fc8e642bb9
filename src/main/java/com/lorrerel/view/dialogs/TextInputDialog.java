/*
 * Builds and shows a one-field text entry dialog with a title, an optional message, a hint,
 * optional initial text and optional password masking. Callers configure it in the constructor's
 * init lambda through the chained with*, appendMessage, onCancel and withValidator methods. The
 * value setters call their lambda at once, while the validator and cancel callbacks are stored.
 * show inflates a fresh Dialog on each call, wires OK to the validator and both Cancel and
 * cancellation to onCancelAction, and plays a confirmation sound. With autoFocus it also focuses
 * the field and adjusts the window for the soft keyboard once layout is done.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogEnterTextBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.lang.ref.WeakReference;

public final class TextInputDialog implements DialogHost {

    public enum InputType {
        TEXT,
        PASSWORD
    }

    private Dialog dialog;
    /**
     * Initial field contents; null means none, and under autoFocus a null value also skips the
     * delayed select-all.
     */
    private String text;
    private boolean autoFocus;
    private DialogState style = DialogState.NONE;
    private String title = "";
    /**
     * Created on first use; appendMessage calls concatenate into it with no separator, so
     * appending "a" and then "b" shows "ab".
     */
    private final Lazy<StringBuilder> messageBuilder = LazyKt.lazy(MessageBuilderFactory.INSTANCE);
    private String hint = "";
    private InputType inputType = InputType.TEXT;
    /**
     * Gate for OK: the dialog closes only when this returns true.
     */
    private Function1<? super String, Boolean> validator = AcceptAllValidator.INSTANCE;
    private Function0<Unit> onCancelAction = EmptyInputCancelAction.INSTANCE;
    /**
     * Flipped by the eye button and forced to false by show for PASSWORD input;
     * applyPasswordToggle maps it to the field and icon state.
     */
    private boolean passwordHidden = true;

    private TextInputDialog() {
    }

    /**
     * Runs init on the new instance before returning, so every with* value is captured during
     * construction.
     */
    public TextInputDialog(Function1<? super TextInputDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    /**
     * Focuses the field and shows the keyboard, then selects all the text so typing replaces it; a
     * null field does nothing.
     */
    private static void focusAndSelectAll(EditText edText) {
        if (edText != null) {
            EditTextKt.focusAndShowKeyboard(edText);
        }
        if (edText != null) {
            edText.selectAll();
        }
    }

    /**
     * true calls showPassword with the closed-eye icon and false calls maskPassword with the
     * open-eye icon; show calls this for every input type.
     */
    private void applyPasswordToggle(DialogEnterTextBinding binding) {
        if (passwordHidden) {
            EditTextKt.showPassword(binding.edText);
            ImageViewExtKt.setEyeClosed(binding.btnShowPassword);
        } else {
            EditTextKt.maskPassword(binding.edText);
            ImageViewExtKt.setEyeOpen(binding.btnShowPassword);
        }
    }

    /**
     * The first call creates the builder through MessageBuilderFactory, and later calls return the
     * same builder.
     */
    private StringBuilder getMessageBuilder() {
        return messageBuilder.getValue();
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public final TextInputDialog onCancel(Function0<Unit> init) {
        this.onCancelAction = init;
        return this;
    }

    /**
     * init runs now with this dialog as its argument; show reads the stored result.
     */
    public final TextInputDialog withTitle(Function1<? super DialogHost, String> init) {
        title = init.invoke(this);
        return this;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Delegates to DialogHost's shared default implementation, as wrapContentHeight and
        // applySecureFlag do.
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void setState(DialogState style) {
        this.style = style;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // Returns without a dialog if the context is gone; otherwise every call builds a new
        // Dialog and binding from the current fields.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogEnterTextBinding binding = DialogEnterTextBinding.inflate(dialog.getLayoutInflater());

        // Outside touch and back cancel the dialog, which runs the cancel listener set below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        binding.txtTitle.setText(title);

        // The message row is hidden when nothing was appended.
        binding.txtMessage.setVisibility(getMessageBuilder().length() > 0 ? View.VISIBLE : View.GONE);
        binding.txtMessage.setText(getMessageBuilder());

        if (inputType == InputType.PASSWORD) {
            // Reset on every show, so a PASSWORD dialog always starts with passwordHidden false,
            // wherever the eye toggle was left.
            passwordHidden = false;
            // The eye button, and the 48 dp end padding that keeps text clear of it, appear only
            // when the branding allows password preview.
            if (ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview()) {
                ViewExtensionsKt.setPaddingEnd(binding.edText, (int) NumberFormatter.dpToPx(48));
                binding.btnShowPassword.setVisibility(View.VISIBLE);
            } else {
                ViewExtensionsKt.setPaddingEnd(binding.edText, 0);
                binding.btnShowPassword.setVisibility(View.GONE);
            }
        } else {
            binding.btnShowPassword.setVisibility(View.GONE);
        }
        // Also runs for TEXT input, using passwordHidden as last left, which starts out true.
        applyPasswordToggle(binding);

        binding.edText.setHint(hint);
        // A null value leaves the layout's own text untouched.
        String initialText = text;
        if (initialText != null) {
            binding.edText.setText(initialText);
        }
        // Sets the initial OK state: enabled when a message was appended or the initial text is
        // non-empty, so with no message and empty text OK starts disabled. After that,
        // ConfirmButtonTextWatcher sets it from the field's length.
        binding.btnOk.setEnabled(getMessageBuilder().length() > 0 || !(text == null || text.isEmpty()));
        TextViewExtensionsKt.addTextChangeListenerWhenFocused(binding.edText, new ConfirmButtonTextWatcher(binding));

        // Each tap flips the flag and reapplies the masking and the icon.
        binding.btnShowPassword.setOnClickListener(view -> {
            passwordHidden = !passwordHidden;
            applyPasswordToggle(binding);
        });

        // The validator receives the field's text; a false result keeps the dialog open. dismiss
        // does not fire the cancel listener.
        binding.btnOk.setOnClickListener(view -> {
            if (validator.invoke(String.valueOf(binding.edText.getText()))) {
                dialog.dismiss();
            }
        });
        // Runs the cancel action itself and then dismisses, so the cancel listener does not run it
        // a second time.
        binding.btnCancel.setOnClickListener(view -> {
            onCancelAction.invoke();
            dialog.dismiss();
        });
        // Back press, outside touch and this host's dismiss all arrive here.
        dialog.setOnCancelListener(dialogInterface -> {
            onCancelAction.invoke();
            dialog.cancel();
        });

        // Stored before showing so isShowing, dismiss and the focus code below find the new
        // dialog.
        setDialog(dialog);
        // The sound plays on every show, before the window appears.
        SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
        Dialog shownDialog = getDialog();
        if (shownDialog != null) {
            shownDialog.show();
        }

        if (autoFocus) {
            Dialog currentDialog = getDialog();
            // Looks the field up by id through the shown dialog rather than through the binding.
            EditText editText = currentDialog != null ? (EditText) currentDialog.findViewById(R.id.edText) : null;
            // Give edText focus and select its text
            if (editText != null && text != null) {
                editText.postDelayed(() -> focusAndSelectAll(editText), 100L);
            }
            // Adjusts the dialog after the layout is done to show the keyboard
            if (editText != null) {
                // Handle an already laid out view
                if (ViewCompat.isLaidOut(editText) && !editText.isLayoutRequested()) {
                    Dialog laidOutDialog = getDialog();
                    if (laidOutDialog != null) {
                        DialogExtensionsKt.adjustSoftInput(laidOutDialog);
                    }
                }
                // Handle a view that hasn't been laid out yet
                else {
                    editText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removes itself first so the adjustment runs only on the first layout
                            // change.
                            view.removeOnLayoutChangeListener(this);
                            Dialog layoutDialog = getDialog();
                            if (layoutDialog != null) {
                                DialogExtensionsKt.adjustSoftInput(layoutDialog);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public DialogState getState() {
        return style;
    }

    /**
     * Appends to the existing buffer rather than replacing it; only text appended before show is
     * displayed.
     */
    public final TextInputDialog appendMessage(Function1<? super DialogHost, String> init) {
        getMessageBuilder().append(init.invoke(this));
        return this;
    }

    /**
     * init runs now; a null result means the field keeps its layout text.
     */
    public final TextInputDialog withText(Function1<? super DialogHost, String> init) {
        text = init.invoke(this);
        return this;
    }

    /**
     * Calls cancel, not dismiss, so onCancelAction runs through the cancel listener; does nothing
     * before the first show.
     */
    @Override
    public void dismiss() {
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.cancel();
        }
    }

    public final TextInputDialog withHint(Function1<? super DialogHost, String> init) {
        hint = init.invoke(this);
        return this;
    }

    @Override
    public boolean isShowing() {
        Dialog currentDialog = getDialog();
        // False before the first show or when the context was already gone.
        return currentDialog != null ? currentDialog.isShowing() : false;
    }

    /**
     * Read at show, where PASSWORD enables masking and the optional eye button.
     */
    public final TextInputDialog withInputType(Function1<? super DialogHost, ? extends InputType> init) {
        inputType = init.invoke(this);
        return this;
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    /**
     * Stored, not invoked; replaces AcceptAllValidator.
     */
    public final TextInputDialog withValidator(Function1<? super String, Boolean> init) {
        validator = init;
        return this;
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    /**
     * Read at show; true triggers the focus and soft-input handling after the window appears.
     */
    public final TextInputDialog withAutoFocus(Function1<? super DialogHost, Boolean> init) {
        autoFocus = init.invoke(this);
        return this;
    }
}
