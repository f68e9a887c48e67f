/*
 * Node of a category tree: each point wraps a Category, keeps a reference to its parent and
 * collects the children added with addHijo.
 */
package com.zenterex.scanaps.pojos.categories;

import java.util.ArrayList;
import java.util.List;

public class CategoryPoint {
    final Category category;
    final CategoryPoint padre;
    final List<CategoryPoint> hijos = new ArrayList<>();

    public CategoryPoint(Category category, CategoryPoint padre) {
        this.category = category;
        this.padre = padre;
    }

    public Category getCategory() {
        return category;
    }

    public CategoryPoint getPadre() {
        return padre;
    }

    public void addHijo(CategoryPoint hijo) {
        hijos.add(hijo);
    }

    public List<CategoryPoint> getHijos() {
        // Returns the live list, so a caller's changes alter this node's children.
        return hijos;
    }
}
