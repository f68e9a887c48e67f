/*
 * Wraps an array of ProductPack with no default, so getProducts returns null until setProducts is
 * called.
 */
package com.zenterex.scanaps.pojos.products;

public class ProductsPacks {
    ProductPack[] products;

    public ProductPack[] getProducts() {
        return products;
    }

    public void setProducts(ProductPack[] products) {
        this.products = products;
    }

    public ProductPack getProduct(int i) {
        return this.products[i];
    }
}
