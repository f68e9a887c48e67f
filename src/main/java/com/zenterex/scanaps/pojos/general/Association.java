/*
 * Pairs two Id arrays, categories and products, each with a plain getter and setter that store the
 * array reference as given.
 */
package com.zenterex.scanaps.pojos.general;

public class Association {
    Id[] categories;
    Id[] products;

    public Id[] getCategories() {
        return categories;
    }

    public void setCategories(Id[] categories) {
        this.categories = categories;
    }

    public Id[] getProducts() {
        return products;
    }

    public void setProducts(Id[] products) {
        this.products = products;
    }
}
