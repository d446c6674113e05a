package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): slow at both ends, along half a cosine. */
public class EaseSineInOut implements IEaseFunction
{
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration)
	{
		float t = pSecondsElapsed / pDuration;
		return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
	}
}
