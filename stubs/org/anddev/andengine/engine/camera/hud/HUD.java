package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** Stand-in for AndEngine (GLES1): the scene a camera keeps above the current one. */
public class HUD extends Scene
{
}
