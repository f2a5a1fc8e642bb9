/*
 * Non-final class with no fields or behaviour; instances carry no data.
 */
package com.lorrerel.profinanceapi.model;

public class EmptyMessage {

    public EmptyMessage() {
    }
}
