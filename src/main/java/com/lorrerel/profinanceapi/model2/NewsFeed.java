/*
 * Named feed of news items keyed by Long id in a concurrent map, with a mutable name and count and
 * a fixed, optional route id. The no-argument constructor fills every field with a default through
 * the mask constructor. Equality and hash cover all four fields, including the whole map contents.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsFeed {
   private String name;
   private int count;
   private final Integer routeId;
   /**
    * The reference is final but the map is not: callers can change its contents through
    * getNewsItems, and any such change also changes what equals and hashCode return.
    */
   private final ConcurrentMap<Long, NewsItem> newsItems;

   public NewsFeed() {
      // Mask 15 sets bits 1, 2, 4 and 8, so the feed starts with an empty name, count 0, a null
      // routeId and a new ConcurrentHashMap. The null arguments passed here are never used.
      this(null, 0, null, null, 15, null);
   }

   public NewsFeed(String name, int count, Integer routeId, ConcurrentMap<Long, NewsItem> newsItems) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(newsItems, "newsItems");
      this.name = name;
      this.count = count;
      this.routeId = routeId;
      this.newsItems = newsItems;
   }

   // Default-argument constructor: each set bit of mask selects that parameter's default
   public NewsFeed(String name, int count, Integer routeId, ConcurrentMap map, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : name,
            (mask & 2) != 0 ? 0 : count,
            (mask & 4) != 0 ? null : routeId,
            (mask & 8) != 0 ? (ConcurrentMap) new ConcurrentHashMap() : map);
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      // Rejecting null keeps the constructor's rule that name is never null, which hashCode relies
      // on when it calls name.hashCode().
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final Integer getRouteId() {
      return this.routeId;
   }

   public final ConcurrentMap<Long, NewsItem> getNewsItems() {
      return this.newsItems;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      else if(!(other instanceof NewsFeed)) {
         return false;
      }
      else {
         NewsFeed that = (NewsFeed)other;
         if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }
         else if(this.count != that.count) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.routeId, that.routeId)) {
            return false;
         }
         return Intrinsics.areEqual(this.newsItems, that.newsItems);
      }
   }

   @Override
   public int hashCode() {
      int result = (this.name.hashCode() * 0x1F + Integer.hashCode(this.count)) * 0x1F;
      Integer routeId = this.routeId;
      // A null routeId adds 0. This matches equals, where areEqual treats two null route ids as
      // equal.
      return (result + (routeId == null ? 0 : routeId.hashCode())) * 0x1F + this.newsItems.hashCode();
   }

   @Override
   public String toString() {
      return "NewsFeed(name=" + this.name + ", count=" + this.count + ", routeId=" + this.routeId + ", newsItems=" + this.newsItems + ")";
   }
}
