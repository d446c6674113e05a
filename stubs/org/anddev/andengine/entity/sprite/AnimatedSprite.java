package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for AndEngine (GLES1): a tiled sprite that steps through its tiles on engine time. */
public class AnimatedSprite extends TiledSprite
{
	private long[] mFrameDurations;
	private long mAnimationDurationMillis;
	private int mFirstTileIndex;
	private boolean mLoop;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach)
	{
		long[] frame_durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(frame_durations, pFrameDurationEach);
		animate(frame_durations, 0, frame_durations.length - 1, true);
	}

	/** Shows the tiles from the first to the last index, each for its duration in milliseconds. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop)
	{
		// Arrays.copyOf cuts a longer array and pads a shorter one with zero durations, whereas
		// AndEngine's AnimatedSprite throws IllegalArgumentException when the lengths differ.
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mAnimationDurationMillis = 0;
		for(long frame_duration : mFrameDurations)
			mAnimationDurationMillis += frame_duration;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if(mFrameDurations == null)
			return;
		mAnimationSeconds += pSecondsElapsed;
		long millis = (long) (mAnimationSeconds * 1000);
		if(!mLoop && millis >= mAnimationDurationMillis)
		{
			setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
			mFrameDurations = null;
			return;
		}
		millis %= mAnimationDurationMillis;
		int frame = 0;
		while(millis >= mFrameDurations[frame])
			millis -= mFrameDurations[frame++];
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
