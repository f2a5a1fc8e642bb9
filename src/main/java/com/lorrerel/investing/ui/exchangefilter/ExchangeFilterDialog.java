/*
 * Shows the exchange filter in a Dialog and reports the choice through a callback. The constructor
 * copies the given set into a LinkedHashSet, so edits stay in that copy. The adapter receives the
 * same copy and mutates it as rows are clicked. show must be called first: it creates the dialog,
 * inflates the layout, wires the list through bindRecycler and installs the reset, close and
 * dismiss handlers. Every dismissal passes the edited set to onChangeExchange.
 */
package com.lorrerel.investing.ui.exchangefilter;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingDialogFilterExchangesBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.util.LinkedHashSet;
import java.util.Set;

/** Dialog for choosing the exchanges to filter by. */
public final class ExchangeFilterDialog {
    /**
     * Null until bindRecycler runs inside show; the reset handler throws if it is still unset.
     */
    private ExchangeFilterAdapter adapter;
    private Dialog dialog;
    private LinearLayoutManager layoutManager;
    private final Function1<Set<String>, Unit> onChangeExchange;
    /**
     * The dialog's working copy, shared with the adapter and handed to the callback.
     */
    private final Set<String> selectedExchanges;

    public ExchangeFilterDialog(Set<String> resultExchangeOrdinal, Function1<? super Set<String>, Unit> onChangeExchange) {
        Intrinsics.checkNotNullParameter(resultExchangeOrdinal, "resultExchangeOrdinal");
        Intrinsics.checkNotNullParameter(onChangeExchange, "onChangeExchange");
        this.onChangeExchange = (Function1<Set<String>, Unit>) (Function1) onChangeExchange;
        // Copying means the caller's set is left unchanged; only the callback argument holds the
        // edits.
        Set<String> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.addAll(resultExchangeOrdinal);

        selectedExchanges = linkedHashSet;
    }

    /**
     * Requires dialog to be set, which show does before calling this; otherwise it throws.
     */
    private final void bindRecycler(Context context, InvestingDialogFilterExchangesBinding binding) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }
        // The layout manager gets the dialog's application context, while the divider below uses
        // the context passed in for its drawable and dimension.
        Context applicationContext = dialog.getContext().getApplicationContext();
        // Vertical, not reversed.
        layoutManager = new LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false);
        // Each call builds a new adapter over the same selectedExchanges, so row clicks edit the
        // set the callback later receives.
        adapter = new ExchangeFilterAdapter(selectedExchanges);
        RecyclerView recyclerView = binding.exchangeList;
        LinearLayoutManager linearLayoutManager = layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        binding.exchangeList.setHasFixedSize(true);
        RecyclerView recyclerView2 = binding.exchangeList;
        ExchangeFilterAdapter exchangeFilterAdapter = adapter;
        if (exchangeFilterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInvestingFilterRvAdapter");
        }
        recyclerView2.setAdapter(exchangeFilterAdapter);
        // A divider between rows, inset at the start by a dimension resource.
        binding.exchangeList.addItemDecoration(new ListDividerDecoration(AppCompatResources.getDrawable(context, R.drawable.divider_list_1dp), 0, Integer.valueOf(context.getResources().getDimensionPixelSize(R.dimen.investing_portfolio_list_logo_start_margin))));
    }

    /** The chosen exchanges are reported when the dialog is dismissed. */
    public final void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new dialog on every call, replacing any earlier one held in this field.
        dialog = new Dialog(context, R.style.InvestingDialogStyle);
        Dialog dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }
        InvestingDialogFilterExchangesBinding binding = InvestingDialogFilterExchangesBinding.inflate(dialog.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(dialog.layoutInflater)");
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }
        dialog2.setContentView(binding.getRoot());
        bindRecycler(context, binding);
        // Reset only puts "ALL" in the set. reload then expands it to every subscribed entry, and
        // the redraw ticks every row.
        binding.btnReset.setOnClickListener(view -> {
            selectedExchanges.add("ALL");
            ExchangeFilterAdapter exchangeFilterAdapter = adapter;
            if (exchangeFilterAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInvestingFilterRvAdapter");
            }
            exchangeFilterAdapter.reload();
            ExchangeFilterAdapter exchangeFilterAdapter2 = adapter;
            if (exchangeFilterAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInvestingFilterRvAdapter");
            }
            exchangeFilterAdapter2.notifyDataSetChanged();
        });
        binding.btnClose.setOnClickListener(view -> {
            Dialog dialog3 = this.dialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
            }
            dialog3.dismiss();
        });
        Dialog dialog4 = dialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }
        // Fires on any dismissal, including the close button, and passes the same set object the
        // adapter edited.
        dialog4.setOnDismissListener(dialogInterface -> onChangeExchange.invoke(selectedExchanges));
        Dialog dialog5 = dialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }
        dialog5.show();
    }
}
