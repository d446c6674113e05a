/*
 * Plays through the level menus with GameDriver and checks the menu's state, its sprites and the
 * stored results. Scores come from LevelStandIn, where a tap's scene x divided by 8 is the score.
 * The first test covers navigation and paging, the second storing and unlocking after a level, and
 * the third unlocking done when the levels open, with saved results.
 */
package com.zalrebex.islandfortress.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LevelsTest
{
	@Test
	public void playLeadsThroughTheChestToLevelPagesThatSwipeWithinTheirBounds()
	{
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		
		// Play bounces, then the camera zooms in while the screen fades to black, and the chest shows.
		game.Touch(MotionEvent.ACTION_DOWN, 300, 240);
		game.Run(0.4f);
		// A down touch alone, checked after 0.4 s, catches the menu mid-transition: the camera is
		// zoomed and the black cover is showing. The 0.6 s after it lets the chest view settle.
		assertTrue(((GlobalData) game.activity.getApplication()).mCamera.getZoomFactor() > 1);
		assertTrue(menu.menu_scene.getChild(1).getChild(0).isVisible());
		game.Run(0.6f);
		assertEquals(Menu.MENU_CHEST_VIEW, menu.menu_actual_state);
		// The children of scene child 0 are used here in the same order as StartExample's VIEWS: 0
		// main, 1 setup, 2 chest, 3 tropical levels, 4 remove ads.
		assertTrue(menu.menu_scene.getChild(0).getChild(2).isVisible());
		assertFalse(menu.menu_scene.getChild(0).getChild(0).isVisible());
		
		game.Tap(450, 250);
		assertEquals(Menu.MENU_TROPICAL_LEVEL_VIEW, menu.menu_actual_state);
		assertTrue(menu.menu_scene.getChild(0).getChild(3).isVisible());
		assertPage(menu, 1);
		
		// A right swipe on page 1 and a left swipe on page 3 must not move past the ends.
		game.Swipe(200, 500);
		assertPage(menu, 1);
		game.Swipe(500, 200);
		assertPage(menu, 2);
		game.Swipe(500, 200);
		assertPage(menu, 3);
		game.Swipe(500, 200);
		assertPage(menu, 3);
		game.Swipe(200, 500);
		assertPage(menu, 2);
		
		// Back steps one view out at a time: levels to chest, then chest to main.
		game.Back();
		assertEquals(Menu.MENU_CHEST_VIEW, menu.menu_actual_state);
		assertFalse(menu.menu_scene.getChild(0).getChild(3).isVisible());
		game.Back();
		assertEquals(Menu.MENU_MAIN_VIEW, menu.menu_actual_state);
		assertFalse(menu.menu_scene.getChild(0).getChild(2).isVisible());
		assertTrue(menu.menu_scene.getChild(0).getChild(0).isVisible());
	}
	
	private static void assertPage(Menu menu, int page)
	{
		assertEquals(page, menu.level_page);
		// Page n puts the page strip at x = -(n-1)*800, so page 3 sits at -1600. Only the current
		// page's bubble keeps full red; the others are dimmed to 0.4.
		assertEquals(-(page-1)*800, menu.menu_scene.getChild(0).getChild(3).getChild(2).getX(), 0);
		for(int i=0; i<menu.level_page_bubble_sprite.length; i++)
			assertEquals(i == page-1 ? 1f : 0.4f, menu.level_page_bubble_sprite[i].getRed(), 0);
	}
	
	@Test
	public void unlockedLevelsStartWithTheirBestScoreAndReturnStoringOnlyABetterScore()
	{
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		float[] results = menu.settings_and_achievments.tropical_results;
		game.OpenTropicalLevels();
		
		// Level 1 is locked and shows its padlock; a tap does not start it.
		assertTrue(menu.tropical_coins_and_padlocks[1].isVisible());
		assertEquals(0, menu.tropical_coins_and_padlocks[1].getCurrentTileIndex());
		// Tapping a locked level leaves the menu scene in place.
		game.Tap(251, 125);
		assertSame(menu.menu_scene, game.activity.getEngine().getScene());
		
		// Level 0 is the tutorial; the menu music stops while it runs and resumes after it.
		game.Tap(101, 125);
		assertLevelShows(game, "Tutorial", "Best score: none");
		assertFalse(game.menu_music.isPlaying());
		// x 80 / 8 gives a score of 10. EndLevel then restarts the music. The asserts below expect
		// that scoring level 0 unlocks level 1 (-2 becomes -1) and hides its padlock.
		game.Tap(80, 240);
		assertSame(menu.menu_scene, game.activity.getEngine().getScene());
		assertEquals(Menu.MENU_TROPICAL_LEVEL_VIEW, menu.menu_actual_state);
		assertTrue(game.menu_music.isPlaying());
		assertEquals(10, results[0], 0);
		assertEquals(1, menu.tropical_coins_and_padlocks[0].getCurrentTileIndex());
		assertTrue(menu.tropical_coins_and_padlocks[0].isVisible());
		assertEquals(-1, results[1], 0);
		assertFalse(menu.tropical_coins_and_padlocks[1].isVisible());
		
		game.Tap(101, 125);
		assertLevelShows(game, "Tutorial", "Best score: 10");
		// 400 / 8 = 50 beats 10 and is stored. At 558, 240 / 8 = 30 is worse, so 50 stays.
		game.Tap(400, 240);
		assertEquals(50, results[0], 0);
		assertEquals(2, menu.tropical_coins_and_padlocks[0].getCurrentTileIndex());
		game.Tap(101, 125);
		game.Tap(240, 240);
		assertEquals(50, results[0], 0);
		assertEquals(2, menu.tropical_coins_and_padlocks[0].getCurrentTileIndex());
		
		// Back in a level returns with nothing stored and nothing unlocked.
		game.Tap(251, 125);
		// Level index 1 shows as "level 2" because LoadLevel adds 1.
		assertLevelShows(game, "Island 1, level 2", "Best score: none");
		game.Back();
		assertSame(menu.menu_scene, game.activity.getEngine().getScene());
		assertEquals(-1, results[1], 0);
		assertEquals(-2, results[2], 0);
		
		game.Tap(251, 125);
		// 792 / 8 = 99. The coin tile rises with the score in these asserts: 10 gives 1, 50 gives
		// 2, 99 gives 3, and a locked level shows tile 0.
		game.Tap(792, 240);
		assertEquals(99, results[1], 0);
		assertEquals(3, menu.tropical_coins_and_padlocks[1].getCurrentTileIndex());
		assertEquals(-1, results[2], 0);
	}
	
	private static void assertLevelShows(GameDriver game, String level, String best_score)
	{
		// Children 0 and 1 are LevelStandIn's two Text entities, in the order they were attached.
		assertEquals(level, ((Text) game.activity.getEngine().getScene().getChild(0)).getText());
		assertEquals(best_score, ((Text) game.activity.getEngine().getScene().getChild(1)).getText());
	}
	
	@Test
	public void openingTheLevelsUnlocksEachLevelAfterAScoredOneAndTheLastLevelReturnsAlone()
	{
		// Saved results with a scored level 27 whose next level is still locked.
		SharedPreferences.Editor saved = RuntimeEnvironment.getApplication().getSharedPreferences("settings_and_achievments", Context.MODE_PRIVATE).edit();
		// Saved before Start, so LoadSettings reads 60 for levels 0 to 27, while level 28 keeps
		// its default of -2.
		for(int i=0; i<28; i++)
			saved.putFloat("tropical_result_" + i, 60);
		saved.commit();
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		float[] results = menu.settings_and_achievments.tropical_results;
		assertEquals(-2, results[28], 0);
		
		game.OpenTropicalLevels();
		// Level 28 is unlocked just by opening the levels, with no level played.
		assertEquals(-1, results[28], 0);
		assertFalse(menu.tropical_coins_and_padlocks[28].isVisible());
		assertEquals(-2, results[29], 0);
		assertTrue(menu.tropical_coins_and_padlocks[29].isVisible());
		
		game.Swipe(500, 200);
		game.Swipe(500, 200);
		// The taps assume level buttons 150 px apart from x 101, five to a row, with rows at y 125
		// and 285. So level 28 on page 3 is at (551, 285) and level 29 at (701, 285).
		game.Tap(551, 285);
		assertLevelShows(game, "Island 1, level 29", "Best score: none");
		// 720 / 8 = 90 is stored, and level 29 unlocks.
		game.Tap(720, 240);
		assertEquals(90, results[28], 0);
		assertEquals(-1, results[29], 0);
		
		game.Tap(701, 285);
		assertLevelShows(game, "Island 1, level 30", "Best score: none");
		// The last level stores its 50 and returns to the menu, with no further level to unlock.
		game.Tap(400, 240);
		assertSame(menu.menu_scene, game.activity.getEngine().getScene());
		assertEquals(50, results[29], 0);
	}
}
