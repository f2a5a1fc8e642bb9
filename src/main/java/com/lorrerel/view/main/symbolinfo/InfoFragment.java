/*
 * Shows a symbol's header (name, description, logo) and its info fields grouped in an expandable
 * list, either as a dialog or embedded. The view is driven by a Koin-scoped SymbolInfoPresenter
 * through the SymbolInfoView callbacks. onViewCreated builds the list adapter, onResume subscribes
 * the presenter to events and onPause disposes them. onDestroyView removes the app bar listener,
 * clears the adapter and releases the presenter. As the app bar collapses, the large header
 * shrinks and fades out while smaller toolbar copies of the same content fade in.
 */
package com.lorrerel.view.main.symbolinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.android.material.appbar.AppBarLayout;
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.binding.InstrumentInfoBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.Placeholder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class InfoFragment extends MvpDialogFragment implements ExpandableListView.OnGroupClickListener, AppBarLayout.OnOffsetChangedListener, SymbolInfoView {

    // Property metadata for the auto-cleared binding delegate.
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(InfoFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/InstrumentInfoBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Set in initExpandableList. expandAllGroups, showSymbolInfoFields and onDestroyView use it,
     * so they need onViewCreated to have run first.
     */
    private InfoListAdapter infoAdapter;
    /**
     * Resolved on the first getPresenter call. createPresenter returns the same instance, so the
     * MVP base class and this fragment share one presenter.
     */
    private final Lazy presenter$delegate;
    private final FragmentAutoClearedValueBinding binding$delegate;

    public InfoFragment() {
        super(R.layout.fragment_info);
        presenter$delegate = LazyKt.lazy(new PresenterProvider());
        binding$delegate = FragmentExtensionsKt.autoClearedValue(this, BindingFactory.INSTANCE);
    }

    /**
     * Shown as a dialog, the close button dismisses it. Embedded, it asks the presenter to show
     * the dialog instead.
     */
    private static final void onCloseClick(InfoFragment fragment, View it) {
        if (fragment.getDialog() == null) {
            fragment.getPresenter().showDialog();
        } else {
            fragment.dismiss();
        }
    }

    private final InstrumentInfoBinding getBinding() {
        return (InstrumentInfoBinding) binding$delegate.getValue(this, delegatedProperties[0]);
    }

    protected SymbolInfoPresenter getPresenter() {
        return (SymbolInfoPresenter) presenter$delegate.getValue();
    }

    private void initExpandableList() {
        infoAdapter = new InfoListAdapter();
        getBinding().expandableList.setAdapter((ExpandableListAdapter) infoAdapter);
        getBinding().expandableList.setOnGroupClickListener(this);
    }

    public void expandAllGroups() {
        InfoListAdapter infoListAdapter = infoAdapter;
        // Zero groups returns early, so the do-while below only runs with at least one group and
        // expands indexes 0 to count-1.
        int countGroups = infoListAdapter.getGroupCount();
        if (countGroups <= 0) {
            return;
        }
        int i = 0;
        do {
            int groupPosition = i;
            i++;
            getBinding().expandableList.expandGroup(groupPosition);
        } while (i < countGroups);
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    // Shrinks the header as the app bar collapses and shows the toolbar views once it is fully collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fraction of the app bar collapsed, with a zero scroll range treated as 0 to avoid
        // dividing by zero. With range 200 and offset -100, abs is 0.5 and percentage 0.5, so the
        // logo scales to 0.75 and the texts to 0.85.
        float abs = totalScrollRange == 0 ? 0.0f : (float) Math.abs(verticalOffset) / totalScrollRange;
        float percentage = 1 - abs;
        // The max floors take effect only when percentage drops below 0, which happens when the
        // offset goes past the scroll range.
        getBinding().imgLogo.setScaleX(Math.max(0.5f, percentage * 0.5f + 0.5f));
        getBinding().imgLogo.setScaleY(Math.max(0.5f, percentage * 0.5f + 0.5f));
        getBinding().txtSymbolName.setScaleX(Math.max(0.7f, percentage * 0.3f + 0.7f));
        getBinding().txtSymbolName.setScaleY(Math.max(0.7f, percentage * 0.3f + 0.7f));
        getBinding().txtDescription.setScaleX(Math.max(0.7f, percentage * 0.3f + 0.7f));
        getBinding().txtDescription.setScaleY(Math.max(0.7f, percentage * 0.3f + 0.7f));
        // A percentage of zero or below means fully collapsed, and only then do the toolbar views
        // become visible.
        if (percentage <= 0.0f) {
            getBinding().infoTitleView.animate().setDuration(200L).alpha(0.0f);
            getBinding().txtToolbarSymbolName.animate().setDuration(200L).alpha(1.0f);
            getBinding().txtToolbarDescription.animate().setDuration(200L).alpha(1.0f);
            getBinding().imgToolbarLogo.animate().setDuration(200L).alpha(1.0f);
        } else {
            getBinding().txtToolbarSymbolName.animate().setDuration(200L).alpha(0.0f);
            getBinding().txtToolbarDescription.animate().setDuration(200L).alpha(0.0f);
            getBinding().imgToolbarLogo.animate().setDuration(200L).alpha(0.0f);
            getBinding().infoTitleView.animate().setDuration(200L).alpha(1.0f);
        }
    }

    @Override
    public void showInstrument(SymbolInfo symbol) {
        getBinding().txtSymbolName.setText(symbol.getSymbolName());
        getBinding().txtSymbolName.setTextColor(requireContext().getColor(R.color.main_symbol_golden));
        getBinding().txtDescription.setText(symbol.getInstrument().getDescription());
        TextView txtDescription = getBinding().txtDescription;
        TextViewExtensionsKt.showIfNotEmpty(txtDescription);
        ImageView imgLogo = getBinding().imgLogo;
        ImageViewExtKt.bindSymbolImageVisibility$default(imgLogo, symbol, false, 2, null);
        // The toolbar copies get the same text, color and logo as the header, so the crossfade
        // swaps identical content.
        getBinding().txtToolbarSymbolName.setText(symbol.getSymbolName());
        getBinding().txtToolbarSymbolName.setTextColor(requireContext().getColor(R.color.main_symbol_golden));
        getBinding().txtToolbarDescription.setText(symbol.getInstrument().getDescription());
        TextView txtToolbarDescription = getBinding().txtToolbarDescription;
        TextViewExtensionsKt.showIfNotEmpty(txtToolbarDescription);
        ImageView imgToolbarLogo = getBinding().imgToolbarLogo;
        ImageViewExtKt.bindSymbolImageVisibility$default(imgToolbarLogo, symbol, false, 2, null);
    }

    @Override
    public void showSymbolInfoFields(Map<String, ArrayList<SingleKeyItem>> childItem) {
        InfoListAdapter infoListAdapter = infoAdapter;
        Collection<String> values = childItem.keySet();
        // Group order is the map's key iteration order, and the same map supplies each group's
        // children.
        String[] groups = values.toArray(new String[0]);

        infoListAdapter.setItems(groups, childItem);

        InfoListAdapter infoListAdapter2 = infoAdapter;

        // Expanding after the notify opens the groups that were just set.
        infoListAdapter2.notifyDataSetChanged();
        expandAllGroups();
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.INSTANCE.getSecureFlag();
    }

    @Override
    public void showLoading(boolean isVisible) {
        AppBarLayout appBarLayout = getBinding().appBarLayout;
        appBarLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The offset listener that scales the header is added here and removed in onDestroyView.
        getBinding().appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
    }

    @Override
    public void setRefreshing(boolean isVisible) {
        Placeholder placeholder = getBinding().placeholder;
        placeholder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showDialog() {
        getPresenter().showDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar when the fragment is shown as a dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView, while the binding is still in use.
        getBinding().appBarLayout.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
        super.onDestroyView();

        getBinding().expandableList.setOnGroupClickListener(null);
        InfoListAdapter infoListAdapter = infoAdapter;

        // The adapter contents are cleared and the presenter released together with the view.
        infoListAdapter.clear();
        getPresenter().release();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The icon shows the state after the click: an expanded group about to collapse gets the
        // right arrow. Returning false lets ExpandableListView do the actual toggle.
        if (parent.isGroupExpanded(groupPosition)) {
            ((ImageView) v.findViewById(R.id.imgIndicator)).setImageResource(R.drawable.ic_arrow_right);
        } else {
            ((ImageView) v.findViewById(R.id.imgIndicator)).setImageResource(R.drawable.ic_arrow_down);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions exist only while the fragment is resumed, matching subscribeToEvents in
        // onResume.
        getPresenter().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog necessaryDialog = getDialog();
        if (necessaryDialog != null) {
            // Sizing is applied only when shown as a dialog, using the defaults of
            // applyDialogSize.
            DialogExtensionsKt.applyDialogSize$default(necessaryDialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initExpandableList();
        // Runs right after the adapter is created, before showSymbolInfoFields delivers data,
        // which expands its groups again.
        expandAllGroups();
        // Shown as a dialog, the back button gets the close icon, matching onCloseClick, which
        // dismisses the dialog.
        if (getDialog() != null) {
            getBinding().btnBack.setImageResource(R.drawable.ic_close_dialog);
        }
        getBinding().btnBack.setOnClickListener(it -> InfoFragment.onCloseClick(this, it));
    }

    // Resolves the presenter from the fragment's Koin scope.
    private final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        public final SymbolInfoPresenter resolvePresenter() {
            // Uses the fragment's own Koin scope, with no qualifier or parameters.
            return (SymbolInfoPresenter) InfoFragment.this.getScope()
                    .get(Reflection.getOrCreateKotlinClass(SymbolInfoPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return resolvePresenter();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InfoFragment newInstance() {
            return new InfoFragment();
        }
    }
}
