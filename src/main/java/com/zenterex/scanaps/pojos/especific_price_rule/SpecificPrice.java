package com.zenterex.scanaps.pojos.especific_price_rule;

/**
 * One specific_prices entry. None of its fields is read.
 */
public class SpecificPrice {
}
