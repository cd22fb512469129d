/*
 * Renders one string at the actor's position, in a font that FontHelper picks by type. The
 * constructor measures the text once with a GlyphLayout and sets the actor's size from that
 * measurement.
 */
package com.daldebex.tdm.ui.forms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daldebex.tdm.helper.FontHelper;

public class ActorFont extends Actor {
	String text;
	FontHelper.FontTypes type;
	GlyphLayout glyphLayout;
	
	public ActorFont(String text,FontHelper.FontTypes type) {
		this.text=text;
		this.type=type;
		this.glyphLayout= new GlyphLayout(FontHelper.getFont(type),text);
		this.setSize(glyphLayout.width, glyphLayout.height);
	}

	public GlyphLayout getGlyphLayout() {
		return glyphLayout;
	}

	public void setGlyphLayout(GlyphLayout glyphLayout) {
		this.glyphLayout = glyphLayout;
	}
	public String getText() {
		return text;
	}
	/**
	 * Only draw reads the new text. The stored glyph layout and the actor size keep the values
	 * measured in the constructor.
	 */
	public void setText(String text) {
		this.text = text;
	}
	public FontHelper.FontTypes getType() {
		return type;
	}
	public void setType(FontHelper.FontTypes type) {
		this.type = type;
	}



	@Override
	public void draw(Batch batch, float parentAlpha) {
		FontHelper.getFont(type).draw(batch, text, getX(), getY());
	}
}
