package com.zenterex.scanaps.pojos.categories;

import com.zenterex.scanaps.pojos.general.Association;

/**
 * id_parent is 0 for a root. associations stays null when the reply has none.
 */
public class Category {
    int id;
    int id_parent;
    String name;
    Association associations;

    public int getId() {
        return id;
    }

    public int getId_parent() {
        return id_parent;
    }

    public String getName() {
        return name;
    }

    public Association getAssociations() {
        return associations;
    }
}
