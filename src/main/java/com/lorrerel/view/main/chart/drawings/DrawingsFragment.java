/*
 * Shows the drawing tools as an expandable list grouped by DrawingGroup and routes row clicks to
 * ChartCursorViewModel. The presenter is resolved lazily from the fragment's scope and also
 * returned from createPresenter, so both paths use the same instance. onViewCreated builds the
 * adapter from the presenter's current map, installs the group-click handler, then expands every
 * group. Later changes arrive through showDrawings, which replaces the adapter's items. The view
 * binding comes from an auto-cleared delegate built with BindDrawingsFunction.
 */
package com.lorrerel.view.main.chart.drawings;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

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
import com.lorrerel.binding.DrawingsListBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DrawingClickData;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingGroup;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.List;
import java.util.Map;

public final class DrawingsFragment extends MvpFragment implements DrawingsView {

    /**
     * First getValue runs CursorPresenterFactory; later calls return the same presenter.
     */
    private final Lazy presenterLazy;

    public static final Companion Companion;

    /** A new instance (Kotlin callers' form of the factory). */
    public static DrawingsFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Property metadata passed to the binding delegate's getValue; index 0 is its only entry.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(DrawingsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentDrawingsBinding;", 0))};

    /**
     * Set in setupAdapter during onViewCreated; showDrawings and expandAllGroups throw
     * UninitializedPropertyAccessException if called before that.
     */
    private DrawingListAdapter drawingsAdapter;
    /**
     * The delegate is made at construction, but the binding itself is built from the view when
     * first read.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, BindDrawingsFunction.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DrawingsFragment newInstance() {
            return new DrawingsFragment();
        }
    }

    public DrawingsFragment() {
       super(R.layout.fragment_drawings);
       // Only the lazy is created here; the scope is not touched until getDrawingsPresenter is
       // first called.
       this.presenterLazy = LazyKt.lazy((Function0) new DrawingsFragment.CursorPresenterFactory());

    }

    /** Resolves the presenter from the fragment's scope on first access. */
    final class CursorPresenterFactory extends Lambda implements Function0 {
        CursorPresenterFactory() {
            super(0);
        }

        public final ChartCursorViewModel create() {
            // Looks up ChartCursorViewModel with no qualifier and no parameters, returning
            // whatever instance the scope provides.
            return (ChartCursorViewModel) DrawingsFragment.this.getScope()
                    .get(Reflection.getOrCreateKotlinClass(ChartCursorViewModel.class), null, null);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    protected ChartCursorViewModel getDrawingsPresenter() {
        return (ChartCursorViewModel) presenterLazy.getValue();
    }

    /**
     * isGroupExpanded is read before the list toggles the group, so a group about to collapse gets
     * the right arrow and one about to expand gets the down arrow.
     */
    private final boolean toggleGroupArrow(final ExpandableListView expandableListView, final View v, final int groupPosition, long id) {
        if (expandableListView.isGroupExpanded(groupPosition)) {
            ((ImageView) v.findViewById(R.id.imgDrawing)).setImageResource(R.drawable.ic_arrow_right);
        } else {
            ((ImageView) v.findViewById(R.id.imgDrawing)).setImageResource(R.drawable.ic_arrow_down);
        }
        // False leaves the click unconsumed, so ExpandableListView still expands or collapses the
        // group itself.
        return false;
    }

    private final DrawingsListBinding getBinding() {
        return (DrawingsListBinding) bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    private final void setupAdapter() {

        class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            public final void handle(DrawingClickData clickData) {
                Intrinsics.checkNotNullParameter(clickData, "clickData");
                // Codes map to presenter calls: 0 save, 1 select, 2 delete, 3 add; any other value
                // is ignored.
                int action = clickData.getConstViewId();
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action == 3) {
                                DrawingsFragment.this.getDrawingsPresenter().addDrawing(clickData.getEDrawing());
                            }
                        } else {
                            DrawingsFragment.this.getDrawingsPresenter().deleteDrawing(clickData.getPositionOfActiveDrawing());
                        }
                    } else {
                        DrawingsFragment.this.getDrawingsPresenter().selectDrawing(clickData.getPositionOfActiveDrawing());
                    }
                } else {
                    // Example: code 0 with a null position adds the type as a new drawing, while
                    // code 0 with position 2 selects the third active drawing.
                    DrawingsFragment.this.getDrawingsPresenter().saveDrawing(clickData.getEDrawing(), clickData.getPositionOfActiveDrawing());
                }
            }

            @Override
            public Object invoke(Object data) {
                handle((DrawingClickData) data);
                // Function1 must return an object, so Unit stands in for the void result.
                return Unit.INSTANCE;
            }
        }

        DrawingListAdapter newAdapter = new DrawingListAdapter(new ItemClickHandler());
        this.drawingsAdapter = newAdapter;
        if (newAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawingsExpandableRvAdapter");
            newAdapter = null;
        }
        // Takes the presenter's map as it is at this moment; later updates come only through
        // showDrawings.
        newAdapter.setItems(getDrawingsPresenter().getDrawings());
        getBinding().drawingsList.setAdapter(this.drawingsAdapter);
    }

    @Override
    public Presenter createPresenter() {
        return getDrawingsPresenter();
    }

    @Override
    public void showDrawings(Map<DrawingGroup, List<DrawingType>> drawings) {
        Intrinsics.checkNotNullParameter(drawings, "drawings");
        DrawingListAdapter newAdapter = this.drawingsAdapter;
        if (newAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawingsExpandableRvAdapter");
            newAdapter = null;
        }
        newAdapter.setItems(drawings);
    }

    @Override
    public void onSetupViews() {
        // onRefresh is empty, so setup does nothing further here.
        getDrawingsPresenter().onRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        // Each group click swaps the arrow image on the clicked group row.
        getBinding().drawingsList.setOnGroupClickListener((parent, v, groupPosition, id) -> DrawingsFragment.this.toggleGroupArrow(parent, v, groupPosition, id));
        // Runs after setupAdapter so getGroupCount sees the initial groups; groups that appear
        // later through showDrawings are not expanded here.
        expandAllGroups();
    }

    public void expandAllGroups() {
        DrawingListAdapter newAdapter = this.drawingsAdapter;
        if (newAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawingsExpandableRvAdapter");
            newAdapter = null;
        }
        int groups = newAdapter.getGroupCount();
        // Example: six groups expand indexes 0 through 5.
        for (int i = 0; i < groups ; i++) {
            getBinding().drawingsList.expandGroup(i);
        }
    }
    static {
        // The Companion holds only the newInstance factory.
        Companion = new DrawingsFragment.Companion(null);
    }
}
