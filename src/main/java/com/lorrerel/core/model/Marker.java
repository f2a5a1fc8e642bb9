package com.lorrerel.core.model;

/**
 * Has no methods, so any class can implement it without adding members.
 */
public interface Marker {

}
