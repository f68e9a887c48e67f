package com.zenterex.scanaps.pojos.general;

/**
 * One stock_availables association entry. None of its fields is read.
 */
public class Id_Id_Product_Attribute {
}
