package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Stand-in for AndEngine (GLES1): runs a modifier again each time it finishes, for ever. */
public class LoopEntityModifier implements IEntityModifier
{
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier)
	{
		mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem)
	{
		float seconds_left = pSecondsElapsed;
		while(seconds_left > 0)
		{
			seconds_left -= mEntityModifier.onUpdate(seconds_left, pItem);
			if(mEntityModifier.isFinished())
				mEntityModifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public void reset()
	{
		mEntityModifier.reset();
	}
}
