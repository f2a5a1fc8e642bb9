/*
 * Single-callback contract for ApiManager's notification slot, which receives events as plain
 * objects.
 */
package com.lorrerel.profinanceapi.manager.notification;

import com.lorrerel.profinanceapi.manager.Manager;

public interface EventHandler extends Manager {
    void onEvent(Object event);
}
