/*
 * A button built from a tower. It shows the tower's silhouette regions, a cross when marked
 * deactive, and the tower's cost centered above the button. The cost and power strings and their
 * layouts are fixed at construction from the tower's values, so a later setTower call does not
 * change them.
 */
package com.daldebex.tdm.ui.forms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.daldebex.tdm.TdmGame;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.FontHelper;

import java.util.List;

public class TowerButton extends ImageButton {
	List<TextureRegion> textures;
	ITower tower;
	GlyphLayout costGlyphLayout;
	/**
	 * Static and loaded lazily by getCross, so all tower buttons share one cross region, created
	 * the first time a deactive button is drawn.
	 */
	public static TextureRegion cross;
	GlyphLayout powGlyphLayout;
	String costText;
	String powText;
	
	/**
	 * Unboxed in draw, so it must not be set to null.
	 */
	Boolean deactive=false;
	
	public TowerButton(ITower tower) {
		super(new SpriteDrawable(new Sprite(tower.getObjectSiluet().get(0))), null);
		this.tower=tower;
		this.textures = tower.getObjectSiluet();
		// A cost of 50 gives "$50"; a tower with minimum power 3 and maximum power 7 gives "POW
		// 3~7".
		costText="$"+this.tower.getCost().toString();
		powText="POW "+this.tower.getMinPower()+"~"+this.tower.getMaxPower();
		costGlyphLayout = new GlyphLayout(FontHelper.getFont(FontHelper.FontTypes.TOWER_BUTTON),costText);
		powGlyphLayout = new GlyphLayout(FontHelper.getFont(FontHelper.FontTypes.TOWER_BUTTON),powText);
	}

	public static TowerButton getTowerButton(ITower tower) {
		return new TowerButton(tower);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {	
		for (int i = 0; i < textures.size(); i++) {
			batch.draw(textures.get(i), this.getX(), this.getY(), this.getWidth(), this.getHeight());
		}
		if(deactive){
			batch.draw(getCross(),this.getX(), this.getY(), this.getWidth(), this.getHeight());
		}
		float costTextX = this.getX() + ((this.getWidth() - costGlyphLayout.width) / 2);
		// Places the cost above the top edge by an offset from TdmGame.calculateRatio(16, "y"),
		// while the x uses the measured layout width to center it.
		float costTextY=this.getY()+this.getHeight()+TdmGame.calculateRatio(16, "y");
		FontHelper.getFont(FontHelper.FontTypes.TOWER_BUTTON).draw(batch, costText, costTextX, costTextY);
	}
	private TextureRegion getCross() {
		if(cross==null){
			cross = new TextureRegion(new Texture(Gdx.files.internal("textures\\cross.png")));
		}
		return cross;
	}

	public ITower getTower() {
		return tower;
	}

	public void setTower(ITower tower) {
		this.tower = tower;
	}

	public Boolean getDeactive() {
		return deactive;
	}

	public void setDeactive(Boolean deactive) {
		this.deactive = deactive;
	}

}
