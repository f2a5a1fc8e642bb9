/*
 * Screen listing the settings sections for the ScreenType passed in its arguments. newInstance
 * stores the type's key under "BUNDLE_SETTING_SECTION", and onViewCreated reads it back, falling
 * back to MAIN. It hands the type to the presenter's setSection, which fills the presenter's item
 * map, and only then builds the adapter from that map's keys. The presenter is resolved lazily
 * from the fragment's scope and shared by every call. The binding comes from an auto-cleared
 * delegate fed by BindingFunction, and the back button and the first row report to the presenter.
 */
package com.lorrerel.view.main.settings.section;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.SectionsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.customViews.ListDividerDecoration;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingSectionFragment extends MvpFragment implements SettingSectionView {

    /**
     * Property metadata passed to the binding delegate; getBinding reads index 0.
     */
    static final KProperty<Object>[] bindingPropertyDelegates =
            new KProperty[]{Reflection.property1(
                    new PropertyReference1Impl(
                            SettingSectionFragment.class,
                            "binding",
                            "getBinding()Lcom/lorrerel/databinding/FragmentSettingsSectionBinding;",
                            0))};

    public static final Companion Companion = new Companion(null);

    /**
     * Builds the SectionsBinding from the fragment view through BindingFunction.INSTANCE; read it
     * only through getBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate =
            FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);
    /**
     * Resolved from getScope on the first getValue and cached, so createPresenter, onViewCreated
     * and the click handlers all share one presenter.
     */
    private final Lazy<SettingSectionPresenter> presenterLazy = LazyKt.lazy(
            () -> (SettingSectionPresenter) getScope().get(Reflection.getOrCreateKotlinClass(SettingSectionPresenter.class), null, null)
                    );

    public SettingSectionFragment() {
        super(R.layout.fragment_settings_section);
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return getSectionPresenter();
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // MAIN is the default when there are no arguments or the key is absent.
        int key = ScreenType.MAIN.getKey();

        Bundle arguments = getArguments();
        if (arguments != null) {
            key = arguments.getInt("BUNDLE_SETTING_SECTION", key);
        }

        // setSection must run before setupRecyclerView, because the adapter copies the presenter's
        // keys at creation. With the order reversed, the list would be built from the still-empty
        // map.
        getSectionPresenter().setSection(ScreenType.Companion.fromKey(key));
        setupRecyclerView();

        getBinding().backButton.setOnClickListener((v) -> {
            onBackClicked(SettingSectionFragment.this, v);
        });
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        ImageButton btnBack = getBinding().backButton;
        Intrinsics.checkNotNullExpressionValue(btnBack, "binding.btnBack");
        // GONE also removes the button's space from the layout.
        btnBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @NotNull
    protected SettingSectionPresenter getSectionPresenter() {
        return presenterLazy.getValue();
    }

    /**
     * Static helper used by the back button listener; it makes the presenter pop the back stack.
     */
    private static void onBackClicked(SettingSectionFragment fragment, View view) {
        fragment.getSectionPresenter().showSectionDetails();
    }


    private  SectionsBinding getBinding() {
        return (SectionsBinding) bindingDelegate.getValue(this, bindingPropertyDelegates[0]);
    }

    private void setupRecyclerView() {
        getBinding().sectionsList.setHasFixedSize(true);
        // A null animator disables row change animations.
        getBinding().sectionsList.setItemAnimator(null);
        getBinding().sectionsList.addItemDecoration(
                new ListDividerDecoration(getResources().getDrawable(R.drawable.divider_list))
        );

        getBinding().sectionsList.setLayoutManager(
                new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));

        getBinding().sectionsList.setAdapter(
                new SectionAdapter(
                        CollectionsKt.toList(getSectionPresenter().getItems().keySet()),
                        0,
                        (position, sectionType) -> {
                            Intrinsics.checkNotNullParameter(sectionType, "sectionType");
                            // Only a callback whose first argument is 0 forwards the selection. A
                            // value of 2, for example, is ignored.
                            if(position == 0) {
                                getSectionPresenter().onItemSelected(sectionType);
                            }
                            return Unit.INSTANCE;
                        })
        );

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with the section type's key in its arguments, where onViewCreated
         * reads it back.
         */
        @NotNull
        public final SettingSectionFragment newInstance(@NotNull ScreenType settingSectionType) {
            Intrinsics.checkNotNullParameter(settingSectionType, "settingSectionType");
            SettingSectionFragment settingsSectionFragment = new SettingSectionFragment();
            Bundle args = BundleKt.bundleOf(
                    TuplesKt.to("BUNDLE_SETTING_SECTION",
                            Integer.valueOf(settingSectionType.getKey())));
            settingsSectionFragment.setArguments(args);
            return settingsSectionFragment;
        }
    }
}
