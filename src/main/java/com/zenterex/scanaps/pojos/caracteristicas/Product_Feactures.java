/*
 * Wraps an array of Product_Feature; getProduct_Feature(i) reads the array directly, so an index
 * outside its bounds throws.
 */
package com.zenterex.scanaps.pojos.caracteristicas;

public class Product_Feactures {
    Product_Feature[] product_features;

    public Product_Feature[] getProduct_Features() {
        return product_features;
    }

    public void setProduct_Features(Product_Feature[] product_features) {
        this.product_features = product_features;
    }

    public Product_Feature getProduct_Feature(int i) {
        return this.product_features[i];
    }
}
