package org.anddev.andengine.util.modifier.ease;

/** Stand-in for AndEngine (GLES1): backs off a little at the start and overshoots a little at the end. */
public class EaseBackInOut implements IEaseFunction
{
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration)
	{
		float t = pSecondsElapsed / pDuration;
		float s = 1.70158f * 1.525f;
		t *= 2;
		if(t < 1)
			return t * t * ((s + 1) * t - s) / 2;
		t -= 2;
		return (t * t * ((s + 1) * t + s) + 2) / 2;
	}
}
