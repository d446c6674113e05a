package org.anddev.andengine.engine.handler.timer;

/** Stand-in for AndEngine (GLES1). */
public interface ITimerCallback
{
	public void onTimePassed(TimerHandler pTimerHandler);
}
