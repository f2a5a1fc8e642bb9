/*
 * Wraps a codec Record with id 54 that has one accessor, getItems. It reads the children stored
 * under id 11 and returns only those that are KeyValueMessage instances.
 */
package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ItemsContainer extends com.lorrerel.profinanceapi.codec.Record {
   public ItemsContainer() {
      this.setId(54);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new ItemsContainer());
   }

   public final List<KeyValueMessage> getItems() {
      // Children under 11 may be of other record types; the loop below drops them, so the caller
      // only ever sees KeyValueMessage objects.
      Object items = this.getChildren(11);
      if (items != null) {
         Iterable iterable = (Iterable)items;
         // A new ArrayList is built on each call, so changes the caller makes to the returned list
         // do not alter the record's children.
         Collection collection = (Collection)(new ArrayList());
         Iterator iterator = iterable.iterator();

         // Keep only the children of the expected message type
         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof KeyValueMessage) {
               collection.add(item);
            }
         }

         items = (List)collection;
      } else {
         items = null;
      }

      // When there are no children under 11, kotlin.collections.CollectionsKt.emptyList() is returned instead of null.
      if (items == null) {
         items = kotlin.collections.CollectionsKt.emptyList();
      }

      return (List)items;
   }
}
