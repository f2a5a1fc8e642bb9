package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.CommentMessage;

/**
 * An reject payload object class.
 *
 *
 */
public final class RejectPayload {
    /**
     * RejectPayload and RejectNotice share this shape; only the class tells them apart.
     */
    private final CommentMessage reject;

    /**
     * Constructs of {@code RejectPayload} object with {@code CommentMessage}.
     *
     * @param reject a comment.
     */
    public RejectPayload(CommentMessage reject) {
        Intrinsics.checkNotNullParameter(reject, "reject");
        this.reject = reject;
    }

    /**
     * Returns the comment.
     *
     * @return the comment.
     */
    public final CommentMessage getReject() {
        return this.reject;
    }
}
