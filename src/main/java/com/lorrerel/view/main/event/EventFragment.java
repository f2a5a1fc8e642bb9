/*
 * Fragment that shows the event history and leaves all logic to an EventPresenter, resolved lazily
 * from the fragment's scope. onViewCreated builds the RecyclerView first: a layout manager, an
 * adapter whose clicks go to presenter.onItemClick, and a divider. Only then does it ask the
 * presenter to load, so the adapter exists when showEvents is called. onResume subscribes the
 * presenter to event updates and onPause clears them. The presenter calls showEmpty, showContent
 * and showEvents to switch between the placeholder and the list.
 */
package com.lorrerel.view.main.event;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.binding.EventListBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public final class EventFragment
        extends MvpFragment implements EventView {
    // Property metadata passed to the binding delegate
    static final KProperty[]
            propertyDelegates =
            new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(
                    EventFragment.class,
                    "binding",
                    "getBinding()Lcom/lorrerel/binding/EventListBinding;",
                    0))};
    public static final Companion Companion =
            new Companion(null);
    /**
     * Assigned only in setupRecycler, so showEvents depends on onViewCreated having run first.
     */
    private LinearLayoutManager
            mLayoutManager;
    private EventAdapter
            mEventRvAdapter;
    /**
     * Produced through ViewBinder, which binds EventListBinding to the fragment's view. Call
     * getBinding only once that view exists.
     */
    private final FragmentAutoClearedValueBinding
            bindingDelegate =
            FragmentExtensionsKt.autoClearedValue(this,
                    ViewBinder.INSTANCE);

    /**
     * Resolved on the first getPresenter call and cached afterwards, so createPresenter and every
     * lifecycle callback use one instance.
     */
    private final Lazy presenter;

    public EventFragment() {
        super(R.layout.fragment_event);
        this.presenter =
                LazyKt
                        .lazy(
                                new PresenterProvider());
    }

    private final EventListBinding
    getBinding() {
        return (EventListBinding)
                this.bindingDelegate.getValue(
                        this,
                        this.propertyDelegates[0]);
    }

    protected EventPresenter
    getPresenter() {
        Lazy result =
                this.presenter;
        return (EventPresenter)
                ((EventPresenter)
                        result.getValue());
    }

    @Override
    public Presenter
    createPresenter() {
        return (Presenter)
                (getPresenter());
    }

    @Override
    public void showEvents(ArrayList<ViewState> items) {
        // setItems ignores an empty list, so this call only redraws the old rows; the presenter
        // calls it only when the list is non-empty.
        EventAdapter eventAdapter =
                this.mEventRvAdapter;

        eventAdapter.setItems((List)
                items);
        eventAdapter =
                this.mEventRvAdapter;

        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetupViews() {
        // Registers back-stack behaviour through the presenter, with one branch for tablets and
        // one for phones.
        getPresenter()
                .setupCallbacks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with subscribeToEvents in onResume, so subscriptions do not pile up across pause
        // and resume cycles.
        getPresenter()
                .clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list before subscribing, so changes made while paused show up on resume.
        getPresenter()
                .subscribeToEvents();
    }

    @Override
    public void showEmpty() {
        // The placeholder and the list always get opposite visibility, so exactly one of them
        // shows.
        getBinding()
                .placeholder.setVisibility(
                        View.VISIBLE);
        EventListBinding
                binding =
                getBinding();

        binding.eventList.setVisibility(
                View.GONE);
    }

    @Override
    public void showContent() {
        getBinding()
                .placeholder.setVisibility(
                        View.GONE);
        EventListBinding
                binding =
                getBinding();

        binding.eventList.setVisibility(
                View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecycler must run before onViewReady, because loadEvents may call showEvents on the
        // adapter straight away.
        setupRecycler();
        getPresenter()
                .onViewReady();
    }

    private final void setupRecycler() {
        Context
                context =
                getAppContext();

        // Vertical and not reversed; the newest-first order comes from the presenter's sort.
        this
                .mLayoutManager =
                new LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false);
        // ItemClickAction forwards the adapter position to presenter.onItemClick, which indexes
        // the presenter's own list.
        this.mEventRvAdapter =
                new EventAdapter(
                        (Function1<Integer, Unit>)
                                new ItemClickAction());

        EventListBinding
                binding =
                getBinding();

        RecyclerView
                recyclerView =
                binding.eventList;

        LinearLayoutManager
                layoutManager =
                this.mLayoutManager;

        recyclerView.setLayoutManager((RecyclerView.LayoutManager)
                layoutManager);

        binding =
                getBinding();
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        binding.eventList.setHasFixedSize(true);
        binding =
                getBinding();
        // A null animator turns off item animations, so notifyDataSetChanged redraws rows without
        // fades.
        binding.eventList.setItemAnimator(null);

        binding =
                getBinding();
        recyclerView =
                binding.eventList;
        EventAdapter adapter =
                this
                        .mEventRvAdapter;

        recyclerView.setAdapter((RecyclerView.Adapter)
                adapter);
        Context requireContext =
                requireContext();

        Drawable drawable =
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_list);

        // The divider margin in pixels; ListDividerDecoration takes it together with the divider
        // drawable.
        int
                margin =
                requireContext().getResources()
                        .getDimensionPixelOffset(R.dimen.list_divider_margin_4dp);

        binding =
                getBinding();
        // Added each time setupRecycler runs, that is, once for each view created with this
        // layout.
        binding.eventList.addItemDecoration((RecyclerView.ItemDecoration)
                new ListDividerDecoration(drawable,
                        margin));
    }

    /**
     * newInstance builds a fragment with no arguments; all state comes from the presenter.
     */
    public static final class Companion {
        private Companion() {
        }

        public final EventFragment
        newInstance() {
            return new EventFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Function1 given to EventAdapter; invoke unboxes the position and passes it to the presenter.
     */
    final class ItemClickAction extends Lambda implements Function1 {
        ItemClickAction() {
            super(1);
        }

        public final void execute(int position) {
            getPresenter()
                    .onItemClick(position);
        }

        @Override
        public Object
        invoke(Object o) {
            execute(((Number) o).intValue());
            return Unit.INSTANCE;
        }
    }

    final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        public final EventPresenter provide() {
            // Looks EventPresenter up in the fragment's scope with no qualifier or parameters; the
            // Lazy calls this once.
            return (EventPresenter)
                    EventFragment.this.getScope().get(
                            Reflection.getOrCreateKotlinClass(EventPresenter.class),
                            null, null);
        }

        @Override
        public Object
        invoke() {
            return provide();
        }
    }
}
