package com.zenterex.scanaps.pojos.shopgroups;

/**
 * share_stock is 1 when the group's shops share stock, and reads as 0 when never set.
 */
public class ShopGroup {
    int share_stock;

    public int getShare_stock() {
        return share_stock;
    }
}
