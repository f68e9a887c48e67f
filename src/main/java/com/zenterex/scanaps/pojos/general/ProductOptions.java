/*
 * Wraps an array of ProductOption; the accessors are named ProductOptions while the field is
 * product_options.
 */
package com.zenterex.scanaps.pojos.general;

public class ProductOptions {
    ProductOption[] product_options;

    public ProductOption[] getProductOptions() {
        return product_options;
    }

    public void setProductOptions(ProductOption[] product_options) {
        this.product_options = product_options;
    }
}
