/*
 * Message type 69 with no fields or setters beyond what MessageBase provides.
 */
package com.lorrerel.profinanceapi.messages2;

public final class ReportRequest extends MessageBase {
    public ReportRequest() {
        setMsgType(69);
    }
}
