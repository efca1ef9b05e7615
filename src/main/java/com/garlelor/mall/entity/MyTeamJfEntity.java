/*
 * Holds two ints, first_spread and second_spread, both 0 until the fields are set.
 */
package com.garlelor.mall.entity;

public class MyTeamJfEntity {
    private int first_spread;
    private int second_spread;

    public int getFirst_spread() {
        return first_spread;
    }

    public int getSecond_spread() {
        return second_spread;
    }
}
