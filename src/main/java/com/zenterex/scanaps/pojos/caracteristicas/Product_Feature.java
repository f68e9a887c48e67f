package com.zenterex.scanaps.pojos.caracteristicas;

/**
 * name is the plain string of the requested language; id reads as 0 when never set.
 */
public class Product_Feature {
    int id;
    String name;
    String position;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }
}
