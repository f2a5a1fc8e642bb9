/*
 * Surveillance statuses keyed by int and split into two exchange groups by key. isBSE and isNSE
 * compare a constant's key with 16, the key of the sixth constant, so each constant lands in
 * exactly one group. The static fromKey forwards to the Companion, which scans values() in
 * declaration order for a matching key.
 */
package com.lorrerel.profinanceapi.types;

public enum SurveillanceStatus {

  /**
   * Keys are unique across all constants but are not in ascending declaration order.
   * SHORTLISTED_UNDER_GSM (299) is declared among the low keys, yet it falls on the upper side of
   * the split at 16.
   */
  SCRIPS_IN_GSM(10),

  STAGE_1_GSM_SCRIP(11),
  STAGE_2_GSM_SCRIP(12),
  STAGE_3_GSM_SCRIP(13),
  STAGE_4_GSM_SCRIP(14),
  STAGE_1_GSM_SCRIP_AS_PER_NOTICE_NO_20170807_31(16),
  SHORTLISTED_UNDER_GSM(299),

  GSM_STAGE_1(21),
  GSM_STAGE_2(22),
  GSM_STAGE_3(23),
  GSM_STAGE_4(24),
  GSM_STAGE_5(25),
  GSM_STAGE_6(26),

  STASM_STAGE_1(211),
  STASM_STAGE_2(212),
  LTASM_STAGE_1(213),
  LTASM_STAGE_2(214),
  LTASM_STAGE_3(215),
  LTASM_STAGE_42(216),

  IBC_RECEIPT(220),
  ASM_IBC_STAGE_1(221),
  ASM_IBC_STAGE_2(222),
  ASM_ICA_STAGE_1(223),
  ASM_ICA_STAGE_2(224),
  HIGH_PROMOTER_ENCUMBRANCE(225),
  HIGH_NON_PROMOTER_ENCUMBRANCE(226),

  SMS_INFO_LIST(230),
  SMS_WATCH_LIST(231),
  UNSOLICITED_VIDEO(232),
  UNSOLICITED_VIDEO_AND_LTASM_ST_4(233),
  ESM_STAGE_1(234),
  ESM_STAGE_2(235),
  ESM_1_AND_GSM_0(236),
  ESM_2_AND_GSM_0(237),

  LTASM_1_AND_GSM_0(250),
  LTASM_2_AND_GSM_0(251),
  LTASM_3_AND_GSM_0(252),
  LTASM_4_AND_GSM_0(253),

  STASM_1_AND_GSM_0(254),
  STASM_2_AND_GSM_0(255),

  HIGH_NON_PROMOTER_ENCUMBRANCE_AND_GSM_0(256),

  HIGH_PROMOTER_ENCUMBRANCE_AND_GSM_0(257),
  IBC_1_AND_GSM_0(258),
  IBC_2_AND_GSM_0(259),
  ICA_1_AND_GSM_0(260),
  ICA_2_AND_GSM_0(261),

  IBC_RECEIPT_AND_GSM_0(262),
  GSM_1_AND_IBC_RECEIPT(263),
  GSM_2_AND_IBC_RECEIPT(264),
  GSM_3_AND_IBC_RECEIPT(265),
  GSM_4_AND_IBC_RECEIPT(266);

  public static final SurveillanceStatus.Companion Companion = new SurveillanceStatus.Companion();


  /**

   * Same as Companion.fromKey, for callers that name the enum.

   */

  public static SurveillanceStatus fromKey(Integer key) {

      return Companion.fromKey(key);

  }

  private final int key;

  SurveillanceStatus(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public final boolean isBSE() {
    // Keys up to 16 count here: SCRIPS_IN_GSM (10) and the stage entries 11 to 14 give true.
    return key <= STAGE_1_GSM_SCRIP_AS_PER_NOTICE_NO_20170807_31.key;
  }

  public final boolean isNSE() {
    // The exact complement of isBSE: GSM_STAGE_1 (21) and every key from 211 upward give true.
    return key > STAGE_1_GSM_SCRIP_AS_PER_NOTICE_NO_20170807_31.key;
  }

  public static final class Companion {

    /**
     * Returns null for a null key or for a gap such as 15, 27 or 217.
     */
    public final SurveillanceStatus fromKey(Integer key) {
      for (SurveillanceStatus item: SurveillanceStatus.values()) {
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
