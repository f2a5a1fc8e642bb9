package com.lorrerel.view.login.alior.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import c.f.a.a_2;
import c.f.a.b_2;
import c.f.b.i;
import c.f.b.n;
import c.f.b.o;
import c.f.b.w;
import c.f.b.x;
import c.f.b.z;
import c.h_2;
import c.i_2;
import c.j.g;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.binding.BiometricSettingBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;
import com.lorrerel.utils.BiometricHelper;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.login.aliorauth.AliorAuthViewModel;

/**
 * Settings screen with one biometric switch. Turning it on asks for biometric confirmation before
 * the activation code is saved. Turning it off saves a temporary login at once.
 */
public final class AliorAuthSettingsFragment extends BaseFragment2 {
    /**
     * Single property descriptor handed to the auto-cleared binding on every getBinding call;
     * index 0 is its only entry.
     */
    static final g<Object>[] delegatedProperties = new g[]{(g) z.a((w) new x(AliorAuthSettingsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentAliorAuthSettingsBinding;", 0))};
    public static final Factory factory = new Factory(null);
    /**
     * The binding is tied to the view lifecycle, so getBinding and bindingOf are only valid while
     * the view exists.
     */
    private final FragmentAutoClearedValueBinding binding;
    private final h_2 presenter = i_2.a(new PresenterProvider());

    public AliorAuthSettingsFragment() {
        super(R.layout.fragment_alior_auth_settings);
        this.binding = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
    }

    /**
     * Static accessors let the callback classes outside this file reach the private presenter and
     * binding.
     */
    public static final AliorAuthViewModel presenterOf(AliorAuthSettingsFragment fragment) {
        return fragment.getPresenter();
    }

    public static final BiometricSettingBinding bindingOf(AliorAuthSettingsFragment fragment) {
        return fragment.getBinding();
    }

    private final AliorAuthViewModel getPresenter() {
        return (AliorAuthViewModel) this.presenter.a();
    }

    private final BiometricSettingBinding getBinding() {
        return (BiometricSettingBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        n.e(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().txtText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_settings));
        getBinding().txtBiometricText.setText(StringResources.INSTANCE.getString(R.string.alior_auth_biometric));
        // The switch always starts unchecked on each view creation, whatever was chosen before.
        getBinding().switchBiometric.setChecked(false);
        // The listener is attached after setChecked(false), so setting the initial state does not
        // run the callback.
        getBinding().switchBiometric.setOnCheckedChangeListener((button, isChecked) -> onBiometricSwitchChanged(this, button, isChecked));
    }

    /**
     * Checked opens the biometric prompt and saves nothing until it succeeds. Unchecked calls
     * saveTemporaryLogin, including when BiometricDisableAction unchecks the switch.
     */
    private static final void onBiometricSwitchChanged(AliorAuthSettingsFragment aliorAuthSettingsFragment, CompoundButton compoundButton, boolean isChecked) {
        n.e(aliorAuthSettingsFragment, "this$0");
        if (isChecked) {
            aliorAuthSettingsFragment.showBiometricDialog();
        } else {
            aliorAuthSettingsFragment.getPresenter().saveTemporaryLogin();
        }
    }

    /**
     * On success the activation code is saved. On failure the switch is turned back off and a
     * temporary login is saved.
     */
    private final void showBiometricDialog() {
        // Configures the biometric prompt: texts plus success and failure callbacks
        final class BiometricDialogSetup extends o implements b_2 {
            BiometricDialogSetup() {
                super(1);
            }

            public final void configure(BiometricBuilder $this$showAuthBiometric) {
                n.e($this$showAuthBiometric, "$this$showAuthBiometric");
                $this$showAuthBiometric.title((b_2) BiometricTitleProvider.INSTANCE);
                $this$showAuthBiometric.description((b_2) BiometricDescriptionProvider.INSTANCE);
                $this$showAuthBiometric.onSuccess((a_2) new BiometricEnableAction(AliorAuthSettingsFragment.this));
                $this$showAuthBiometric.onFailure((a_2) new BiometricDisableAction(AliorAuthSettingsFragment.this));
            }

            @Override
            public Object invoke(Object receiver) {
                configure((BiometricBuilder) receiver);
                return c.z.a;
            }
        }
        BiometricHelper.INSTANCE.showAuthBiometric((Fragment) this, (b_2) new BiometricDialogSetup());
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(i marker) {
            this();
        }

        public final AliorAuthSettingsFragment create() {
            return new AliorAuthSettingsFragment();
        }
    }

    /**
     * Supplies the view model from this fragment's getScope() when the presenter holder asks for
     * it.
     */
    final class PresenterProvider extends o implements a_2 {
        PresenterProvider() {
            super(0);
        }

        public final AliorAuthViewModel resolve() {
            return (AliorAuthViewModel) AliorAuthSettingsFragment.this.getScope().b(z.b(AliorAuthViewModel.class), null, null);
        }

        @Override
        public Object invoke() {
            return resolve();
        }
    }
}
