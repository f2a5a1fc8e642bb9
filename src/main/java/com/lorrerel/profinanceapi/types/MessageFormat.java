/*
 * Maps integer keys to message formats: each constant stores its key, and the nested lookup,
 * reachable through the static Companion instance, resolves a key by scanning the constants in
 * declaration order.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MessageFormat
{
    TEXT(0), HTML(1);

    public static final MessageFormatLookup Companion = new MessageFormatLookup(null);

    public static final class MessageFormatLookup {
        private MessageFormatLookup()
        {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor so
         * Companion can be built.
         */
        public MessageFormatLookup(DefaultConstructorMarker marker)
        {
            this();
        }

        // Unknown keys fall back to HTML.
        public final MessageFormat fromKey(int key)
        {
            MessageFormat format = null;
            final MessageFormat[] values = MessageFormat.values();
            int index = 0;
            final int length = values.length;
            // Linear scan that stops at the first constant whose key matches.
            while (index < length) {
                final MessageFormat element = values[index];
                if ((element.getKey() == key)) {
                    format = element;
                    break;
                }
                index++;
            }
            // For example, fromKey(0) stops at TEXT, while fromKey(5) matches nothing and leaves
            // format null.
            return (format == null ? MessageFormat.HTML : format);
        }

    }

    private final int key;

    private MessageFormat(int key)
    {
        this.key = key;
    }

    public final int getKey()
    {
        return key;
    }
}
