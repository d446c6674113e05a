/*
 * Extends Camera directly, unlike AndEngine's SmoothCamera, which gets bounds through ZoomCamera
 * and BoundCamera, so here onUpdate moves the centre without bounds.
 */
package org.anddev.andengine.engine.camera;

/** Stand-in for AndEngine (GLES1): a camera whose centre and zoom follow their targets at limited speeds. */
public class SmoothCamera extends Camera
{
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mZoomFactor = 1;
	private float mTargetZoomFactor = 1;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange)
	{
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		mTargetCenterX = mCenterX;
		mTargetCenterY = mCenterY;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY)
	{
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setMaxZoomFactorChange(float pMaxZoomFactorChange)
	{
		mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public void setZoomFactor(float pZoomFactor)
	{
		mTargetZoomFactor = pZoomFactor;
	}

	@Override
	public float getZoomFactor()
	{
		return mZoomFactor;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		mCenterX = approach(mCenterX, mTargetCenterX, mMaxVelocityX * pSecondsElapsed);
		mCenterY = approach(mCenterY, mTargetCenterY, mMaxVelocityY * pSecondsElapsed);
		mZoomFactor = approach(mZoomFactor, mTargetZoomFactor, mMaxZoomFactorChange * pSecondsElapsed);
	}

	private static float approach(float pValue, float pTarget, float pMaxStep)
	{
		return pValue < pTarget ? Math.min(pTarget, pValue + pMaxStep) : Math.max(pTarget, pValue - pMaxStep);
	}
}
