/*
 * Scene2d actor that draws a sprite at the actor's position, size and rotation, so the sprite can
 * receive touch input like any actor. Its size comes from the sprite and its origin is the centre,
 * so rotation turns it about the middle; scale is always drawn as 1.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ClickableSprite extends Actor {
	
	Sprite sprite;

	public ClickableSprite(Sprite sprite) {
		this.sprite = sprite;
		setWidth(sprite.getWidth());
		setHeight(sprite.getHeight());
		setBounds(0,0,getWidth(),getHeight());
		setTouchable(Touchable.enabled);
		setOrigin(sprite.getWidth() / 2f,sprite.getHeight() / 2f);
		this.setX(0);
		this.setY(0);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (sprite != null) {
			batch.draw(sprite,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),1f,1f,getRotation());
		}
	}
	

}
