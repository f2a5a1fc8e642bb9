package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Position;

/**
 * An account payload object class.
 *
 * @property account a position account.
 *
 */
public final class AccountPayload {
    /**
     * Holds a model2 Position, not the Position3 carried by PositionPayload.
     */
    private final Position account;

    /**
     * Constructs of {@code AccountPayload} object with {@code Position}.
     *
     * @param account a position account.
     */
    public AccountPayload(Position account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
    }
}
