/*
 * Holds an array of StockAvailable objects under the field name stock_availables;
 * getStockAvailable indexes it directly, so it throws when the index is out of range or the array
 * is unset.
 */
package com.zenterex.scanaps.pojos.stocks;

public class StockAvailables {
    StockAvailable[] stock_availables;

    public StockAvailable[] getStockAvailables() {
        return stock_availables;
    }

    public void setStockAvailables(StockAvailable[] stockAvailables) {
        this.stock_availables = stockAvailables;
    }

    public StockAvailable getStockAvailable(int index) {
        return stock_availables[index];
    }
}
