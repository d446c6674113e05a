package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine (GLES1): a touch at a point of the scene, with the Android event behind it. */
public class TouchEvent
{
	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent)
	{
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public MotionEvent getMotionEvent()
	{
		return mMotionEvent;
	}

	public boolean isActionDown()
	{
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp()
	{
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_UP;
	}
}
