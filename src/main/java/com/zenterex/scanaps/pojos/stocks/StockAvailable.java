package com.zenterex.scanaps.pojos.stocks;

/**
 * quantity is kept as the text the shop sends, e.g. "12".
 */
public class StockAvailable {
    int id;
    String quantity;

    public int getId() {
        return id;
    }

    public String getQuantity() {
        return quantity;
    }
}
