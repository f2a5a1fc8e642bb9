package com.lorrerel.profinanceapi.types;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supported notification delivery channels.
 *
 * Each channel id is a single bit, so a set of channels can be stored as a bitmask.
 */
public enum NotificationType3 {
  /**
   * Each id must stay a distinct single bit, because toBitmask adds ids and decodeTypes hardcodes
   * every mask from 1 to 15.
   */
  POPUP(1),
  SOUND(2),
  EMAIL(4),
  PUSH(8);

  public static final Helpers Companion = new Helpers(null);
  private final int id;

  NotificationType3(int id) {
    this.id = id;
  }

  public final int getId() {
    return this.id;
  }

  /**
   * Helpers for alert channel bitmask handling.
   */
  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Any mask outside 1..15, including 0 and negatives, decodes to POPUP and SOUND, so the result
     * is never empty.
     */
    private final List<NotificationType3> decodeTypes(int mask) {
      switch (mask) {
        case 1: return CollectionsKt.listOf(POPUP);
        case 2: return CollectionsKt.listOf(SOUND);
        case 3: return CollectionsKt.listOf(new NotificationType3[]{POPUP, SOUND});
        case 4: return CollectionsKt.listOf(EMAIL);
        case 5: return CollectionsKt.listOf(new NotificationType3[]{POPUP, EMAIL});
        case 6: return CollectionsKt.listOf(new NotificationType3[]{SOUND, EMAIL});
        case 7: return CollectionsKt.listOf(new NotificationType3[]{POPUP, SOUND, EMAIL});

        case 8: return CollectionsKt.listOf(PUSH);
        case 9: return CollectionsKt.listOf(new NotificationType3[]{POPUP, PUSH});
        case 10: return CollectionsKt.listOf(new NotificationType3[]{SOUND, PUSH});
        case 11: return CollectionsKt.listOf(new NotificationType3[]{POPUP, SOUND, PUSH});

        case 12: return CollectionsKt.listOf(new NotificationType3[]{EMAIL, PUSH});
        case 13: return CollectionsKt.listOf(new NotificationType3[]{POPUP, EMAIL, PUSH});

        case 14: return CollectionsKt.listOf(new NotificationType3[]{SOUND, EMAIL, PUSH});

        case 15: return CollectionsKt.listOf(new NotificationType3[]{POPUP, SOUND, EMAIL, PUSH});

        default: return CollectionsKt.listOf(new NotificationType3[]{POPUP, SOUND});
      }
    }

    /**
     * Converts channel list to bitmask value by summing the channel flags.
     *
     * @param selectedTypes Selected delivery channels.
     */
    public final int toBitmask(List<? extends NotificationType3> selectedTypes) {
      Intrinsics.checkNotNullParameter(selectedTypes, "selectedTypes");
      // Ids are added, not OR-ed, so a repeated channel changes the mask: POPUP twice gives 2,
      // which reads as SOUND. An empty list gives 0.
      int mask = 0;

      for (NotificationType3 type : selectedTypes) {
        mask += type.getId();
      }

      return mask;
    }

    /**
     * Returns default channel selection based on account alert settings.
     *
     * Popup and sound are always included; email and push only when enabled in the settings.
     */
    public final List<NotificationType3> getDefaultTypes() {
      ArrayList<NotificationType3> types = new ArrayList<>();
      types.add(POPUP);
      types.add(SOUND);
      // When the session has no state, settings stay null and only POPUP and SOUND are returned.
      Position position = ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount();
      RuleSettings settings;
      if (position == null) {
        settings = null;
      } else {
        settings = position.getDetails();
      }
      if ((settings != null && settings.isAlertsEmail()) ? true : false) {
        types.add(EMAIL);
      }
      if ((settings != null && settings.isAlertsPush()) ? true : false) {
        types.add(PUSH);
      }
      return (List)types;
    }

    /**
     * Returns the channel types for a bitmask, combined with the default channel selection.
     *
     * @param mask Delivery channel bitmask.
     */
    public final List<NotificationType3> getTypesForMask(int mask) {
      // The result depends on the session alert settings read by getDefaultTypes, not on the mask
      // alone.
      List<NotificationType3> types = this.decodeTypes(mask);
      return kotlin.collections.CollectionsKt.toList((Iterable) kotlin.collections.CollectionsKt.intersect((Iterable) getDefaultTypes(), (Iterable) types));
    }

    /**
     * Checks whether bitmask contains the sound channel.
     *
     * @param mask Delivery channel bitmask.
     */
    public final boolean hasSound(int mask) {
      // Example: mask 11 (POPUP, SOUND, PUSH) gives 11 & 2 = 2, so true; a negative mask such as
      // -1 has every bit set.
      return (mask & 2) == 2;
    }

    /**
     * Checks whether bitmask contains the popup channel.
     *
     * @param mask Delivery channel bitmask.
     */
    public final boolean hasPopup(int mask) {
      // Example: mask 6 (SOUND, EMAIL) gives 6 & 1 = 0, so false.
      return (mask & 1) == 1;
    }

    /**
     * Converts mask to channels and back to mask.
     *
     * @param mask Delivery channel bitmask.
     */
    public final int normalizeMask(int mask) {
      // Out-of-range masks come back as known channels, since decodeTypes maps them to POPUP and
      // SOUND first; the result also varies with session settings.
      return this.toBitmask(this.getTypesForMask(mask));
    }

  }
}
