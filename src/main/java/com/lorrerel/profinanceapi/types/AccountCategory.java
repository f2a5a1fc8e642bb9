package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AccountCategory {

    /**
     * Each constant overrides both flags. Only the two fund kinds report isFund, and only
     * MULTI_ASSET reports isMultiAsset.
     */
    SINGLE_CCY(null) {
        @Override
        public boolean isFund() {
            return false;
        }

        @Override
        public boolean isMultiAsset() {
            return false;
        }
    },

    MULTI_ASSET(null) {
        @Override
        public boolean isFund() {
            return false;
        }

        @Override
        public boolean isMultiAsset() {
            return true;
        }
    },

    CLOSED_FUND(null) {
        @Override
        public boolean isFund() {
            return true;
        }

        @Override
        public boolean isMultiAsset() {
            return false;
        }
    },

    OPEN_FUND(null) {
        @Override
        public boolean isFund() {
            return true;
        }

        @Override
        public boolean isMultiAsset() {
            return false;
        }
    };

    abstract public boolean isFund();

    abstract public boolean isMultiAsset();

    AccountCategory() {
    }

    /**
     * The marker argument is ignored, and this constructor just delegates to the no-argument one.
     */
    AccountCategory(DefaultConstructorMarker marker) {
        this();
    }
}
