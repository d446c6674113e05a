package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine (GLES1): a change that runs for a duration, eased, ending exactly on its end values. */
public abstract class EntityModifier implements IEntityModifier
{
	private final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction)
	{
		mDuration = pDuration;
		mEntityModifierListener = pEntityModifierListener;
		mEaseFunction = pEaseFunction == null ? IEaseFunction.DEFAULT : pEaseFunction;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem)
	{
		if(mFinished)
			return 0;
		if(!mStarted)
		{
			mStarted = true;
			onSetInitialValues(pItem);
			if(mEntityModifierListener != null)
				mEntityModifierListener.onModifierStarted(this, pItem);
		}
		float seconds_left = mDuration - mSecondsElapsed;
		mFinished = pSecondsElapsed >= seconds_left;
		mSecondsElapsed = mFinished ? mDuration : mSecondsElapsed + pSecondsElapsed;
		onSetValues(pItem, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if(mFinished && mEntityModifierListener != null)
			mEntityModifierListener.onModifierFinished(this, pItem);
		return mFinished ? seconds_left : pSecondsElapsed;
	}

	protected void onSetInitialValues(IEntity pItem)
	{
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected static float getValue(float pFromValue, float pToValue, float pPercentage)
	{
		// At percentage 1 this returns the to value itself, while AndEngine adds the span to the
		// from value, which in float arithmetic can land slightly off it.
		return pPercentage == 1 ? pToValue : pFromValue + (pToValue - pFromValue) * pPercentage;
	}

	@Override
	public boolean isFinished()
	{
		return mFinished;
	}

	@Override
	public void reset()
	{
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
