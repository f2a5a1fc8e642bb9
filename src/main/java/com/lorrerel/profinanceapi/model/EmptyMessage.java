package com.lorrerel.profinanceapi.model;

/**
 * Has no fields and no equals, so two instances are never equal.
 */
public final class EmptyMessage {

    public EmptyMessage() {
    }
}
