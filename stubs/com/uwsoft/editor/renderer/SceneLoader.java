package com.uwsoft.editor.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * Stand-in for the Overlap2D runtime's scene loader, which no registry serves. It reads the
 * library items from project.dt, in a plain format of its own: an "item NAME WIDTH HEIGHT COLOUR"
 * line opens an item, and each "NAME X Y WIDTH HEIGHT COLOUR" line after it adds a named child.
 * COLOUR is RRGGBBAA; a '#' line is a comment.
 */
public class SceneLoader {

    private final ProjectInfoVO projectVO = new ProjectInfoVO();

    public SceneLoader() {
        CompositeItemVO item = null;
        for (String line : Gdx.files.internal("project.dt").readString("UTF-8").split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            if (words[0].equals("item")) {
                item = new CompositeItemVO(words[1], 0, 0, Float.parseFloat(words[2]), Float.parseFloat(words[3]),
                        Color.valueOf(words[4]));
                projectVO.libraryItems.put(item.itemName, item);
            } else {
                item.children.add(new CompositeItemVO(words[0], Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                        Float.parseFloat(words[3]), Float.parseFloat(words[4]), Color.valueOf(words[5])));
            }
        }
    }

    public IResourceRetriever getRm() {
        return () -> projectVO;
    }
}
