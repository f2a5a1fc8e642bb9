/*
 * Maps the integer keys 11 and 12 to two short-term stage constants. The static fromKey on the
 * enum delegates to Companion, which compares each constant's key in declaration order.
 */
package com.lorrerel.profinanceapi.types;

public enum AsmShortTermStage {

  STAGE_1_SHORT_TERM_ASM_SCRIP(11),
  STAGE_2_SHORT_TERM_ASM_SCRIP(12);

  public static final AsmShortTermStage.Companion Companion = new AsmShortTermStage.Companion();


  /**

   * Same as Companion.fromKey, for callers that name the enum.

   */

  public static AsmShortTermStage fromKey(Integer key) {

      return Companion.fromKey(key);

  }

  private final int key;

  AsmShortTermStage(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    /**
     * Returns null for a null key or for any key other than 11 and 12; fromKey(12) returns
     * STAGE_2_SHORT_TERM_ASM_SCRIP on the second pass.
     */
    public final AsmShortTermStage fromKey(Integer key) {
      for (AsmShortTermStage item: AsmShortTermStage.values()) {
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
