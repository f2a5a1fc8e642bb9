/*
 * Hosts one settings screen whose variant is a SettingsType name stored in the fragment arguments
 * and passed to the presenter in onViewCreated. The presenter is resolved lazily from the
 * fragment's scope. The list adapter is built on first use and configures the RecyclerView as it
 * is built; it is registered with a ResetManager whose releaseAll runs in onDestroyView. Presenter
 * subscriptions start in onResume and are disposed in onPause. The presenter drives the screen
 * through SettingsView callbacks: toasts, a documents dialog, a biometric prompt and list
 * refreshes.
 */
package com.lorrerel.investing.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.InvestingFragmentSettingsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.ad.product.documents.ProductDocumentsDialog;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.utils.BiometricBuilder;
import com.lorrerel.utils.BiometricHelper;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.dialogs.ToastKt;

public final class SettingsFragment extends MvpFragment implements SettingsView {

    /**
     * Resolved on the first getPresenter call, so createPresenter and every callback share one
     * instance.
     */
    private final Lazy presenter;
    /**
     * Property metadata handed to the binding and adapter delegates: index 0 serves the binding
     * and index 1 the adapter.
     */
    static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    private final FragmentAutoClearedValueBinding binding;
    private final ResetManager cleaner;
    private final LazyManagedValue settingsAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the constant's name under BUNDLE_KEY_SETTINGS_TYPE. onViewCreated reads the same
         * key back with SettingsType.valueOf, so the two keys must stay identical.
         */
        public final SettingsFragment newInstance(SettingsType type) {
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_SETTINGS_TYPE", type.name())));
            return fragment;
        }
    }

    protected InvestingSettingsPresenter getPresenter() {
        return (InvestingSettingsPresenter) presenter.getValue();
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    // Resets the list only when the documents dialog reports a back press.
    private static final void showProductDocuments$handleBackPress(SettingsFragment this$0, String requestKey, Bundle bundle) {
        // A missing key counts as false. False is then turned into null, so only a true flag
        // reaches resetAdapter.
        Boolean backPressed = bundle.getBoolean("KEY_BACK_PRESS", false);
        if (!backPressed) {
            backPressed = null;
        }
        if (backPressed != null) {
            backPressed.booleanValue();
            this$0.resetAdapter();
        }
    }

    @Override
    public void showProductDocuments(int positionId, ProductDocument[] documents) {
        // The dialog is shown on the activity's fragment manager, so the result listener below is
        // registered on that same manager to receive its results.
        ProductDocumentsDialog.Companion.newInstance(positionId, documents).show(requireActivity().getSupportFragmentManager(), "InvestingProductDocumentsFragment");
        final SettingsFragment settingsFragment = this;
        // Bound to the view lifecycle owner, so the listener goes away with this view. Registering
        // again for KEY_REQUEST replaces the earlier listener.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("KEY_REQUEST", getViewLifecycleOwner(),
                (requestKey, bundle) -> showProductDocuments$handleBackPress(settingsFragment, requestKey, bundle));
    }

    private final InvestingFragmentSettingsBinding getBinding() {
        return (InvestingFragmentSettingsBinding) binding.getValue((Fragment) this, delegatedProperties[0]);
    }

    @Override
    public void onSetupViews() {
        getPresenter().navigateToMain();
    }

    @Override
    public void initData() {
        // The background colour is read from the current theme each time initData runs.
        getBinding().getRoot().setBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getBackground());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases the values registered with cleaner, which
        // include the settings adapter.
        cleaner.releaseAll();
    }

    private final NestedAdapter getSettingsAdapter() {
        return (NestedAdapter) settingsAdapter.getValue(this, delegatedProperties[1]);
    }

    @Override
    public void resetAdapter() {
        // If the adapter does not exist yet, this first access runs SettingsAdapterProvider, which
        // also configures the list.
        getSettingsAdapter().notifyDataSetChanged();
    }

    @Override
    public void showBiometricAuth(final String login) {
        BiometricHelper.INSTANCE.showAuthBiometric((Fragment) this, (Function1) new Function1<BiometricBuilder, Unit>() {
            public final void configure(BiometricBuilder $this$showAuthBiometric) {
                // Title and description come from shared providers, while the fallback and cancel
                // callbacks capture this fragment.
                $this$showAuthBiometric.title(TitleProvider.INSTANCE);
                $this$showAuthBiometric.description(DescriptionProvider.INSTANCE);
                $this$showAuthBiometric.onFallback(new OnFallbackClick(SettingsFragment.this));
                $this$showAuthBiometric.onCancel(new OnCancelClick(SettingsFragment.this));
            }

            @Override
            public Unit invoke(BiometricBuilder builder) {
                configure(builder);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showMessage(String text) {
        Context requireContext = requireContext();
        ToastKt.showToast(requireContext, text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with dispose in onPause, so subscriptions exist only between resume and pause.
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing arguments bundle or key becomes an empty string. valueOf accepts only the name
        // of a SettingsType constant, so the fragment must be created through newInstance.
        String string = arguments != null ? arguments.getString("BUNDLE_KEY_SETTINGS_TYPE", "") : null;
        if (string == null) {
            string = "";
        }
        getPresenter().onCreate(SettingsType.valueOf(string));
    }

    public SettingsFragment() {
        // The layout id passed to super is the layout the fragment inflates as its view.
        super(R.layout.investing_fragment_settings);

        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            public final InvestingSettingsPresenter create() {
                // Looks up InvestingSettingsPresenter in the fragment's scope with no qualifier
                // and no parameters.
                return (InvestingSettingsPresenter) getScope().get(Reflection.getOrCreateKotlinClass(InvestingSettingsPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        this.presenter = LazyKt.lazy((Function0) new PresenterProvider());
        this.binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindingFunction.INSTANCE);
        this.cleaner = new ResetManager();

        final class SettingsAdapterProvider extends Lambda<NestedAdapter> implements Function0<NestedAdapter> {
            SettingsAdapterProvider() {
                super(0);
            }

            public final NestedAdapter create() {
                // Takes the presenter's items as they are when the adapter is first created.
                final NestedAdapter adapter = new NestedAdapter(getPresenter().getItems());
                final SettingsFragment fragment = SettingsFragment.this;
                // The list gets a fixed size, no item animator and a vertical LinearLayoutManager,
                // and the adapter is attached before it is returned, so building the adapter also
                // sets up the list.
                fragment.getBinding().list.setHasFixedSize(true);
                fragment.getBinding().list.setItemAnimator(null);
                fragment.getBinding().list.setLayoutManager(new LinearLayoutManager(fragment.getAppContext(), RecyclerView.VERTICAL, false));
                fragment.getBinding().list.setAdapter(adapter);
                return adapter;
            }

            @Override
            public NestedAdapter invoke() {
                return create();
            }
        }
        // Registering it with cleaner lets releaseAll in onDestroyView act on the adapter together
        // with the view.
        this.settingsAdapter = ManagedLazies.managedLazy(cleaner, (Function0) new SettingsAdapterProvider());
    }

    // Property metadata for the delegated binding and adapter values.
    static {
        KProperty[] properties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(SettingsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/InvestingFragmentSettingsBinding;", 0)),
                Reflection.property1(new PropertyReference1Impl(SettingsFragment.class, "mInvestingSettingsRvAdapter", "getMInvestingSettingsRvAdapter()Lcom/lorrerel/investing/ui/settings/InvestingSettingsRvAdapter;", 0))
        };
        delegatedProperties = properties;
    }

    /**
     * newInstance stores these constant names and onViewCreated parses them back.
     */
    public enum SettingsType {
        MAIN,
        CHART,
        OPTION_MASTER
    }
}
