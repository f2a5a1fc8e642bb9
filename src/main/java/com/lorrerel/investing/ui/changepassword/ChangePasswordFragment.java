/*
 * Shows a dialog with three password fields (current, new and confirm) and passes every edit,
 * click and lifecycle event to a presenter taken lazily from the fragment's scope. The presenter
 * calls back through the view methods below to mask or reveal fields, tint them and dim or restore
 * the save button. Text watchers run validate and updateSaveButton again on every change and fade
 * empty fields to a hint alpha. Two flags keep alert tinting between edits until a field's length
 * changes. Factory stores the password type as an enum ordinal, which onViewCreated reads back and
 * hands to the presenter.
 */
package com.lorrerel.investing.ui.changepassword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.ChangePasswordBinding;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.TextInput;

/**
 * Change password screen.
 */
public final class ChangePasswordFragment extends MvpDialogFragment implements ChangePasswordView {

    // Property reference for the auto-cleared "binding" delegate.
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ChangePasswordFragment.class, "binding",
            "getBinding()Lcom/lorrerel/binding/ChangePasswordBinding;", 0))};

    /**
     * Single Factory instance; newInstance on it is how callers build the fragment with its type
     * argument already in the arguments bundle.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Resolved from the fragment's scope on the first getValue and then reused, so
     * createPresenter, the lifecycle callbacks and every listener all talk to the same presenter
     * object.
     */
    private final Lazy presenter = LazyKt.lazy((Function0) new Function0<ChangePasswordPresenter>() {
        @Override
        public final ChangePasswordPresenter invoke() {
            return (ChangePasswordPresenter) ChangePasswordFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, null);
        }
    });
    /**
     * Last text length seen by each field's watcher, starting at 0; a watcher clears the alert
     * flag only when the incoming length differs from this stored value.
     */
    private int currentPassLength;
    private int newPassLength;
    private int confirmPassLength;
    /**
     * Set by setBusy and read on each current-field edit and on submit to choose between the alert
     * colour and the normal colour.
     */
    private boolean currentPassAlert;
    /**
     * Set by setFailed and shared by the new and confirm fields: either field's watcher can clear
     * it, and updateNewPassColors always paints both fields from it.
     */
    private boolean newPassAlert;
    /**
     * Builds the view binding from the root view with ChangePasswordBinding::bind; getBinding
     * reads it through the property reference in delegatedProperties.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1<View, ChangePasswordBinding>) ChangePasswordBinding::bind);

    /**
     * Hands the change-password layout resource to the base class; instances are meant to come
     * from Factory.newInstance so that the type argument is present.
     */
    public ChangePasswordFragment() {
        super(R.layout.investing_fragment_change_password);
    }

    protected ChangePasswordPresenter getChangePasswordPresenter() {
        return (ChangePasswordPresenter) this.presenter.getValue();
    }

    /**
     * Fullscreen mode follows the secure feature flag from app settings, so it can differ between
     * runs rather than being fixed for this screen.
     */
    @Override
    public boolean isFullscreen() {
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getChangePasswordPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, because a dialog fragment only applies
        // setStyle when it creates its dialog; it removes the title bar and applies the investing
        // dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onLoadData in onResume, so the presenter's subscriptions exist only while
        // the fragment is resumed.
        getChangePasswordPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first, so returning to the dialog refreshes the
        // presenter's data.
        getChangePasswordPresenter().onLoadData();
    }

    private final ChangePasswordBinding getBinding() {
        // Valid only while the view exists; the listeners and view callbacks below all reach their
        // widgets through this getter.
        return (ChangePasswordBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[0]);
    }

    /**
     * Order matters: the save button state and hint alpha are set first, then the watchers (which
     * validate once right away), then paste trimming and click listeners, and the presenter learns
     * the password type last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Window window;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // getDialog or its window can be null, so the soft-input mode is set only when both exist;
        // ADJUST_PAN moves the window so the focused field stays visible without resizing the
        // layout.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        getChangePasswordPresenter().updateSaveButton();
        applyHintAlpha();
        bindTextWatchers();
        // Trims pasted text in all three fields, so text pasted with surrounding whitespace is not
        // entered as part of a password.
        TextViewExtensionsKt.trimPastedText(getBinding().edNewPassword);
        TextViewExtensionsKt.trimPastedText(getBinding().edCurrentPassword);
        TextViewExtensionsKt.trimPastedText(getBinding().edConfirmNewPassword);
        // Each click listener forwards to a static handler that takes the fragment explicitly; the
        // handlers then go through the presenter or dismiss.
        getBinding().okButton.setOnClickListener(view2 -> onSubmitClick(ChangePasswordFragment.this, view2));
        getBinding().cancelButton.setOnClickListener(view3 -> onCloseClick(ChangePasswordFragment.this, view3));
        getBinding().btnCurrentPassVisible.setOnClickListener(view4 -> onCurrentPassVisibilityClick(ChangePasswordFragment.this, view4));
        getBinding().btnNewPassVisible.setOnClickListener(view5 -> onNewPassVisibilityClick(ChangePasswordFragment.this, view5));
        getBinding().btnConfirmNewPassVisible.setOnClickListener(view6 -> onConfirmPassVisibilityClick(ChangePasswordFragment.this, view6));
        // The type is stored as an ordinal: an argument value of 1 selects values()[1], and a
        // missing bundle or missing key falls back to CHANGE_PASSWORD. Reordering the enum's
        // constants changes which type a stored number selects.
        ChangePasswordType[] values = ChangePasswordType.values();
        Bundle arguments = getArguments();
        getChangePasswordPresenter().setChangePasswordType(values[arguments != null ? arguments.getInt(ParamKey.CHANGE_PASSWORD_TYPE.getKey(), ChangePasswordType.CHANGE_PASSWORD.ordinal()) : ChangePasswordType.CHANGE_PASSWORD.ordinal()]);
    }

    /**
     * Repaints both field groups from the stored alert flags before submitting, then passes the
     * info icon view plus the current and new texts to the presenter; the confirm text is not part
     * of the submit call.
     */
    private static final void onSubmitClick(ChangePasswordFragment changePasswordFragment, View v) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.updateCurrentPassColor(changePasswordFragment.currentPassAlert);
        changePasswordFragment.updateNewPassColors(changePasswordFragment.newPassAlert);
        ChangePasswordPresenter changePasswordPresenter = changePasswordFragment.getChangePasswordPresenter();
        ImageButton imageButton = changePasswordFragment.getBinding().iconInfo;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.iconInfo");
        View field = imageButton;
        String valueOf = String.valueOf(changePasswordFragment.getBinding().edCurrentPassword.getText());
        TextInput textInput = changePasswordFragment.getBinding().edNewPassword;
        changePasswordPresenter.submit(field, valueOf, String.valueOf(textInput != null ? textInput.getText() : null));
    }

    /**
     * Cancel just dismisses the dialog; nothing is sent to the presenter here, so any clean-up
     * relies on onPause clearing its subscriptions.
     */
    private static final void onCloseClick(ChangePasswordFragment changePasswordFragment, View v) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.dismiss();
    }

    /**
     * The eye buttons only ask the presenter to toggle; the masking change comes back through
     * setCurrentVisible, setNewVisible or setConfirmVisible.
     */
    private static final void onCurrentPassVisibilityClick(ChangePasswordFragment changePasswordFragment, View v) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleCurrentVisibility();
    }

    private static final void onNewPassVisibilityClick(ChangePasswordFragment changePasswordFragment, View v) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleNewVisibility();
    }

    private static final void onConfirmPassVisibilityClick(ChangePasswordFragment changePasswordFragment, View v) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleConfirmVisibility();
    }

    /**
     * Reads the hint and input alpha dimensions once and captures them in all three watchers. It
     * shows the current and new eye buttons and runs one validate with the texts already present,
     * so the presenter starts out in step before any edit arrives.
     */
    private final void bindTextWatchers() {
        final TypedValue hintAlphaValue = new TypedValue();
        final TypedValue inputAlphaValue = new TypedValue();
        getResources().getValue(R.dimen.investing_change_pass_ed_hint_alpha, hintAlphaValue, true);
        getResources().getValue(R.dimen.investing_change_pass_ed_text_alpha, inputAlphaValue, true);
        final float currentHashAlpha = hintAlphaValue.getFloat();
        final float currentInputAlpha = inputAlphaValue.getFloat();
        ImageButton imageButton = getBinding().btnCurrentPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnCurrentPassVisible");
        View field = imageButton;
        field.setVisibility(View.VISIBLE);
        ImageButton imageButton2 = getBinding().btnNewPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnNewPassVisible");
        View field2 = imageButton2;
        field2.setVisibility(View.VISIBLE);
        // The initial validate uses whatever the fields hold at bind time, which may be empty;
        // each watcher later validates again with its own new text plus the other two fields.
        getChangePasswordPresenter().validate(String.valueOf(getBinding().edCurrentPassword.getText()), String.valueOf(getBinding().edNewPassword.getText()), String.valueOf(getBinding().edConfirmNewPassword.getText()));
        TextInput textInput3 = getBinding().edCurrentPassword;
        Intrinsics.checkNotNullExpressionValue(textInput3, "binding.edCurrentPassword");
        TextViewExtensionsKt.addTextChangeListener(textInput3, (Function1<? super String, Unit>) new Function1() {
            @Override
            public Object invoke(Object text) {
                invoke((String) text);
                return Unit.INSTANCE;
            }

            // Example: with currentPassAlert true and a stored length of 5, deleting one character
            // gives length 4, so the flag clears, 4 is stored and the field goes back to the
            // normal colour. Replacing the text with different text of the same length keeps the
            // alert colour.
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The empty test drives both the alpha (hint alpha when empty, input alpha
                // otherwise) and the visibility flag passed to the presenter.
                boolean isEmpty = it.length() == 0;
                ChangePasswordFragment.this.getBinding().edCurrentPassword.setAlpha(isEmpty ? currentHashAlpha : currentInputAlpha);
                ChangePasswordFragment.this.getChangePasswordPresenter().setCurrentVisible(true ^ isEmpty);
                ChangePasswordFragment.this.getChangePasswordPresenter().validate(it, String.valueOf(ChangePasswordFragment.this.getBinding().edNewPassword.getText()), String.valueOf(ChangePasswordFragment.this.getBinding().edConfirmNewPassword.getText()));
                // updateSaveButton runs after validate so the presenter decides on the save button
                // with the validation of this edit.
                ChangePasswordFragment.this.getChangePasswordPresenter().updateSaveButton();
                // The alert highlight is dropped once the entered text changes length.
                if (ChangePasswordFragment.this.currentPassLength != it.length()) {
                    ChangePasswordFragment.this.currentPassAlert = false;
                    ChangePasswordFragment.this.currentPassLength = it.length();
                }
                ChangePasswordFragment.this.updateCurrentPassColor(ChangePasswordFragment.this.currentPassAlert);
            }
        });
        TextInput textInput4 = getBinding().edNewPassword;
        Intrinsics.checkNotNullExpressionValue(textInput4, "binding.edNewPassword");
        TextViewExtensionsKt.addTextChangeListener(textInput4, (Function1<? super String, Unit>) new Function1() {
            @Override
            public Object invoke(Object text) {
                invoke((String) text);
                return Unit.INSTANCE;
            }

            // Same steps as the current-field watcher, but validate gets this text as its second
            // argument and the colour update covers the new and confirm fields together.
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                boolean isEmpty = it.length() == 0;
                ChangePasswordFragment.this.getBinding().edNewPassword.setAlpha(isEmpty ? currentHashAlpha : currentInputAlpha);
                ChangePasswordFragment.this.getChangePasswordPresenter().setNewVisible(!isEmpty);
                ChangePasswordFragment.this.getChangePasswordPresenter().validate(String.valueOf(ChangePasswordFragment.this.getBinding().edCurrentPassword.getText()), it, String.valueOf(ChangePasswordFragment.this.getBinding().edConfirmNewPassword.getText()));
                ChangePasswordFragment.this.getChangePasswordPresenter().updateSaveButton();
                if (ChangePasswordFragment.this.newPassLength != it.length()) {
                    ChangePasswordFragment.this.newPassAlert = false;
                    ChangePasswordFragment.this.newPassLength = it.length();
                }
                ChangePasswordFragment.this.updateNewPassColors(ChangePasswordFragment.this.newPassAlert);
            }
        });
        TextInput textInput5 = getBinding().edConfirmNewPassword;
        Intrinsics.checkNotNullExpressionValue(textInput5, "binding.edConfirmNewPassword");
        TextViewExtensionsKt.addTextChangeListener(textInput5, (Function1<? super String, Unit>) new Function1() {
            @Override
            public Object invoke(Object text) {
                invoke((String) text);
                return Unit.INSTANCE;
            }

            // This watcher compares against confirmPassLength but clears newPassAlert, so editing
            // the confirm field alone can drop the alert tint from the new field as well.
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                boolean isEmpty = it.length() == 0;
                ChangePasswordFragment.this.getBinding().edConfirmNewPassword.setAlpha(isEmpty ? currentHashAlpha : currentInputAlpha);
                ChangePasswordFragment.this.getChangePasswordPresenter().setConfirmVisible(!isEmpty);
                ChangePasswordFragment.this.getChangePasswordPresenter().validate(String.valueOf(ChangePasswordFragment.this.getBinding().edCurrentPassword.getText()), String.valueOf(ChangePasswordFragment.this.getBinding().edNewPassword.getText()), it);
                ChangePasswordFragment.this.getChangePasswordPresenter().updateSaveButton();
                // The new and confirm fields share one alert flag.
                if (ChangePasswordFragment.this.confirmPassLength != it.length()) {
                    ChangePasswordFragment.this.newPassAlert = false;
                    ChangePasswordFragment.this.confirmPassLength = it.length();
                }
                // Repaints both the new and confirm fields, since updateNewPassColors always sets
                // the two together.
                ChangePasswordFragment.this.updateNewPassColors(ChangePasswordFragment.this.newPassAlert);
            }
        });
        ImageButton newPassVisibleButton = getBinding().btnNewPassVisible;
    }

    /**
     * Starts all three fields at the hint alpha before any text arrives; the watchers switch a
     * field to the input alpha once it holds text.
     */
    private final void applyHintAlpha() {
        TypedValue alphaValue = new TypedValue();
        getResources().getValue(R.dimen.investing_change_pass_ed_hint_alpha, alphaValue, true);
        float hashAlpha = alphaValue.getFloat();
        getBinding().edCurrentPassword.setAlpha(hashAlpha);
        getBinding().edNewPassword.setAlpha(hashAlpha);
        getBinding().edConfirmNewPassword.setAlpha(hashAlpha);
    }

    /**
     * Visible switches the field to plain text and sets the eye-closed icon; otherwise the field
     * is masked and the eye-open icon is set, so icon and masking are always changed together.
     */
    @Override
    public void setCurrentVisible(boolean visible) {
        if (visible) {
            TextInput textInput = getBinding().edCurrentPassword;
            Intrinsics.checkNotNullExpressionValue(textInput, "binding.edCurrentPassword");
            EditTextKt.showPassword(textInput);
            ImageButton imageButton = getBinding().btnCurrentPassVisible;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnCurrentPassVisible");
            ImageViewExtKt.setEyeClosed(imageButton);
            return;
        }
        TextInput textInput2 = getBinding().edCurrentPassword;
        Intrinsics.checkNotNullExpressionValue(textInput2, "binding.edCurrentPassword");
        EditTextKt.maskPassword(textInput2);
        ImageButton imageButton2 = getBinding().btnCurrentPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnCurrentPassVisible");
        ImageViewExtKt.setEyeOpen(imageButton2);
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getBinding().titleText.setText(title);
    }

    /**
     * Same pairing of masking and icon as setCurrentVisible, applied to the new-password field and
     * its eye button.
     */
    @Override
    public void setNewVisible(boolean visible) {
        if (visible) {
            TextInput textInput = getBinding().edNewPassword;
            Intrinsics.checkNotNullExpressionValue(textInput, "binding.edNewPassword");
            EditTextKt.showPassword(textInput);
            ImageButton imageButton = getBinding().btnNewPassVisible;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnNewPassVisible");
            ImageViewExtKt.setEyeClosed(imageButton);
            return;
        }
        TextInput textInput2 = getBinding().edNewPassword;
        Intrinsics.checkNotNullExpressionValue(textInput2, "binding.edNewPassword");
        EditTextKt.maskPassword(textInput2);
        ImageButton imageButton2 = getBinding().btnNewPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnNewPassVisible");
        ImageViewExtKt.setEyeOpen(imageButton2);
    }

    /**
     * Same pairing again, for the confirm field and its eye button.
     */
    @Override
    public void setConfirmVisible(boolean visible) {
        if (visible) {
            TextInput textInput = getBinding().edConfirmNewPassword;
            Intrinsics.checkNotNullExpressionValue(textInput, "binding.edConfirmNewPassword");
            EditTextKt.showPassword(textInput);
            ImageButton imageButton = getBinding().btnConfirmNewPassVisible;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnConfirmNewPassVisible");
            ImageViewExtKt.setEyeClosed(imageButton);
            return;
        }
        TextInput textInput2 = getBinding().edConfirmNewPassword;
        Intrinsics.checkNotNullExpressionValue(textInput2, "binding.edConfirmNewPassword");
        EditTextKt.maskPassword(textInput2);
        ImageButton imageButton2 = getBinding().btnConfirmNewPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnConfirmNewPassVisible");
        ImageViewExtKt.setEyeOpen(imageButton2);
    }

    /**
     * Shows or hides all three eye buttons together. GONE also removes their layout space, and
     * this call overrides the VISIBLE that bindTextWatchers set on two of them.
     */
    @Override
    public void setTradePasswordSet(boolean set) {
        ImageButton imageButton = getBinding().btnNewPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnNewPassVisible");
        View field = imageButton;
        field.setVisibility(set ? View.VISIBLE : View.GONE);
        ImageButton imageButton2 = getBinding().btnConfirmNewPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.btnConfirmNewPassVisible");
        View field2 = imageButton2;
        field2.setVisibility(set ? View.VISIBLE : View.GONE);
        ImageButton imageButton3 = getBinding().btnCurrentPassVisible;
        Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.btnCurrentPassVisible");
        View field3 = imageButton3;
        field3.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag is stored as well as painted, so the alert colour survives later submits and
     * same-length edits until the current field's length changes.
     */
    @Override
    public void setBusy(boolean isBusy) {
        this.currentPassAlert = isBusy;
        updateCurrentPassColor(isBusy);
    }

    /**
     * Stores the flag shared by the new and confirm fields and paints both; a length change in
     * either field clears it again.
     */
    @Override
    public void setFailed(boolean isBusy) {
        this.newPassAlert = isBusy;
        updateNewPassColors(isBusy);
    }

    /**
     * A successful change only closes the dialog; no result is passed back to the caller here.
     */
    @Override
    public void showSuccess() {
        dismiss();
    }

    /**
     * Only the button's alpha changes and the info icon is hidden; the click listener stays
     * attached, so the presenter's submit decides what a tap does in either state.
     */
    @Override
    public void enableSave() {
        TypedValue alphaValue = new TypedValue();
        getResources().getValue(R.dimen.investing_dialog_btn_enable_alpha, alphaValue, true);
        getBinding().okButton.setAlpha(alphaValue.getFloat());
        getBinding().iconInfo.setVisibility(View.GONE);
    }

    /**
     * Dims the button to the disabled alpha and shows the info icon, the same view that
     * onSubmitClick passes to the presenter.
     */
    @Override
    public void disableSave() {
        TypedValue alphaValue = new TypedValue();
        getResources().getValue(R.dimen.investing_dialog_btn_disable_alpha, alphaValue, true);
        getBinding().okButton.setAlpha(alphaValue.getFloat());
        getBinding().iconInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the colour from a theme attribute through the view context on each call, so it
     * follows the current dialog theme: the alert title attribute when alert is true, the plain
     * title attribute otherwise.
     */
    private final void updateCurrentPassColor(boolean alert) {
        if (alert) {
            TextInput textInput = getBinding().edCurrentPassword;
            Context context = getViewContext();
            textInput.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_dialog_alert_title, null, false, 6, null));
            return;
        }
        TextInput textInput2 = getBinding().edCurrentPassword;
        Context context2 = getViewContext();
        textInput2.setTextColor(ContextKt.resolveAttributeData$default(context2, R.attr.investing_color_dialog_title, null, false, 6, null));
    }

    /**
     * Paints the new and confirm fields with the same attribute, so the pair always show the same
     * state.
     */
    private final void updateNewPassColors(boolean alert) {
        if (alert) {
            TextInput textInput = getBinding().edNewPassword;
            Context context = getViewContext();
            textInput.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_dialog_alert_title, null, false, 6, null));
            TextInput textInput2 = getBinding().edConfirmNewPassword;
            Context context2 = getViewContext();
            textInput2.setTextColor(ContextKt.resolveAttributeData$default(context2, R.attr.investing_color_dialog_alert_title, null, false, 6, null));
            return;
        }
        TextInput textInput3 = getBinding().edNewPassword;
        Context context3 = getViewContext();
        textInput3.setTextColor(ContextKt.resolveAttributeData$default(context3, R.attr.investing_color_dialog_title, null, false, 6, null));
        TextInput textInput4 = getBinding().edConfirmNewPassword;
        Context context4 = getViewContext();
        textInput4.setTextColor(ContextKt.resolveAttributeData$default(context4, R.attr.investing_color_dialog_title, null, false, 6, null));
    }

    /**
     * The marker constructor exists only so the Companion field can be initialised; callers use
     * newInstance.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the type's ordinal under the shared ParamKey, which is the same key and default
         * that onViewCreated reads back.
         */
        public final ChangePasswordFragment newInstance(ChangePasswordType changePasswordType) {
            Intrinsics.checkNotNullParameter(changePasswordType, "changePasswordType");
            Bundle params = new Bundle();
            params.putInt(ParamKey.CHANGE_PASSWORD_TYPE.getKey(), changePasswordType.ordinal());
            ChangePasswordFragment f = new ChangePasswordFragment();
            f.setArguments(params);
            return f;
        }
    }
}
