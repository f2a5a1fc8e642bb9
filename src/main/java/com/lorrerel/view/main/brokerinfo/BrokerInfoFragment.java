/*
 * Shows the broker information text in a dialog-styled fragment built on the MVP base class. The
 * presenter is resolved lazily from the fragment's scope, and createPresenter and onViewCreated
 * share that one instance. onViewCreated asks the presenter to load the text, which comes back
 * through showBrokerInfo into txtBrokerInfo of the binding that Binder creates from the root view.
 * The back button is shown only when the fragment has a dialog, and a click on it dismisses the
 * fragment.
 */
package com.lorrerel.view.main.brokerinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.OrderEntryToolbarBinding;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BrokerInfoFragment extends MvpDialogFragment implements BrokerInfoView {
    /**
     * Property reference handed to the binding delegate's getValue in getBinding; index 0 is its
     * only entry.
     */
    static final KProperty<?>[] DELEGATED_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(BrokerInfoFragment.class, "binding",
            "getBinding()Lcom/lorrerel/binding/OrderEntryToolbarBinding;", 0))};

    public static final Companion Companion = new Companion(null);

    /**
     * Binder.INSTANCE turns the fragment's root view into OrderEntryToolbarBinding; every access
     * goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.viewBinding(this, Binder.INSTANCE);

    /**
     * Created on the first getValue, so createPresenter and getBrokerPresenter both return the
     * same BrokerInfoPresenter.
     */
    private final Lazy brokerPresenter;

    public BrokerInfoFragment() {
        super(R.layout.fragment_broker_info);

        final class PresenterInitializer extends Lambda implements Function0 {
            PresenterInitializer() {
                super(0);
            }

            public final BrokerInfoPresenter create() {
                // Looks the presenter up by its Kotlin class in the fragment's scope, with both
                // further arguments null.
                return (BrokerInfoPresenter) BrokerInfoFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(BrokerInfoPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        brokerPresenter = LazyKt.lazy((Function0) new PresenterInitializer());
    }

    private OrderEntryToolbarBinding getBinding() {
        return (OrderEntryToolbarBinding) bindingDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getBrokerPresenter();
    }

    @Override
    public void showBrokerInfo(String info) {
        getBinding().txtBrokerInfo.setText(info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which is why it is called in onCreate;
        // it drops the title bar and applies R.style.DialogFragment.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown without a dialog, and sizing is then
        // skipped.
        if (dialog != null) {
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
        // The text reaches the screen only if the presenter's getView is non-null at this point,
        // because loadBrokerInfo does nothing otherwise.
        getBrokerPresenter().loadBrokerInfo();

        ImageButton btnBack = getBinding().btnBack;
        // VISIBLE only in dialog mode and GONE otherwise.
        btnBack.setVisibility(getDialog() != null ? View.VISIBLE : View.GONE);
        getBinding().btnBack.setOnClickListener(clicked -> dismiss());
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.INSTANCE.getSecureFlag();
    }

    protected BrokerInfoPresenter getBrokerPresenter() {
        return (BrokerInfoPresenter) brokerPresenter.getValue();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BrokerInfoFragment newInstance() {
            return new BrokerInfoFragment();
        }
    }
}
