/*
 * Holds only a category's name, as getCategory reads it; the row _id is not kept.
 */
package com.pelverel.lvelttrs.model;

public class Category {
	private final String categoryName;

	public Category(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getcategoryName() {
		return categoryName;
	}
}
