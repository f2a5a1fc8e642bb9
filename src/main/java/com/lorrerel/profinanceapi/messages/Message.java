/*
 * Reads the fields of a message record (codec id 115) through typed getters. Id, title and text
 * come from getField and are cast directly. Most other fields fall back to a fixed default when
 * unset: -1 for the product id, 0 for the date, true for the unread flag, TEXT's key for the
 * display type and an empty array for response cases. A second group reads PFixField values
 * through getUnnecessaryFieldValue and yields null when absent.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.types.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Message extends com.lorrerel.profinanceapi.codec.Record {
   public Message() {
      this.setId(115);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new Message());
   }

   public final long getId() {
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_ID);
      return ((Number)value).longValue();
   }

   public final Long getOptionalLongValue() {
      return (Long)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_OPTIONAL_LONG_VALUE, (Object)null);
   }

   public final String getTitle() {
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_TITLE);
      return (String)value;
   }

   public final int getProductId() {
      // A record without a product id returns -1 here rather than null, so -1 has to be read as
      // "no product".
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_PRODUCT_ID, Integer.valueOf(-1));
      return ((Number)value).intValue();
   }

   public final String getText() {
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_TEXT);
      return (String)value;
   }

   public final long getDate() {
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_DATE, 0L);
      return ((Number)value).longValue();
   }

   public final boolean isUnread() {
      // A message with no unread field counts as unread, because the default is Boolean.TRUE.
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_IS_UNREAD, Boolean.TRUE);
      return (Boolean)value;
   }

   public final MessageFormat getDisplayType() {
      MessageFormat.MessageFormatLookup lookup = MessageFormat.Companion;
      // The default is the key of MessageFormat.TEXT, so an unset display type is looked up by
      // TEXT's key in fromKey.
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_DISPLAY_TYPE, MessageFormat.TEXT.getKey());
      return lookup.fromKey(((Number)value).intValue());
   }

   public final String[] getResponseCases() {
      // A new empty array is the default, so a message without response cases yields a zero-length
      // array rather than null.
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_RESPONSE_CASES, new String[0]);
      return (String[])value;
   }

   /**
    * Keeps only the InstrumentTitles children under id 111. If there are none, kotlin.collections.CollectionsKt.emptyList() is
    * returned.
    */
   public final List<InstrumentTitles> getEntries() {
      List entries = this.getChildren(111);
      if (entries != null) {
         Iterable iterable = (Iterable)entries;
         Collection collection = (Collection)(new ArrayList());
         Iterator iterator = iterable.iterator();

         // Keep only the children of the expected message type
         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof InstrumentTitles) {
               collection.add(item);
            }
         }

         entries = (List)collection;
      } else {
         entries = null;
      }

      if (entries == null) {
         entries = kotlin.collections.CollectionsKt.emptyList();
      }

      return (List)entries;
   }

   public final MessageFormat getFormat() {

       Byte key = this.getUnnecessaryFieldValue(PFixField.FIELD_FORMAT, null);

       // A missing format byte becomes -1 before the lookup, so fromKey decides what -1 maps to; a
       // present byte is widened to int, for example a stored 2 is passed as 2.
       return MessageFormat.Companion.fromKey(key == null ? -1 : key);

   }

   public final Long getParentId() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_PARENT_ID, null);
   }

   public final byte[] getPayload() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_PAYLOAD, null);
   }

   public final Long getTimestamp() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_TIMESTAMP, null);
   }

   public final Boolean getUnread() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_UNREAD, null);
   }
}
