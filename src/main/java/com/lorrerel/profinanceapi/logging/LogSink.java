/*
 * Logging contract with three calls taking a tag and either text or an exception, and two calls
 * that log a message object, a Countable or a Record, together with an id, a host and three int
 * values.
 */
package com.lorrerel.profinanceapi.logging;

import com.lorrerel.profinanceapi.manager.Manager;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;

public interface LogSink extends Manager {
   void logError(String tag, Exception exception);

   void logInfo(String tag, String msgBody);

   void logSnapshotMessage(String id, String host, int promptCount, Countable message, int idx, int offset);

   void logLogMessage(String id, String host, int promptCount, Record message, int idx, int offset);

   void logDebug(String tag, String msgBody);
}
