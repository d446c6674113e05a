package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine (GLES1): the render view takes the largest size of the given ratio that fits. */
public class RatioResolutionPolicy implements IResolutionPolicy
{
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio)
	{
		mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public int[] measure(int pWidth, int pHeight)
	{
		if(pWidth > pHeight * mRatio)
			return new int[]{Math.round(pHeight * mRatio), pHeight};
		return new int[]{pWidth, Math.round(pWidth / mRatio)};
	}
}
