/*
 * Configures the group choice dialog. Its titles, values and default item come from the lists and
 * the view model passed in, and a click applies the chosen group. On click the group is stored and
 * precision is refreshed from it. The view's target label is then set to the group's currency, and
 * every figure is recomputed. showGroupMenu builds titles and groups in the same sorted order, so
 * title i labels group i.
 */
package com.lorrerel.view.main.withdrawal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.view.dialogs.ListDialog;

import java.util.List;

final class GroupChoiceBuilder extends Lambda implements Function1 {
    final List<String> titles;
    final List<AccountMetrics> groups;
    final PortfolioViewModel viewModel;

    GroupChoiceBuilder(List<String> titles, List<AccountMetrics> groups, PortfolioViewModel viewModel) {
        super(1);
        this.titles = titles;
        this.groups = groups;
        this.viewModel = viewModel;
    }

    public final void build(ListDialog<AccountMetrics> listDialog) {
        Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
        listDialog.itemsTitle((host) -> {
            Intrinsics.checkNotNullParameter(host, "$this$itemsTitle");
            return titles;
        });
        listDialog.itemsValue((host) -> {
            Intrinsics.checkNotNullParameter(host, "$this$itemsValue");
            return groups;
        });
        listDialog.itemDefault((host) -> {
            Intrinsics.checkNotNullParameter(host, "$this$itemDefault");
            // The default is read from the view model when the dialog calls this function, not
            // when the builder is created.
            return PortfolioViewModel.getSelectedGroup(viewModel);
        });
        listDialog.onItemClick((it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            PortfolioViewModel.applyGroup(viewModel, (AccountMetrics) it);
            PortfolioViewModel p = viewModel;
            // Precision must change before recalculate runs so that figures are truncated with the
            // new group's price scale.
            PortfolioViewModel.applyPrecision(p, PortfolioViewModel.getSelectedGroup(p));
            WithdrawalView view = PortfolioViewModel.getView(viewModel);
            if (view != null) {
                QuoteSnapshot position = PortfolioViewModel.getSelectedGroup(viewModel).getPosition();
                // A missing position or currency shows an empty label rather than null.
                String currency = "";
                if (position != null) {
                    String groupCurrency = position.getCurrency();
                    if (groupCurrency != null) {
                        currency = groupCurrency;
                    }
                }

                view.setToAccount(currency);
            }
            // Recalculation runs even when no view is attached, so the stored figures always match
            // the new group.
            PortfolioViewModel.recalculate(viewModel);
            return Unit.INSTANCE;
        });
    }

    /**
     * Called with the dialog being built; an argument of any other type fails the cast with
     * ClassCastException.
     */
    public Object invoke(Object o) {
        build((ListDialog) o);
        return Unit.INSTANCE;
    }
}
