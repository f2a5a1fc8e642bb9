/*
 * Abstract MessageBase subtype adding no members; ExecutionReport and OrderReport extend it.
 */
package com.lorrerel.profinanceapi.messages2;

public abstract class SubMessage extends MessageBase {
}
