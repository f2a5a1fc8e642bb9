package com.lorrerel.profinanceapi.logging;

import c.f.b.n;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Discards every log call. Each reference argument goes to n.e under its parameter name.
 * promptCount, idx and offset are never read.
 */
public final class EmptyLogSink implements LogSink {
   @Override
   public void logError(String tag, Exception exception) {
      n.e(tag, "tag");
      n.e(exception, "exception");
   }

   @Override
   public void logInfo(String tag, String msgBody) {
      n.e(tag, "tag");
      n.e(msgBody, "msgBody");
   }

   @Override
   public void logSnapshotMessage(String id, String host, int promptCount, Countable message, int idx, int offset) {
      n.e(id, "id");
      n.e(host, "host");
      n.e(message, "message");
   }

   @Override
   public void logLogMessage(String id, String host, int promptCount, Record message, int idx, int offset) {
      n.e(id, "id");
      n.e(host, "host");
      n.e(message, "message");
   }

   @Override
   public void logDebug(String tag, String msgBody) {
      n.e(tag, "tag");
      n.e(msgBody, "msgBody");
   }
}
