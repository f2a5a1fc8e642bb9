/*
 * Receives each routed message together with the session it arrived on.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.messages2.Countable;

public interface MessageHandler {
    void newMessage(Countable message, ConnectionSession source);
}
