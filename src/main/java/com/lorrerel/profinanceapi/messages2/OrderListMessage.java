/*
 * Message of type 71 that carries a byte priority and a list of SubscribeGroup children under key
 * 2. getItems narrows that child list to its SubscribeGroup entries, keeping their order.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderListMessage extends MessageBase {
   public static final OrderListMessage.Companion Companion = new OrderListMessage.Companion((DefaultConstructorMarker)null);

   public final void setPriority(byte priority) {
      this.setField(FixField.FIELD_PRIORITY, Byte.valueOf(priority));
   }

   public final List<SubscribeGroup> getItems() {
      List children = this.getChildren(2);
      List<SubscribeGroup> items;
      if (children != null) {
         Collection<SubscribeGroup> groups = new ArrayList<>();
         // Children of other record types are skipped rather than failing a cast.
         for (Object element : (Iterable)children) {
            if (element instanceof SubscribeGroup) {
               groups.add((SubscribeGroup)element);
            }
         }

         items = (List<SubscribeGroup>)groups;
      } else {
         items = null;
      }

      // When key 2 has no child list the caller gets an empty list instead of null, so the result
      // can be iterated without a null check.
      return items == null ? CollectionsKt.<SubscribeGroup>emptyList() : items;
   }

   public OrderListMessage() {
      this.setMsgType(71);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
