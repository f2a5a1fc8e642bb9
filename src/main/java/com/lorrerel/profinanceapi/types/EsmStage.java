/*
 * Maps the integer keys 11 and 12 to two stage constants. The static fromKey forwards to the
 * Companion singleton, whose loop checks each constant's key in declaration order.
 */
package com.lorrerel.profinanceapi.types;

public enum EsmStage {

    STAGE_1_ESM_SCRIP(11),
    STAGE_2_ESM_SCRIP(12);

    public static final EsmStage.Companion Companion = new EsmStage.Companion();


    /**

     * Same as Companion.fromKey, for callers that name the enum.

     */

    public static EsmStage fromKey(Integer key) {

        return Companion.fromKey(key);

    }

    private final int key;

    EsmStage(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    public static final class Companion {

        /**
         * A null key matches nothing, and any key other than 11 or 12 falls through; both give
         * null. fromKey(11) returns STAGE_1_ESM_SCRIP on the first pass.
         */
        public final EsmStage fromKey(Integer key) {
            for (EsmStage item : EsmStage.values()) {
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
