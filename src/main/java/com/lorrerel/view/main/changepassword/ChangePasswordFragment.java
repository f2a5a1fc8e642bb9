/*
 * Runs a change-password dialog in an MVP setup: the view collects three password entries and
 * forwards every user action to a ChangePasswordPresenter, which is resolved lazily from the
 * fragment's scope. The ChangePasswordView methods here update the fields, eye icons and title.
 * The view binding is reached through an auto-cleared delegate built with BindingReference. The
 * dialog's mode arrives as a ChangePasswordType ordinal in the arguments, written by
 * Factory.newInstance and read in onViewCreated, which then hands the type to the presenter.
 * Presenter event subscriptions are opened in onResume and cleared in onPause.
 */
package com.lorrerel.view.main.changepassword;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.ChangePasswordDialogBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.view.customViews.TextInput;

public final class ChangePasswordFragment extends MvpDialogFragment implements ChangePasswordView {

    /**
     * Kotlin property metadata describing the binding property; getBinding passes entry 0 to the
     * delegate's getValue, so this array must hold that entry before any binding access.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(ChangePasswordFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentChangePasswordBinding;", 0))};
    /**
     * Static entry point for creating the fragment; the marker argument is ignored and only
     * selects the public constructor, which forwards to the private one.
     */
    public static final Factory factory = new Factory((DefaultConstructorMarker) null);
    /**
     * Holds the view binding; BindingReference.INSTANCE supplies the View-to-binding conversion,
     * and the value is read only through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingReference.INSTANCE);
    /**
     * Lazy holder, so the scope lookup in PresenterProvider runs on the first
     * getChangePasswordPresenter call rather than in the constructor; later calls return the same
     * presenter.
     */
    private final Lazy presenter;

    public ChangePasswordFragment() {
        super(R.layout.fragment_change_password);
        // Function0 that resolves ChangePasswordPresenter from the enclosing fragment's scope by
        // its Kotlin class, with a null qualifier and null parameters; as a local inner class it
        // reads ChangePasswordFragment.this when invoked.
        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            public final ChangePasswordPresenter provide() {
                return (ChangePasswordPresenter) ChangePasswordFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return provide();
            }
        }

        this.presenter = LazyKt.lazy((Function0) new PresenterProvider());
    }

    /**
     * Reads the current, new and confirm fields as strings and passes them to the presenter in
     * that order; the fragment itself does no checking of the values, leaving that to
     * changePassword.
     */
    private static final void onSubmitClicked(ChangePasswordFragment changePasswordFragment, View view) {
        // The check fails at once if the captured fragment reference is null, as in every click
        // handler below.
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        ChangePasswordPresenter changePasswordPresenter = changePasswordFragment.getChangePasswordPresenter();
        String currentPassword = String.valueOf(changePasswordFragment.getBinding().currentField.getText());
        TextInput newField = changePasswordFragment.getBinding().newField;
        String newPassword = String.valueOf(newField != null ? newField.getText() : null);
        TextInput confirmField = changePasswordFragment.getBinding().confirmField;
        changePasswordPresenter.changePassword(currentPassword, newPassword, String.valueOf(confirmField != null ? confirmField.getText() : null));
    }

    /**
     * Cancel closes the dialog directly without going through the presenter.
     */
    private static final void onCancelClicked(ChangePasswordFragment changePasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.dismiss();
    }

    /**
     * The three toggle handlers only forward to the presenter; none of them changes a view itself.
     */
    private static final void onToggleCurrentClicked(ChangePasswordFragment changePasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleCurrentVisibility();
    }

    private static final void onToggleNewClicked(ChangePasswordFragment changePasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleNewVisibility();
    }

    private static final void onToggleConfirmClicked(ChangePasswordFragment changePasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
        changePasswordFragment.getChangePasswordPresenter().toggleConfirmVisibility();
    }

    /**
     * Every view access in this class goes through here; the delegate is keyed by
     * delegatedProperties[0], and its result is cast to ChangePasswordDialogBinding.
     */
    private final ChangePasswordDialogBinding getBinding() {
        return (ChangePasswordDialogBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Gives the MVP base the same lazily created presenter that the click handlers use, so both
     * sides share one instance.
     */
    @Override
    public Presenter createPresenter() {
        return getChangePasswordPresenter();
    }

    // Masks or unmasks the current password field and flips its eye icon.
    @Override
    public void setNewPasswordVisible(boolean visible) {
        // Shown text pairs with the closed-eye icon and masked text with the open-eye icon; the
        // two methods below keep the same pairing.
        if (visible) {
            TextInput field = getBinding().currentField;
            Intrinsics.checkNotNullExpressionValue(field, "binding.edCurrent");
            EditTextKt.showPassword((EditText) field);
            ImageView eyeButton = getBinding().showCurrentButton;
            Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowCurrent");
            ImageViewExtKt.setEyeClosed(eyeButton);
            return;
        }
        TextInput field = getBinding().currentField;
        Intrinsics.checkNotNullExpressionValue(field, "binding.edCurrent");
        EditTextKt.maskPassword((EditText) field);
        ImageView eyeButton = getBinding().showCurrentButton;
        Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowCurrent");
        ImageViewExtKt.setEyeOpen(eyeButton);
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getBinding().titleText.setText((CharSequence) title);
    }

    // Masks or unmasks the new password field and flips its eye icon.
    @Override
    public void setCurrentPasswordVisible(boolean visible) {
        if (visible) {
            TextInput field = getBinding().newField;
            Intrinsics.checkNotNullExpressionValue(field, "binding.edNew");
            EditTextKt.showPassword((EditText) field);
            ImageView eyeButton = getBinding().showNewButton;
            Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowNew");
            ImageViewExtKt.setEyeClosed(eyeButton);
            return;
        }
        TextInput field = getBinding().newField;
        Intrinsics.checkNotNullExpressionValue(field, "binding.edNew");
        EditTextKt.maskPassword((EditText) field);
        ImageView eyeButton = getBinding().showNewButton;
        Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowNew");
        ImageViewExtKt.setEyeOpen(eyeButton);
    }

    /**
     * Shows or masks confirmField and switches showConfirmButton between the closed and open eye,
     * with the same pairing as the two methods above.
     */
    @Override
    public void setConfirmPasswordVisible(boolean visible) {
        if (visible) {
            TextInput field = getBinding().confirmField;
            Intrinsics.checkNotNullExpressionValue(field, "binding.edConfirm");
            EditTextKt.showPassword((EditText) field);
            ImageView eyeButton = getBinding().showConfirmButton;
            Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowConfirm");
            ImageViewExtKt.setEyeClosed(eyeButton);
            return;
        }
        TextInput field = getBinding().confirmField;
        Intrinsics.checkNotNullExpressionValue(field, "binding.edConfirm");
        EditTextKt.maskPassword((EditText) field);
        ImageView eyeButton = getBinding().showConfirmButton;
        Intrinsics.checkNotNullExpressionValue(eyeButton, "binding.btnShowConfirm");
        ImageViewExtKt.setEyeOpen(eyeButton);
    }

    // Shows or hides the eye buttons and reserves end padding for them in the fields.
    @Override
    public void setAccountName(boolean visible) {
        // Only the buttons' visibility depends on the flag: the 48 dp end padding below is applied
        // to all three fields whether visible is true or false.
        ImageView showCurrentButton = getBinding().showCurrentButton;
        Intrinsics.checkNotNullExpressionValue(showCurrentButton, "binding.btnShowCurrent");
        showCurrentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ImageView showNewButton = getBinding().showNewButton;
        Intrinsics.checkNotNullExpressionValue(showNewButton, "binding.btnShowNew");
        showNewButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ImageView showConfirmButton = getBinding().showConfirmButton;
        Intrinsics.checkNotNullExpressionValue(showConfirmButton, "binding.btnShowConfirm");
        showConfirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        TextInput newField = getBinding().newField;
        Intrinsics.checkNotNullExpressionValue(newField, "binding.edNew");
        // The int cast drops any fractional part of the value dpToPx returns for 48.
        ViewExtensionsKt.setPaddingEnd((View) newField, (int) NumberFormatter.dpToPx(48));
        TextInput confirmField = getBinding().confirmField;
        Intrinsics.checkNotNullExpressionValue(confirmField, "binding.edConfirm");
        ViewExtensionsKt.setPaddingEnd((View) confirmField, (int) NumberFormatter.dpToPx(48));
        TextInput currentField = getBinding().currentField;
        Intrinsics.checkNotNullExpressionValue(currentField, "binding.edCurrent");
        ViewExtensionsKt.setPaddingEnd((View) currentField, (int) NumberFormatter.dpToPx(48));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dialog window has no title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with subscribeToEvents in onResume, so subscriptions are held only while the
        // fragment is resumed and are opened again on each resume.
        getChangePasswordPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getChangePasswordPresenter().subscribeToEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes the dialog on every start, and only when getDialog returns one; -2 is
            // Android's WRAP_CONTENT value, and in this Kotlin $default call the mask 1 makes the
            // first size argument, passed as null, take its default value.
            DialogExtensionsKt.applyDialogSize$default(dialog, (Integer) null, -2, 1, (Object) null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window pans to keep the focused field
                // visible when the keyboard opens instead of resizing.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        // All three password fields get the same pasted-text trimming, so a change here should
        // cover each of them.
        TextInput newField = getBinding().newField;
        Intrinsics.checkNotNullExpressionValue(newField, "binding.edNew");
        TextViewExtensionsKt.trimPastedText((TextView) newField);
        TextInput currentField = getBinding().currentField;
        Intrinsics.checkNotNullExpressionValue(currentField, "binding.edCurrent");
        TextViewExtensionsKt.trimPastedText((TextView) currentField);
        TextInput confirmField = getBinding().confirmField;
        Intrinsics.checkNotNullExpressionValue(confirmField, "binding.edConfirm");
        TextViewExtensionsKt.trimPastedText((TextView) confirmField);
        // Each listener captures this and routes through the static handlers above; they are set
        // on every onViewCreated, so a recreated view gets fresh listeners.
        getBinding().okButton.setOnClickListener(clicked -> onSubmitClicked(this, clicked));
        getBinding().cancelButton.setOnClickListener(clicked -> onCancelClicked(this, clicked));
        getBinding().showCurrentButton.setOnClickListener(clicked -> onToggleCurrentClicked(this, clicked));
        getBinding().showNewButton.setOnClickListener(clicked -> onToggleNewClicked(this, clicked));
        getBinding().showConfirmButton.setOnClickListener(clicked -> onToggleConfirmClicked(this, clicked));
        // The type is passed as an ordinal; without arguments it defaults to CHANGE_PASSWORD.
        Bundle arguments = getArguments();
        // values()[...] throws ArrayIndexOutOfBoundsException if the stored int is outside the
        // enum's range; Factory.newInstance writes ordinal(), so both sides agree, e.g. a type at
        // index 1 is stored as 1 and read back as values()[1].
        ChangePasswordType changePasswordType = ChangePasswordType.values()[arguments != null
                ? arguments.getInt(ParamKey.CHANGE_PASSWORD_TYPE.getKey(), ChangePasswordType.CHANGE_PASSWORD.ordinal())
                : ChangePasswordType.CHANGE_PASSWORD.ordinal()];
        // Runs on every onViewCreated, so a recreated view sets the type again from the same
        // arguments.
        getChangePasswordPresenter().setChangePasswordType(changePasswordType);
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the app-wide secure flag, read from AppSettings each time this
        // is called.
        return AppSettings.INSTANCE.getSecureFlag();
    }

    protected ChangePasswordPresenter getChangePasswordPresenter() {
        return (ChangePasswordPresenter) this.presenter.getValue();
    }

    // Clears all three password fields.
    @Override
    public void hideProgress() {
        // Each Editable is null-checked on its own, so a field without one is skipped and the
        // other fields are still cleared.
        Editable currentText = getBinding().currentField.getText();
        if (currentText != null) {
            currentText.clear();
        }
        Editable newText = getBinding().newField.getText();
        if (newText != null) {
            newText.clear();
        }
        Editable confirmText = getBinding().confirmField.getText();
        if (confirmText != null) {
            confirmText.clear();
        }
    }

    @Override
    public void finishScreen() {
        // Closing the screen uses the same dismiss as the cancel button.
        dismiss();
    }

    /**
     * Builds the fragment together with its arguments; the DefaultConstructorMarker constructor
     * ignores its marker and only forwards to the private constructor, so the static field passes
     * null.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Stores the type as its ordinal under the CHANGE_PASSWORD_TYPE key, the same key
         * onViewCreated reads back; a null type is rejected by the check before the bundle is
         * built.
         */
        public final ChangePasswordFragment newInstance(ChangePasswordType changePasswordType) {
            Intrinsics.checkNotNullParameter(changePasswordType, "changePasswordType");
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKey.CHANGE_PASSWORD_TYPE.getKey(), changePasswordType.ordinal());
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            changePasswordFragment.setArguments(bundle);
            return changePasswordFragment;
        }
    }
}
