package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine (GLES1): the size the render view takes of the room it is given. */
public interface IResolutionPolicy
{
	/** Returns the width and height for the given room in pixels. */
	public int[] measure(int pWidth, int pHeight);
}
