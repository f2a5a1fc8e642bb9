/*
 * Receives each decoded message, called from a transport's decoder thread.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.messages2.Countable;

public interface MessageListener {
    void onMessage(Countable message);
}
