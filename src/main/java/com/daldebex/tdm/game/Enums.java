/*
 * Holds the GameObjects enum of object type constants, grouped by prefixes such as TANK and
 * TURRET.
 */
package com.daldebex.tdm.game;

public class Enums {
	public static enum GameObjects {
		ASKER_YESIL, ASKER_KAHVERENGI,ASKER_GRI,ASKER_ACIKMAVI, TANK_BEYAZ, TANK_YESIL, TURRET_KIRMIZI, TURRET_YESIL,TURRET_T1,TURRET_T2, ROCKET_R1, ROCKET_R2, ROCKET_R3,UCAK_1,UCAK_2;
	}
}
