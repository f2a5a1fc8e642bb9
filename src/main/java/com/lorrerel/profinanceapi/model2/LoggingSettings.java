/*
 * Immutable Gson-mapped settings record: a version, code and header plus a list of MsgBody
 * entries, each holding name, value, location and action strings. Both classes compare, hash and
 * print by all their fields, so two settings objects are equal only when their msgBody lists hold
 * equal entries in the same order. Every field is null-checked in the constructors, which lets
 * both hashCode methods call hashCode on each field without null guards.
 */
package com.lorrerel.profinanceapi.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingSettings {
   @SerializedName("version")
   private final String version;
   @SerializedName("code")
   private final String code;
   @SerializedName("header")
   private final String header;
   @SerializedName("msgBody")
   private final List<MsgBody> msgBody;

   public LoggingSettings(String version, String code, String header, List<MsgBody> msgBody) {
      Intrinsics.checkNotNullParameter(version, "version");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(header, "header");
      Intrinsics.checkNotNullParameter(msgBody, "msgBody");
      this.version = version;
      this.code = code;
      this.header = header;
      this.msgBody = msgBody;
   }

   // Default-argument constructor: bit 1 of mask selects an empty code
   public LoggingSettings(String version, String code, String header, List list, int mask, DefaultConstructorMarker marker) {
      // Only code has a default here. For example, mask 2 replaces code with an empty string,
      // while version, header and the list pass straight through and are still null-checked by the
      // primary constructor.
      this(version, (mask & 2) != 0 ? "" : code, header, list);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      else if(!(other instanceof LoggingSettings)) {
         return false;
      }
      else {
         LoggingSettings that = (LoggingSettings)other;
         if(!Intrinsics.areEqual(this.version, that.version)) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         }
         else if(!Intrinsics.areEqual(this.header, that.header)) {
            return false;
         }
         return Intrinsics.areEqual(this.msgBody, that.msgBody);
      }
   }

   @Override
   public int hashCode() {
      // Computes ((version*31 + code)*31 + header)*31 + msgBody in int arithmetic, which wraps on
      // overflow. Keep the field order in step with equals when adding fields.
      return ((this.version.hashCode() * 0x1F + this.code.hashCode()) * 0x1F + this.header.hashCode()) * 0x1F + this.msgBody.hashCode();
   }

   @Override
   public String toString() {
      // The printed label is LoggingSettingObj, followed by each field; msgBody prints through
      // each entry's own toString.
      return "LoggingSettingObj(version=" + this.version + ", code=" + this.code + ", header=" + this.header + ", msgBody=" + this.msgBody + ")";
   }

   /**
    * One message-body entry. All four strings are required, and equality covers all four in
    * declaration order.
    */
   public static final class MsgBody {
      @SerializedName("name")
      private final String name;
      @SerializedName("value")
      private final String value;
      @SerializedName("location")
      private final String location;
      @SerializedName("action")
      private final String action;

      public MsgBody(String name, String value, String location, String action) {
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(value, "value");
         Intrinsics.checkNotNullParameter(location, "location");
         Intrinsics.checkNotNullParameter(action, "action");
         this.name = name;
         this.value = value;
         this.location = location;
         this.action = action;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         }
         else if(!(other instanceof MsgBody)) {
            return false;
         }
         else {
            MsgBody that = (MsgBody)other;
            if(!Intrinsics.areEqual(this.name, that.name)) {
               return false;
            }
            else if(!Intrinsics.areEqual(this.value, that.value)) {
               return false;
            }
            else if(!Intrinsics.areEqual(this.location, that.location)) {
               return false;
            }
            return Intrinsics.areEqual(this.action, that.action);
         }
      }

      @Override
      public int hashCode() {
         // Same 31-multiplier pattern as the outer class, with no null guards because the
         // constructor rejects nulls.
         return ((this.name.hashCode() * 0x1F + this.value.hashCode()) * 0x1F + this.location.hashCode()) * 0x1F + this.action.hashCode();
      }

      @Override
      public String toString() {
         return "MsgBody(name=" + this.name + ", value=" + this.value + ", location=" + this.location + ", action=" + this.action + ")";
      }
   }
}
