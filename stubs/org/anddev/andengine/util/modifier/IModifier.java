package org.anddev.andengine.util.modifier;

/** Stand-in for AndEngine (GLES1): changes an item over time. */
public interface IModifier<T>
{
	/** Advances by up to the given seconds and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();
}
