package android.util;

/**
 * Stand-in for android.util.FloatMath, which Android removed at API 23: floor(float) only.
 */
public class FloatMath
{
	public static float floor(float value)
	{
		return (float) Math.floor(value);
	}
}
