package com.uwsoft.editor.renderer.resources;

import com.uwsoft.editor.renderer.data.ProjectInfoVO;

/**
 * Stand-in for the Overlap2D runtime: hands out the project's layouts.
 */
public interface IResourceRetriever {
    ProjectInfoVO getProjectVO();
}
