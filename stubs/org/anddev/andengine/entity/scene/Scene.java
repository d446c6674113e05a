package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine (GLES1): the root of what the engine shows, handing touches to its listener. */
public class Scene extends Entity
{
	private IOnSceneTouchListener mOnSceneTouchListener;

	public interface IOnSceneTouchListener
	{
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public void setBackgroundEnabled(boolean pEnabled)
	{
		// Nothing is drawn here, so there is no background to clear.
	}

	public IOnSceneTouchListener getOnSceneTouchListener()
	{
		return mOnSceneTouchListener;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener)
	{
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
