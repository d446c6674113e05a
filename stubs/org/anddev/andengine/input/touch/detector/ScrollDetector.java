package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine (GLES1): reports, for each touch after the first of a gesture, how far it moved since the last. */
public class ScrollDetector
{
	private final IScrollDetectorListener mScrollDetectorListener;
	private float mLastX;
	private float mLastY;

	public interface IScrollDetectorListener
	{
		public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener)
	{
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent)
	{
		float x = getX(pTouchEvent);
		float y = getY(pTouchEvent);
		if(!pTouchEvent.isActionDown())
			mScrollDetectorListener.onScroll(this, pTouchEvent, x - mLastX, y - mLastY);
		mLastX = x;
		mLastY = y;
		return true;
	}

	protected float getX(TouchEvent pTouchEvent)
	{
		return pTouchEvent.getX();
	}

	protected float getY(TouchEvent pTouchEvent)
	{
		return pTouchEvent.getY();
	}
}
