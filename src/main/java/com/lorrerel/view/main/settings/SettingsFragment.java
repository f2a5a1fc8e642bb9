/*
 * Shows one settings section as a list. onViewCreated reads the section key from the arguments,
 * defaulting to MAIN, hands the section to the presenter, wires the back button and sets up the
 * RecyclerView. The presenter is resolved lazily from the scope, and the adapter is built lazily
 * over the presenter's item list. The presenter subscribes to events in onResume and clears its
 * subscriptions in onPause. The presenter drives the screen through the view methods: it toggles
 * the toolbar and back button, shows toasts, the documents dialog and the biometric prompt, and
 * redraws the list with notifyDataSetChanged, the only way changes to its items become visible.
 */
package com.lorrerel.view.main.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.SettingsBinding;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.utils.BiometricHelper;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.dialogs.ToastKt;
import com.lorrerel.view.main.ad.productdocuments.DocumentsDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsFragment extends MvpFragment implements SettingsView {

    // Property reference used by the auto-cleared binding delegate.
    static final KProperty<Object>[] DELEGATED_PROPERTIES = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(SettingsFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/SettingsBinding;", 0))};

    public static final Companion Companion = new Companion();

    /**
     * Resolved from getScope() on first use, with no qualifier or parameters; createPresenter and
     * getSettingsPresenter share this one instance.
     */
    private final Lazy<SettingsPresenter> presenter;
    /**
     * Produces the SettingsBinding through SettingsBinding::bind and is read via getBinding with
     * the property reference above.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;
    /**
     * Created on the first setupRecyclerView call, over the same list object the presenter returns
     * from getItems, with the child fragment manager for fragment rows.
     */
    private final Lazy<SettingsAdapter> adapter;

    public SettingsFragment() {
        super(R.layout.fragment_settings);
        presenter = LazyKt.lazy(() -> (SettingsPresenter) getScope()
                .get(Reflection.getOrCreateKotlinClass(SettingsPresenter.class), null, null));
        bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, SettingsBinding::bind);
        adapter = LazyKt.lazy(() -> {
            SettingsAdapter settingsAdapter = new SettingsAdapter(getChildFragmentManager(),
                    getSettingsPresenter().getItems());
            // RecyclerView throws IllegalStateException if stable ids change after observers are
            // registered, so this is set inside the factory, before setAdapter attaches it.
            settingsAdapter.setHasStableIds(true);
            return settingsAdapter;
        });
    }

    private SettingsBinding getBinding() {
        return (SettingsBinding) bindingDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    private SettingsAdapter getSettingsAdapter() {
        return adapter.getValue();
    }

    private void setupRecyclerView() {
        getBinding().rvSettingItems.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws apply without change animations.
        getBinding().rvSettingItems.setItemAnimator(null);
        getBinding().rvSettingItems.addItemDecoration(new ListDividerDecoration(
                getResources().getDrawable(R.drawable.divider_list)));
        getBinding().rvSettingItems.setLayoutManager(
                new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is set last, after the layout manager and decoration are configured.
        getBinding().rvSettingItems.setAdapter(getSettingsAdapter());
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getSettingsPresenter();
    }

    @Override
    public void showProductDocuments(int id, ProductDocument[] documents) {
        // Shown on the activity's fragment manager, and the result listener is registered on that
        // same manager. Registering under "KEY_REQUEST" again replaces the earlier listener, and
        // it is tied to the view lifecycle.
        DocumentsDialogFragment.factory.newInstance(id, documents)
                .show(requireActivity().getSupportFragmentManager(), "ProductDocumentsFragment");
        // Reloads the list when the documents dialog reports a back press.
        requireActivity().getSupportFragmentManager()
                .setFragmentResultListener("KEY_REQUEST", getViewLifecycleOwner(), (requestKey, bundle) -> {
                    if (bundle.getBoolean("KEY_BACK_PRESS", false)) {
                        reloadAdapter();
                    }
                });
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        getBinding().btnBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBiometricAuth(String login) {
        // On success, the presenter enables biometrics. On failure, only the list is redrawn, so
        // rows show the presenter's current item state again.
        BiometricHelper.INSTANCE.showAuthBiometric(this, builder -> {
            builder.title(it -> StringResources.INSTANCE.getString(R.string.biometric));
            builder.description(it -> StringResources.INSTANCE.getString(R.string.biometric_confirm));
            builder.onSuccess(() -> {
                getSettingsPresenter().enableBiometrics();
                return Unit.INSTANCE;
            });
            builder.onFailure(() -> {
                reloadAdapter();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        getBinding().toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String text) {
        ToastKt.showToast(requireContext(), text);
    }

    public void onBackPressed() {
        // Same action as the back button's click listener.
        getSettingsPresenter().openSettingsScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so presenter events are handled only while the fragment is
        // resumed.
        getSettingsPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSettingsPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, or no "BUNDLE_SETTING_SECTION" entry, the key is ScreenType.MAIN's
        // key; newInstance writes the key under this same name.
        int sectionKey = arguments != null
                ? arguments.getInt("BUNDLE_SETTING_SECTION", ScreenType.MAIN.getKey())
                : ScreenType.MAIN.getKey();
        // Runs before setupRecyclerView, so the presenter has the section before the lazy adapter
        // reads getItems.
        getSettingsPresenter().showSection(ScreenType.Companion.fromKey(sectionKey));
        getBinding().btnBack.setOnClickListener(v -> getSettingsPresenter().openSettingsScreen());
        setupRecyclerView();
    }

    protected SettingsPresenter getSettingsPresenter() {
        return presenter.getValue();
    }

    @Override
    public void reloadAdapter() {
        // Rebinds every row from the presenter's item list.
        getSettingsAdapter().notifyDataSetChanged();
    }

    /** Refreshable's and the presenter's redraw: the same as reloadAdapter. */
    @Override
    public void refresh() {
        reloadAdapter();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Stores the section key under the name onViewCreated reads it from.
         */
        public SettingsFragment newInstance(ScreenType settingSectionType) {
            SettingsFragment fragment = new SettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_SETTING_SECTION", settingSectionType.getKey());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
