/*
 * An image button that paints a stack of texture regions over its own bounds, and can carry a
 * tower. The first region becomes the ImageButton's up image, but draw does not call the
 * superclass. Instead it paints every region in list order, stretched to the button's width and
 * height, so later regions sit on top.
 */
package com.daldebex.tdm.ui.forms;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.daldebex.tdm.game.tower.ITower;

import java.util.ArrayList;
import java.util.List;

public class GameComponentButton extends ImageButton {
	List<TextureRegion> textures;
	Float ratio;
	ITower tower;

	/**
	 * The list must hold at least one region, because the first is read here; an empty list
	 * throws.
	 */
	public GameComponentButton(List<TextureRegion> textures) {
		super(new SpriteDrawable(new Sprite(textures.get(0))), null);
		this.textures = textures;
	}

	public static GameComponentButton getGameComponentButton(
			List<TextureRegion> textures) {
		return new GameComponentButton(textures);
	}

	public static GameComponentButton getGameComponentButton(Texture texture) {
		List<TextureRegion> list = new ArrayList<TextureRegion>();
		list.add(new TextureRegion(texture));
		return new GameComponentButton(list);
	}
	public ITower getTower() {
		return tower;
	}
	public void setTower(ITower tower) {
		this.tower = tower;
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < textures.size(); i++) {
			batch.draw(textures.get(i), this.getX(), this.getY(),this.getWidth(),this.getHeight());
		}
	}
}
