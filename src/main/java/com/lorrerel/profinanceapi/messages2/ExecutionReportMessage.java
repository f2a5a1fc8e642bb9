/*
 * Read-only view of a type 84 message. Quantity, active flag and status come from the first
 * SubscribeGroup child stored under key 2, while the request id and delay period are read from the
 * message's own fields. Each group getter returns a fixed default (0, false, -1) when the group or
 * its field is absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;

import java.util.List;

public final class ExecutionReportMessage extends MessageBase {

   public final SubscribeGroup getGroupItem() {
      // Only the first record under key 2 is looked at; any later records are ignored.
      List<Record> records = (List)this.getChildMap().get(Integer.valueOf(2));
      Record record;
      if (records == null) {
         record = null;
      } else {
         record = records.get(0);
      }

      // A first record of any other type is treated the same as a missing group.
      return record instanceof SubscribeGroup ? (SubscribeGroup)record : null;
   }

   public final int getQuantity() {
      SubscribeGroup group = this.getGroupItem();
      int quantity = 0;
      if (group != null) {
         Integer value = (Integer)group.getFieldOrDefault(FixField.FIELD_QUANTITY, Integer.valueOf(0));
         if (value != null) {
            quantity = value;
         }
      }

      return quantity;
   }

   public final boolean isActive() {
      SubscribeGroup group = this.getGroupItem();
      boolean active = false;
      if (group != null) {
         Boolean value = (Boolean)group.getFieldOrDefault(FixField.FIELD_ACTIVE, Boolean.valueOf(false));
         if (value != null) {
            active = value;
         }
      }

      return active;
   }

   public final short getStatus() {
      SubscribeGroup group = this.getGroupItem();
      short status = -1;
      if (group != null) {
         Short value = ((Number) group.getFieldOrDefault(FixField.FIELD_STATUS, (Object) Short.valueOf((short)-1))).shortValue();
         if (value != null) {
            status = value;
         }
      }

      return status;
   }

   public final int getRequestId4() {
      // Defaults to -1 when the field is missing; any Number is accepted and narrowed to int.
      Object value = this.getFieldOrDefault(FixField.FIELD_REQUEST_ID, Integer.valueOf(-1));
      return ((Number)value).intValue();
   }

   public final int getDelayPeriod() {
      // No default is supplied here, unlike the other getters, so this relies on the field being
      // set.
      Object value = this.getField(FixField.FIELD_DELAY_PERIOD);
      return ((Number)value).intValue();
   }

   public ExecutionReportMessage() {
      this.setMsgType(84);
   }
}
