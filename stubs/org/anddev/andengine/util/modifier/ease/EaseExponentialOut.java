package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): fast at first, then closing in exponentially. */
public class EaseExponentialOut implements IEaseFunction
{
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration)
	{
		float t = pSecondsElapsed / pDuration;
		return t >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
