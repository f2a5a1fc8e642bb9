/*
 * Builds a MarketDataMessage for one commission plan from a decoded Record. The plan id is read
 * with no default. Each transfer and withdrawal setting falls back to zero when absent. The
 * withdrawal settings are then written a second time into general-purpose slots on the same
 * message. Last, child records under tag 28 are kept only if they are InstrumentGroup2. They are
 * sorted into two maps, one keyed by instrument id and one by instrument type id, which are
 * attached to the message.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.InstrumentGroup2;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so one instance can map any number of records.
 */
public final class CommissionPlanMapper implements FieldsMapper {

   @Override
   public Countable map(Record fields) {
      // Fails at once on a null record, before any field is read.
      Intrinsics.checkNotNullParameter(fields, "fields");
      MarketDataMessage commissionPlan = new MarketDataMessage();
      // Because getField is given no default, a missing plan id casts null to Number and intValue
      // then throws NullPointerException; the plan id is the one required field here.
      commissionPlan.setCommissionPlanId(((Number)fields.getField(FixField.FIELD_COMMISION_PLAN_ID)).intValue());
      // Each default is boxed as the same kind of number the line reads back, so an absent field
      // becomes 0.0, (byte) 0 or 0 and still passes the Number cast.
      commissionPlan.setCommissionForTransferValue(((Number)fields.getFieldOrDefault(FixField.FIELD_COMMISSION_FOR_TRANSFER_VALUE, 0.0)).doubleValue());
      // byteValue narrows whatever Number arrives, so an Integer 300 would be stored as 44 (300
      // minus 256).
      commissionPlan.setTransferCommissionType(((Number)fields.getFieldOrDefault(FixField.FIELD_COMMISSION_TYPE_FOR_TRANSFER, (byte)0)).byteValue());
      commissionPlan.setWithdrawalCommissionType(((Number)fields.getFieldOrDefault(FixField.FIELD_COMMISSION_TYPE_FOR_WITHDRAWAL, (byte)0)).byteValue());
      commissionPlan.setTransferCommissionPercentage(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMMISSION_PERCENTAGE, 0.0)).doubleValue());
      commissionPlan.setWithdrawalCommissionPercentage(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_PERCENTAGE, 0.0)).doubleValue());
      commissionPlan.setTransferCommissionFixedFee(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMMISSION_FIXED_FEE, 0.0)).doubleValue());
      commissionPlan.setWithdrawalCommissionFixedFee(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_FIXED_FEE, 0.0)).doubleValue());
      commissionPlan.setTransferCommissionCurrencyId(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMMISSION_CURRENCY_ID, 0)).intValue());
      commissionPlan.setWithdrawalCommissionCurrencyId(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_CURRENCY_ID, 0)).intValue());
      commissionPlan.setTransferCommissionMinFee(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMMISSION_MIN_FEE, 0.0)).doubleValue());
      commissionPlan.setWithdrawalCommissionMinFee(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_MIN_FEE, 0.0)).doubleValue());
      commissionPlan.setTransferCommissionMaxFee(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMMISSION_MAX_FEE, 0.0)).doubleValue());
      commissionPlan.setWithdrawalCommissionMaxFee(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_MAX_FEE, 0.0)).doubleValue());
      commissionPlan.setTransferCommissionCounterAccountId(((Number)fields.getFieldOrDefault(FixField.FIELD_TRANSFER_COMM_COUNTER_ACCOUNT_ID, 0)).intValue());
      commissionPlan.setWithdrawalCommissionCounterAccountId(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMM_COUNTER_ACCOUNT_ID, 0)).intValue());
      // The plan is stored under getCount, and the withdrawal forms read its withdrawal commission
      // from getFlag (type), getHigh (fixed fee), getVolume (percent), getLast (maximum), getLow
      // (minimum) and getOpenCount (currency id).
      commissionPlan.setCount(((Number)fields.getField(FixField.FIELD_COMMISION_PLAN_ID)).intValue());
      commissionPlan.setFlag(((Number)fields.getFieldOrDefault(FixField.FIELD_COMMISSION_TYPE_FOR_WITHDRAWAL, (byte)0)).byteValue());
      commissionPlan.setHigh(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_FIXED_FEE, 0.0)).doubleValue());
      commissionPlan.setVolume(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_PERCENTAGE, 0.0)).doubleValue());
      commissionPlan.setLast(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_MAX_FEE, 0.0)).doubleValue());
      commissionPlan.setLow(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_MIN_FEE, 0.0)).doubleValue());
      commissionPlan.setOpenCount(((Number)fields.getFieldOrDefault(FixField.FIELD_WITHDRAWAL_COMMISSION_CURRENCY_ID, 0)).intValue());
      // A null child list leaves both group maps unset on the message. An empty list instead
      // yields two empty maps.
      List instrumentGroups = fields.getChildren(28);
      if (instrumentGroups != null) {
         Iterable children = (Iterable)instrumentGroups;
         Collection filtered = (Collection)(new ArrayList());

         for(Object child : children) {
            // Children of any other type are skipped without error.
            if (child instanceof InstrumentGroup2) {
               filtered.add(child);
            }
         }

         Iterable groups = (List)filtered;
         // Both maps hold boxed int keys, and each value is a list of groups in the order they
         // arrived.
         HashMap instrumentGroupMap = new HashMap();
         HashMap typeGroup = new HashMap();

         // Groups bound to an instrument are keyed by instrument id, the rest by instrument type id
         for(Object object : groups) {
            InstrumentGroup2 instrumentGroup = (InstrumentGroup2)object;
            // An instrument id of 0 counts as bound. For example, a group with instrument id 5
            // goes to the list under 5, while a group with instrument id -1 and type id 3 goes to
            // the list under 3 in the type map.
            if (instrumentGroup.getInstrumentId() >= 0) {
               List instruments = (List)instrumentGroupMap.get(instrumentGroup.getInstrumentId());
               List instrumentsFinal = instruments;
               // The first group seen for a key creates that key's list; later groups with the
               // same key are appended to it.
               if (instruments == null) {
                  instrumentsFinal = (List)(new ArrayList());
                  instrumentGroupMap.put(instrumentGroup.getInstrumentId(), instrumentsFinal);
               }

               instrumentsFinal.add(instrumentGroup);
            } else {
               List list = (List)typeGroup.get(instrumentGroup.getInstrumentTypeId());
               List typeGroupsFinal = list;
               if (list == null) {
                  typeGroupsFinal = (List)(new ArrayList());
                  typeGroup.put(instrumentGroup.getInstrumentTypeId(), typeGroupsFinal);
               }

               typeGroupsFinal.add(instrumentGroup);
            }
         }

         // Set only inside the null check, so the message carries group maps only when the record
         // had tag 28 children.
         commissionPlan.setInstrumentTypeGroups(typeGroup);
         commissionPlan.setInstrumentGroups(instrumentGroupMap);
      }

      return (Countable)commissionPlan;
   }
}
