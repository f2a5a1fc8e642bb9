/*
 * Message of type 513 describing a markup plan: a required plan id, an optional name and settings
 * string, and a child list of MarkupSettings records under key 121. ChildrenProvider builds the
 * child list through a kotlin Lazy, so the filtering runs on the first getChildren call and later
 * calls return that same list.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.model2.AssetAccountResolver;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.MarkupSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MarkupPlanMessage extends MessageBase {

    {
        setMsgType(513);

        // Assigned in the initializer because the field is final; the provider is bound to this
        // instance, so no records are read until getChildren runs.
        childrenLazy = LazyKt.lazy(new ChildrenProvider());
    }

    public final long getRatePlanId() {
        // PFixField.FIELD_RATE_MARKUP_PLAN_ID
        Object value = getFieldValue(PFixField.FIELD_RATE_MARKUP_PLAN_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.…DING_RATE_MARKUP_PLAN_ID)");
        return ((Number) value).longValue();
    }

    public final String getName() {
        // PFixField.FIELD_NAME
        return getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    public final List<MarkupSettings> getChildren() {
        // Records added or changed after the first call are not reflected, since the cached list
        // is returned as is.
        return (List<MarkupSettings>) childrenLazy.getValue();
    }

    private final Lazy childrenLazy;

    /**
     * Zero-arity Lambda wrapping loadChildren, so the Lazy can call it through Function0.invoke.
     */
    private final class ChildrenProvider extends Lambda implements Function0 {
        ChildrenProvider() {
            super(0);
        }

        /**
         * Keeps only MarkupSettings records from getRecords(121) in a new list. A missing list
         * falls back to CollectionsKt.emptyList().
         */
        public final List<MarkupSettings> loadChildren() {
            List list = MarkupPlanMessage.this.getRecords(121);
            List result;
            if (list == null) {
                result = null;
            } else {
                // keeps only the records of the expected type
                Collection collection = new ArrayList();
                for (Object item : (Iterable) list) {
                    if (item instanceof MarkupSettings) {
                        collection.add(item);
                    }
                }
                result = (List) collection;
            }
            return result == null ? CollectionsKt.emptyList() : result;
        }

        @Override
        public Object invoke() {
            return loadChildren();
        }
    }

    public final String getSettings() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SETTINGS, null);
    }
}
