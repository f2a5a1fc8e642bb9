/*
 * Decodes a type 105 settings message into typed, nullable properties, each computed on first
 * access by a Kotlin lazy delegate and cached afterwards. Most delegates read one field with a
 * null default and cast or narrow it; depth also reads the route id field, entries maps
 * node-status children under key 30 to their node ids, and the depth map parses a ';'-separated
 * list of depth:port pairs. Because results are cached, fields changed after a getter has run are
 * not seen by that getter again.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SessionSettingsMessage extends MessageBase {
   /**
    * Kotlin's default lazy mode synchronizes the first computation, so concurrent first reads get
    * the same value.
    */
   private final Lazy<Integer> version$delegate;
   private final Lazy<String> text$delegate;
   private final Lazy<Byte> typeCode$delegate;
   private final Lazy<Byte> flags$delegate;
   private final Lazy<Boolean> flagA$delegate;
   private final Lazy<Boolean> flagB$delegate;
   private final Lazy<Boolean> flagC$delegate;
   private final Lazy<Boolean> flagD$delegate;
   private final Lazy<Boolean> flagE$delegate;
   private final Lazy<Boolean> flagF$delegate;
   private final Lazy<Integer> depth$delegate;
   private final Lazy<Boolean> enabled$delegate;
   private final Lazy<Integer> limit$delegate;
   private final Lazy<Integer> timeout$delegate;
   private final Lazy<Double> ratio$delegate;
   private final Lazy<List<Integer>> entries$delegate;
   private final Lazy<Map<Integer, Map<Integer, Boolean>>> depthMap$delegate;

   /**
    * Supplies the boolean for each port in the depth map: port 0 gives false, ports 1..9 give
    * true.
    */
   private final boolean isNonZero(int any) {
      boolean result;
      if (any != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public SessionSettingsMessage() {
      // The delegates created below read nothing yet; each reads the field map only when its
      // getter is first called, so decoding that fills the fields must finish before the first
      // get.
      this.setMsgType(105);
      this.version$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            // The version is the route id field itself, read with no default.
            return SessionSettingsMessage.this.getField(FixField.FIELD_ROUTE_ID);
         }
      });
      this.text$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return (String)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_TEXT, null);
         }
      });
      this.typeCode$delegate = LazyKt.lazy(new Function0<Byte>() {
         public final Byte invoke() {
            // Any Number is accepted and narrowed with byteValue, which keeps only the low 8 bits:
            // a stored 200 becomes -56. A missing field stays null.
            Number typeCode = SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_TYPE_CODE, null);
            return typeCode == null ? null : typeCode.byteValue();
         }
      });
      this.flags$delegate = LazyKt.lazy(new Function0<Byte>() {
         public final Byte invoke() {
            Number flags = SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAGS, null);
            // Same narrowing as typeCode; null passes through unchanged.
            return flags == null ? null : flags.byteValue();
         }
      });
      this.flagA$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            // A non-Boolean value would fail the cast on first access; a lazy initializer that
            // throws is not cached, so the next access runs it again.
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_A, null);
         }
      });
      this.flagB$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_B, null);
         }
      });
      this.flagC$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_C, null);
         }
      });
      this.flagD$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_D, null);
         }
      });
      this.flagE$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_E, null);
         }
      });
      this.flagF$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_FLAG_F, null);
         }
      });
      // Falls back to the version field when no depth is set.
      this.depth$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            // The route id read is evaluated on every first access, even when depth is set,
            // because it is the argument. With depth unset and route id 3 the result is 3; with
            // depth 2 it is 2 whatever the route id.
            return (Integer)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_DEPTH,
                    SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_ROUTE_ID, (Integer) null));
         }
      });
      this.enabled$delegate = LazyKt.lazy(new Function0<Boolean>() {
         public final Boolean invoke() {
            return (Boolean)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_ENABLED, null);
         }
      });
      this.limit$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            // Cast directly to Integer, so a stored Number of another type fails the cast rather
            // than being converted, unlike typeCode and flags.
            return (Integer)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_LIMIT, null);
         }
      });
      this.timeout$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return (Integer)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_TIMEOUT, null);
         }
      });
      this.ratio$delegate = LazyKt.lazy(new Function0<Double>() {
         public final Double invoke() {
            return (Double)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_RATIO, null);
         }
      });
      this.entries$delegate = LazyKt.lazy(new Function0<List<Integer>>() {
         public final List<Integer> invoke() {
            // A null child list makes the whole property null, whereas a list with no node-status
            // children gives an empty list.
            List children = SessionSettingsMessage.this.getChildren(30);
            List<Integer> result;
            if (children == null) {
               result = null;
            } else {
               Collection<NodeStatusMessage> nodes = new ArrayList<>();
               for (Object item : (Iterable)children) {
                  // Other child types are dropped, so ids follow the order of the matching
                  // children.
                  if (item instanceof NodeStatusMessage) {
                     nodes.add((NodeStatusMessage)item);
                  }
               }

               // Presized to the number of matching nodes; the 10 is used only for iterables of
               // unknown size.
               Collection<Integer> nodeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nodes, 10));
               for (NodeStatusMessage it : nodes) {
                  nodeIds.add(it.getNodeId());
               }

               result = (List<Integer>)nodeIds;
            }

            return result;
         }
      });
      // Parses the depth map field into depth -> (port -> port is non-zero), keeping depth 0..5 and port 0..9.
      this.depthMap$delegate = LazyKt.lazy(new Function0<Map<Integer, Map<Integer, Boolean>>>() {
         public final Map<Integer, Map<Integer, Boolean>> invoke() {
            Map<Integer, Map<Integer, Boolean>> result = new LinkedHashMap<>();
            String value = (String)SessionSettingsMessage.this.getFieldOrDefault(FixField.FIELD_DEPTH_MAP, null);
            if (value != null) {
               // Only the whole string is trimmed; spaces inside entries remain, and toIntOrNull
               // does not trim, so an entry like ' 2:0' is dropped.
               String trimmed = StringsKt.trim((CharSequence)value).toString();
               // A limit of 0 keeps every piece, including an empty one after a trailing ';',
               // which then fails the two-part check.
               List<String> entries = StringsKt.split((CharSequence)trimmed, new char[]{';'}, false, 0);
               Collection<Pair<Integer, Integer>> pairs = new ArrayList<>();
               for (String entry : entries) {
                  List<String> it = StringsKt.split((CharSequence)entry, new char[]{':'}, false, 0);
                  // An entry must contain exactly one ':'; '1:2:3' splits into three parts and is
                  // discarded.
                  if (it.size() != 2) {
                     it = null;
                  }

                  Pair<Integer, Integer> pair;
                  if (it != null) {
                     Integer first = StringsKt.toIntOrNull(it.get(0));
                     Integer second = StringsKt.toIntOrNull(it.get(1));
                     // Both sides must parse as Int; non-numeric text or a number outside Int
                     // range drops the entry without an error.
                     if (first != null && second != null) {
                        pair = TuplesKt.to(first, second);
                     } else {
                        pair = null;
                     }
                  } else {
                     pair = null;
                  }

                  if (pair != null) {
                     pairs.add(pair);
                  }
               }

               Collection<Pair<Integer, Integer>> validPairs = new ArrayList<>();
               for (Pair<Integer, Integer> pair : pairs) {
                  int depth = ((Number)pair.getFirst()).intValue();
                  int port = ((Number)pair.getSecond()).intValue();
                  // Example: '1:3;2:0;7:1;x:2' parses to (1,3), (2,0), (7,1), with 'x:2' already
                  // dropped; (7,1) fails the depth range, giving {1={3=true}, 2={0=false}}.
                  if (0 <= depth && depth <= 5 && 0 <= port && port <= 9) {
                     validPairs.add(pair);
                  }
               }

               for (Pair<Integer, Integer> pair : validPairs) {
                  int depth = ((Number)pair.getFirst()).intValue();
                  int port = ((Number)pair.getSecond()).intValue();
                  // Inner maps are created on first use, so the outer map has keys only for depths
                  // with a valid entry, in the order they first appear.
                  Map<Integer, Boolean> portMap = result.get(depth);
                  if (portMap == null) {
                     portMap = new LinkedHashMap<>();
                     result.put(depth, portMap);
                  }

                  // A repeated depth:port pair rewrites the same entry with the same value, so
                  // duplicates change nothing.
                  portMap.put(port, SessionSettingsMessage.this.isNonZero(port));
               }
            }

            // A missing field yields an empty map, never null.
            return result;
         }
      });
   }

   public final Integer getVersion() {
      return (Integer)this.version$delegate.getValue();
   }

   public final String getText() {
      return (String)this.text$delegate.getValue();
   }

   public final Byte getTypeCode() {
      return (Byte)this.typeCode$delegate.getValue();
   }

   public final Byte getFlags() {
      return (Byte)this.flags$delegate.getValue();
   }

   public final Boolean isFlagA() {
      return (Boolean)this.flagA$delegate.getValue();
   }

   public final Boolean isFlagB() {
      return (Boolean)this.flagB$delegate.getValue();
   }

   public final Boolean isFlagC() {
      return (Boolean)this.flagC$delegate.getValue();
   }

   public final Boolean isFlagD() {
      return (Boolean)this.flagD$delegate.getValue();
   }

   public final Boolean isFlagE() {
      return (Boolean)this.flagE$delegate.getValue();
   }

   public final Boolean isFlagF() {
      return (Boolean)this.flagF$delegate.getValue();
   }

   public final Integer getDepth() {
      return (Integer)this.depth$delegate.getValue();
   }

   public final Boolean isEnabled() {
      return (Boolean)this.enabled$delegate.getValue();
   }

   public final Integer getLimit() {
      return (Integer)this.limit$delegate.getValue();
   }

   public final Integer getTimeout() {
      return (Integer)this.timeout$delegate.getValue();
   }

   public final Double getRatio() {
      return (Double)this.ratio$delegate.getValue();
   }

   public final List<Integer> getEntries() {
      return (List)this.entries$delegate.getValue();
   }

   public final Map<Integer, Map<Integer, Boolean>> getDepthMap() {
      return (Map)this.depthMap$delegate.getValue();
   }
}
