/*
 * Card subtype that only forwards its identifier and value to the Card constructor.
 */
package com.brisavio.caraandroidcore.models;

public class SceneCard extends Card {
    public SceneCard(String identifier, double value) {
        super(identifier, value);
    }
}
