/*
 * States a reward day can be in for one player.
 */
package com.lantalin.cobbledaily.daily;

public enum DailyState {
    CLAIMABLE,
    LOCKED,
    CLAIMED,
    LOST
}
