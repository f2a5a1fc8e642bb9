/*
 * Dialog fragment that shows the app version and build date. Its AboutPresenter is looked up in
 * the fragment's scope on first use, and createPresenter returns that same instance. The view
 * binding is built from the inflated layout through autoClearedValue. In onViewCreated the OK
 * button is wired to dismiss the dialog, and then showAppInfo is called, which calls back
 * setVersion and setBuildDate to fill the two labels. The binding must therefore exist before that
 * call.
 */
package com.lorrerel.investing.ui.about;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.AppVersionDialogBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;

public final class AboutAppDialog extends MvpDialogFragment implements AboutView {
    /**
     * Property metadata for the binding delegate; getBinding passes element 0 to
     * bindingDelegate.getValue.
     */
    static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1)new PropertyReference1Impl(AboutAppDialog.class, "binding", "getBinding()Lcom/lorrerel/binding/AppVersionDialogBinding;", 0))};
    /**
     * Kotlin lazy runs PresenterFactory once and caches the presenter for every later getPresenter
     * call.
     */
    private final Lazy presenterLazy;
    private final FragmentAutoClearedValueBinding bindingDelegate;

    /**
     * Companion whose only member is newInstance, which creates a dialog without arguments.
     */
    public static final class AboutAppDialogCompanion {
        private AboutAppDialogCompanion() {
        }

        public AboutAppDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final AboutAppDialog newInstance() {
            return new AboutAppDialog();
        }
    }

    public static final AboutAppDialogCompanion companion = new AboutAppDialogCompanion(null);

    /**
     * Static target of the OK-button listener; it dismisses the dialog passed in.
     */
    private static final void onCloseClicked(AboutAppDialog aboutDialog, View view) {
        Intrinsics.checkNotNullParameter(aboutDialog, "this$0");
        aboutDialog.dismiss();
    }

    private final AppVersionDialogBinding getBinding() {
        return (AppVersionDialogBinding)this.bindingDelegate.getValue((Fragment)this, $$delegatedProperties[0]);
    }

    public AboutAppDialog() {
        super(R.layout.investing_fragment_about_app);
        final class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            public final AboutPresenter create() {
                // Looks up AboutPresenter in the fragment's scope, passing null for both extra
                // lookup arguments.
                Object presenter = AboutAppDialog.this.getScope().get(Reflection.getOrCreateKotlinClass(AboutPresenter.class), null, null);
                return (AboutPresenter)presenter;
            }

            @Override
            public Object invoke() {
                return create();
            }
        }

        this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
        // AboutBindingFunction turns the fragment's view into the binding that getBinding returns.
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1) AboutBindingFunction.INSTANCE);
    }

    @Override
    public Presenter createPresenter() {
        // Hands the base class the lazily created presenter, so the base class and getPresenter
        // share one instance.
        return (Presenter)this.getPresenter();
    }

    @Override
    public void setVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // A null version throws at the check above before the label is touched.
        getBinding().appVersionLabel.setText((CharSequence)version);
    }

    @Override
    public void setBuildDate(String buildDate) {
        Intrinsics.checkNotNullParameter(buildDate, "buildDate");
        getBinding().dateOfBuildLabel.setText((CharSequence)buildDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Window window;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The window pans for the keyboard instead of resizing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The listener passes this dialog to onCloseClicked.
        final AboutAppDialog aboutDialog = this;
        getBinding().okButton.setOnClickListener(view1 -> onCloseClicked(aboutDialog, view1));
        // Runs after the listener is set, while the binding is available; the presenter fills the
        // labels through setVersion and setBuildDate.
        getPresenter().showAppInfo();
    }

    @Override
    public boolean isFullscreen() {
        // Full-screen mode follows the secure-flag feature value read from AppSettings on each
        // call.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    protected AboutPresenter getPresenter() {
        // The first call runs the scope lookup in PresenterFactory; later calls return the cached
        // presenter.
        return (AboutPresenter)this.presenterLazy.getValue();
    }
}
