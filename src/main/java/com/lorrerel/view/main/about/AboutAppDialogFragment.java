/*
 * A dialog fragment that shows the app version and build date. Its presenter is resolved lazily
 * from the fragment's scope. Once the view exists, the presenter is asked to push both strings
 * back through the showVersion and showBuildDate callbacks, which write into the view binding. The
 * binding is held by a delegate built from BindingFactory, and the back button dismisses the
 * dialog.
 */
package com.lorrerel.view.main.about;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.AppInfoBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;

public final class AboutAppDialogFragment extends MvpDialogFragment implements AboutView {
    // Property reference backing the binding delegate
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AboutAppDialogFragment.class, "binding",
            "getBinding()Lcom/lorrerel/databinding/FragmentAboutAppBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Delegate produced by autoClearedValue with BindingFactory as its factory; getBinding reads
     * through it using the property reference above.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;
    private final Lazy presenter;

    public AboutAppDialogFragment() {
        super(R.layout.fragment_about_app);
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingFactory.instance);
        // Resolves AboutPresenter from the fragment scope on the first getValue and reuses that
        // instance afterwards.
        this.presenter = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return this.provide();
            }

            AboutPresenter provide() {
                return (AboutPresenter) AboutAppDialogFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(AboutPresenter.class), null, null);
            }
        });
    }

    private AppInfoBinding getBinding() {
        return (AppInfoBinding)this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public Presenter createPresenter() {
        // Forces the lazy lookup, so this method and getPresenter return the same presenter
        // instance.
        return (Presenter)this.getPresenter();
    }

    @Override
    public void showVersion(String version) {
        getBinding().tvVersion.setText(version);
    }

    @Override
    public void showBuildDate(String buildDate) {
        getBinding().tvBuildDate.setText(buildDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style with the DialogFragment theme is in place before
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Mask 3 marks the first two size arguments as omitted, so the helper's own defaults
            // apply; this runs in onStart because the dialog window exists by then.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        // Fills both text views through the view callbacks, so it must run after the view and its
        // binding exist.
        getPresenter().showAboutInfo();
        // The back button is only shown when displayed as a dialog
        ImageButton btnBack = getBinding().btnBack;
        btnBack.setVisibility(getDialog() != null ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden; a tap closes the dialog.
        getBinding().btnBack.setOnClickListener(v -> dismiss());
    }

    @Override
    public boolean isFullscreen() {
        // Returns the stored secure-flag setting rather than a separate fullscreen preference.
        return AppSettings.INSTANCE.getSecureFlag();
    }

    protected AboutPresenter getPresenter() {
        return (AboutPresenter) this.presenter.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Factory that callers use instead of the constructor; it takes no arguments.
         */
        public final AboutAppDialogFragment create() {
            return new AboutAppDialogFragment();
        }
    }
}
