/*
 * Supplies the DialogState tag for the investing-items dialog.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogState;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

final class MenuTag extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final MenuTag INSTANCE = new MenuTag();

    private MenuTag() {
        super(1);
    }

    public Object invoke(Object dialogHost) {
        return this.menuTag((DialogHost) dialogHost);
    }

    @NotNull
    public final DialogState menuTag(@NotNull DialogHost tag) {
        Intrinsics.checkNotNullParameter(tag, "$this$tag");
        return DialogState.ACCOUNT_MENU;
    }
}
