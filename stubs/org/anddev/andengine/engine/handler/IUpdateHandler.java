package org.anddev.andengine.engine.handler;

/** Stand-in for AndEngine (GLES1): called on every engine tick with the seconds since the last. */
public interface IUpdateHandler
{
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
