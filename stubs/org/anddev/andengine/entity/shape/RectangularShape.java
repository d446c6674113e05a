package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;

/** Stand-in for AndEngine (GLES1): an entity with a size, rotated and scaled about its centre unless told otherwise. */
public class RectangularShape extends Entity
{
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY);
		setSize(pWidth, pHeight);
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	protected void setSize(float pWidth, float pHeight)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}
}
