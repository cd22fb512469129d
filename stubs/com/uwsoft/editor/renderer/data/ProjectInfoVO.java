package com.uwsoft.editor.renderer.data;

import java.util.HashMap;

/**
 * Stand-in for the Overlap2D runtime: the project's library items by name.
 */
public class ProjectInfoVO {
    public HashMap<String, CompositeItemVO> libraryItems = new HashMap<String, CompositeItemVO>();
}
