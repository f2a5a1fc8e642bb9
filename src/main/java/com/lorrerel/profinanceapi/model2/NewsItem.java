/*
 * Mutable news entry with an id, text fields, an optional date, a priority starting at -1, a read
 * flag and a creation time taken when the object is built. Its natural order puts newer items
 * first and breaks ties, or the case where both dates are missing, by creation time, also newest
 * first.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class NewsItem implements Comparable {
   private long itemId;
   private String title;
   private String body;
   private String url;
   private String category;
   private Date date;
   private int priority = -1;
   private boolean read;
   private Date created = new Date();

   // Newest first; items without a date sort before others
   public int compareItems(NewsItem other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if(this.date == null) {
         // When both dates are null, negating the comparison of created puts the later-created
         // item first. For example, an item created at 10:01 sorts ahead of one created at 10:00.
         return other.date == null ? this.created.compareTo(other.created) * -1 : -1;
      }
      if(other.date == null) {
         // A dated item sorts after an undated one, the mirror of the -1 returned above.
         return 1;
      }
      int result = this.date.compareTo(other.date);
      // Equal dates fall back on creation time, and the negation below makes both comparisons
      // descending.
      if(result == 0) {
         result = this.created.compareTo(other.created);
      }

      return result * -1;
   }

    public final long getItemId() {
        return this.itemId;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

   public final void setDate(Date date) {
      this.date = date;
   }

   public final void setRead(boolean read) {
      this.read = read;
   }


    public final int getPriority() {
        return this.priority;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final boolean isRead() {
        return this.read;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Date getDate() {
        return this.date;
    }

    @Override
    public int compareTo(Object other) {
        // Casts without a check, so comparing with a non-NewsItem throws ClassCastException. A
        // null argument fails the null check in compareItems.
        return this.compareItems((NewsItem)other);
    }
}
