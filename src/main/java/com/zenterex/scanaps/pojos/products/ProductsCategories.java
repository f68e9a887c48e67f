/*
 * Wraps an array of ProductCategories; getProduct(i) indexes it directly and throws on an
 * out-of-range index.
 */
package com.zenterex.scanaps.pojos.products;

public class ProductsCategories {
    ProductCategories[] products;

    public ProductCategories[] getProducts() {
        return products;
    }

    public void setProducts(ProductCategories[] products) {
        this.products = products;
    }

    public ProductCategories getProduct(int i) {
        return this.products[i];
    }
}
