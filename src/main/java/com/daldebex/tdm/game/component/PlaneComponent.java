/*
 * Empty marker component: it has no fields, so its presence on an entity is all it tells.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;

public class PlaneComponent implements Component {
}
