/*
 * Notification record holding an id, an optional broker message id, title and message text, a
 * product id, an optional date, a mutable unread flag, a display format, response cases and custom
 * buttons. New variants come from copying: the static copy helper uses a bit mask to choose which
 * values to keep from the source, then calls the instance copy, which null-checks them and builds
 * a new object. Equality and hash cover all ten fields, including unread. getProductName resolves
 * the product id through the session settings reached via ApiManager.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Date;
import java.util.List;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.profinanceapi.types.MessageFormat;

import kotlin.jvm.internal.Intrinsics;

public final class Notification {
   private final long id;
   private final Long brokerMessageId;
   private final String title;
   private final String message;
   private final int productId;
   private final Date date;
   private boolean unread;
   private MessageFormat displayType;
   private List<String> brokerResponseCases;
   private List<InstrumentTitles> customButtons;

   /**
    * Title, message, displayType and both lists must be non-null. brokerMessageId and date may be
    * null, and equals and hashCode both handle that.
    */
   public Notification(long id, Long brokerMessageId, String title, String message, int productId, Date date, boolean unread, MessageFormat displayType, List<String> brokerResponseCases, List<InstrumentTitles> customButtons) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(displayType, "displayType");
      Intrinsics.checkNotNullParameter(brokerResponseCases, "brokerResponseCases");
      Intrinsics.checkNotNullParameter(customButtons, "customButtons");
      this.id = id;
      this.brokerMessageId = brokerMessageId;
      this.title = title;
      this.message = message;
      this.productId = productId;
      this.date = date;
      this.unread = unread;
      this.displayType = displayType;
      this.brokerResponseCases = brokerResponseCases;
      this.customButtons = customButtons;
   }

   // Default-argument copy: each set bit of mask keeps the instance's value for that parameter
   public static Notification copy(Notification instance, long id, Long brokerMessageId, String title, String message, int productId, Date date, boolean unread, MessageFormat displayType, List brokerResponseCases, List customButtons, int mask, Object marker) {
      // For example, mask 64 keeps only the source's unread value and takes every other field from
      // the arguments, while mask 1023 sets all ten bits and yields a copy equal to the source.
      // The marker is ignored.
      id = (mask & 1) != 0 ? instance.id : id;
      brokerMessageId = (mask & 2) != 0 ? instance.brokerMessageId : brokerMessageId;
      title = (mask & 4) != 0 ? instance.title : title;
      message = (mask & 8) != 0 ? instance.message : message;
      productId = (mask & 16) != 0 ? instance.productId : productId;
      date = (mask & 32) != 0 ? instance.date : date;
      unread = (mask & 64) != 0 ? instance.unread : unread;
      displayType = (mask & 128) != 0 ? instance.displayType : displayType;
      brokerResponseCases = (mask & 256) != 0 ? instance.brokerResponseCases : brokerResponseCases;
      customButtons = (mask & 512) != 0 ? instance.customButtons : customButtons;

      // The instance copy null-checks again, so a cleared bit paired with a null title, message,
      // displayType or list argument throws.
      return instance.copy(id, brokerMessageId, title, message, productId, date, unread, displayType, brokerResponseCases, customButtons);
   }

   public final long getId() {
      return this.id;
   }

   /**
    * Builds a fresh Notification. The list arguments are stored by reference, so a copy that keeps
    * the source's lists shares them with the source.
    */
   public final Notification copy(long id, Long brokerMessageId, String title, String message, int productId, Date date, boolean unread, MessageFormat displayType, List<String> brokerResponseCases, List<InstrumentTitles> customButtons) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(displayType, "displayType");
      Intrinsics.checkNotNullParameter(brokerResponseCases, "brokerResponseCases");
      Intrinsics.checkNotNullParameter(customButtons, "customButtons");
      return new Notification(id, brokerMessageId, title, message, productId, date, unread, displayType, brokerResponseCases, customButtons);
   }

   /**
    * Only unread changes after construction. Because equals and hashCode include it, changing it
    * on an instance stored in a HashSet or used as a HashMap key leaves that entry in the wrong
    * bucket.
    */
   public final void setUnread(boolean  unread) {
      this.unread = unread;
   }

   public final Long getBrokerMessageId() {
      return this.brokerMessageId;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getProductId() {
      return this.productId;
   }

   public final Date getDate() {
      return this.date;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      else if(!(other instanceof Notification)) {
         return false;
      }
      else {
         Notification that = (Notification)other;
         if(this.id != that.id) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.brokerMessageId, that.brokerMessageId)) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.message, that.message)) {
            return false;
         }
         else if(this.productId != that.productId) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.date, that.date)) {
            return false;
         }
         else if(this.unread != that.unread) {
            return false;
         }
         else if(this.displayType != that.displayType) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.brokerResponseCases, that.brokerResponseCases)) {
            return false;
         }
         return Intrinsics.areEqual(this.customButtons, that.customButtons);
      }
   }

   public final boolean isUnread() {
      return this.unread;
   }

   public final MessageFormat getDisplayType() {
      return this.displayType;
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.id) * 0x1F;
      Long brokerMessageId = this.brokerMessageId;
      int brokerMessageHash;
      // A null brokerMessageId adds 0, matching equals, where areEqual treats two null ids as
      // equal.
      if(brokerMessageId == null) {
         brokerMessageHash = 0;
      }
      else {
         brokerMessageHash = brokerMessageId.hashCode();
      }

      int combined = ((((result + brokerMessageHash) * 0x1F + this.title.hashCode()) * 0x1F + this.message.hashCode()) * 0x1F + Integer.hashCode(this.productId)) * 0x1F;
      Date date = this.date;
      int dateHash = 0;
      if(date != null) {
         dateHash = date.hashCode();
      }

      combined = combined + dateHash;
      // unread adds 1 when true and 0 when false, after the running value is multiplied by 31.
      int unreadHash = this.unread ? 1 : 0;

      return (((unreadHash + combined * 0x1F) * 0x1F + this.displayType.hashCode()) * 0x1F + this.brokerResponseCases.hashCode()) * 0x1F + this.customButtons.hashCode();
   }

   public final List<InstrumentTitles> getCustomButtons() {
      return this.customButtons;
   }

   public final String getProductName() {
      // Looks productId up through getSessionInfoById on the current session settings and casts
      // the entry to ProductInfo. The method returns null when no entry exists for that id.
      ProductInfo product = (ProductInfo)ApiManager.INSTANCE.getSessionManager().getSettings().getSessionInfoById().get(this.productId);
      String name = null;
      if(product != null) {
         name = product.getTitle();
      }

      return name;
   }

   @Override
   public String toString() {
      // The unread flag prints under the label isUnread, not the field name.
      return "Notification(id=" + this.id + ", brokerMessageId=" + this.brokerMessageId + ", title=" + this.title + ", message=" + this.message + ", productId=" + this.productId + ", date=" + this.date + ", isUnread=" + this.unread + ", displayType=" + this.displayType + ", brokerResponseCases=" + this.brokerResponseCases + ", customButtons=" + this.customButtons + ")";
   }
}
