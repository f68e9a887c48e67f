/*
 * Holds an array of ShopGroup objects under the field name shop_groups, with whole-array access
 * and indexed lookup.
 */
package com.zenterex.scanaps.pojos.shopgroups;

public class ShopGroups {
    ShopGroup[] shop_groups;

    public ShopGroup[] getShopGroups() {
        return shop_groups;
    }

    public void setShopGroups(ShopGroup[] shopGroups) {
        this.shop_groups = shopGroups;
    }

    public ShopGroup getShopGroup(int index) {
        return shop_groups[index];
    }
}
