/*
 * Wraps an array of SpecificPriceRule with whole-array accessors and an indexed getter that reads
 * the array directly, so it throws on an index outside its bounds.
 */
package com.zenterex.scanaps.pojos.especific_price_rule;

public class SpecificPriceRules {
    SpecificPriceRule[] specific_price_rules;

    public SpecificPriceRule[] getEspecificPriceRules() {
        return specific_price_rules;
    }

    public void setEspecificPriceRules(SpecificPriceRule[] specific_price_rules) {
        this.specific_price_rules = specific_price_rules;
    }

    public SpecificPriceRule getEspecificPriceRule(int i) {
        return specific_price_rules[i];
    }
}
