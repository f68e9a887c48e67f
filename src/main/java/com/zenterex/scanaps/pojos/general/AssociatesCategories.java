/*
 * Holds only a categories Id array with a plain getter and setter.
 */
package com.zenterex.scanaps.pojos.general;

public class AssociatesCategories {
    Id[] categories;

    public Id[] getCategories() {
        return categories;
    }

    public void setCategories(Id[] categories) {
        this.categories = categories;
    }
}
