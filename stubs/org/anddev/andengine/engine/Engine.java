/*
 * Unlike AndEngine, which updates on its own thread and renders with OpenGL, this stub ticks on
 * the main looper about every 16 ms and draws nothing.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine (GLES1): while it runs, it updates the camera, the scene and the camera's
 * HUD about 60 times a second on the main thread, and hands the render view's touches to the scene
 * in scene coordinates. Nothing is drawn.
 */
public class Engine implements View.OnTouchListener
{
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable()
	{
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTickMillis) / 1000f);
			mLastTickMillis = now;
			mHandler.postDelayed(this, TICK_MILLIS);
		}
	};
	private long mLastTickMillis;
	private boolean mRunning;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions()
	{
		return mEngineOptions;
	}

	public Camera getCamera()
	{
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public FontManager getFontManager()
	{
		return mFontManager;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

	public void start()
	{
		if(mRunning)
			return;
		mRunning = true;
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop()
	{
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onUpdate(float pSecondsElapsed)
	{
		getCamera().onUpdate(pSecondsElapsed);
		if(mScene != null)
			mScene.onUpdate(pSecondsElapsed);
		if(getCamera().getHUD() != null)
			getCamera().getHUD().onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent)
	{
		if(mScene != null)
			mScene.onSceneTouchEvent(new TouchEvent(getCamera().getSceneX(pMotionEvent.getX() / pView.getWidth()), getCamera().getSceneY(pMotionEvent.getY() / pView.getHeight()), pMotionEvent));
		return true;
	}
}
