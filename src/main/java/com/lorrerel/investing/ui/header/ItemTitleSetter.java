/*
 * Rename callback for the position chooser. It compares the edited title with the shown one, which
 * is the ISIN or else the symbol name, and calls the heartbeat manager's rename with the symbol id
 * on a difference. Example: ISIN null and symbol name "ABC" with title "ABC" makes no call, while
 * title "ABCD" sends rename(id, "ABCD").
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class ItemTitleSetter implements Function2<Position, String, Unit> {
    public static final ItemTitleSetter INSTANCE = new ItemTitleSetter();

    ItemTitleSetter() {
    }

    public final void setTitle(Position item, String title) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(title, "title");
        String isin = item.getIsin();
        // Only a title that differs from the shown one is sent
        if (!(!Intrinsics.areEqual((Object) title, isin != null ? (Object) isin : (Object) item.getSymbolName()))) {
            title = null;
        }
        if (title != null) {
            ApiManager.INSTANCE.getHeartbeatManager().rename(item.getSymbolId(), title);
        }
    }

    @Override
    public Unit invoke(Position item, String title) {
        setTitle(item, title);
        return Unit.INSTANCE;
    }
}
