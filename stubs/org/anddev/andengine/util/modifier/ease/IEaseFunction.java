package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): how far along a change is, 0 at its start and 1 at its end. */
public interface IEaseFunction
{
	public static final IEaseFunction DEFAULT = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
