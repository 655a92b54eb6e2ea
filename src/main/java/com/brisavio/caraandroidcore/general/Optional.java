/*
 * Minimal container for a value that may be absent, with a null field standing for absence.
 */
package com.brisavio.caraandroidcore.general;

public class Optional<T> {
    private final T value;

    private Optional() {
        this.value = null;
    }

    public Optional(T value) {
        if (value == null) {
            // Throwing null raises a NullPointerException, so the public constructor rejects null,
            // and callers use of() to get an empty instance.
            throw null;
        } else {
            this.value = value;
        }
    }

    public static <T> Optional<T> empty() {
        return new Optional<>();
    }

    public static <T> Optional<T> of(T value) {
        // Maps null to an empty instance instead of throwing.
        return value == null ? Optional.<T>empty() : new Optional<>(value);
    }

    public T or(T other) {
        // Same as get(other).
        return this.get(other);
    }

    public T get(T other) {
        return this.isPresent() ? this.get() : other;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public T get() {
        // Returns null when empty instead of throwing.
        return this.value;
    }

}
