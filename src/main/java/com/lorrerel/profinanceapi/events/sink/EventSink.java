/*
 * Manager subtype that declares no methods; it only gives the event sink a type of its own.
 */
package com.lorrerel.profinanceapi.events.sink;

import com.lorrerel.profinanceapi.manager.Manager;

public interface EventSink extends Manager {
}
