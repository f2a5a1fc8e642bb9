/*
 * Holds one server connection's settings as nine nullable fields that Gson maps to JSON keys of
 * the same names: the server address and SSL flag, a branding address, SSL flag and key, and a
 * login and password. Instances come from Gson, from the nine-argument constructor, or from the
 * no-argument constructor, which goes through the mask constructor and leaves every field null.
 * equals, hashCode and toString all read the same nine fields in declaration order, so two
 * instances are equal only when each pair of fields matches, with two nulls counting as a match.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServerConnectionsData {
   /**
    * Gson takes the JSON key from the annotation, not from the field name, so a field can be
    * renamed without changing the JSON it reads as long as the annotation string stays the same.
    */
   @SerializedName("uniqueName")
   private String uniqueName;
   @SerializedName("serverName")
   private String serverName;
   @SerializedName("serverUrl")
   private String serverUrl;
   /**
    * Boxed Boolean rather than boolean, so an absent key leaves null rather than false, and
    * callers of getServerSsl and getBrandingSsl must handle null.
    */
   @SerializedName("serverSsl")
   private Boolean serverSsl;
   @SerializedName("brandingUrl")
   private String brandingUrl;
   @SerializedName("brandingSsl")
   private Boolean brandingSsl;
   @SerializedName("brandingKey")
   private String brandingKey;
   @SerializedName("exploreLogin")
   private String exploreLogin;
   @SerializedName("explorePassword")
   private String explorePassword;

   /**
    * Stores each argument as given, with no null checks, so any of the nine fields may be null.
    */
   public ServerConnectionsData(String uniqueName, String serverName, String serverUrl, Boolean serverSsl, String brandingUrl, Boolean brandingSsl, String brandingKey, String exploreLogin, String explorePassword) {
      super();
      this.uniqueName = uniqueName;
      this.serverName = serverName;
      this.serverUrl = serverUrl;
      this.serverSsl = serverSsl;
      this.brandingUrl = brandingUrl;
      this.brandingSsl = brandingSsl;
      this.brandingKey = brandingKey;
      this.exploreLogin = exploreLogin;
      this.explorePassword = explorePassword;
   }

   // Every argument whose bit is set in defaultsMask is replaced by its default value
   public ServerConnectionsData(String uniqueName, String serverName, String serverUrl, Boolean serverSsl, String brandingUrl, Boolean brandingSsl, String brandingKey, String exploreLogin, String explorePassword, int defaultsMask, DefaultConstructorMarker marker) {
      // The default is null for all nine parameters, so a set bit has the same effect as passing
      // null; bit n (value 2^n) selects the n-th parameter counting from zero, e.g. mask 5 = 1 + 4
      // nulls uniqueName and serverUrl and keeps the rest.
      this((defaultsMask & 1) != 0 ? null : uniqueName,
            (defaultsMask & 2) != 0 ? null : serverName,
            (defaultsMask & 4) != 0 ? null : serverUrl,
            (defaultsMask & 8) != 0 ? null : serverSsl,
            (defaultsMask & 16) != 0 ? null : brandingUrl,
            (defaultsMask & 32) != 0 ? null : brandingSsl,
            (defaultsMask & 64) != 0 ? null : brandingKey,
            (defaultsMask & 128) != 0 ? null : exploreLogin,
            (defaultsMask & 256) != 0 ? null : explorePassword);
   }

   public final String getUniqueName() {
      return this.uniqueName;
   }

   public final void setServerSsl(Boolean serverSsl) {
      this.serverSsl = serverSsl;
   }

   public final void setUniqueName(String uniqueName) {
      this.uniqueName = uniqueName;
   }

   public final String getServerName() {
      return this.serverName;
   }

   public final void setBrandingSsl(Boolean brandingSsl) {
      this.brandingSsl = brandingSsl;
   }

   public final void setServerName(String serverName) {
      this.serverName = serverName;
   }

   public final String getServerUrl() {
      return this.serverUrl;
   }

   public final void setServerUrl(String serverUrl) {
      this.serverUrl = serverUrl;
   }

   public final Boolean getServerSsl() {
      return this.serverSsl;
   }

   public final void setBrandingUrl(String brandingUrl) {
      this.brandingUrl = brandingUrl;
   }

   public final String getBrandingUrl() {
      return this.brandingUrl;
   }

   public final void setBrandingKey(String brandingKey) {
      this.brandingKey = brandingKey;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ServerConnectionsData)) {
         return false;
      } else {
         ServerConnectionsData that = (ServerConnectionsData)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
         // Boolean flags compare by value, not by identity.
         if (!Intrinsics.areEqual(this.uniqueName, that.uniqueName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverName, that.serverName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverUrl, that.serverUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverSsl, that.serverSsl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.brandingUrl, that.brandingUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.brandingSsl, that.brandingSsl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.brandingKey, that.brandingKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.exploreLogin, that.exploreLogin)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.explorePassword, that.explorePassword);
         }
      }
   }

   public final Boolean getBrandingSsl() {
      return this.brandingSsl;
   }

   public final String getBrandingKey() {
      return this.brandingKey;
   }

   public final String getExploreLogin() {
      return this.exploreLogin;
   }

   @Override
   public int hashCode() {
      // explorePasswordHash starts at 0 and is overwritten only for a non-null password, which
      // gives the same null-to-0 rule the other fields get from their if/else.
      int explorePasswordHash = 0;
      int uniqueNameHash;
      if (this.uniqueName == null) {
         uniqueNameHash = 0;
      } else {
         uniqueNameHash = this.uniqueName.hashCode();
      }

      int serverNameHash;
      if (this.serverName == null) {
         serverNameHash = 0;
      } else {
         serverNameHash = this.serverName.hashCode();
      }

      int serverUrlHash;
      if (this.serverUrl == null) {
         serverUrlHash = 0;
      } else {
         serverUrlHash = this.serverUrl.hashCode();
      }

      int serverSslHash;
      if (this.serverSsl == null) {
         serverSslHash = 0;
      } else {
         serverSslHash = this.serverSsl.hashCode();
      }

      int brandingUrlHash;
      if (this.brandingUrl == null) {
         brandingUrlHash = 0;
      } else {
         brandingUrlHash = this.brandingUrl.hashCode();
      }

      int brandingSslHash;
      if (this.brandingSsl == null) {
         brandingSslHash = 0;
      } else {
         brandingSslHash = this.brandingSsl.hashCode();
      }

      int brandingKeyHash;
      if (this.brandingKey == null) {
         brandingKeyHash = 0;
      } else {
         brandingKeyHash = this.brandingKey.hashCode();
      }

      int exploreLoginHash;
      if (this.exploreLogin == null) {
         exploreLoginHash = 0;
      } else {
         exploreLoginHash = this.exploreLogin.hashCode();
      }

      if (this.explorePassword != null) {
         explorePasswordHash = this.explorePassword.hashCode();
      }

      // Folds the nine hashes in field order with multiplier 31, and int overflow wraps silently;
      // all fields null gives 0, while only serverSsl = TRUE gives 1231 * 31^5, since five fields
      // follow it. The setters change fields read here, so an instance changed while it is a
      // HashMap key or a HashSet element stays filed under its old hash.
      return (((((((uniqueNameHash * 31 + serverNameHash) * 31 + serverUrlHash) * 31 + serverSslHash) * 31 + brandingUrlHash) * 31 + brandingSslHash) * 31 + brandingKeyHash) * 31 + exploreLoginHash) * 31 + explorePasswordHash;
   }

   public final String getExplorePassword() {
      return this.explorePassword;
   }

   @Override
   public String toString() {
      // Fields appear in declaration order, and null fields print as the word null through string
      // concatenation.
      return "ServerConnectionsData(uniqueName=" + this.uniqueName + ", serverName=" + this.serverName + ", serverUrl=" + this.serverUrl + ", serverSsl=" + this.serverSsl + ", brandingUrl=" + this.brandingUrl + ", brandingSsl=" + this.brandingSsl + ", brandingKey=" + this.brandingKey + ", exploreLogin=" + this.exploreLogin + ", explorePassword=" + this.explorePassword + ")";
   }

   /**
    * Mask 511 is binary 111111111, one set bit for each of the nine parameters, so every field
    * ends up null whatever arguments are passed here.
    */
   public ServerConnectionsData() {
      this((String)null, (String)null, (String)null, (Boolean)null, (String)null, (Boolean)null, (String)null, (String)null, (String)null, 511, (DefaultConstructorMarker)null);
   }
}
