package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.QuoteData;

/**
 * An account operation payload object class.
 *
 *
 */
public final class AccountOperationPayload {
    /**
     * This QuoteData comes from messages2, not the model2 type used by QuoteSubscribePayload and
     * QuoteSubscribeHolder.
     */
    private final QuoteData accountOperation;

    /**
     * Constructs of {@code AccountOperationPayload} with {@code QuoteData}.
     *
     * @param accountOperation the account operation.
     */
    public AccountOperationPayload(QuoteData accountOperation) {
        // The argument goes to Intrinsics.e under the name accountOperation before it is stored.
        Intrinsics.checkNotNullParameter(accountOperation, "accountOperation");
        this.accountOperation = accountOperation;
    }

    /**
     * Returns the account operation.
     *
     * @return the account operation.
     */
    public final QuoteData getAccountOperation() {
        return this.accountOperation;
    }
}
