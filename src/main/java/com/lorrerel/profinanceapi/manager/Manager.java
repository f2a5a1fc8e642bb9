/*
 * Marker interface with no methods; ApiConfigBuilder.setManager accepts any implementation and
 * routes it by its subtype.
 */
package com.lorrerel.profinanceapi.manager;

public interface Manager {
}
