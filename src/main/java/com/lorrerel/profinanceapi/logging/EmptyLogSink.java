/*
 * Do-nothing LogSink: every text, exception and message object it receives is dropped. Null
 * reference arguments still throw from the checks, so callers must meet the same non-null rules as
 * for a real sink.
 */
package com.lorrerel.profinanceapi.logging;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Discards every log call. Each reference argument goes to Intrinsics.e under its parameter name.
 * promptCount, idx and offset are never read.
 */
public final class EmptyLogSink implements LogSink {
   @Override
   public void logError(String tag, Exception exception) {
      // The exception is neither logged nor rethrown; only a null tag or a null exception causes a
      // throw.
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(exception, "exception");
   }

   @Override
   public void logInfo(String tag, String msgBody) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msgBody, "msgBody");
   }

   @Override
   public void logSnapshotMessage(String id, String host, int promptCount, Countable message, int idx, int offset) {
      // Only id, host and message are checked, and empty strings pass.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void logLogMessage(String id, String host, int promptCount, Record message, int idx, int offset) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void logDebug(String tag, String msgBody) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msgBody, "msgBody");
   }
}
