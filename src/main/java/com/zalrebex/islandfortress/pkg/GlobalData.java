package com.zalrebex.islandfortress.pkg;

import android.app.Application;

import org.anddev.andengine.engine.camera.SmoothCamera;

/**
 * The application: holds the camera that the menu and the levels share.
 */
public class GlobalData extends Application
{
	public SmoothCamera mCamera;
}
