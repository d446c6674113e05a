package com.zalrebex.islandfortress.pkg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game with Robolectric as the host, runs about five seconds of engine time and prints
 * what the menu shows. Run it with the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartExample
{
	private static final String[] VIEWS = {"main", "setup", "chest", "tropical levels", "remove ads"};
	
	@Test
	public void start()
	{
		GameDriver game = GameDriver.Start();
		game.Run(4.5f);
		Menu menu = game.menu;
		System.out.println("Island Fortress is running, on a " + game.View().getWidth() + " x " + game.View().getHeight() + " px render view.");
		System.out.println("Menu view shown: " + VIEWS[menu.menu_actual_state]);
		System.out.println("Intro cover gone: " + !menu.menu_scene.getChild(1).getChild(0).isVisible());
		System.out.println("Touch taken: " + (menu.menu_scene.getOnSceneTouchListener() == menu));
		System.out.println("Menu music playing: " + game.menu_music.isPlaying());
	}
}
