/*
 * A shop's specific price rule: id, shop, name, reduction and validity window, all read-only
 * through getters.
 */
package com.zenterex.scanaps.pojos.especific_price_rule;

/**
 * from and to are kept as the shop sends them, e.g. "2024-01-31 23:59:00".
 */
public class SpecificPriceRule {
    int id;
    int id_shop;
    String name;
    /**
     * reduction is a float amount; reduction_type is kept as the text the shop sends beside it.
     */
    float reduction;
    String reduction_type;
    String from;
    String to;

    public int getId() {
        return id;
    }

    public int getId_shop() {
        return id_shop;
    }

    public String getName() {
        return name;
    }

    public float getReduction() {
        return reduction;
    }

    public String getReduction_type() {
        return reduction_type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
