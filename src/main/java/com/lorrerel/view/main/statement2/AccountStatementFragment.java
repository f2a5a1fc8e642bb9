/*
 * Shows one trade order's statement as a title plus a grid of field columns, or only a placeholder
 * when no order was passed. The order travels in the arguments Bundle under the key that
 * Companion.newInstance writes and onViewCreated reads back. onViewCreated sets the visibility of
 * the placeholder, box and title, maps each configured statement field through
 * AccountStatementInfoMapper into DataColumn items, aligns that list to the grid's column count
 * and gives it to the adapter. The field list, mapper, column count and adapter are lazy
 * delegates. The adapter delegate is replaced in onDestroyView, so each new view builds its own
 * adapter against its own recycler view.
 */
package com.lorrerel.view.main.statement2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.AccountStatementField;
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.binding.ActiveTradingFragmentStatementTabletBinding;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AccountStatementFragment
        extends BaseFragment2 {
    // Property metadata for the auto-cleared binding delegate.
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AccountStatementFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ActiveTradingFragmentStatementTabletBinding;", 0))};
    /**
     * Holds newInstance, the factory that puts the order into the arguments.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /** Kotlin callers name the factory on the class: the same as Companion.newInstance. */
    public static AccountStatementFragment newInstance(TradeOrder tradeOrder) {
        return Companion.newInstance(tradeOrder);
    }
    /**
     * Not final because onDestroyView swaps in a fresh lazy. Its first read creates the adapter
     * and wires it to the binding's recycler view, so it must not be read before the view exists.
     */
    private Lazy adapter$delegate = LazyKt.lazy(new AdapterProvider());
    /**
     * Yields the view binding, built from a View through BindingFactory, which calls
     * ActiveTradingFragmentStatementTabletBinding.bind.
     */
    private final FragmentAutoClearedValueBinding binding$delegate = FragmentExtensionsKt.autoClearedValue(this, BindingFactory.INSTANCE);
    private final Lazy columnCount$delegate;
    private final Lazy repository$delegate;
    private final Lazy statementFields$delegate;

    public AccountStatementFragment() {
        // The binding's bind(View) expects the view inflated from this layout.
        super(com.lorrerel.cfitradex.R.layout.active_trading_fragment_statement_tablet);

        // StatementFieldsProvider and RepositoryProvider hold no fragment reference and are shared
        // singletons.
        this.statementFields$delegate = LazyKt.lazy(StatementFieldsProvider.INSTANCE);
        this.repository$delegate = LazyKt.lazy(RepositoryProvider.INSTANCE);
        // ColumnCountProvider is an inner class because it needs requireContext, so the first
        // getColumnCount call must happen while the fragment is attached.
        this.columnCount$delegate = LazyKt.lazy(new ColumnCountProvider());
    }

    private final int getColumnCount() {
        // The resource integer is read once per fragment instance and cached by the lazy.
        return ((Number)this.columnCount$delegate.getValue()).intValue();
    }

    private final AccountStatementInfoMapper getRepository() {
        return (AccountStatementInfoMapper)this.repository$delegate.getValue();
    }

    private final ActiveTradingFragmentStatementTabletBinding getBinding() {
        return (ActiveTradingFragmentStatementTabletBinding)this.binding$delegate.getValue(this, delegatedProperties[0]);
    }

    private final List<AccountStatementField> getStatementFields() {
        return (List)this.statementFields$delegate.getValue();
    }

    /**
     * The first call creates the adapter and sets up the recycler view; later calls return that
     * same instance for this view.
     */
    public final GridAdapter getAdapter() {
        return (GridAdapter)this.adapter$delegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String titleText;
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments Bundle and a value that is not a TradeOrder both end in a null
        // order, which leaves only the placeholder visible.
        Bundle arguments = this.getArguments();
        Object argument;
        if (arguments != null) {
            argument = arguments.getSerializable("BUNDLE_KEY_ACCOUNT_STATEMENT");
        } else {
            argument = null;
        }

        TradeOrder order;
        if (argument instanceof TradeOrder) {
            order = (TradeOrder)argument;
        } else {
            order = null;
        }

        Placeholder placeholder = this.getBinding().placeholder;
        View targetView = (View)placeholder;
        int flag;
        if (order == null) {
            flag = 1;
        } else {
            flag = 0;
        }

        byte visibility;
        // The placeholder shows only when the order is null;
        // the two blocks below use the opposite test.
        if (flag != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        targetView.setVisibility(visibility);
        // The box and the title are visible only when there is an order.
        LinearLayout layoutBox = this.getBinding().layoutBox;
        targetView = (View)layoutBox;
        if (order != null) {
            flag = 1;
        } else {
            flag = 0;
        }

        if (flag != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        targetView.setVisibility(visibility);
        TextView titleView = this.getBinding().txtTitle;
        targetView = (View)titleView;
        if (order != null) {
            flag = 1;
        } else {
            flag = 0;
        }

        if (flag != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        targetView.setVisibility(visibility);
        if (order != null) {
            titleView = this.getBinding().txtTitle;
            AccountStatementInfoMapper repository = this.getRepository();
            // The title comes from the OPERATION_TYPE column. A null column or null text becomes
            // "", so setText always gets a non-null string.
            DataColumn titleColumn = repository.create(AccountStatementField.OPERATION_TYPE, order);
            if (titleColumn != null) {
                titleText = titleColumn.getDisplayText();
            } else {
                titleText = null;
            }

            if (titleText == null) {
                titleText = "";
            }

            titleView.setText((CharSequence)titleText);
            Iterable fields = (Iterable)this.getStatementFields();
            Collection columns = (Collection)(new ArrayList());
            Iterator iterator = fields.iterator();

            // Fields for which the mapper returns null are skipped. With five configured fields
            // and one null result, the grid gets four columns.
            while(iterator.hasNext()) {
                Object element = iterator.next();
                AccountStatementField field = (AccountStatementField)element;
                DataColumn column = this.getRepository().create(field, order);
                if (column != null) {
                    columns.add(column);
                }
            }

            // alignToColumnCount works on this mutable copy and its return value is ignored, so
            // the alignment must run before setItems receives the list.
            List gridFields = CollectionsKt.toMutableList((Collection)((List)columns));
            // The first call in each view creates the adapter and sets up the recycler view.
            GridAdapter adapter = this.getAdapter();
            KeyListUtils.Companion.alignToColumnCount(gridFields, this.getColumnCount());
            adapter.setItems(gridFields);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without a new lazy, the next view would reuse the adapter attached to the destroyed
        // view's recycler view, and the new recycler view would never get an adapter.
        this.adapter$delegate = LazyKt.lazy(new AdapterProvider());
    }

    // Reads the number of grid columns from the resources.
    private final class ColumnCountProvider extends Lambda
            implements Function0 {
        ColumnCountProvider() {
            super(0);
        }

        public final Integer readColumnCount() {
            // The same value sets the GridLayoutManager span count and is the target passed to
            // alignToColumnCount.
            return AccountStatementFragment.this.requireContext().getResources()
                    .getInteger(com.lorrerel.cfitradex.R.integer.list_grid_field_column_count);
        }

        @Override
        public Object invoke() {
            return readColumnCount();
        }
    }

    // Creates the grid adapter and attaches it to the recycler view.
    private final class AdapterProvider extends Lambda
            implements Function0 {
        AdapterProvider() {
            super(0);
        }

        /**
         * Runs once per view, on the first getAdapter() call. It must come after the
         * view is created.
         */
        public final GridAdapter createAdapter() {
            GridAdapter adapter = new GridAdapter();
            // Stable ids let the recycler view keep item identity across setItems calls.
            adapter.setHasStableIds(true);
            AccountStatementFragment.this.getBinding().openList.setHasFixedSize(true);
            // A null item animator turns off change animations when items are replaced.
            AccountStatementFragment.this.getBinding().openList.setItemAnimator(null);
            // The span count is getColumnCount(), so the grid width matches the alignment done in
            // onViewCreated.
            AccountStatementFragment.this.getBinding().openList
                    .setLayoutManager(new GridLayoutManager(AccountStatementFragment.this.requireContext()
                    .getApplicationContext(), AccountStatementFragment.this.getColumnCount()));
            AccountStatementFragment.this.getBinding().openList.setAdapter(adapter);
            return adapter;
        }

        @Override
        public Object invoke() {
            return createAdapter();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AccountStatementFragment newInstance(TradeOrder tradeOrder) {
            AccountStatementFragment fragment = new AccountStatementFragment();
            // The key must match the one onViewCreated reads with getSerializable. A null
            // tradeOrder makes the fragment show only the placeholder.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_ACCOUNT_STATEMENT", tradeOrder)));
            return fragment;
        }
    }
}
