package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine (GLES1): position, visibility, rotation, scale, colour and children, with
 * the update handlers and modifiers that change them on engine time. Nothing is drawn.
 */
public class Entity implements IEntity
{
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private boolean mVisible = true;
	private float mX, mY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	public Entity()
	{
		this(0, 0);
	}

	public Entity(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	@Override
	public void attachChild(IEntity pEntity)
	{
		// No parent is recorded here, so a child can be attached twice; AndEngine's Entity throws
		// IllegalStateException when the child already has a parent.
		mChildren.add(pEntity);
	}

	@Override
	public IEntity getChild(int pIndex)
	{
		return mChildren.get(pIndex);
	}

	@Override
	public boolean isVisible()
	{
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		mVisible = pVisible;
	}

	@Override
	public float getX()
	{
		return mX;
	}

	@Override
	public float getY()
	{
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getRotation()
	{
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation)
	{
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY)
	{
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX()
	{
		return mScaleX;
	}

	public void setScaleX(float pScaleX)
	{
		mScaleX = pScaleX;
	}

	@Override
	public void setScale(float pScale)
	{
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public float getScaleCenterX()
	{
		return mScaleCenterX;
	}

	@Override
	public float getScaleCenterY()
	{
		return mScaleCenterY;
	}

	@Override
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY)
	{
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public float getRed()
	{
		return mRed;
	}

	public float getAlpha()
	{
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue)
	{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier)
	{
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers()
	{
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers()
	{
		mUpdateHandlers.clear();
	}

	/** Runs the update handlers, then the modifiers (a finished one is dropped), then the children. */
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		for(IUpdateHandler update_handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			update_handler.onUpdate(pSecondsElapsed);
		for(IEntityModifier entity_modifier : new ArrayList<IEntityModifier>(mEntityModifiers))
		{
			entity_modifier.onUpdate(pSecondsElapsed, this);
			if(entity_modifier.isFinished())
				mEntityModifiers.remove(entity_modifier);
		}
		for(int i=0; i<mChildren.size(); i++)
			mChildren.get(i).onUpdate(pSecondsElapsed);
	}
}
