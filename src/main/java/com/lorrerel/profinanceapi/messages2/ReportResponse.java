/*
 * Message type 65 with no fields or accessors beyond what MessageBase provides.
 */
package com.lorrerel.profinanceapi.messages2;

public final class ReportResponse extends MessageBase {
    public ReportResponse() {
        setMsgType(65);
    }
}
