/*
 * Builds the ordered list of statement fields shown in the grid. It reads the
 * default_statement_full_info string, splits it on '|', maps each piece through
 * AccountStatementField.Companion.fromName, and drops pieces that match no field. For "A|B|X" with
 * X unknown, the result is [A, B].
 */
package com.lorrerel.view.main.statement2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.AccountStatementField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Parses the '|'-separated list of statement fields from the resources.
final class StatementFieldsProvider extends Lambda
        implements Function0 {
    public static final StatementFieldsProvider INSTANCE;

    StatementFieldsProvider() {
        super(0);
    }

    public final List<AccountStatementField> getStatementTypes() {
        // Splitting uses ignoreCase false and limit 0, meaning no limit. Empty pieces such as the
        // one in "A||B" and untrimmed pieces such as " B" reach fromName as they are.
        Iterable parts = (Iterable)StringsKt.split((CharSequence)StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.default_statement_full_info), new char[]{'|'}, false, 0);
        Collection fields = (Collection)(new ArrayList());
        Iterator iterator = parts.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            String key = (String)element;
            AccountStatementField field = AccountStatementField.Companion.fromName(key);
            // A null from fromName means no matching field, and that piece is silently skipped.
            if (field != null) {
                fields.add(field);
            }
        }

        // The resource order is kept and repeated names are not removed, so a field listed twice
        // appears twice.
        return (List)fields;
    }

    @Override
    public Object invoke() {
        return this.getStatementTypes();
    }

    static {
        StatementFieldsProvider instance = new StatementFieldsProvider();
        INSTANCE = instance;
    }
}
