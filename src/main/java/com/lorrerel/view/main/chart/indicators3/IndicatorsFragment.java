/*
 * Shows the chart indicators as an expandable list with one group per indicator type, and passes
 * taps on indicator rows to IndicatorsPresenter. The presenter is looked up lazily from the
 * fragment's scope and is the same object handed to the MVP base through createPresenter.
 * onViewCreated builds the adapter over the presenter's indicator map, installs a group-click
 * listener that swaps the arrow icon, and then expands every group. After each change to its map,
 * the presenter calls refresh6, which tells the adapter to redraw. refresh6 and expandAllGroups
 * read the adapter, so they throw until initAdapter has run.
 */
package com.lorrerel.view.main.chart.indicators3;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.IndicatorListBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.IndicatorClickData;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;

public final class IndicatorsFragment extends MvpFragment implements IndicatorsView {
    /**
     * Property descriptor array; getBinding passes entry 0 to the binding holder when it reads the
     * value.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(IndicatorsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentIndicatorsBinding;", 0))};

    private final Lazy presenterLazy;



    /**
     * The binding holder is built by FragmentExtensionsKt.autoClearedValue. It is given
     * ViewBinder, which calls IndicatorListBinding.bind on a view.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, (Function1) ViewBinder.INSTANCE);
    /**
     * Set only in initAdapter. Every later read checks for null and throws
     * UninitializedPropertyAccessException, so any call that comes before onViewCreated fails
     * instead of quietly doing nothing.
     */
    private IndicatorListAdapter adapter;



    /**
     * Factory instance used by newInstance; create takes no arguments and returns a new fragment.
     */
    public static final Factory Companion = new Factory(null);

    /** A new instance (Kotlin callers' form of the factory). */
    public static IndicatorsFragment newInstance() {
        return Companion.create();
    }

    public IndicatorsFragment() {
        // The layout id goes to the base class, which inflates it. The binding then binds to the
        // resulting view.
        super(R.layout.fragment_indicators);
        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            public final IndicatorsPresenter resolvePresenter() {
                return (IndicatorsPresenter) IndicatorsFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(IndicatorsPresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return this.resolvePresenter();
            }
        }

        // The presenter is resolved from getScope() on the first getIndicatorsPresenter call and
        // reused afterwards. Click callbacks, createPresenter and initAdapter therefore all talk
        // to one instance.
        this.presenterLazy = LazyKt.lazy((Function0) (new PresenterProvider()));
    }

    // Swaps the group arrow; returning false lets the list expand or collapse the group itself
    private static final boolean toggleGroupIndicator(ExpandableListView parent, View view, int groupPosition, long id) {
        int arrowResource;
        ImageView indicatorImage;
        // The state is read before the list acts on the tap. An expanded group is about to
        // collapse, so its arrow becomes ic_arrow_right. A collapsed group gets ic_arrow_down.
        if (parent.isGroupExpanded(groupPosition)) {
            indicatorImage = (ImageView)view.findViewById(R.id.imgIndicator);
            arrowResource = R.drawable.ic_arrow_right;
        } else {
            indicatorImage = (ImageView)view.findViewById(R.id.imgIndicator);
            arrowResource = R.drawable.ic_arrow_down;
        }

        indicatorImage.setImageResource(arrowResource);
        return false;
    }

    private final IndicatorListBinding getBinding() {
        // The value is read through the holder built from ViewBinder, using descriptor 0.
        return (IndicatorListBinding)this.binding.getValue(this, delegatedProperties[0]);
    }


    private final void initAdapter() {
        final class IndicatorClickCallback extends Lambda implements Function1 {
            IndicatorClickCallback() {
                super(1);
            }

            /**
             * The click code selects the presenter call. Code 0 goes to addOrReplaceIndicator with
             * the kind and position, 1 to removeIndicator, 2 to updateIndicator and 3 to
             * addIndicator with the kind only. Any other code is ignored.
             */
            public final void handleClick(IndicatorClickData indicatorClickData) {
                Intrinsics.checkNotNullParameter(indicatorClickData, "indicatorClickData");
                switch(indicatorClickData.getConstViewID()) {
                    case 0:
                        IndicatorsFragment.this.getIndicatorsPresenter()
                                .addOrReplaceIndicator(indicatorClickData.getEIndicator(), indicatorClickData.getPositionOfActiveIndicator());
                        break;
                    case 1:
                        IndicatorsFragment.this.getIndicatorsPresenter()
                                .removeIndicator(indicatorClickData.getPositionOfActiveIndicator());
                        break;
                    case 2:
                        IndicatorsFragment.this.getIndicatorsPresenter()
                                .updateIndicator(indicatorClickData.getPositionOfActiveIndicator());
                        break;
                    case 3:
                        IndicatorsFragment.this.getIndicatorsPresenter()
                                .addIndicator(indicatorClickData.getEIndicator());
                }

            }

            @Override
            public Object invoke(Object indicatorClickData) {
                this.handleClick((IndicatorClickData)indicatorClickData);
                // Returns Unit because the adapter receives this as a Function1.
                return Unit.INSTANCE;
            }
        }

        // The adapter receives this callback, so every row tap comes back through handleClick.
        this.adapter = (new IndicatorListAdapter((Function1) new IndicatorClickCallback()));
        IndicatorListAdapter indicatorListAdapter = this.adapter;
        if (indicatorListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
            indicatorListAdapter = null;
        }

        // The adapter is given the presenter's map. The presenter later changes the ADD group in
        // that map and then calls refresh6 to show the change.
        indicatorListAdapter.setItems(this.getIndicatorsPresenter().getIndicatorsMap());
        ExpandableListView indicatorsList = this.getBinding().indicatorsList;
        IndicatorListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
            adapter = null;
        }

        // The adapter is attached only after its items are set, so the first layout already has
        // every group.
        indicatorsList.setAdapter((ExpandableListAdapter)adapter);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the lazily resolved presenter, so the MVP base and this fragment share it.
        return (Presenter)this.getIndicatorsPresenter();
    }

    @Override
    public void onSetupViews() {
        this.getIndicatorsPresenter().detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class runs first so the view exists before initAdapter reads the binding.
        super.onViewCreated(view, savedInstanceState);
        this.initAdapter();
        this.getBinding().indicatorsList.setOnGroupClickListener((parent, groupView, groupPosition, id) -> toggleGroupIndicator(parent, groupView, groupPosition, id));
        // Runs after setAdapter, because the number of groups to expand comes from the adapter.
        this.expandAllGroups();
    }

    protected IndicatorsPresenter getIndicatorsPresenter() {
        return (IndicatorsPresenter)this.presenterLazy.getValue();
    }

    public void expandAllGroups() {
        IndicatorListAdapter indicatorListAdapter = this.adapter;
        if (indicatorListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
            indicatorListAdapter = null;
        }

        // The group count is read once. Groups added later are not expanded by this call.
        int groupCount = indicatorListAdapter.getGroupCount();

        for(int i = 0; i < groupCount; ++i) {
            // Expands groups 0 through groupCount-1. With seven groups that means indices 0 to 6.
            this.getBinding().indicatorsList.expandGroup(i);
        }

    }

    @Override
    public void refresh6() {
        IndicatorListAdapter indicatorListAdapter = this.adapter;
        if (indicatorListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
            indicatorListAdapter = null;
        }

        // Makes the list read its items again, which picks up the presenter's rebuilt ADD group.
        indicatorListAdapter.notifyDataSetChanged();
    }

    /**
     * Both constructors produce the same empty holder. The one that takes a
     * DefaultConstructorMarker just delegates to the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final IndicatorsFragment create() {
            return new IndicatorsFragment();
        }
    }




}
