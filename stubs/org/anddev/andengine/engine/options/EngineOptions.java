package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/** Stand-in for AndEngine (GLES1): how the activity shows the engine. */
public class EngineOptions
{
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;

	public enum ScreenOrientation
	{
		LANDSCAPE, PORTRAIT
	}

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera)
	{
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public boolean isFullscreen()
	{
		return mFullscreen;
	}

	public ScreenOrientation getScreenOrientation()
	{
		return mScreenOrientation;
	}

	public IResolutionPolicy getResolutionPolicy()
	{
		return mResolutionPolicy;
	}

	public Camera getCamera()
	{
		return mCamera;
	}
}
