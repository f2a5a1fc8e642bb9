package com.lorrerel.view.login.alior.settings;

import c.f.a.a_2;
import c.f.b.o;
import c.z;

final class BiometricDisableAction extends o implements a_2 {
    final AliorAuthSettingsFragment fragment;

    BiometricDisableAction(AliorAuthSettingsFragment aliorAuthSettingsFragment) {
        super(0);
        this.fragment = aliorAuthSettingsFragment;
    }

    /**
     * The switch is checked when this runs, so unchecking it also fires the fragment listener.
     * That listener calls saveTemporaryLogin as well.
     */
    public final void execute() {
        AliorAuthSettingsFragment.bindingOf(this.fragment).switchBiometric.setChecked(false);
        AliorAuthSettingsFragment.presenterOf(this.fragment).saveTemporaryLogin();
    }

    @Override
    public Object invoke() {
        execute();
        return z.a;
    }
}
