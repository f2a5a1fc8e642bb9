/*
 * Enumerates the two assignment states, ASSIGNED and UNASSIGNED, with no extra data.
 */
package com.lorrerel.profinanceapi.types;

public enum AssignmentState {
    ASSIGNED,
    UNASSIGNED
}
