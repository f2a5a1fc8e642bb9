package com.lorrerel.view.main.account;

import c.b.ComparisonsKt;
import com.lorrerel.core.symbolinfo.AccountSection;

import java.util.Comparator;

public final class CustomGroupComparator<T> implements Comparator {
    public CustomGroupComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        AccountSection first = (AccountSection)a;
        return ComparisonsKt.a((Comparable)Integer.valueOf(first.ordinal()), (Comparable)Integer.valueOf(((AccountSection)b).ordinal()));
    }
}
