package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;

/** Stand-in for AndEngine (GLES1): the part of the scene that the render view shows. */
public class Camera
{
	protected float mCenterX;
	protected float mCenterY;
	private final float mWidth;
	private final float mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight)
	{
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public void setCenter(float pCenterX, float pCenterY)
	{
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setChaseEntity(IEntity pChaseEntity)
	{
		mChaseEntity = pChaseEntity;
	}

	public HUD getHUD()
	{
		return mHUD;
	}

	public void setHUD(HUD pHUD)
	{
		mHUD = pHUD;
	}

	public float getZoomFactor()
	{
		return 1;
	}

	/** Scene x and y at a point of the view, given as fractions (0 to 1) of its width and height. */
	public float getSceneX(float pViewFractionX)
	{
		return mCenterX + (pViewFractionX - 0.5f) * mWidth / getZoomFactor();
	}

	public float getSceneY(float pViewFractionY)
	{
		return mCenterY + (pViewFractionY - 0.5f) * mHeight / getZoomFactor();
	}

	public void onUpdate(float pSecondsElapsed)
	{
		if(mChaseEntity != null)
			setCenter(mChaseEntity.getX(), mChaseEntity.getY());
	}
}
