package com.zenterex.scanaps.pojos.general;

/**
 * id_attribute_group is the id of the product option this value belongs to; it reads as 0 when
 * never set.
 */
public class ProductOptionValue {
    int id_attribute_group;
    String name;

    public int getId_attribute_group() {
        return id_attribute_group;
    }

    public String getName() {
        return name;
    }
}
