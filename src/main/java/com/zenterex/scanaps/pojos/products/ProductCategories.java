package com.zenterex.scanaps.pojos.products;

import com.zenterex.scanaps.pojos.general.AssociatesCategories;

/**
 * associations stays null when the product has no categories.
 */
public class ProductCategories {
    AssociatesCategories associations;

    public AssociatesCategories getAssociations() {
        return associations;
    }
}
