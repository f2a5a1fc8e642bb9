/*
 * Hosts a horizontally snapping, paged list of deal tickets inside a dialog and forwards user
 * actions to DealTicketPresenter, which calls back through the DealTicketView methods.
 * onViewCreated wires the arrow buttons and checkbox, builds the list over the presenter's own
 * item list, and then either preselects by the event id argument or calls onSetupViews. The
 * presenter is subscribed to events while the fragment is resumed. Whenever scrolling comes to
 * rest on a snapped page, that page's index is pushed back to the presenter.
 */
package com.lorrerel.view.main.dealticket;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.DealTicketFooterBinding;
import com.lorrerel.utils.extension.AnimationExtensionsKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;

import java.util.Arrays;

public final class DealTicketFragment extends MvpDialogFragment implements DealTicketView {

    static final KProperty<Object>[] propertyDelegates = new KProperty[]{
            Reflection.property1((PropertyReference1) new PropertyReference1Impl(DealTicketFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/DealTicketFooterBinding;", 0))};

    public static final Companion Companion = new Companion(null);

    private final Lazy presenter;
    /**
     * Built from the fragment's root view by DealTicketBindFunction; every view access in this
     * class goes through getBinding.
     */
    private final FragmentAutoClearedValueBinding binding$delegate =
            FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) DealTicketBindFunction.INSTANCE);

    public DealTicketFragment() {
        super(R.layout.fragment_deal_ticket);
        // Resolved from the fragment's scope on first access, so createPresenter, the click
        // handlers and the lifecycle callbacks all share one DealTicketPresenter instance.
        presenter = LazyKt.lazy((Function0) new Function0<DealTicketPresenter>() {
            @Override
            public DealTicketPresenter invoke() {
                return (DealTicketPresenter) DealTicketFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(DealTicketPresenter.class), null, null);
            }
        });
        snapHelper = new PagerSnapHelper();
    }

    protected DealTicketPresenter getDealTicketPresenter() {
        return (DealTicketPresenter) presenter.getValue();
    }

    private final DealTicketFooterBinding getBinding() {
        return (DealTicketFooterBinding) binding$delegate.getValue(this, propertyDelegates[0]);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The event id is stored in the arguments under EVENT_ID; onViewCreated reads it back with
         * a default of -1 and passes it to updateSelection.
         */
        public final DealTicketFragment newInstance(final int eventId) {
            DealTicketFragment fragment = new DealTicketFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKey.EVENT_ID.getKey(), eventId);
            fragment.setArguments(bundle);

            return fragment;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private final PagerSnapHelper snapHelper;
    /**
     * Assigned in setupRecyclerView; getCurrentPosition and the snap helper rely on this same
     * instance, so it must remain the manager installed on the list.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Also set only in setupRecyclerView, so refreshList works once onViewCreated has run.
     */
    private DealTicketAdapter adapter;

    private final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter is given the presenter's own list, so the presenter's reloads become visible
        // once refreshList notifies the adapter.
        adapter = (new DealTicketAdapter(getDealTicketPresenter().getItems(), new Function0<Unit>() {
            // The back button on each page leads here: confirmOrder cancels the selected ticket's
            // notification and closes the dialog.
            public final void confirm() {
                DealTicketFragment.this.getDealTicketPresenter().confirmOrder();
            }

            @Override
            public Unit invoke() {
                confirm();
                return Unit.INSTANCE;
            }
        }));

        // Stable ids must be enabled before setAdapter registers observers, which is why this call
        // comes before the adapter is set.
        adapter.setHasStableIds(true);
        // PagerSnapHelper settles the horizontal list on one page at a time, so the snapped view
        // is a single selection.
        snapHelper.attachToRecyclerView(getBinding().dealTicketList);
        getBinding().dealTicketList.setLayoutManager(layoutManager);
        getBinding().dealTicketList.setHasFixedSize(true);
        getBinding().dealTicketList.setAdapter(adapter);
        getBinding().dealTicketList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // the snapped item becomes the selected one once scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Integer currentPosition = DealTicketFragment.this.getCurrentPosition();
                    if (currentPosition != null) {
                        int position = currentPosition.intValue();
                        DealTicketFragment.this.getDealTicketPresenter().setSelectedIndex(position);
                    }
                }
            }
        });
    }

    @Override
    public Presenter createPresenter() {
        return getDealTicketPresenter();
    }

    @Override
    public void smoothScrollToPosition(final int position) {
        getBinding().dealTicketList.smoothScrollToPosition(position);
    }

    @Override
    public void showPosition(final int position, final int total) {
        TextView textView = getBinding().txtCount;
        String format = getViewContext().getString(R.string.placeholder_forward_slash);
        // The index is shown one-based: for position 2 of a total of 5, the format receives 3 and
        // 5; a position of -1 gives 0.
        String newText = String.format(format, Arrays.copyOf(new Object[]{position + 1, total}, 2));
        textView.setText(newText);
    }

    @Override
    public void setCheckBoxVisible(final boolean isVisible) {
        Group groupCheckBox = getBinding().groupCheckBox;
        // GONE rather than INVISIBLE, so the hidden group takes no space in the layout.
        groupCheckBox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollToPosition(final int position) {
        getBinding().dealTicketList.scrollToPosition(position);
    }

    @Override
    public void setCheckBoxChecked(final boolean isChecked) {
        getBinding().showNextTimeCheckBox.setChecked(isChecked);
    }

    public void selectItem(final int id) {
        getDealTicketPresenter().selectItemById(id);
    }

    @Override
    public void cancelNotification(final int id) {
        NotificationManager notificationManager = (NotificationManager) getViewContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    /**
     * Returns the adapter position of the page the snap helper settles on, or null when it finds
     * no such view, as with an empty list.
     */
    public final Integer getCurrentPosition() {
        View centerView = snapHelper.findSnapView(layoutManager);
        if (centerView != null) {
            return layoutManager.getPosition(centerView);
        }
        return null;
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void animateCount() {
        TextView txtCount = getBinding().txtCount;
        // Plays the bounce animation on the counter and leaves the other optional arguments at
        // their defaults.
        AnimationExtensionsKt.animateView$default((View) txtCount, R.anim.bounce_animation,
                null, null, null, null, null, 62, null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Re-applies the dialog size after a configuration change so the dialog fits the new
            // screen; onStart does the same when the dialog first shows.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribeToEvents in onResume, so event updates reach the view only while
        // the fragment is resumed.
        getDealTicketPresenter().clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing also reloads the list and the counter at once, which picks up any changes
        // made while the fragment was paused.
        getDealTicketPresenter().subscribeToEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().leftButton.setOnClickListener(button -> getDealTicketPresenter().moveToPrevious());

        getBinding().rightButton.setOnClickListener(button -> getDealTicketPresenter().moveToNext());

        getBinding().showNextTimeCheckBox.setOnCheckedChangeListener(
                (buttonView, checked) -> getDealTicketPresenter().setConfirmationEnabled(checked));
        // The list must exist before updateSelection runs, because updateSelection refreshes and
        // scrolls it.
        setupRecyclerView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When no id was stored, -1 skips the lookup in updateSelection and keeps the current
            // index.
            int status = arguments.getInt(ParamKey.EVENT_ID.getKey(), -1);
            getDealTicketPresenter().updateSelection(status);
        } else {
            onSetupViews();
        }
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.INSTANCE.getSecureFlag();
    }
}
