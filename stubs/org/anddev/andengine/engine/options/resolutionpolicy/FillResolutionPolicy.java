package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine (GLES1): the render view fills all the room it is given. */
public class FillResolutionPolicy implements IResolutionPolicy
{
	@Override
	public int[] measure(int pWidth, int pHeight)
	{
		return new int[]{pWidth, pHeight};
	}
}
