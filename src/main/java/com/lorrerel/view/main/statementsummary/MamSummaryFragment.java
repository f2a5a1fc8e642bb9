/*
 * Shows one trade order, read from the fragment arguments, as a title plus a grid of statement
 * fields, or a placeholder when there is no order. The field list, formatter, column count and
 * adapter are all lazy, and the adapter's lazy also sets up the RecyclerView on first read.
 * onViewCreated formats each configured field, orders the cells by column and hands them to the
 * adapter. onDestroyView swaps in a new adapter lazy so the next view is set up again.
 */
package com.lorrerel.view.main.statementsummary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.binding.OpenListItemBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.AccountStatementField;
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.sign.ExtendedSignColors;
import com.lorrerel.core.colors.GeneralColorProvider;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.positions.GridAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MamSummaryFragment extends BaseFragment2 {
    /**
     * Property metadata handed to the binding delegate on every getBinding call.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(MamSummaryFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentMamSummeryTabletBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Field keys from resources, read once per fragment instance through DefaultStatementItems.
     */
    private final Lazy statementFields;
    private final Lazy formatter;
    private final FragmentAutoClearedValueBinding binding;
    private final Lazy columnCount;
    private final Function0<GridAdapter> adapterProvider;
    private Lazy adapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The order may be null; onViewCreated then shows the placeholder instead of the grid.
         */
        public final MamSummaryFragment newInstance(TradeOrder tradeOrder) {
            MamSummaryFragment mamSummaryFragment = new MamSummaryFragment();
            mamSummaryFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_ACCOUNT_STATEMENT", tradeOrder)));
            return mamSummaryFragment;
        }
    }

    public MamSummaryFragment() {
        super(R.layout.fragment_mam_summery_tablet);
        this.statementFields = LazyKt.lazy(DefaultStatementItems.INSTANCE);
        // Built on the first getFormatter call; requireContext throws if the fragment is not
        // attached at that point.
        this.formatter = LazyKt.lazy(new Function0<AccountStatementInfoMapper>() {
            @Override
            public final AccountStatementInfoMapper invoke() {
                Context requireContext = MamSummaryFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ExtendedSignColors colorProvider = new GeneralColorProvider(requireContext);
                Context context = MamSummaryFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                return new AccountStatementInfoMapper(colorProvider, context);
            }
        });
        this.binding = FragmentExtensionsKt.autoClearedValue(this, MamSummaryBinder.INSTANCE);
        // Grid width from an integer resource, used both for the layout manager and for
        // arrangeInColumns so the ordering and the layout agree.
        this.columnCount = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return Integer.valueOf(MamSummaryFragment.this.requireContext().getResources().getInteger(R.integer.list_grid_field_column_count));
            }
        });
        // Besides creating the adapter, this configures the current view's list, so the adapter
        // lazy must first be read while a view exists.
        this.adapterProvider = new Function0<GridAdapter>() {
            @Override
            public final GridAdapter invoke() {
                GridAdapter gridAdapter = new GridAdapter();
                gridAdapter.setHasStableIds(true);
                // Fixed size tells the list its size does not depend on adapter contents; with no
                // animator, updates show without change animations.
                MamSummaryFragment.this.getBinding().openList.setHasFixedSize(true);
                MamSummaryFragment.this.getBinding().openList.setItemAnimator(null);
                MamSummaryFragment.this.getBinding().openList.setLayoutManager(new GridLayoutManager(MamSummaryFragment.this.requireContext().getApplicationContext(), MamSummaryFragment.this.getColumnCount()));
                MamSummaryFragment.this.getBinding().openList.setAdapter(gridAdapter);
                return gridAdapter;
            }
        };
        this.adapter = LazyKt.lazy(this.adapterProvider);
    }

    private final List<AccountStatementField> getStatementFields() {
        return (List) this.statementFields.getValue();
    }

    private final AccountStatementInfoMapper getFormatter() {
        return (AccountStatementInfoMapper) this.formatter.getValue();
    }

    private final OpenListItemBinding getBinding() {
        return (OpenListItemBinding) this.binding.getValue((Fragment) this, (KProperty<?>) delegatedProperties[0]);
    }

    private final int getColumnCount() {
        return ((Number) this.columnCount.getValue()).intValue();
    }

    public final GridAdapter getAdapter() {
        return (GridAdapter) this.adapter.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fresh lazy means the next view's list gets its own setup and adapter; keeping the old
        // one would leave the new list with none.
        this.adapter = LazyKt.lazy(this.adapterProvider);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Serializable serializable;
        TradeOrder tradeOrder;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            serializable = arguments.getSerializable("BUNDLE_KEY_ACCOUNT_STATEMENT");
        } else {
            serializable = null;
        }
        // Missing arguments, a missing key or a value of another type all count as no order.
        if (serializable instanceof TradeOrder) {
            tradeOrder = (TradeOrder) serializable;
        } else {
            tradeOrder = null;
        }
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        boolean hasOrder = false;
        // Placeholder and content are exclusive: the placeholder shows only without an order, and
        // the layout box and title only with one.
        placeholder.setVisibility(tradeOrder == null ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = getBinding().layoutBox;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutBox");
        linearLayout.setVisibility(tradeOrder != null ? View.VISIBLE : View.GONE);
        TextView textView = getBinding().txtTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.txtTitle");
        if (tradeOrder != null) {
            hasOrder = true;
        }
        textView.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        if (tradeOrder != null) {
            TextView textView2 = getBinding().txtTitle;
            // The title is the formatted operation type; a null column or null text gives an empty
            // string.
            DataColumn create = getFormatter().create(AccountStatementField.OPERATION_TYPE, tradeOrder);
            String title = create != null ? create.getDisplayText() : null;
            if (title == null) {
                title = "";
            }
            textView2.setText(title);
            Iterable<AccountStatementField> iterable = getStatementFields();
            Collection arrayList = new ArrayList();
            for (AccountStatementField accountStatementField : iterable) {
                // Fields for which the formatter returns null are dropped, so the grid may hold
                // fewer cells than there are configured fields.
                DataColumn create2 = getFormatter().create(accountStatementField, tradeOrder);
                if (create2 != null) {
                    arrayList.add(create2);
                }
            }
            // The column reordering needs a mutable list.
            List list = CollectionsKt.toMutableList(arrayList);
            // Reading the adapter here runs its lazy, which configures the list on the first view
            // or after onDestroyView.
            GridAdapter gridAdapter = getAdapter();
            // Reorders the list in place so it fills the grid column by column
            KeyListUtils.Companion.arrangeInColumns(list, getColumnCount());
            gridAdapter.setItems(list);
        }
    }
}
