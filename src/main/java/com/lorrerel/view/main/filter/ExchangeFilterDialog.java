/*
 * Shows the exchange filter list in a dialog and reports the chosen exchanges when it closes. It
 * keeps its own copy of the starting selection and hands that same set to an
 * ExchangeFilterAdapter, so row clicks edit it in place. The dismiss listener then passes the set
 * to onChangeExchange. show must run before either button handler, since it creates the dialog and
 * adapter they use.
 */
package com.lorrerel.view.main.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.binding.DialogFilterExchangesBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.ActivityExtensionsKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ExchangeFilterDialog {

    /**
     * Insertion-ordered copy, so edits do not touch the constructor's set; the callback receives
     * this live set itself, not a copy.
     */
    private final Set<String> selectedExchanges = new LinkedHashSet<String>();
    private final Function1<? super Set<String>, Unit> onChangeExchange;

    private Dialog dialog;
    private LinearLayoutManager layoutManager;
    private ExchangeFilterAdapter adapter;

    public ExchangeFilterDialog(@NotNull Set<String> resultExchangeOrdinal,
                                @NotNull Function1<? super Set<String>, Unit> onChangeExchange)
    {
        this.onChangeExchange = onChangeExchange;
        selectedExchanges.addAll(resultExchangeOrdinal);
    }

    private void setupRecyclerView(@NotNull Context context, @NotNull Dialog dialog)
    {
        layoutManager = new LinearLayoutManager(dialog.getContext().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new ExchangeFilterAdapter(selectedExchanges);

        RecyclerView filterRv = dialog.findViewById(R.id.exchangetList);
        filterRv.setLayoutManager(layoutManager);
        filterRv.setHasFixedSize(true);
        filterRv.setAdapter(adapter);
        filterRv.addItemDecoration(new ListDividerDecoration(context.getDrawable(R.drawable.divider_list)));
    }

    public final void show(Context context)
    {
        dialog = new Dialog(context, R.style.DialogFragment);

        final DialogFilterExchangesBinding binding = DialogFilterExchangesBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        final Window window = dialog.getWindow();
        if (window != null) {
            ActivityExtensionsKt.setSecureWindow(window, AppSettings.INSTANCE.getSecureFlag());
        }

        DialogExtensionsKt.applyDialogSize(dialog, null, null);

        setupRecyclerView(context, dialog);

        binding.btnReset.setOnClickListener(this::onSelectAll);
        binding.btnClose.setOnClickListener(this::onCancel);

        // Closing by any route, including the close button, goes through this listener, so the
        // selection is reported once per dismissal.
        dialog.setOnDismissListener(this::onDismiss);

        dialog.show();
    }

    private void onDismiss(DialogInterface di)
    {
        onChangeExchange.invoke(selectedExchanges);
    }

    private void onSelectAll(View view)
    {
        // The marker makes reloadExchanges expand the set to every session exchange, and the full
        // redraw then shows each row checked.
        selectedExchanges.add("ALL");
        adapter.reloadExchanges();
        adapter.notifyDataSetChanged();
    }

    private void onCancel(View view)
    {
        dialog.dismiss();
    }
}
