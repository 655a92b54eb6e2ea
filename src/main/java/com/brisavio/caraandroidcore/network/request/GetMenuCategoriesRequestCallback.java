/*
 * Wraps a caller's callback so a successful category load replaces the MenuManager's current menu
 * before the caller is told, while failures pass straight through. The caller's callback may be
 * null, and the menu is still updated in that case.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;

import java.util.ArrayList;

class GetMenuCategoriesRequestCallback implements APICallback<ArrayList<MenuCategory>> {
    private final APICallback<ArrayList<MenuCategory>> callback;
    private final MenuManager menuManager;

    public GetMenuCategoriesRequestCallback(APICallback<ArrayList<MenuCategory>> callback, MenuManager menuManager) {
        this.callback = callback;
        this.menuManager = menuManager;
    }

    @Override
    public void success(ArrayList<MenuCategory> menuCategories) {
        // The menu is set before forwarding, so the caller's success handler already sees the new
        // menu in the manager.
        menuManager.setCurrentMenu(menuCategories);

        if (callback != null) {
            callback.success(menuCategories);
        }
    }

    @Override
    public void failure(CARAError error) {
        if (callback != null) {
            callback.failure(error);
        }
    }
}
