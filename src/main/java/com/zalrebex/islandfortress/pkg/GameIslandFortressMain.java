/*
 * Sets up an 800 x 480 landscape game, then hands control to the menu and to LevelStandIn. The
 * engine lifecycle calls onLoadEngine, onLoadResources and onLoadScene in that order. So the menu
 * and its settings exist before the resolution policy is chosen, and the menu's resources are
 * loaded before the level scene's font and before the menu scene is built. The back key goes to
 * whichever of the two owns the current scene. Island coins and the offerwall pass straight
 * through to the Offerwall object.
 */
package com.zalrebex.islandfortress.pkg;

import android.view.KeyEvent;

import offerwall.Offerwall;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: makes the camera, the menu and the engine, loads and shows the menu, and
 * hands the back key to the menu or to the level that shows.
 */
public class GameIslandFortressMain extends BaseGameActivity
{
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	public SoundContainer sound_container;
	public Menu menu;
	public LevelStandIn level_stand_in;
	private Offerwall offerwall;
	
	@Override
	public Engine onLoadEngine()
	{
		GlobalData global_data = (GlobalData) getApplicationContext();
		// SmoothCamera moves at up to 1000 units a second on each axis and changes zoom by up to
		// 0.6 a second; it is kept on the Application so other objects can reach the same camera.
		global_data.mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1000, 1000, 0.6f);
		
		menu = new Menu(this);
		// Needs the menu's settings object, so the menu must be built first; a sound asset that
		// fails to open ends start-up with an IllegalStateException.
		sound_container = new SoundContainer(this, menu.settings_and_achievments);
		offerwall = new Offerwall(this);
		
		// The aspect-ratio setting keeps the camera's 800:480 ratio; off, the game fills the screen.
		IResolutionPolicy resolution_policy;
		// Read only here, when the engine is made, so toggling it takes effect at the next start.
		if(menu.settings_and_achievments.aspect_ratio)
			resolution_policy = new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		else
			resolution_policy = new FillResolutionPolicy();
		
		// The first EngineOptions argument asks for fullscreen.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, resolution_policy, global_data.mCamera));
	}
	
	@Override
	public void onLoadResources()
	{
		menu.MenuLoadResources(mEngine);
		level_stand_in = new LevelStandIn(this, menu);
	}
	
	@Override
	public Scene onLoadScene()
	{
		menu.MenuBuildScene();
		menu.MenuLoop();
		return menu.menu_scene;
	}
	
	@Override
	public void onLoadComplete()
	{
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Any scene other than the menu's is taken to be the level's.
			if(mEngine.getScene() == menu.menu_scene)
				menu.BackButtonClicked();
			else
				level_stand_in.BackButtonClicked();
			// Returning true consumes the key, so Android's default back action never finishes the
			// activity here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void Toast(final String text)
	{
		// Posting to the UI thread lets callers on other threads show a toast.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				android.widget.Toast.makeText(GameIslandFortressMain.this, text, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public int getIslandCoinsAmount()
	{
		return offerwall.getBalance();
	}
	
	public void showOfferwall()
	{
		offerwall.show();
	}
	
	public void LoaderToTutorial(float high_score)
	{
		// Island 1, level 0 is the pair that LevelStandIn shows as the tutorial.
		level_stand_in.LoadLevel(1, 0, high_score);
	}
	
	public void LoaderFromMenu(int island, int level, float high_score)
	{
		level_stand_in.LoadLevel(island, level, high_score);
	}
}
