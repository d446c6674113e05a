package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Stand-in for AndEngine (GLES1): runs modifiers one after another, handing on the time each leaves over. */
public class SequenceEntityModifier implements IEntityModifier
{
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers)
	{
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem)
	{
		float seconds_left = pSecondsElapsed;
		while(seconds_left > 0 && !isFinished())
		{
			seconds_left -= mEntityModifiers[mCurrentIndex].onUpdate(seconds_left, pItem);
			if(mEntityModifiers[mCurrentIndex].isFinished())
				mCurrentIndex++;
		}
		return pSecondsElapsed - seconds_left;
	}

	@Override
	public boolean isFinished()
	{
		return mCurrentIndex == mEntityModifiers.length;
	}

	@Override
	public void reset()
	{
		mCurrentIndex = 0;
		for(IEntityModifier entity_modifier : mEntityModifiers)
			entity_modifier.reset();
	}
}
