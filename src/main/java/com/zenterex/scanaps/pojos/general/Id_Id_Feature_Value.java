/*
 * Pair of integer ids, id and id_feature_value, each with a getter and setter; both default to 0.
 */
package com.zenterex.scanaps.pojos.general;

public class Id_Id_Feature_Value {
    int id;
    int id_feature_value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_feature_value() {
        return id_feature_value;
    }

    public void setId_feature_value(int id_feature_value) {
        this.id_feature_value = id_feature_value;
    }
}
