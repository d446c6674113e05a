package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): fast at first, slowing as a cubic. */
public class EaseCubicOut implements IEaseFunction
{
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration)
	{
		float t = pSecondsElapsed / pDuration;
		return (t - 1) * (t - 1) * (t - 1) + 1;
	}
}
