/*
 * Callback given to the card dialog, reporting that a card was added.
 */
package com.brisavio.caraandroidcore.ui.manager;

public interface SceneCardListener {
    void addCardSuccess();
}
