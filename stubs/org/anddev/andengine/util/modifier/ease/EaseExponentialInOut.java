package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): exponentially slow at both ends. */
public class EaseExponentialInOut implements IEaseFunction
{
	private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

	public static EaseExponentialInOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration)
	{
		float t = pSecondsElapsed / pDuration;
		if(t <= 0)
			return 0;
		if(t >= 1)
			return 1;
		return (float) (t < 0.5f ? Math.pow(2, 20 * t - 10) / 2 : (2 - Math.pow(2, 10 - 20 * t)) / 2);
	}
}
