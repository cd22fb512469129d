/*
 * Builds and draws a level tile: a background picked from the level's state, a shared number
 * image, and the level number text centered on top. The factory picks the background, loads images
 * through a static path-keyed cache and passes them to the constructor. Draw then layers the
 * button, the background and the text.
 */
package com.daldebex.tdm.ui.forms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.daldebex.tdm.helper.FontHelper;

import java.util.HashMap;

public class LevelSelectButton extends ImageButton{
	
	private Texture backgroundTexture;
	public Texture getBackgroundTexture() {
		return backgroundTexture;
	}
	public void setBackgroundTexture(Texture backgroundTexture) {
		this.backgroundTexture = backgroundTexture;
	}
	public Integer getStarCount() {
		return starCount;
	}
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	public int getLevelNumber() {
		return levelNumber;
	}
	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}
	private Integer levelNumber;
	private Integer starCount;
	/**
	 * The background becomes the button's background drawable only when it is non-null. starCount
	 * may be null and is stored as given.
	 */
	public LevelSelectButton(Texture texture,Texture backgroundTexture,int levelNumber,Integer starCount) {
		super(new SpriteDrawable(new Sprite(texture)), null);
		this.backgroundTexture=backgroundTexture;
		this.levelNumber=levelNumber;
		this.starCount=starCount;
		if(backgroundTexture!=null)
			this.setBackground(new SpriteDrawable(new Sprite(backgroundTexture)));
	}
	
	/**
	 * A passive level always gets the passive container, whatever its stars. Otherwise 1, 2 or 3
	 * stars pick the matching star image, and null, 0 or any other count, such as 5, falls back to
	 * the zero-star image.
	 */
	public static LevelSelectButton getLevelButton(int levelNumber, boolean passiveLevel, Integer starCount){
		Texture backgroundTexture;
		if(passiveLevel){
			backgroundTexture= texture(Gdx.files.internal("textures\\passive-level-container.png"));
		}else{			
			if(starCount!=null && !starCount.equals(0)){
				if(starCount.equals(1))
					backgroundTexture=texture(Gdx.files.internal("textures\\level-stars-1.png"));
				else if(starCount.equals(2))
					backgroundTexture=texture(Gdx.files.internal("textures\\level-stars-2.png"));
				else if(starCount.equals(3))
					backgroundTexture=texture(Gdx.files.internal("textures\\level-stars-3.png"));
				else
					backgroundTexture=texture(Gdx.files.internal("textures\\level-stars-0.png"));
			}else{
				backgroundTexture=texture(Gdx.files.internal("textures\\level-stars-0.png"));
			}
		} 
		// Each image is loaded once, and every button shares it.
		Texture levelNumberTexture = texture(Gdx.files.internal("textures\\level-number.png"));
 		return new LevelSelectButton(levelNumberTexture,backgroundTexture,levelNumber,starCount);
	}
	
	/**
	 * Shared by all buttons and keyed by the file's path string, so each distinct path creates a
	 * single Texture; nothing here removes entries.
	 */
	private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	private static Texture texture(FileHandle file) {
		if (!textures.containsKey(file.path())) textures.put(file.path(), new Texture(file));
		return textures.get(file.path());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after super.draw at the texture's own pixel size, not scaled to the button.
		batch.draw(backgroundTexture,this.getX(),this.getY());
	    GlyphLayout layout = new GlyphLayout(FontHelper.getFont(FontHelper.FontTypes.LEVEL_SELECT),levelNumber.toString());
	    // Centers the label. With width 100 and text width 20, textX is x + 40. With height 100
	    // and text height 20, textY is y + 60, which centers the text because BitmapFont draws
	    // downward from y. The +2 and +6 then nudge it.
	    float textX = this.getX() + ((this.getWidth() - layout.width) / 2);
	    float textY = this.getY() + ((this.getHeight() + layout.height) / 2);
	    FontHelper.getFont(FontHelper.FontTypes.LEVEL_SELECT).draw(batch, levelNumber.toString(), textX+2, textY+6);
	}
}
