/*
 * Checks the setup view and the saved settings. The first test toggles each row and checks that
 * the music setting is applied only on leaving setup. The second scores a level, leaves from the
 * main view so the game saves and ends, then restarts to check that the settings, results and
 * render size persist.
 */
package com.zalrebex.islandfortress.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SetupAndSettingsTest
{
	@Test
	public void setupRowsToggleTheirTileAndSettingAndLeavingSetupAppliesTheMusicSetting()
	{
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		SettingsAndAchievments settings = menu.settings_and_achievments;
		
		// (580, 400) on the main view opens setup.
		game.Tap(580, 400);
		assertEquals(Menu.MENU_SETUP_VIEW, menu.menu_actual_state);
		assertTrue(menu.menu_scene.getChild(0).getChild(1).isVisible());
		
		// The rows are at y 270 (music), 350 (sfx) and 420 (aspect ratio); tile 1 means off and
		// tile 0 means on.
		game.Tap(300, 270);
		assertEquals(1, menu.music_yes_no_sprite.getCurrentTileIndex());
		assertFalse(settings.music);
		game.Tap(300, 350);
		assertEquals(1, menu.sfx_yes_no_sprite.getCurrentTileIndex());
		assertFalse(settings.sfx);
		game.Tap(300, 420);
		assertEquals(1, menu.aspect_yes_no_sprite.getCurrentTileIndex());
		assertFalse(settings.aspect_ratio);
		assertEquals("Aspect ratio setting will be applied after restart", ShadowToast.getTextOfLatestToast());
		game.Tap(300, 350);
		assertEquals(0, menu.sfx_yes_no_sprite.getCurrentTileIndex());
		assertTrue(settings.sfx);
		
		// Music is off by now, yet still plays, because the setting is applied only when setup is
		// left.
		assertTrue(game.menu_music.isPlaying());
		game.Back();
		assertEquals(Menu.MENU_MAIN_VIEW, menu.menu_actual_state);
		assertFalse(menu.menu_scene.getChild(0).getChild(1).isVisible());
		assertFalse(game.menu_music.isPlaying());
		
		game.Tap(580, 400);
		game.Tap(300, 270);
		game.Back();
		// Turning music back on and leaving restarts it.
		assertTrue(game.menu_music.isPlaying());
	}
	
	@Test
	public void backOnTheMainViewSavesAndEndsAndTheSettingsAndResultsAreThereAtTheNextStart()
	{
		GameDriver game = GameDriver.Start();
		// The aspect-ratio setting is on at first: the render view keeps 800:480 on the 960 x 540 screen.
		assertEquals(900, game.View().getWidth());
		assertEquals(540, game.View().getHeight());
		
		game.Tap(580, 400);
		game.Tap(300, 270);
		game.Tap(300, 420);
		game.Back();
		game.OpenTropicalLevels();
		game.Tap(101, 125);
		game.Tap(400, 240);
		game.Back();
		game.Back();
		
		// If the game calls System.exit, checkExit throws a SecurityException instead of ending
		// the test JVM. The empty checkPermission lets every other check pass, including putting
		// the old manager back in finally.
		SecurityManager security_manager = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}
			
			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("System.exit(" + status + ") is not for a test run");
			}
		});
		try
		{
			game.Back();
		}
		finally
		{
			System.setSecurityManager(security_manager);
		}
		assertTrue(game.activity.isFinishing());
		// Ending the app unloads the menu's background atlas.
		assertFalse(game.activity.getEngine().getTextureManager().isTextureLoaded(game.menu.background_texture_atlas));
		
		// The new run reads only what was saved when the main view's back key ended the game.
		game = game.Restart();
		SettingsAndAchievments settings = game.menu.settings_and_achievments;
		assertFalse(settings.music);
		assertTrue(settings.sfx);
		assertFalse(settings.aspect_ratio);
		assertEquals(1, game.menu.music_yes_no_sprite.getCurrentTileIndex());
		assertEquals(0, game.menu.sfx_yes_no_sprite.getCurrentTileIndex());
		assertEquals(1, game.menu.aspect_yes_no_sprite.getCurrentTileIndex());
		assertFalse(game.menu_music.isPlaying());
		assertEquals(50, settings.tropical_results[0], 0);
		assertEquals(-1, settings.tropical_results[1], 0);
		assertEquals(-2, settings.tropical_results[2], 0);
		assertEquals(2, game.menu.tropical_coins_and_padlocks[0].getCurrentTileIndex());
		// With the aspect-ratio setting off, the render view fills the screen.
		assertEquals(960, game.View().getWidth());
		assertEquals(540, game.View().getHeight());
	}
}
