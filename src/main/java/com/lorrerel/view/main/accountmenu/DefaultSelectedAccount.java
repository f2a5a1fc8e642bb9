/*
 * Tells the account dialog which entry to preselect by reading the presenter's current selection
 * when the dialog asks, so a change made before the dialog opens is reflected.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

final class DefaultSelectedAccount extends Lambda implements Function1 {
    final AccountMenuPresenter presenter;

    DefaultSelectedAccount(AccountMenuPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public Object invoke(Object dialogHost) {
        return this.defaultSelectedAccount((DialogHost) dialogHost);
    }

    @NotNull
    public final Position defaultSelectedAccount(@NotNull DialogHost itemDefault) {
        Intrinsics.checkNotNullParameter(itemDefault, "$this$itemDefault");

        return presenter.getSelectedAccount();
    }
}
