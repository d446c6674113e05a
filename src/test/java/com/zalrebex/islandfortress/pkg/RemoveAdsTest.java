/*
 * Checks the remove-ads view. It tests the coin bar drawn for the offerwall balance, the toast
 * that showing the offerwall gives, and back returning to the chest.
 */
package com.zalrebex.islandfortress.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RemoveAdsTest
{
	@Test
	public void removeAdsShowsTheCoinBarForTheBalanceAndGetIslandCoinsShowsTheOfferwall() throws Exception
	{
		GameDriver game = GameDriver.Start();
		Menu menu = game.menu;
		// (300, 240) is Play, which leads to the chest view.
		game.Tap(300, 240);
		
		game.Tap(400, 420);
		assertEquals(Menu.MENU_REMOVE_ADS_VIEW, menu.menu_actual_state);
		assertTrue(menu.menu_scene.getChild(0).getChild(4).isVisible());
		assertCoinBar(menu, 0);
		
		// The same point in the remove-ads view shows the offerwall, which here only toasts.
		game.Tap(400, 420);
		assertEquals("No offers are available here", ShadowToast.getTextOfLatestToast());
		
		game.Back();
		assertEquals(Menu.MENU_CHEST_VIEW, menu.menu_actual_state);
		
		// One coin per 25 island coins, rounded up; all 40 over 1000; none at 0.
		int[][] balances_and_coins = {{26, 2}, {1001, 40}, {0, 0}};
		// Each pass sets a balance, reopens the view from the chest, checks the balance text and
		// the bar, and goes back.
		for(int[] balance_and_coins : balances_and_coins)
		{
			SetIslandCoins(game, balance_and_coins[0]);
			game.Tap(400, 420);
			assertEquals(balance_and_coins[0] + "", ((Text) menu.menu_scene.getChild(0).getChild(4).getChild(2)).getText());
			assertCoinBar(menu, balance_and_coins[1]);
			game.Back();
		}
	}
	
	private static void assertCoinBar(Menu menu, int coins)
	{
		for(int i=0; i<40; i++)
			assertEquals(i < coins, menu.island_coins_sprite[i].isVisible());
		// The arrow moves 13 px per coin from x 110: 2 coins put it at 136 and 40 coins at 630.
		assertEquals(110 + coins*13, menu.coin_arrow_sprite[0].getX(), 0);
	}
	
	/** The offerwall stand-in's balance is raised by nothing in the app; a test sets it. */
	private static void SetIslandCoins(GameDriver game, int island_coins) throws Exception
	{
		// Reflection is needed because the activity's field is private and the balance has no
		// setter.
		Field offerwall_field = GameIslandFortressMain.class.getDeclaredField("offerwall");
		offerwall_field.setAccessible(true);
		Object offerwall = offerwall_field.get(game.activity);
		Field balance_field = offerwall.getClass().getDeclaredField("balance");
		balance_field.setAccessible(true);
		balance_field.setInt(offerwall, island_coins);
	}
}
