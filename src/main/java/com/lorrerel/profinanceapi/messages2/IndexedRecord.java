/*
 * Keeps an index set through setIndex and reports it as count(); the count is 0 until an index is
 * set.
 */
package com.lorrerel.profinanceapi.messages2;

public abstract class IndexedRecord extends BaseMessage {
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int count() {
        return this.index;
    }
}
