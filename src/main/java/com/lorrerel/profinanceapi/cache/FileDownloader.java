/*
 * Requests a file from the server and turns the answer into a temporary file announced as a
 * FileEntry event. downloadFile sends a token request over a named session, and the session
 * callback passes matching responses to handleFileResponse, which writes the bytes to disk and
 * notifies listeners with the request id carried by the response.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.FileEntry;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.DataMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.NamedMessage;
import com.lorrerel.profinanceapi.manager.notification.EventHandler;
import com.lorrerel.profinanceapi.request.RequestSender;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class FileDownloader {
   /**
    * Nothing is sent when the factory returns no message; otherwise the session is started with
    * the branding connection settings and the callback below.
    */
   public final void downloadFile(int requestId, @NotNull String path) {
      NamedMessage message = MessageFactory.factory.createTokenRequest(requestId, path);
      if (message != null) {
         RequestSender sender = ServerApi.getHeartbeatManager();
         ConnectionSettings serverInfo = ServerApi.getSettingManager().getBrandingConfig();
         sender.startNamedSession("FileRequest", serverInfo, true, (MessageBase)message, null, new ResponseCallback());
      }
   }

   /**
    * An IOException from temp-file creation or writing is logged and the response dropped.
    */
   public final void handleFileResponse(@NotNull DataMessage message) {
      String token = ServerApi.getCacheManager().getReconnectQueue().getAccessToken();
      byte[] data = message.getData();
      if (data != null) {
         // The bytes are written only while the reconnect queue holds an access token; without
         // one, or without data, the response is dropped silently.
         byte[] content = token != null ? data : null;
         if (content != null) {
            File file;
            try {
               // A null suffix makes Java use .tmp; the file is not deleted here, so whoever
               // handles the FileEntry is left with it.
               file = File.createTempFile("file", (String)null);
               FilesKt.writeBytes(file, content);
            } catch (java.io.IOException e) {
               ServerApi.getPositionManager().logError("FileDownloader", e);
               return;
            }
            EventHandler handler = ServerApi.getNotificationManager();
            int responseId = message.getRequestId();
            handler.onEvent(new FileEntry(responseId, file));
         }
      }

   }

   /**
    * Adapts the Kotlin callback type expected by startNamedSession; only responses whose count()
    * is 408 are handled, and they are cast to DataMessage, so any other type with that count would
    * throw ClassCastException.
    */
   private final class ResponseCallback implements Function1<Countable, Unit> {
      public final void handleResponse(@NotNull Countable response) {
         if (response.count() == 408) {
             FileDownloader.this.handleFileResponse((DataMessage)response);
         }

      }

      @Override
      public Unit invoke(Countable response) {
         handleResponse(response);
         return Unit.INSTANCE;
      }
   }
}
