/*
 * Transform used by NewsManager's joinToString: maps each TextMessage to its text as a
 * CharSequence. A non-TextMessage argument fails the cast in invoke, and a null one is rejected.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages.TextMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NewsTitleExtractor extends Lambda implements Function1 {
    public static final NewsTitleExtractor INSTANCE = new NewsTitleExtractor();

    NewsTitleExtractor() {
        super(1);
    }

    public final CharSequence extractTitle(TextMessage message) {
        Intrinsics.checkNotNullParameter(message, "it");
        Object text = message.getText();
        return (CharSequence) text;
    }

    @Override
    public Object invoke(Object message) {
        return extractTitle((TextMessage) message);
    }
}
