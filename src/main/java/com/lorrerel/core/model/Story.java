/*
 * Gson model of a story with a summary, a list of Paragraph objects, keywords, a lang string and a
 * title. Every field is nullable, and only paragraph and title have getters. Equality and hashing
 * cover all five fields, and a null field hashes as 0.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Story {
   @SerializedName("summary")
   private String summary;
   @SerializedName("paragraph")
   private List<Paragraph> paragraph;
   @SerializedName("keywords")
   private String keywords;
   @SerializedName("lang")
   private String lang;
   @SerializedName("title")
   private String title;

   public final List<Paragraph> getParagraph() {
      return this.paragraph;
   }

   public final String getTitle() {
      return this.title;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Story)) {
         return false;
      } else {
         Story that = (Story)other;
         if (!Intrinsics.areEqual(this.summary, that.summary)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paragraph, that.paragraph)) {
            return false;
         } else if (!Intrinsics.areEqual(this.keywords, that.keywords)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lang, that.lang)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.title, that.title);
         }
      }
   }

   @Override
   public int hashCode() {
      // titleHash starts at 0 and is replaced only for a non-null title, which matches the if/else
      // used for the other four fields.
      int titleHash = 0;
      int summaryHash;
      if (this.summary == null) {
         summaryHash = 0;
      } else {
         summaryHash = this.summary.hashCode();
      }

      int paragraphHash;
      if (this.paragraph == null) {
         paragraphHash = 0;
      } else {
         paragraphHash = this.paragraph.hashCode();
      }

      int keywordsHash;
      if (this.keywords == null) {
         keywordsHash = 0;
      } else {
         keywordsHash = this.keywords.hashCode();
      }

      int langHash;
      if (this.lang == null) {
         langHash = 0;
      } else {
         langHash = this.lang.hashCode();
      }

      if (this.title != null) {
         titleHash = this.title.hashCode();
      }

      // E.g. a story whose only non-null field is title "a" hashes to 97, while one whose only
      // non-null field is summary "a" hashes to 97 * 31^4 = 89581537.
      return (((summaryHash * 31 + paragraphHash) * 31 + keywordsHash) * 31 + langHash) * 31 + titleHash;
   }

   @Override
   public String toString() {
      return "Story(summary=" + this.summary + ", paragraph=" + this.paragraph + ", keywords=" + this.keywords + ", lang=" + this.lang + ", title=" + this.title + ")";
   }
}
