/*
 * Brokers keyed by int, with NONE at 0. Companion.fromKey maps a key to its constant through a
 * fixed switch, not by scanning values().
 */
package com.lorrerel.profinanceapi.types;

public enum Broker {

  NONE(0),
  ICAP(1),
  HUB(2),
  SOCOPA(3),
  EASYNVEST(4),
  VITREO(5),
  OPTIMUS(6),
  VELOCITY(8),
  ALIOR(10);

  public static final Broker.Companion Companion = new Broker.Companion();

  private final int key;

  Broker(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    /**
     * Never returns null: 0, the gaps 7 and 9, negatives and anything above 10 all become NONE. A
     * new constant also needs a case here, or its key maps to NONE.
     */
    public final Broker fromKey(int key) {
      switch(key) {
        case 1: return Broker.ICAP;
        case 2: return Broker.HUB;
        case 3: return Broker.SOCOPA;
        case 4: return Broker.EASYNVEST;
        case 5: return Broker.VITREO;
        case 6: return Broker.OPTIMUS;
        case 8: return Broker.VELOCITY;
        case 10: return Broker.ALIOR;
        default: return Broker.NONE;
      }
    }
  }
}
