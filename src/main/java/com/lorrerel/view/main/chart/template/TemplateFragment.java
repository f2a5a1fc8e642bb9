/*
 * Shows the chart templates as a vertical list and forwards every user action to one
 * TemplatePresenter, which is resolved lazily. In onViewCreated, setupRecyclerView builds the list
 * and its adapter, the create button is wired to the presenter's create dialog, and the presenter
 * is then asked to load templates. The presenter sends lists back through showTemplates, and that
 * call needs setupRecyclerView to have run first so the adapter field is set. The view binding
 * sits in an auto-cleared value and is read through the property descriptor in bindingProperties.
 */
package com.lorrerel.view.main.chart.template;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.TemplateListBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.chart.proChart.ChartTemplate;

import java.util.List;

/**
 * Chart templates fragment.
 */
public final class TemplateFragment extends MvpFragment implements TemplatesView {

    /**
     * Shared factory instance; newInstance and Kotlin-style callers both build fragments through
     * it.
     */
    public static final Factory factory = new Factory(null);

    /** A new instance (Kotlin callers' form of the factory). */
    public static TemplateFragment newInstance() {
        return factory.create();
    }

    /**
     * Binds the fragment's view lazily with TemplateListBinding.bind and hands the value to the
     * auto-cleared holder, so it may only be read while a view exists.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this,
            (Function1) BindingFunction.INSTANCE);

    /**
     * Property descriptor for the binding field, passed to the holder's getValue in binding().
     */
    static final KProperty[] bindingProperties = {
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(
                    TemplateFragment.class,
                    "binding",
                    "getBinding()Lcom/lorrerel/binding/TemplateListBinding;",
                    0))};

    /**
     * Holds the presenter provider; the first getValue resolves the presenter and later calls
     * return that same instance.
     */
    private final Lazy presenterLazy;

    private LinearLayoutManager layoutManager;

    private TemplateAdapter templateAdapter;

    // LIFECYCLE

    public TemplateFragment() {
        super(R.layout.fragment_template);
        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            public final TemplatePresenter provide() {
                // Looks up the presenter in the fragment's scope by its Kotlin class, with no
                // qualifier and no parameters.
                return (TemplatePresenter) TemplateFragment.this.getScope()
                        .get(Reflection.getOrCreateKotlinClass(TemplatePresenter.class), null, null);
            }

            @Override
            public Object invoke() {
                return provide();
            }
        }

        // Nothing is resolved while the fragment is being constructed, only on the first
        // getTemplatePresenter call.
        this.presenterLazy = LazyKt.lazy((Function0) new PresenterProvider());
    }

    // PRIVATE METHODS

    static final class BindingFunction extends FunctionReferenceImpl implements Function1 {
        /**
         * One stateless instance is reused for every binding request.
         */
        public static final BindingFunction INSTANCE = new BindingFunction();

        BindingFunction() {
            super(1, TemplateListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/TemplateListBinding;", 0);
        }

        public final TemplateListBinding bind(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            return TemplateListBinding.bind(view);
        }

        @Override
        public Object invoke(Object o) {
            return bind((View) o);
        }
    }

    /**
     * Handler for the create button: it opens the presenter's name-input dialog, and that dialog's
     * validator adds the template.
     */
    private static final void onAddClick(TemplateFragment templateFragment, View view) {
        Intrinsics.checkNotNullParameter(templateFragment, "this$0");
        templateFragment.getTemplatePresenter().showCreateDialog();
    }

    /**
     * Reads the binding through the auto-cleared holder; calling it before the view is created or
     * after it is destroyed depends on that holder.
     */
    private final TemplateListBinding binding() {
        return (TemplateListBinding) this.binding.getValue(this, bindingProperties[0]);
    }

    private final void setupRecyclerView() {
        // Vertical layout, not reversed.
        this.layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);
        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            public final void handle(Pair<Integer, ChartTemplate> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The adapter sends an action code with the template: 0 applies it to the chart, 1
                // overwrites it with the current settings, 2 opens rename, 3 opens remove
                // confirmation; any other code is ignored.
                if (((Number) it.getFirst()).intValue() == 0) {
                    TemplateFragment.this.getTemplatePresenter().applyTemplate(it.getSecond());
                } else if (((Number) it.getFirst()).intValue() == 1) {
                    TemplateFragment.this.getTemplatePresenter().captureSettings(it.getSecond());
                } else if (((Number) it.getFirst()).intValue() == 2) {
                    TemplateFragment.this.getTemplatePresenter().renameTemplate(it.getSecond());
                } else if (((Number) it.getFirst()).intValue() == 3) {
                    TemplateFragment.this.getTemplatePresenter().removeTemplate(it.getSecond());
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((Pair) o);
                return Unit.INSTANCE;
            }
        }

        // The adapter gets the presenter's own selected-template holder, not a snapshot, so
        // selection changes made by the presenter are visible to it.
        TemplateAdapter templateAdapter = new TemplateAdapter(getTemplatePresenter().getSelectedTemplate(), (Function1) new ItemClickHandler());
        // Stable ids let the list keep item identity across the full-list updates from
        // showTemplates.
        templateAdapter.setHasStableIds(true);
        this.templateAdapter = templateAdapter;
        // Both settings are applied to the list before its layout manager and adapter are
        // attached.
        binding().templateList.setHasFixedSize(true);
        binding().templateList.setItemAnimator(null);
        final RecyclerView recyclerView = binding().templateList;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        TemplateAdapter templateAdapter2 = null;
        // The field was assigned above, so this branch only throws if that assignment is removed.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) linearLayoutManager);
        RecyclerView recyclerView2 = binding().templateList;
        TemplateAdapter templateAdapter3 = this.templateAdapter;
        // Same guard for the adapter field assigned a few lines earlier.
        if (templateAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTemplateRvAdapter");
        } else {
            templateAdapter2 = templateAdapter3;
        }
        recyclerView2.setAdapter((RecyclerView.Adapter) templateAdapter2);
    }

    // METHODS

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance the fragment uses, so the base class and the
        // fragment share one presenter.
        return (Presenter) getTemplatePresenter();
    }

    @Override
    public void showTemplates(List<ChartTemplate> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Throws if the presenter pushes a list before onViewCreated has run setupRecyclerView.
        TemplateAdapter templateAdapter = this.templateAdapter;
        if (templateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTemplateRvAdapter");
            templateAdapter = null;
        }
        templateAdapter.setItems(items);
    }

    @Override
    public void onSetupViews() {
        getTemplatePresenter().onRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The list must be built before loadTemplates, because loading ends with showTemplates,
        // and that needs the adapter.
        setupRecyclerView();
        binding().createTemplateButton.setOnClickListener(v -> onAddClick(TemplateFragment.this, v));
        // The first load reads templates from settings; later loads only re-show the list the
        // presenter already holds.
        getTemplatePresenter().loadTemplates();
    }

    /**
     * Template presenter.
     */
    protected TemplatePresenter getTemplatePresenter() {
        return (TemplatePresenter) this.presenterLazy.getValue();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates new instance of class.
         */
        public final TemplateFragment create() {
            // Each call returns a fresh fragment with no arguments.
            return new TemplateFragment();
        }
    }
}
