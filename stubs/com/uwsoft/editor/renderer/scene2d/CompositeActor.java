package com.uwsoft.editor.renderer.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * Stand-in for the Overlap2D runtime: a Group of the item's size, drawn as a flat placeholder of
 * its colour, holding its named children in the order project.dt lists them.
 */
public class CompositeActor extends Group {

    private static Texture blank;

    public CompositeActor(CompositeItemVO vo, IResourceRetriever ir) {
        setSize(vo.width, vo.height);
        addActor(placeholder(new CompositeItemVO(null, 0, 0, vo.width, vo.height, vo.tint)));
        for (CompositeItemVO child : vo.children) {
            addActor(placeholder(child));
        }
    }

    private static Actor placeholder(CompositeItemVO vo) {
        if (blank == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            blank = new Texture(pixmap);
            pixmap.dispose();
        }
        Image image = new Image(blank);
        image.setName(vo.itemName);
        image.setBounds(vo.x, vo.y, vo.width, vo.height);
        image.setColor(vo.tint);
        return image;
    }

    public Actor getItem(String name) {
        return findActor(name);
    }
}
