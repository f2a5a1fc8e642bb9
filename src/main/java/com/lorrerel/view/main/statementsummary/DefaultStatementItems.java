package com.lorrerel.view.main.statementsummary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.AccountStatementField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Reads the '|'-separated field keys from resources; keys without a matching field are skipped
final class DefaultStatementItems extends Lambda<List<? extends AccountStatementField>> implements Function0<List<? extends AccountStatementField>> {
    public static final DefaultStatementItems INSTANCE = new DefaultStatementItems();

    DefaultStatementItems() {
        super(0);
    }

    @Override
    public final List<? extends AccountStatementField> invoke() {
        // The split has no limit and is case-sensitive. Empty segments, such as one after a
        // trailing '|', still reach fromName. The key order here sets the grid order.
        Iterable<String> parts = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_mam_statement_full_info), new char[]{'|'}, false, 0);
        Collection arrayList = new ArrayList();
        for (String name : parts) {
            AccountStatementField field = AccountStatementField.Companion.fromName(name);
            if (field != null) {
                arrayList.add(field);
            }
        }
        // This is empty when no key resolves to a field.
        return (List) arrayList;
    }
}
