/*
 * Declares a Manager with two string-to-string methods, wrapValue and unwrapValue.
 */
package com.lorrerel.profinanceapi.security;

import com.lorrerel.profinanceapi.manager.Manager;

public interface SecureManager extends Manager {

    String wrapValue(String value);
    String unwrapValue(String value);

}
