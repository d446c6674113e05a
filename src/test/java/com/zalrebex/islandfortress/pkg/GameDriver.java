package com.zalrebex.islandfortress.pkg;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a player would: starts the activity (Robolectric is the host), touches its
 * render view at scene coordinates, presses back, and runs the main looper for engine time.
 */
class GameDriver
{
	ActivityController<GameIslandFortressMain> controller;
	GameIslandFortressMain activity;
	Menu menu;
	MediaPlayer menu_music;
	
	/** Starts the game and runs half a second of engine time, while the menu fades in from black. */
	static GameDriver Start()
	{
		GameDriver driver = new GameDriver();
		// The host tells Robolectric's MediaPlayer about each sound file, as a device's decoder would.
		ShadowMediaPlayer.setMediaInfoProvider(data_source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> driver.menu_music = player);
		driver.controller = Robolectric.buildActivity(GameIslandFortressMain.class).setup();
		driver.activity = driver.controller.get();
		driver.menu = driver.activity.menu;
		driver.Run(0.5f);
		return driver;
	}
	
	/** Ends this run of the app (settings are saved only where the game saves them) and starts it again. */
	GameDriver Restart()
	{
		controller.pause().stop().destroy();
		return Start();
	}
	
	void Run(float seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}
	
	View View()
	{
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	void Touch(int action, float scene_x, float scene_y)
	{
		View view = View();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, scene_x * view.getWidth() / 800, scene_y * view.getHeight() / 480, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
	
	/** Taps and gives the menu time to act on it. */
	void Tap(float scene_x, float scene_y)
	{
		Touch(MotionEvent.ACTION_DOWN, scene_x, scene_y);
		Touch(MotionEvent.ACTION_UP, scene_x, scene_y);
		Run(1);
	}
	
	void Swipe(float from_scene_x, float to_scene_x)
	{
		Touch(MotionEvent.ACTION_DOWN, from_scene_x, 300);
		Touch(MotionEvent.ACTION_MOVE, to_scene_x, 300);
		Touch(MotionEvent.ACTION_UP, to_scene_x, 300);
		Run(1);
	}
	
	void Back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Run(1);
	}
	
	/** From the main view through Play to the chest view, then the tropical island's levels. */
	void OpenTropicalLevels()
	{
		Tap(300, 240);
		Tap(450, 250);
	}
}
