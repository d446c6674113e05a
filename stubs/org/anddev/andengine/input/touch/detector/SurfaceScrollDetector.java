package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine (GLES1): a scroll detector that measures in the view's own pixels. */
public class SurfaceScrollDetector extends ScrollDetector
{
	public SurfaceScrollDetector(IScrollDetectorListener pScrollDetectorListener)
	{
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(TouchEvent pTouchEvent)
	{
		return pTouchEvent.getMotionEvent().getX();
	}

	@Override
	protected float getY(TouchEvent pTouchEvent)
	{
		return pTouchEvent.getMotionEvent().getY();
	}
}
