/*
 * Declares an empty public class with no fields or methods.
 */
package com.daldebex.tdm.game.system;

public class TimerSystem {
}
