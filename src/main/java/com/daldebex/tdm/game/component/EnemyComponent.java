/*
 * Holds the coin and score an enemy gives; coin is set per instance, while score stays 10.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;

public class EnemyComponent implements Component {

    public Integer coin = 7;
    public Integer score = 10;

    public EnemyComponent(Integer coin) {
        this.coin = coin;
    }
}
