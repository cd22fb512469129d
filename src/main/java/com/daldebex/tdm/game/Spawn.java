/*
 * Holds one enemy entry of a wave, its type, health, speed, coin value and wait value, in public
 * fields the constructor sets.
 */
package com.daldebex.tdm.game;

public class Spawn {
    public Integer wait;
    public Integer health;
    public Integer coin;
    public Enums.GameObjects type;
    public Integer speed;

    public Spawn(Integer wait, Integer health, Integer coin, Integer speed, Enums.GameObjects type) {
        this.wait = wait;
        this.health = health;
        this.coin = coin;
        this.type = type;
        this.speed = speed;
    }

}
