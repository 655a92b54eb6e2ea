package com.brisavio.caraandroidcore.general;

/**
 * The restaurant brands this code serves, each known by the three-letter name a build's strings give.
 */
public enum Brand {
    HARVEYS("HAR"),
    ESM("ESM");

    private final String name;

    Brand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean is(Brand brand) {
        return this == brand;
    }
}
