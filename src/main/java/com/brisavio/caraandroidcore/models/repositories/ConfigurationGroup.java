/*
 * Mutable holder for one group's name, description and selection flag at a fixed group position;
 * both text fields start empty.
 */
package com.brisavio.caraandroidcore.models.repositories;

public class ConfigurationGroup {

    public String name, descriptionForConfiguration;
    public boolean hasSelections;
    public final int groupPosition;

    public ConfigurationGroup(int groupPosition) {
        this.name = "";
        this.descriptionForConfiguration = "";
        this.groupPosition = groupPosition;
    }
}
