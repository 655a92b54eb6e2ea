/*
 * Named allergen with a user-set selection flag and prefixes used to spot it in text.
 */
package com.brisavio.caraandroidcore.models;

public class Allergen {
	private boolean selected;
	final private String name;
	final private String[] searchables;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Allergen(String name, String[] searchables) {
		super();
		this.name = name;
		this.searchables = searchables;
	}

	public String getName() {
		return name;
	}

	/**
	 * Case-insensitive prefix match, so "Peanuts" matches the searchable "peanut"; empty text or
	 * an empty searchables array returns false.
	 */
	public boolean search(String text) {
		if(searchables.length > 0 && text.length() > 0) {
			for(String searchable : searchables) {
				if(text.toLowerCase().startsWith(searchable.toLowerCase())) {
					return true;
				}
			}
		}
		return false;
	}
}
