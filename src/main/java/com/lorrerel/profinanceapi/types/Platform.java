/*
 * Client platform kinds with integer keys that skip 3, 4, 7, 11, 12 and 17. Both getters return
 * the same key field.
 */
package com.lorrerel.profinanceapi.types;

public enum Platform {
    BACK_OFFICE(0), P_FIX(1), WEB_STATION(2), NET(5), MOBILE(6), FIX(8), SOAP_REST(9), CSV(10), MAC_OS(13), ALGO_STUDIO(14), WEB(15), WINDOWS(16), MAC(18), EVO_CODE(19), IOS(20), ANDROID(21);

    private final int key;

    private Platform(int key) {
        this.key = key;
    }

    public final int getKey$ProfinanceApi_release() {
        return key;
    }

    public final int getKey() {
        return this.key;
    }
}
