package com.lorrerel.profinanceapi.model;

/**
 * An deadline payload object class.
 *
 *
 */
public final class DeadlinePayload {
    private final long deadline;

    /**
     * Constructs of {@code DeadlinePayload} object with {@code long}.
     *
     * @param deadline a deadline.
     */
    public DeadlinePayload(long deadline) {
        // Any long is kept unchecked, negative values included.
        this.deadline = deadline;
    }
}
