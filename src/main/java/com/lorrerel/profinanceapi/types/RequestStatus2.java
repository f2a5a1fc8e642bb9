package com.lorrerel.profinanceapi.types;

/**
 * Status of the last request
 *
 * @property NOT_SENT last or previous request not send
 * @property SUBMITTED last or previous request successfully sent
 * @property REJECTED last or previous request was rejected
 * @property CANCELLED last or previous request was cancelled
 * @property COMPLETED last or previous request was completed
 */
public interface RequestStatus2 {

    /**
     * This is the entry point for building a status from a numeric id. Every variant except
     * Submitted is a singleton.
     */
    public static final Factory FACTORY = Factory.INSTANCE;

    public final static class NotSent implements RequestStatus2 {
        public static final NotSent INSTANCE = new NotSent();

        private NotSent() {
        }
    }

    /**
     * This is the only status that carries data. Two instances are equal exactly when their
     * request ids match, and the id itself is the hash code.
     */
    public final static class Submitted implements RequestStatus2 {
        private final int requestId;

        public Submitted(int requestId) {
            this.requestId = requestId;
        }

        public final int getRequestId() {
            return this.requestId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Submitted)) {
                return false;
            }
            return this.requestId == ((Submitted) obj).requestId;
        }

        @Override
        public int hashCode() {
            return this.requestId;
        }

        @Override
        public String toString() {
            return "SUBMITTED(requestId=" + this.requestId + ")";
        }
    }

    public final static class Rejected implements RequestStatus2 {
        public static final Rejected INSTANCE = new Rejected();

        private Rejected() {
        }
    }

    public final static class Cancelled implements RequestStatus2 {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
        }
    }

    public final static class Completed implements RequestStatus2 {
        public static final Completed INSTANCE = new Completed();

        private Completed() {
        }
    }

    public final static class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Ids do not follow declaration order: 0 is Submitted, 1 Rejected, 2 Completed, 3
         * Cancelled, and anything else NotSent. requestId is read only for id 0.
         */
        public final RequestStatus2 create(int id, int requestId) {
            return (RequestStatus2) (id != 0 ? id != 1 ? id != 2 ? id != 3 ? NotSent.INSTANCE : Cancelled.INSTANCE : Completed.INSTANCE : Rejected.INSTANCE : new Submitted(requestId));
        }
    }
}
