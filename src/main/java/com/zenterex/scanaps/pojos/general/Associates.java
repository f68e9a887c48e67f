/*
 * Groups the id lists linked to one record. Categories, images, accessories, combinations and
 * product option values are plain Id arrays, while features and stock entries use their own pair
 * types. Each field has a getter and setter that store and return the array reference as given.
 */
package com.zenterex.scanaps.pojos.general;

public class Associates {
    Id[] categories;
    Id[] images;
    Id[] accessories;
    Id[] combinations;
    Id[] product_option_values;
    /**
     * Product features are kept as Id_Id_Feature_Value pairs rather than the plain Id arrays
     * above.
     */
    Id_Id_Feature_Value[] product_features;
    /**
     * Stock entries use Id_Id_Product_Attribute elements, the only field with that type.
     */
    Id_Id_Product_Attribute[] stock_availables;

    public Id[] getCategories() {
        return categories;
    }

    public void setCategories(Id[] categories) {
        this.categories = categories;
    }

    public Id[] getImages() {
        return images;
    }

    public void setImages(Id[] images) {
        this.images = images;
    }

    public Id[] getCombinations() {
        return combinations;
    }

    public void setCombinations(Id[] combinations) {
        this.combinations = combinations;
    }

    public Id[] getProduct_option_values() {
        return product_option_values;
    }

    public void setProduct_option_values(Id[] product_option_values) {
        this.product_option_values = product_option_values;
    }

    public Id_Id_Feature_Value[] getProduct_features() {
        return product_features;
    }

    public void setProduct_features(Id_Id_Feature_Value[] product_features) {
        this.product_features = product_features;
    }

    public Id_Id_Product_Attribute[] getStock_availables() {
        return stock_availables;
    }

    public void setStock_availables(Id_Id_Product_Attribute[] stock_availables) {
        this.stock_availables = stock_availables;
    }

    public Id[] getAccessories() {
        return accessories;
    }

    /**
     * The parameter is spelled accesories while the field is accessories, so the assignment needs
     * no this.
     */
    public void setAccessories(Id[] accesories) {
        accessories = accesories;
    }
}
