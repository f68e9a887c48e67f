package com.zenterex.scanaps.pojos.combinations;

public class Combinations {
    /**
     * Starts as an empty array, so a new Combinations (the fallback of
     * GetData.getCombinationIdOptionsJSON) lists no combinations.
     */
    Combination[] combinations = new Combination[0];

    public Combination[] getCombinations() {
        return combinations;
    }

    /**
     * Throws if i is out of range.
     */
    public Combination getCombination(int i) {
        return this.combinations[i];
    }
}
