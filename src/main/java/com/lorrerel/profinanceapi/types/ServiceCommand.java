package com.lorrerel.profinanceapi.types;

public enum ServiceCommand {

    /**
     * The ids equal the ordinals: START is 0, STOP 1 and DELETE 2.
     */
    START(0),
    STOP(1),
    DELETE(2);

    private final int id;

    ServiceCommand(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
