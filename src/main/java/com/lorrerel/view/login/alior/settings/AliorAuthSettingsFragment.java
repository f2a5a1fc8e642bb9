/*
 * Shows a settings screen with one biometric switch and turns its changes into view model calls.
 * On view creation the two labels get texts from StringResources, and the switch is reset to off
 * before its listener is attached. Switching on opens a biometric prompt through BiometricHelper.
 * If the prompt succeeds, the activation code is saved; if it fails, the switch goes back off and
 * a temporary login is saved. Switching off saves a temporary login directly. The callback classes
 * in the package reach the private view model and binding through two static accessors.
 */
package com.lorrerel.view.login.alior.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.binding.BiometricSettingBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;
import com.lorrerel.utils.BiometricHelper;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.login.aliorauth.AliorAuthViewModel;

public final class AliorAuthSettingsFragment extends BaseFragment2 {
    /**
     * Property reference for "binding" that getBinding passes to the auto-cleared holder, together
     * with this fragment.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AliorAuthSettingsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/BiometricSettingBinding;", 0))};
    public static final Factory factory = new Factory(null);
    private final FragmentAutoClearedValueBinding binding;
    /**
     * PresenterProvider resolves the view model on the first getPresenter call, and the result is
     * kept, so the scope lookup runs at most once per fragment instance.
     */
    private final Lazy presenter = LazyKt.lazy(new PresenterProvider());

    public AliorAuthSettingsFragment() {
        super(R.layout.fragment_alior_auth_settings);
        this.binding = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
    }

    /**
     * Static accessors let BiometricEnableAction and BiometricDisableAction reach the private
     * getPresenter and getBinding.
     */
    public static final AliorAuthViewModel presenterOf(AliorAuthSettingsFragment fragment) {
        return fragment.getPresenter();
    }

    public static final BiometricSettingBinding bindingOf(AliorAuthSettingsFragment fragment) {
        return fragment.getBinding();
    }

    private final AliorAuthViewModel getPresenter() {
        return (AliorAuthViewModel) this.presenter.getValue();
    }

    private final BiometricSettingBinding getBinding() {
        return (BiometricSettingBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_settings));
        getBinding().txtBiometricText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_biometric));
        // The switch starts unchecked on every view creation. The listener is attached only on the
        // next line, so this reset does not call onBiometricSwitchChanged.
        getBinding().switchBiometric.setChecked(false);
        getBinding().switchBiometric.setOnCheckedChangeListener((button, isChecked) -> onBiometricSwitchChanged(this, button, isChecked));
    }

    /**
     * A true state only opens the biometric prompt and saves nothing yet. A false state saves a
     * temporary login at once.
     */
    private static final void onBiometricSwitchChanged(AliorAuthSettingsFragment aliorAuthSettingsFragment, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(aliorAuthSettingsFragment, "this$0");
        if (isChecked) {
            aliorAuthSettingsFragment.showBiometricDialog();
        } else {
            aliorAuthSettingsFragment.getPresenter().saveTemporaryLogin();
        }
    }

    private final void showBiometricDialog() {
        // Configures the biometric prompt: texts plus success and failure callbacks
        final class BiometricDialogSetup extends Lambda implements Function1 {
            BiometricDialogSetup() {
                super(1);
            }

            public final void configure(BiometricBuilder biometricBuilder) {
                Intrinsics.checkNotNullParameter(biometricBuilder, "$this$showAuthBiometric");
                biometricBuilder.title((Function1) BiometricTitleProvider.INSTANCE);
                biometricBuilder.description((Function1) BiometricDescriptionProvider.INSTANCE);
                // Both outcome actions hold this fragment and act on it through presenterOf and
                // bindingOf only when the prompt calls them.
                biometricBuilder.onSuccess((Function0) new BiometricEnableAction(AliorAuthSettingsFragment.this));
                biometricBuilder.onFailure((Function0) new BiometricDisableAction(AliorAuthSettingsFragment.this));
            }

            @Override
            public Object invoke(Object receiver) {
                configure((BiometricBuilder) receiver);
                return kotlin.Unit.INSTANCE;
            }
        }
        // BiometricHelper receives this fragment and the setup as a function over
        // BiometricBuilder. The setup's invoke casts its argument to BiometricBuilder.
        BiometricHelper.INSTANCE.showAuthBiometric((Fragment) this, (Function1) new BiometricDialogSetup());
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes no arguments and sets no bundle, so every instance starts in the same default
         * state.
         */
        public final AliorAuthSettingsFragment create() {
            return new AliorAuthSettingsFragment();
        }
    }

    final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        public final AliorAuthViewModel resolve() {
            // Looks up the view model by class in the scope from getScope, with no qualifier and
            // no parameters.
            return (AliorAuthViewModel) AliorAuthSettingsFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(AliorAuthViewModel.class), null, null);
        }

        @Override
        public Object invoke() {
            return resolve();
        }
    }
}
