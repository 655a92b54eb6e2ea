/*
 * Empty interface that SearchActivity implements and buildSearchHeader accepts as a parameter.
 */
package com.brisavio.caraandroidcore.ui.search;

public interface SearchListener {
}
