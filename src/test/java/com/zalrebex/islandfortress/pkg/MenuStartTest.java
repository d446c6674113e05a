/*
 * Checks the menu right after start: the main view shows, the menu takes touch, the music plays,
 * the black cover fades out, and the clouds, Play text, ship and leaves move.
 */
package com.zalrebex.islandfortress.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MenuStartTest
{
	@Test
	public void startShowsTheAnimatedMainViewFadingInThenTakesTouchAndPlaysMusic()
	{
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		
		assertSame(menu.menu_scene, game.activity.getEngine().getScene());
		assertEquals(Menu.MENU_MAIN_VIEW, menu.menu_actual_state);
		assertTrue(menu.menu_scene.getChild(0).getChild(0).isVisible());
		assertFalse(menu.menu_scene.getChild(0).getChild(1).isVisible());
		assertSame(menu, menu.menu_scene.getOnSceneTouchListener());
		assertTrue(game.menu_music.isPlaying());
		// The black cover fades out over 3 s.
		Entity cover = (Entity) menu.menu_scene.getChild(1).getChild(0);
		assertTrue(cover.isVisible());
		// Start has already run 0.5 s, so the cover is partway through its fade.
		assertTrue(cover.getAlpha() > 0 && cover.getAlpha() < 1.5f);
		// This brings engine time to 3.5 s, past the 3 s fade.
		game.Run(3);
		assertFalse(cover.isVisible());
		
		// Clouds drift, Play bobs, the ship sails and changes its tile.
		float cloud_x = menu.cloud_l1_sprite.getX();
		float play_y = menu.play_text_sprite.getY();
		int ship_tile = menu.ship_sprite.getCurrentTileIndex();
		// A quarter second is enough for every one of these animations to change.
		game.Run(0.25f);
		assertTrue(menu.cloud_l1_sprite.getX() < cloud_x);
		assertTrue(menu.play_text_sprite.getY() != play_y);
		assertTrue(menu.ship_sprite.getCurrentTileIndex() != ship_tile);
		assertTrue(menu.leaf_left_sprite.getRotation() > 0);
	}
}
