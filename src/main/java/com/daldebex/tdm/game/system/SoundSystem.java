/*
 * Calls play on the SoundComponent of every entity that has one, once per entity on each engine
 * update. Pause state, mission state and game speed are not checked here.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.SoundComponent;

public class SoundSystem extends IteratingSystem {

	World world;
	private ComponentMapper<SoundComponent> soundMapper = ComponentMapper
			.getFor(SoundComponent.class);

	public SoundSystem(World world) {
		super(Family.all(SoundComponent.class).get());
	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {
		SoundComponent soundComponent = soundMapper.get(entity);
		soundComponent.play();
	}

}
