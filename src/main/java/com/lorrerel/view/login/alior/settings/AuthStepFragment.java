/*
 * Shows one step of a multi-step authentication form, chosen by an AuthStep passed in the fragment
 * arguments, and forwards what the user types to a shared AliorAuthViewModel. Companion.create
 * stores the step under "BUNDLE_STEP_KEY", and onViewCreated reads it back, falls back to
 * PlainStep, and calls bindStep to set the caption, hints, field visibility and input types. It
 * then wires the two fields: each text change is trimmed and sent to the view model, and the IME
 * action on the first field moves focus to the second. The action on the second field hides the
 * keyboard and calls submit. The view model is resolved lazily from the fragment's scope, and the
 * binding comes from an auto-cleared delegate built with BindFunction.
 */
package com.lorrerel.view.login.alior.settings;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.lorrerel.architecturalpattern.base.BaseFragment;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.LoginAdditionalBinding;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.UnderlineButtonKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomLoginField;
import com.lorrerel.view.customViews.TextInput;
import com.lorrerel.view.login.aliorauth.AliorAuthViewModel;
import com.lorrerel.view.login.aliorauth.AuthStep;

import java.io.Serializable;

public final class AuthStepFragment extends BaseFragment {
    /**
     * Property reference used as the key in bindingDelegate.getValue; index 0 is its only entry
     * and names the binding property.
     */
    static final KProperty[] bindingDelegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(AuthStepFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/LoginAdditionalBinding;", 0)))};

    /**
     * Created in the constructor but evaluated only on the first getPresenter call; later calls
     * return the same view model instance.
     */
    private final Lazy presenter;


    /**
     * Holds the LoginAdditionalBinding that BindFunction builds from the fragment's view; read
     * only through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;
    /**
     * Factory holder; build the fragment through companion.create so that the step reaches
     * onViewCreated through the arguments.
     */
    public static final AuthStepFragment.Companion companion = new AuthStepFragment.Companion();


    private final AliorAuthViewModel getPresenter() {
        return (AliorAuthViewModel) presenter.getValue();
    }


    private final LoginAdditionalBinding getBinding() {
        return (LoginAdditionalBinding) bindingDelegate.getValue((Fragment) this, bindingDelegates[0]);
    }


    /**
     * Click handler for btnAdditional; it ignores the view and only asks the view model to push
     * the activation state.
     */
    private static final void onSubmitClicked(AuthStepFragment fragment, View view) {

        fragment.getPresenter().pushActivationState();
    }


    /**
     * Sets both fields to numeric input; bindStep runs this for every step except the mother's
     * maiden name and foreign passport steps, which return before reaching it.
     */
    private final void clearInputs() {
        getBinding().edText2.editText().setNumericInputType();
        getBinding().edText1.editText().setNumericInputType();
    }

    /**
     * Restores the input type of both fields; only the two text-based steps call this, just before
     * they return.
     */
    private final void enableInputs() {
        getBinding().edText2.editText().resetInputType();
        getBinding().edText1.editText().resetInputType();

    }

    /**
     * Each branch sets the caption in txtText, the hint on edText2 and, where the step carries
     * one, its stored value, with null shown as "". edText1 is hidden for every step except
     * PinStep. Branches that don't return fall through to clearInputs and the underlining of
     * btnAdditional.
     */
    private final void bindStep(AuthStep step) {

        // Only the PIN step uses both fields, the other steps hide the first one
        if (step instanceof AuthStep.PeselStep) {

            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_enter_pesel));

            getBinding().edText2.setHint((StringResources.INSTANCE.getString(R.string.alior_auth_pesel)));

            // Shows the step's stored value, so a step object that already holds input displays it
            // again.
            getBinding().edText2.editText().setText(((AuthStep.PeselStep) step).getValue() != null ? ((AuthStep.PeselStep) step).getValue() : "");

            getBinding().btnAdditional.setText(StringResources.INSTANCE.getString(R.string.alior_auth_no_pesel));

        } else if (step instanceof AuthStep.CifStep) {
            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_cif_id));

            getBinding().edText2.editText().setText(((AuthStep.CifStep) step).getValue() != null ? ((AuthStep.CifStep) step).getValue() : "");

            getBinding().edText2.setHint(StringResources.INSTANCE.getString(R.string.alior_auth_enter_cif_id));

            // The CIF step offers no alternative action, so the extra button is hidden.
            Button btnAdditional = getBinding().btnAdditional;
            btnAdditional.setVisibility(View.GONE);

        } else if (step instanceof AuthStep.MotherMaidenNameStep) {
            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);


            getBinding().edText2.editText().setText(((AuthStep.MotherMaidenNameStep) step).getValue() != null ? ((AuthStep.MotherMaidenNameStep) step).getValue() : "");

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_mother_maiden_name));

            getBinding().edText2.setHint(StringResources.INSTANCE.getString(R.string.alior_auth_enter_mother_maiden_name));

            getBinding().btnAdditional.setText(StringResources.INSTANCE.getString(R.string.alior_auth_no_mother_maiden_name));
            // enableInputs followed by the early return skips clearInputs, so this field keeps a
            // non-numeric input type for free text.
            enableInputs();
            Button btnAdditional = getBinding().btnAdditional;
            UnderlineButtonKt.underlineButton(btnAdditional);
            return;

        } else if (step instanceof AuthStep.ForeignPassportStep) {
            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);

            getBinding().edText2.editText().setText(((AuthStep.ForeignPassportStep) step).getValue() != null ? ((AuthStep.ForeignPassportStep) step).getValue() : "");

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_enter_foreign_passport));

            getBinding().edText2.setHint(StringResources.INSTANCE.getString(R.string.alior_auth_foreign_passport));

            Button btnAdditional = getBinding().btnAdditional;
            btnAdditional.setVisibility(View.GONE);
            // Same as the maiden name step: text input is kept and clearInputs is skipped by the
            // return.
            enableInputs();
            Button btnAdditional2 = getBinding().btnAdditional;
            UnderlineButtonKt.underlineButton(btnAdditional2);
            return;

        } else if (step instanceof AuthStep.PinStep) {
            // edText2 receives the step's value and edText1 its confirmation; they are the only
            // step where both fields stay visible.
            getBinding().edText2.editText().setText(((AuthStep.PinStep) step).getValue() != null ? ((AuthStep.PinStep) step).getValue() : "");

            getBinding().edText1.editText().setText(((AuthStep.PinStep) step).getConfirmation() != null ? ((AuthStep.PinStep) step).getConfirmation() : "");

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_enter_pin));

            getBinding().edText1.setHint(StringResources.INSTANCE.getString(R.string.alior_auth_pin_code));

            getBinding().edText2.setHint(StringResources.INSTANCE.getString(R.string.alior_auth_confirm_pin_code));

            Button btnAdditional = getBinding().btnAdditional;
            btnAdditional.setVisibility(View.GONE);
            // Both PIN fields are masked, and the fall-through to clearInputs afterwards also
            // makes them numeric.
            EditTextKt.maskPassword((EditText) getBinding().edText2.editText());
            EditTextKt.maskPassword((EditText) getBinding().edText1.editText());

        } else if (step instanceof AuthStep.ActivationCodeStep) {
            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_enter_activation_code));

            getBinding().edText2.setHint((StringResources.INSTANCE.getString(R.string.alior_auth_activation_code)));

            Button btnAdditional = getBinding().btnAdditional;
            btnAdditional.setVisibility(View.GONE);

        } else {
            CustomLoginField editText1 = getBinding().edText1;
            editText1.setVisibility(View.GONE);

            getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_enter_activation_code));

            getBinding().edText2.setHint((StringResources.INSTANCE.getString(R.string.alior_auth_activation_code)));

            Button btnAdditional = getBinding().btnAdditional;
            btnAdditional.setVisibility(View.GONE);
        }

        // Reached by every branch except MotherMaidenNameStep and ForeignPassportStep, which
        // return early.
        clearInputs();
        Button btnAdditional = getBinding().btnAdditional;
        UnderlineButtonKt.underlineButton(btnAdditional);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Arguments are null when the fragment was not built through companion.create.
        Bundle localBundle = getArguments();
        AuthStep defaultValue = null;

        Serializable serializableValue;
        if (localBundle != null) {
            serializableValue = localBundle.getSerializable("BUNDLE_STEP_KEY");
        } else {
            serializableValue = null;
        }

        if (serializableValue instanceof AuthStep) {
            defaultValue = (AuthStep) serializableValue;
        }

        // A missing key or a value of another type falls back to PlainStep, which bindStep handles
        // in its final else branch.
        if (defaultValue == null) {
            defaultValue = new AuthStep.PlainStep();
        }

        AuthStep defaultValue2 = defaultValue;

        bindStep(defaultValue2);

        AuthStepFragment fragment = this;

        // btnAdditional triggers pushActivationState, not submit; submit is reached only from the
        // IME action on edText2.
        getBinding().btnAdditional.setOnClickListener(view1 -> onSubmitClicked(fragment, view1));


        TextInput editText1Listener = getBinding().edText1.editText();

        // Each change on edText1 is trimmed and passed to setEnteredText; for example, " 1234 "
        // arrives as "1234".
        TextViewExtensionsKt.addTextChangeListenerWhenFocused((TextView) editText1Listener, (Function1<? super String, Unit>) (new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                AliorAuthViewModel viewModel = AuthStepFragment.presenterOf(AuthStepFragment.this);
                CharSequence text = (CharSequence) it;
                viewModel.setEnteredText(StringsKt.trim(text).toString());
                return Unit.INSTANCE;
            }


        }));


        // This is edText1's field: its next action moves focus to edText2 and opens the keyboard
        // there.
        TextInput editText2FocusListener = getBinding().edText1.editText();

        EditTextKt.setImeActionListener((EditText) editText2FocusListener,
                EditorInfo.IME_ACTION_NEXT,
                false,
                (Function0<Unit>) (new Function0<Unit>() {

                    @Override
                    public Unit invoke() {

                        TextInput editText2Input = AuthStepFragment.bindingOf(AuthStepFragment.this).edText2.editText();

                        EditTextKt.focusAndShowKeyboard((EditText) editText2Input);
                        return Unit.INSTANCE;
                    }

                }));

        TextInput editText2Listener = getBinding().edText2.editText();

        // The trimmed text of edText2 goes to onChangeMainField, the same way edText1 feeds
        // setEnteredText.
        TextViewExtensionsKt.addTextChangeListenerWhenFocused((TextView) editText2Listener, (Function1<? super String, Unit>) (new Function1<String, Unit>() {


            @Override
            public Unit invoke(String it) {

                AliorAuthViewModel viewModel = AuthStepFragment.presenterOf(AuthStepFragment.this);

                CharSequence text = (CharSequence) it;

                viewModel.onChangeMainField(StringsKt.trim(text).toString());
                return Unit.INSTANCE;
            }

        }));

        TextInput submitListener = getBinding().edText2.editText();

        // The next action on edText2 acts as submit: the keyboard is hidden first, then submit
        // runs on the view model.
        EditTextKt.setImeActionListener((EditText) submitListener,
                EditorInfo.IME_ACTION_NEXT,
                false,
                (Function0<Unit>) (new Function0<Unit>() {


                    @Override
                    public Unit invoke() {

                        TextInput submitInput = AuthStepFragment.bindingOf(AuthStepFragment.this).edText2.editText();

                        ViewExtensionsKt.hideSoftKeyboard((View) submitInput);

                        AuthStepFragment.presenterOf(AuthStepFragment.this).submit();
                        return Unit.INSTANCE;
                    }

                }));

    }


    public AuthStepFragment() {
        // The step layout is handed to the BaseFragment constructor, which inflates it.
        super(R.layout.fragment_alior_auth_step);

        this.presenter = LazyKt.lazy((Function0) (new Function0<AliorAuthViewModel>() {

            @Override
            public AliorAuthViewModel invoke() {

                // Looks up the view model by class, with no qualifier and no parameters, in the
                // scope that getScope returns.
                return (AliorAuthViewModel) AuthStepFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(AliorAuthViewModel.class), null, null);
            }

        }));


        // BindFunction turns the fragment's view into a LoginAdditionalBinding whenever the
        // delegate needs one.
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindFunction.INSTANCE);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The step goes into the arguments Bundle as a Serializable under "BUNDLE_STEP_KEY", the
         * same key that onViewCreated reads.
         */
        public final AuthStepFragment create(AuthStep step) {

            AuthStepFragment fragment = new AuthStepFragment();

            Bundle args = BundleKt.bundleOf(TuplesKt.to("BUNDLE_STEP_KEY", step));

            fragment.setArguments(args);

            return fragment;
        }


    }

    /**
     * Static accessor the anonymous listeners in onViewCreated use to reach the view model.
     */
    public static final AliorAuthViewModel presenterOf(AuthStepFragment fragment) {

        return fragment.getPresenter();
    }


    /**
     * Static accessor the anonymous IME listeners use to reach the binding.
     */
    public static final LoginAdditionalBinding bindingOf(AuthStepFragment fragment) {

        return fragment.getBinding();
    }

}
