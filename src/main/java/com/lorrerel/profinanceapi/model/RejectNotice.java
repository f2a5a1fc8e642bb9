package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.CommentMessage;

/**
 * An reject notice object class.
 *
 *
 */
public final class RejectNotice {
    /**
     * Same shape as RejectPayload; only the class tells the two apart.
     */
    private final CommentMessage reject;

    /**
     * Constructs of {@code RejectNotice} object with {@code CommentMessage}.
     *
     * @param reject a comment.
     */
    public RejectNotice(CommentMessage reject) {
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
