/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.lorrerel.profinanceapi.exception;

public final class AuthException extends Exception {
}
