package com.zenterex.scanaps.pojos.categories;

import java.util.List;

public class Categories {
    List<Category> categories;

    /**
     * Returns the live list, not a copy.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Throws if the list was never set or i is out of range.
     */
    public Category getCategorie(int i) {
        return this.categories.get(i);
    }
}
