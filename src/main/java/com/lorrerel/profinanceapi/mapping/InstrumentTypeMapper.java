/*
 * Turns an instrument type record into an InstrumentTypeInfo that the mapper caches by type id, so
 * later records for the same type update the same object. Each call sets the name and page size.
 * It installs a fresh ConcurrentHashMap as the name map and copies key/value labels from tag 11
 * children. It then adds per-language entries from tag 63 Translation children through addEntries.
 * Entries added that way are never replaced, so they build up across calls for a cached type.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.Translation;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;
import com.lorrerel.profinanceapi.model2.LabeledKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentTypeMapper implements FieldsMapper {

	/**
	 * Keyed by instrument type id and filled only by map; nothing shown removes entries, so cached
	 * objects live as long as the mapper.
	 */
	private final HashMap<Integer, InstrumentTypeInfo> cache = new HashMap();

	   /**
	    * Adds a LabeledKey for a translation only when looking up its language in getInstruments
	    * finds nothing. The first name seen for a language therefore wins: if "en" first brings
	    * "Stocks" and a later record brings "Equities", the entry stays "Stocks".
	    */
	   private final void addEntries(List<Translation> languages, InstrumentTypeInfo value) {
	      if (languages != null) {
	         Iterator iterator = languages.iterator();

	         while(iterator.hasNext()) {
	            Translation language = (Translation)iterator.next();
	            LabeledKey label = (LabeledKey)value.getInstruments().get(language.getLanguage());
	            if (label == null) {
	               label = new LabeledKey(language.getLanguage(), language.getName(), null);
	               ((Map)value.getInstruments()).put(label.getKey(), label);
	            }
	         }
	      }

	   }

	   @Override
	   public Countable map(Record fields) {
	      Intrinsics.checkNotNullParameter(fields, "fields");
	      // The cast needs an Integer. A missing id is not in the cache, so execution reaches the
	      // null check below and fails there.
	      Integer instrumentTypeID = (Integer)fields.getField(FixField.FIELD_INSTRUMENT_TYPE_ID);
	      InstrumentTypeInfo instrumentTypeInfo = (InstrumentTypeInfo)this.cache.get(instrumentTypeID);
	      if (instrumentTypeInfo == null) {
	         instrumentTypeInfo = new InstrumentTypeInfo();
	         Map cacheMap = (Map)this.cache;
	         Intrinsics.checkNotNullExpressionValue(instrumentTypeID, "instrumentTypeID");
	         cacheMap.put(instrumentTypeID, instrumentTypeInfo);
	         // The type id is copied to the offset only when the info is first created.
	         instrumentTypeInfo.setOffset(instrumentTypeID);
	      }

	      Object fieldValue = fields.getField(FixField.FIELD_NAME);
	      // The name is required; a missing value fails this check.
	      Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_NAME)");
	      instrumentTypeInfo.setInstrumentTypeName((String)fieldValue);
	      fieldValue = fields.getField(FixField.FIELD_SUPER_ID);
	      Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_SUPER_ID)");
	      // The page size comes from the FIELD_SUPER_ID value through a Number cast.
	      instrumentTypeInfo.setPageSize(((Number)fieldValue).intValue());
	      // Runs on every call, even when the info came from the cache.
	      instrumentTypeInfo.setNameMap(new ConcurrentHashMap());
	      List labels = fields.getChildren(11);
	      if (labels != null) {
	         Iterator iterator = labels.iterator();

	         while(iterator.hasNext()) {
	            Record record = (Record)iterator.next();
	            ConcurrentHashMap nameMap = instrumentTypeInfo.getLabels();
	            // Labels are written into whatever getLabels returns, and all tag 11 children are
	            // ignored when it is null.
	            if (nameMap != null) {
	               String key = (String)record.getField(FixField.FIELD_KEY);
	               String value = (String)record.getField(FixField.FIELD_VALUE);
	               // Both key and value must be present, or the check fails for that record.
	               Intrinsics.checkNotNullExpressionValue(key, "key");
	               Intrinsics.checkNotNullExpressionValue(value, "value");
	               nameMap.put(key, value);
	            }
	         }
	      }

	      // A null child list skips addEntries. A list with no Translation elements calls it with
	      // an empty list, which adds nothing.
	      List children = fields.getChildren(63);
	      List translations;
	      if (children != null) {
	         Collection filtered = (Collection)(new ArrayList());
	         for(Object child : children) {
	            if (child instanceof Translation) {
	               filtered.add(child);
	            }
	         }

	         translations = (List)filtered;
	      } else {
	         translations = null;
	      }

	      if (translations != null) {
	         this.addEntries(translations, instrumentTypeInfo);
	      }

	      return (Countable)instrumentTypeInfo;
	   }

}
