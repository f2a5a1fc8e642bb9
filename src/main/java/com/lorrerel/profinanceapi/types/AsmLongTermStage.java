/*
 * Maps the integer keys 11 to 14 to four long-term stage constants and back. The static fromKey
 * forwards to the shared Companion instance, which scans values() in declaration order and returns
 * the first constant whose key matches.
 */
package com.lorrerel.profinanceapi.types;

/**
 * Stage long term ASM scrip.
 */
public enum AsmLongTermStage {

  STAGE_1_LONG_TERM_ASM_SCRIP(11),
  STAGE_2_LONG_TERM_ASM_SCRIP(12),
  STAGE_3_LONG_TERM_ASM_SCRIP(13),
  STAGE_4_LONG_TERM_ASM_SCRIP(14);

  public static final Companion Companion = new Companion();


  /**

   * Same as Companion.fromKey, for callers that name the enum.

   */

  public static AsmLongTermStage fromKey(Integer key) {

      return Companion.fromKey(key);

  }

  private final int key;

  AsmLongTermStage(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {
    /**
     * A null key matches no constant, so the loop ends and null is returned. A key outside 11 to
     * 14, such as 15, also gives null.
     */
    public final AsmLongTermStage fromKey(Integer key) {
      for(AsmLongTermStage item: AsmLongTermStage.values()) {
        boolean isCorrect = false;
        if (key != null) {
          int stageKey = item.getKey();
          isCorrect = stageKey == key.intValue();
        }

        if (isCorrect) {
          return item;
        }
      }
      return null;
    }
  }
}
