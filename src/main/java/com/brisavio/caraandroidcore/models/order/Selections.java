/*
 * Maps string keys to OrderSelections. The copy constructor copies each value through
 * OrderSelection's copy constructor and stores it under the same key. Iteration follows HashMap
 * order, not insertion order, and getList and getFirst inherit that order.
 */
package com.brisavio.caraandroidcore.models.order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class Selections {

    /**
     * getSelections returns this map itself, so callers can change it directly.
     */
    private final HashMap<String, OrderSelection> selectionHashMap;

    Selections() {
        selectionHashMap = new HashMap<>();
    }

    Selections(Selections selections) {

        selectionHashMap = new HashMap<>();

        for (String key : selections.selectionHashMap.keySet()) {
            OrderSelection value = selections.selectionHashMap.get(key);

            OrderSelection newSelection = new OrderSelection(value);

            selectionHashMap.put(key, newSelection);
        }
    }

    public Set<String> getKeys() {
        return this.getSelections().keySet();
    }

    public OrderSelection get(String key) {
        return this.getSelections().get(key);
    }

    public void put(String key, OrderSelection orderSelection) {
        this.selectionHashMap.put(key, orderSelection);
    }

    public void remove(String key){
        selectionHashMap.remove(key);
    }

    public HashMap<String, OrderSelection> getSelections() {
        return this.selectionHashMap;
    }

    /**
     * Returns a new list, so changing it leaves the map untouched.
     */
    public ArrayList<OrderSelection> getList() {
        Collection<OrderSelection> selections = selectionHashMap.values();
        return new ArrayList<>(selections);
    }

    /**
     * @return number of selections stored in hashmap
     */
    public int size() {
        return this.selectionHashMap.size();
    }

    /**
     * @return first orderSelection in selectionHashMap
     */
    public OrderSelection getFirst() {
        // First in HashMap iteration order; an empty map throws NoSuchElementException.
        return selectionHashMap.entrySet().iterator().next().getValue();
    }

    public boolean containsKey(String key) {
        return this.selectionHashMap.containsKey(key);
    }
}
