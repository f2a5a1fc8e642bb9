/*
 * Keeps external links in the session cache in step with server messages and refreshes YouTube
 * links in the background. Incoming link messages are parsed from their JSON text, stored in the
 * cache under the message id and announced through the notification manager; removal messages undo
 * that. YouTube links are handed to a lazily created thread pool that loads their video details,
 * and when every unexpired YouTube link then reports READY an EmptyHolder event is sent. The pool
 * lives in the executor field until shutdownExecutor stops it, after which the next scheduled
 * update creates a new one.
 */
package com.lorrerel.profinanceapi.cache;

import com.google.gson.GsonBuilder;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.EmptyHolder;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.YoutubeLink;
import com.lorrerel.profinanceapi.types.WidgetType;
import com.lorrerel.profinanceapi.messages2.IdMessage;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.utils.jsonAdapters.ExternalLinkDeserializer;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExternalLinkManager {
   @NotNull
   private final SessionCache dataCache;
   /**
    * Runtime type of ExternalLink, captured once through the TypeToken subclass and passed to
    * Gson's fromJson for every link message.
    */
   @NotNull
   private final Type entryType;
   /**
    * Null until the first scheduleUpdate and again after shutdownExecutor.
    */
   @Nullable
   private ScheduledExecutorService executor;

   public ExternalLinkManager(@NotNull SessionCache dataCache) {
      this.dataCache = dataCache;
      this.entryType = (new ExternalLinkTypeToken()).getType();
   }

   /**
    * Reads the links from the repository settings rather than from dataCache, sorts them by update
    * time ascending, keeps only YoutubeLink instances and drops any whose availableUntil is not
    * later than now in milliseconds. Example: at time 1000 a link available until 1000 is dropped
    * and one available until 1001 is kept.
    */
   @NotNull
   public final List<YoutubeLink> getExternalLinks() {
      // One timestamp is taken before filtering so every link is judged against the same instant.
      long lastCheck = (new Date()).getTime();
      Collection links = ServerApi.getRepositoryManager().getSettings().getExternalLinkById().values();
      Iterable youtubeLinks = (Iterable)CollectionsKt.filterIsInstance(CollectionsKt.sortedWith((Iterable)links, (Comparator)(new ExternalLinkIdComparator())), YoutubeLink.class);
      Collection result = (Collection)(new ArrayList());
      Iterator iterator = youtubeLinks.iterator();

      Object element;
      while(iterator.hasNext()) {
         element = iterator.next();
         YoutubeLink it = (YoutubeLink)element;
         if (it.getAvailableUntil() > lastCheck) {
            result.add(element);
         }
      }

      return (List)result;
   }

   /**
    * Builds an ExternalLink from a link message, caches it under the message id and notifies
    * listeners; a message whose text is null or not JSON, or whose JSON parses to null, changes
    * nothing.
    */
   public final void handleLinkMessage(@NotNull LinkMessage message) {
      long requestId = message.getId();
      String title = message.getName();
      Boolean visible = message.getExternalLinkFlag();
      String subtitle = message.getExternalLinkTitle();
      WidgetType type = message.getExternalResource();
      String url = message.getExternalLinkUrl();
      ExternalLink parsedLink = null;
      // Empty strings count as absent: the main url prefers the link url and falls back to the
      // icon, while extraUrl below prefers the icon and falls back to the url, so with only one of
      // them set both fields get the same value.
      if (url == null || url.length() <= 0) {
         url = null;
      }

      if (url == null) {
         url = message.getExternalLinkIcon();
         if (url == null || url.length() <= 0) {
            url = null;
         }
      }

      String extraUrl = message.getExternalLinkIcon();
      if (extraUrl == null || extraUrl.length() <= 0) {
         extraUrl = null;
      }

      if (extraUrl == null) {
         extraUrl = message.getExternalLinkUrl();
         if (extraUrl == null || extraUrl.length() <= 0) {
            extraUrl = null;
         }
      }

      String data = message.getExternalLinkText();
      if (data != null) {
         if (!StringUtils.isJson(data)) {
            data = null;
         }

         if (data != null) {
            try {
               GsonBuilder builder = new GsonBuilder();
               // The deserializer is built per message because it is constructed with that
               // message's widget type.
               builder.registerTypeAdapter((Type)ExternalLink.class, new ExternalLinkDeserializer(type));
               ExternalLink link = (ExternalLink)builder.create().fromJson(data, this.entryType);
               if (link != null) {
                  // The message id doubles as update time, which orders links in getExternalLinks
                  // and is the key handleLinkRemoved deletes by.
                  link.setUpdateTime(requestId);
                  link.setTitle(title);
                  link.setSubtitle(subtitle);
                  link.setExtraUrl(extraUrl);
                  link.setUrl(url);
                  // A missing flag means the link is not visible.
                  link.setVisible(visible != null ? visible.booleanValue() : false);
                  link.handleMessage(message);
                  parsedLink = link;
               }

               if (parsedLink == null) {
                  return;
               }

               // YouTube links start loading before being cached; the put that follows replaces
               // any earlier link stored under the same id.
               if (parsedLink instanceof YoutubeLink) {
                  this.scheduleUpdate((YoutubeLink)parsedLink);
               }

               ((Map)this.dataCache.getExternalLinkById()).put(requestId, parsedLink);
               ServerApi.getNotificationManager().onEvent(new LinkRef(parsedLink));
            } catch (Exception e) {
               ServerApi.getPositionManager().logError("ExternalLinks", e);
            }
         }
      }

   }

   /**
    * Looks the link up by the message id and removes it by its update time, which equals that id
    * for links stored by handleLinkMessage; an unknown id does nothing.
    */
   public final void handleLinkRemoved(@NotNull IdMessage message) {
      ExternalLink link = (ExternalLink)this.dataCache.getExternalLinkById().get(message.getId());
      if (link != null) {
         this.dataCache.getExternalLinkById().remove(Long.valueOf(link.getUpdateTime()));
         ServerApi.getNotificationManager().onEvent(new LinkHolder(link));
      }

   }

   /**
    * Picks the unexpired YouTube links whose kind is enabled, live streams by updateLive and the
    * rest by updateOffline, and restarts their loading. An empty selection sends EmptyHolder at
    * once; otherwise nothing happens unless all selected links are READY.
    */
   public final void refreshLinks(boolean updateOffline, boolean updateLive) {
      Iterable links = (Iterable)this.getExternalLinks();
      Collection selected = (Collection)(new ArrayList());
      Iterator iterator = links.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         YoutubeLink it = (YoutubeLink)element;
         if (it.isLiveStream() ? updateLive : updateOffline) {
            selected.add(element);
         }
      }

      List selectedList = (List)selected;
      if (selectedList.isEmpty()) {
         ServerApi.getNotificationManager().onEvent(EmptyHolder.INSTANCE);
      } else {
         Iterable selectedLinks = (Iterable)selectedList;
         boolean allReady;
         check: {
            // For an empty collection the loop is skipped and the result is true; here the
            // selection is never empty.
            if (!(selectedLinks instanceof Collection) || !((Collection)selectedLinks).isEmpty()) {
               Iterator readyIterator = selectedLinks.iterator();

               while(readyIterator.hasNext()) {
                  YoutubeLink it = (YoutubeLink)readyIterator.next();
                  if (it.getStatus() != YoutubeLink.StreamStatus.READY) {
                     allReady = false;
                     break check;
                  }
               }
            }

            allReady = true;
         }

         // Reload only when every selected link has finished loading.
         if (allReady) {
            Iterator linkIterator = selectedLinks.iterator();

            YoutubeLink link;
            while(linkIterator.hasNext()) {
               link = (YoutubeLink)linkIterator.next();
               // All statuses are reset before any task is queued, so while the tasks run no
               // selected link keeps its READY status from the previous round.
               link.setStatus(YoutubeLink.StreamStatus.NONE);
            }

            linkIterator = selectedLinks.iterator();

            while(linkIterator.hasNext()) {
               link = (YoutubeLink)linkIterator.next();
               this.scheduleUpdate(link);
            }
         }
      }

   }

   /**
    * Runs refreshLink for the link on a pool thread, creating a ten-thread scheduled pool on first
    * use and keeping it in executor for later calls.
    */
   private final void scheduleUpdate(@NotNull YoutubeLink link) {
      ScheduledExecutorService current = this.executor;
      if (current == null) {
         current = Executors.newScheduledThreadPool(10);
      }

      if (current != null) {
         this.executor = current;
         final ExternalLinkManager manager = this;
         current.execute(new Runnable() {
            public final void run() {
               ExternalLinkManager.refreshLink(link, manager);
            }
         });
      }
   }

   /**
    * Loads this link's video details on the pool thread, then checks every unexpired YouTube link,
    * not just this one; EmptyHolder is sent only when all of them are READY, and an empty list
    * counts as all ready.
    */
   private static final void refreshLink(YoutubeLink link, ExternalLinkManager manager) {
      boolean allReady;
      check: {
         link.loadVideoDetails();
         Iterable links = (Iterable)manager.getExternalLinks();
         if (!(links instanceof Collection) || !((Collection)links).isEmpty()) {
            Iterator iterator = links.iterator();

            while(iterator.hasNext()) {
               YoutubeLink it = (YoutubeLink)iterator.next();
               if (it.getStatus() != YoutubeLink.StreamStatus.READY) {
                  allReady = false;
                  break check;
               }
            }
         }

         allReady = true;
      }

      if (allReady) {
         ServerApi.getNotificationManager().onEvent(EmptyHolder.INSTANCE);
      }

   }

   /**
    * shutdownNow interrupts running refresh tasks and drops queued ones; clearing the field lets a
    * later scheduleUpdate start a fresh pool.
    */
   public final void shutdownExecutor() {
      ScheduledExecutorService current = this.executor;
      boolean running = current != null && !current.isShutdown();

      if (running) {
         current = this.executor;
         if (current != null) {
            current.shutdownNow();
         }

         this.executor = null;
      }

   }
}
