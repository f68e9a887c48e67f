/*
 * Holds a Product array; getProduct throws when unset or i is out of range.
 */
package com.zenterex.scanaps.pojos.products;

public class Products {
    Product[] products;

    public Product getProduct(int i) {
        return this.products[i];
    }
}
