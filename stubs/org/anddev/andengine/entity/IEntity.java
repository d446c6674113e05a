package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** Stand-in for AndEngine (GLES1): a node of the scene tree. */
public interface IEntity
{
	public void attachChild(IEntity pEntity);

	public IEntity getChild(int pIndex);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public void setAlpha(float pAlpha);

	public void setRotation(float pRotation);

	public void setScale(float pScale);

	public float getScaleCenterX();

	public float getScaleCenterY();

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public void onUpdate(float pSecondsElapsed);
}
