/*
 * Runs the game's main menu on AndEngine. MenuLoadResources creates every texture, font, sprite
 * and per-level array. MenuBuildScene puts them in a scene: its first layer holds five view
 * entities indexed by the MENU_* constants, and its second holds a full-screen black fade
 * rectangle. MenuLoop then starts a 1/28 s polling timer and the intro fade, so the three must run
 * in that order after the constructor. Touches only set boolean flags; the controller for
 * menu_actual_state reads them on the next tick, clears them with ResetButtons and switches views
 * by toggling visibility. Level progress is read from settings_and_achievments.tropical_results,
 * where -2 blocks a level, -1 makes it playable with no tile, and zero or more picks a coin tile.
 */
package com.zalrebex.islandfortress.pkg;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.FloatMath;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;
import org.anddev.andengine.util.modifier.ease.EaseExponentialInOut;
import org.anddev.andengine.util.modifier.ease.EaseExponentialOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Menu  implements Scene.IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener{
	
	/* Menu background objects */
	BitmapTextureAtlas background_texture_atlas;
	TextureRegion background_texture_region;
	Sprite background_sprite;

	BitmapTextureAtlas clouds_texture_atlas;
	
	BitmapTextureAtlas leafs_and_grass_texture_atlas;
	
	TextureRegion cloud_l1_texture_region;
	Sprite cloud_l1_sprite;

	TextureRegion cloud_l2_texture_region;
	Sprite cloud_l2_sprite;
	
	TextureRegion cloud_m1_texture_region;
	Sprite cloud_m1_sprite;
	
	TextureRegion cloud_m2_texture_region;
	Sprite cloud_m2_sprite;
	
	TextureRegion cloud_m3_texture_region;
	Sprite cloud_m3_sprite;
	
	TextureRegion cloud_s1_texture_region;
	Sprite cloud_s1_sprite;
	
	Sprite cloud_s2_sprite;
	
	BitmapTextureAtlas ship_texture_atlas;
	TiledTextureRegion ship_texture_region;
	AnimatedSprite ship_sprite;
	
	BitmapTextureAtlas cannonball_texture_atlas;
	TextureRegion cannonball_texture_region;
	Sprite cannonball_sprite;
	
	BitmapTextureAtlas seagull_texture_atlas;
	TiledTextureRegion seagull_texture_region;
	AnimatedSprite seagull_sprite;
	
	BitmapTextureAtlas chest_texture_atlas;
	TextureRegion chest_texture_region;
	Sprite chest_sprite;
	
	BitmapTextureAtlas interface_texture_atlas;
	TextureRegion logo_texture_region;
	Sprite logo_sprite;
	TextureRegion play_text_texture_region;
	Sprite play_text_sprite;	
	TextureRegion setup_text_texture_region;
	Sprite setup_text_sprite;
	TextureRegion arrow_texture_region;
	Sprite arrow_sprite;
	
	TextureRegion leaf_right1_texture_region;
	Sprite leaf_right1_sprite;
	
	TextureRegion leaf_right2_texture_region;
	Sprite leaf_right2_sprite;
	
	TextureRegion leaf_left_texture_region;
	Sprite leaf_left_sprite;
	
	TextureRegion grass_right2_texture_region;
	Sprite grass_right2_sprite;
	
	TextureRegion grass_right1_texture_region;
	Sprite grass_right1_sprite;
	
	TextureRegion grass_left1_texture_region;
	Sprite grass_left1_sprite;	
	
	TextureRegion grass_left2_texture_region;
	Sprite grass_left2_sprite;
	
	BitmapTextureAtlas islands_texture_atlas;
	TextureRegion desert_island_texture_region;
	TextureRegion tropical_island_texture_region;
	TextureRegion icy_island_texture_region;
	TextureRegion volcanic_island_texture_region;
	TextureRegion padlock_chest_texture_region;
	Sprite desert_island_sprite;
	Sprite tropical_island_sprite;
	Sprite icy_island_sprite;
	Sprite volcanic_island_sprite;
	Sprite padlock_desert_sprite;
	Sprite padlock_volcanic_sprite;
	Sprite padlock_icy_sprite;

	BitmapTextureAtlas chest_background_texture_atlas;
	TextureRegion chest_background_texture_region;
	Sprite chest_background_sprite;
	TextureRegion island_coins_bar_texture_region;
	/**
	 * Two copies of the bar region, both rotated 270 degrees, with the second also flipped
	 * vertically, so they frame the coin row from both ends in the remove-ads view.
	 */
	Sprite[] island_coins_bar_sprite;
	TextureRegion get_island_coins_text_texture_region;
	Sprite get_island_coins_text_sprite;
	TextureRegion island_coin_texture_region;
	/**
	 * Forty coin icons spaced 13 px apart from x=126. Each icon stands for up to 25 island coins,
	 * so 1000 coins fill the whole row.
	 */
	Sprite[] island_coins_sprite;
	TextureRegion coin_arrow_texture_region;
	/**
	 * Element 0 is moved to follow the end of the visible coin row; element 1 stays fixed next to
	 * the target amount text.
	 */
	Sprite coin_arrow_sprite[];
	TextureRegion remove_ads_text_texture_region;
	Sprite remove_ads_text_sprite;
	TextureRegion remove_ads_info_text_texture_region;
	Sprite ads_info_sprite;
	Sprite remove_ads_background_sprite;
	
	BitmapTextureAtlas setup_background_texture_atlas;
	TextureRegion setup_background_texture_region;
	Sprite setup_background_sprite;
	TiledTextureRegion setup_yes_no_texture_region;
	/**
	 * Each toggle has two tiles, 0 for on and 1 for off. Each gets its own deepCopy of the region
	 * so the three current tile indices stay independent.
	 */
	TiledSprite music_yes_no_sprite, sfx_yes_no_sprite, aspect_yes_no_sprite;
	
	BitmapTextureAtlas levels_texture_atlas;
	TextureRegion level_block_texture_region;
	/**
	 * One block per tropical level, all attached to the scrolling container entity so a single
	 * MoveModifier pages them together.
	 */
	Sprite[] level_block_sprite;
	TiledTextureRegion coins_and_padlock_texture_region;
	TextureRegion level_page_bubble_texture_region;
	/**
	 * One bubble per page of ten levels. The current page is drawn at full colour and the others
	 * are greyed to 0.4.
	 */
	Sprite[] level_page_bubble_sprite;
	Sprite levels_background_sprite;

	/**
	 * Per-level tile: 0 for results of -1 or below (hidden at exactly -1), 1 for 0 up to under 50,
	 * 2 for 50 up to under 90, and 3 for 90 and above.
	 */
	TiledSprite[] tropical_coins_and_padlocks;
	
	/**
	 * Sits alone on the scene's top layer. It starts opaque for the intro fade and is reused by
	 * FadeToBlack and on exit.
	 */
	private Rectangle black_rectangle;
	/**
	 * These three start fully transparent; MenuShowTropicalLevels, MenuShowRemoveAdsView and
	 * MenuShowSetup fade them up to dim their view's background.
	 */
	private Rectangle chest_black_rectangle;
	private Rectangle remove_ads_black_rectangle;
	private Rectangle setup_black_rectangle;
	
	/**
	 * Has two child layers: child 0 holds the five view entities and child 1 holds black_rectangle
	 * above them.
	 */
	public Scene menu_scene;
	private HUD hud;
	
	private BitmapTextureAtlas main_font_texture;
	private StrokeFont main_font;
	
	GameIslandFortressMain MAIN_ACTIVITY;
	
	public SettingsAndAchievments settings_and_achievments;
	
	/**
	 * Repeating timer built in MenuLoop that dispatches to the controller for menu_actual_state.
	 */
	public TimerHandler main_menu_handler;
	
	/**
	 * Fed from onSceneTouchEvent; it reports horizontal drags back to onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector;
	
	/**
	 * Click flags. onSceneTouchEvent only sets them; the view controllers act on them and
	 * ResetButtons clears all of them together.
	 */
	boolean play_clicked;
	boolean setup_clicked;
	boolean change_view;
	boolean music_clicked;
	boolean sfx_clicked;
	boolean aspect_clicked;
	boolean desert_clicked;
	boolean tropical_clicked;
	boolean get_island_coins_clicked;
	boolean icy_clicked;
	boolean volcanic_clicked;
	boolean remove_ads_clicked;
	/**
	 * True until the intro fade ends or the first button tap, whichever comes first. While true, a
	 * tap hides black_rectangle at once.
	 */
	boolean first_click;
	/**
	 * Set while a page-slide MoveModifier runs, so a drag cannot start a second slide until the
	 * first finishes.
	 */
	boolean is_scrolling;
	/**
	 * Once set by a page slide or a level hit, it keeps the touch-up hit test and further scroll
	 * feeding off until the next finger-down clears it.
	 */
	boolean scroll_click_blockade;
	
	/**
	 * Each MENU_* value is also the child index of that view's entity under
	 * menu_scene.getChild(0), so the order of attachment in MenuBuildScene must match these
	 * numbers.
	 */
	public int menu_actual_state;
	public static final int MENU_MAIN_VIEW = 0;
	public static final int MENU_SETUP_VIEW = 1;
	public static final int MENU_CHEST_VIEW = 2;
	public static final int MENU_TROPICAL_LEVEL_VIEW = 3;
	public static final int MENU_REMOVE_ADS_VIEW = 4;
	
	/**
	 * Recorded when a level starts; SetHighScore and UnlockNextLevel use them after the game
	 * returns through ReturnToMenu.
	 */
	public int last_clicked_island;
	public int last_clicked_level;
	/**
	 * One flag per tropical level, set on touch-up over a playable block and consumed by
	 * TropicalLevelViewController.
	 */
	boolean[] tropical_level_clicked;
	public int tropical_levels_amount;
	
	/**
	 * Cached coin count. MenuShowRemoveAdsView redraws the coin row only when the activity's count
	 * differs from this.
	 */
	int island_coins;
	/**
	 * 1-based page of the level view once shown: page p puts the level container at x =
	 * -(p-1)*800.
	 */
	int level_page;
	/**
	 * Number of ten-level pages, the ceiling of tropical_levels_amount / 10, for example 3 pages
	 * for 23 levels.
	 */
	int maximum_level_page;
	/**
	 * Created with room for seven characters, which limits how many digits setText can show.
	 */
	private ChangeableText island_coins_amount_text;
	private Text island_coins_target_amount_text;
	private Text[] tropical_level_number;
	
	/**
	 * Application object cast in MenuLoadResources; its camera is re-centred and zoomed by several
	 * methods here.
	 */
	GlobalData global_data;
	
	/**
	 * Only stores the activity and creates the settings holder. Resources and the scene come later
	 * from MenuLoadResources and MenuBuildScene.
	 */
	public Menu(GameIslandFortressMain game_main)
	{ 
		MAIN_ACTIVITY = game_main;
		settings_and_achievments = new SettingsAndAchievments(MAIN_ACTIVITY);
		// Copied once here. Every per-level array and the page count are sized from this value.
		tropical_levels_amount = settings_and_achievments.tropical_levels_amount;
	}
	
	/**
	 * Saves score for the last clicked level only when it is zero or more and beats the stored
	 * score, then refreshes that level's coin tile. Example: a stored 45 replaced by 62 moves the
	 * tile from 1 to 2.
	 */
	public void SetHighScore(float score)
	{
		if(score >= 0)
			if(score > settings_and_achievments.GetLevelScore(last_clicked_island, last_clicked_level))
			{
				settings_and_achievments.SetLevelScore(last_clicked_island, last_clicked_level, score);
				
				SetProperCoinOrPadlock(last_clicked_island, last_clicked_level);
			}
		// Settings are saved on every call, even when the score was negative or not higher.
		settings_and_achievments.SaveSettings();
	}
	
	/**
	 * Reports whether the level after the last played one is now playable, opening it when it was
	 * blocked. Only island 1 is handled, and the last level or a negative score gives false.
	 */
	public boolean UnlockNextLevel(float score)
	{
		if(score >= 0)
			if(last_clicked_island == 1)
				if(last_clicked_level < tropical_levels_amount-1)
				{
					// Example: after level 4, tropical_results[5] == -2 hides padlock 5, stores -1
					// and returns true.
					if(settings_and_achievments.tropical_results[last_clicked_level+1]==-2)
					{
						tropical_coins_and_padlocks[last_clicked_level+1].setVisible(false);
						settings_and_achievments.SetLevelScore(last_clicked_island, last_clicked_level+1, -1);
						return true;
					}
					else if(settings_and_achievments.tropical_results[last_clicked_level+1]>=-1)
						return true;
				}
		return false;
	}
	
	/**
	 * Sweeps the tropical levels and opens every blocked level whose predecessor has a score of
	 * zero or more. A predecessor at -1 does not qualify, so one sweep opens at most the level
	 * right after each scored one.
	 */
	public void UnlockLevels(int island)
	{
		if(island == 1)
			for(int i=0; i<tropical_levels_amount-1; i++)
				if(settings_and_achievments.tropical_results[i]>-1 && settings_and_achievments.tropical_results[i+1]==-2)
				{
					tropical_coins_and_padlocks[i+1].setVisible(false);
					settings_and_achievments.SetLevelScore(1, i+1, -1);
				}
	}
	
	/**
	 * Stores the score and unlocks first, so the tiles are current before the menu is shown again.
	 * It then restores the menu camera and switches the engine back to menu_scene.
	 */
	public void ReturnToMenu(Engine mEngine, float score)
	{
		SetHighScore(score);
		UnlockNextLevel(score);
		// The camera is centred on 400,240, the middle of the 800x480 menu layout, and any chase
		// entity from the game is dropped.
		global_data.mCamera.setCenter(400, 240); 
		global_data.mCamera.setChaseEntity(null); 
		global_data.mCamera.setHUD(hud);
		global_data.mCamera.setMaxZoomFactorChange(0.6f);
		mEngine.setScene(menu_scene);
	}
	
	/**
	 * Creates everything the menu draws. It must run before MenuBuildScene, which attaches these
	 * objects, and before MenuLoop.
	 */
	public void MenuLoadResources(Engine mEngine)
	{
		// The application context is expected to be a GlobalData instance, which provides the
		// shared camera.
		global_data = (GlobalData)MAIN_ACTIVITY.getApplicationContext(); 
		mScrollDetector = new SurfaceScrollDetector(this);	
		level_page = 0;
		is_scrolling = false;
		
		menu_scene = new Scene();
		
		hud = new HUD();
		
		main_font_texture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font atlas is loaded before the StrokeFont is built on it; the other atlases are
		// loaded together further down.
		mEngine.getTextureManager().loadTextures(main_font_texture);
		FontFactory.setAssetBasePath("gfx/");
		main_font = new StrokeFont(main_font_texture, Typeface.createFromAsset(MAIN_ACTIVITY.getAssets(), "gfx/main_font.ttf"), 60, true, Color.WHITE, 1.0f, Color.DKGRAY);
        mEngine.getFontManager().loadFonts(main_font);
		
		background_texture_atlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		background_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(background_texture_atlas, MAIN_ACTIVITY, "menu/background.png", 0, 0);
		background_sprite = new Sprite(0, 0, background_texture_region)
		{
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				// Enable dithering on this sprite
				GLHelper.enableDither(pGL);
				
			}
		};
		
		chest_background_texture_atlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		chest_background_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(chest_background_texture_atlas, MAIN_ACTIVITY, "menu/chest_background.png", 0, 0);
		island_coins_bar_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(chest_background_texture_atlas , MAIN_ACTIVITY, "menu/island_coins_bar.png", 804, 4);
		remove_ads_info_text_texture_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(chest_background_texture_atlas , MAIN_ACTIVITY, "menu/remove_ads_info_text.png", 900, 4);
		chest_background_sprite = new Sprite(0, 0, chest_background_texture_region);
		// The chest background region is deep-copied so the level view, and below the remove-ads
		// view, reuse one image without sharing a region object.
		levels_background_sprite = new Sprite(0, 0, chest_background_texture_region.deepCopy());
		
		setup_background_texture_atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setup_background_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/setup_background.png", 0, 0);
		// Two tiles side by side at y=308 of the setup atlas give the on and off frames used by
		// the toggles.
		setup_yes_no_texture_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/setup_yes_no.png", 0, 308, 2, 1);
		remove_ads_text_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/remove_ads_text.png", 212, 316);
		get_island_coins_text_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/get_island_coins_text.png", 0, 406);
		island_coin_texture_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/island_coin.png", 360, 406);
		coin_arrow_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "menu/coin_arrow.png", 408, 406);
		level_page_bubble_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(setup_background_texture_atlas, MAIN_ACTIVITY, "level_page_bubble.png", 468, 406);

		setup_background_sprite = new Sprite(116, 151, setup_background_texture_region);
		music_yes_no_sprite = new TiledSprite(554, 235, setup_yes_no_texture_region.deepCopy());
		sfx_yes_no_sprite = new TiledSprite(554, 312, setup_yes_no_texture_region.deepCopy());
		aspect_yes_no_sprite = new TiledSprite(554, 388, setup_yes_no_texture_region.deepCopy());
		
		// Keeps the default alpha, so the screen starts fully black until StartingFromBlack fades
		// it out.
		black_rectangle = new Rectangle(0, 0, 800, 480);
		black_rectangle.setColor(0, 0, 0);
		
		chest_black_rectangle = new Rectangle(0, 0, 800, 480);
		chest_black_rectangle.setColor(0, 0, 0);
		// Starts invisible; MenuShowTropicalLevels fades it in to 0.6.
		chest_black_rectangle.setAlpha(0);

		remove_ads_black_rectangle = new Rectangle(0, 0, 800, 480);
		remove_ads_black_rectangle.setColor(0, 0, 0);
		remove_ads_black_rectangle.setAlpha(0);
		
		setup_black_rectangle = new Rectangle(0, 0, 800, 480);
		setup_black_rectangle.setColor(0, 0, 0);
		setup_black_rectangle.setAlpha(0);
		
		clouds_texture_atlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		cloud_l1_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_l1.png", 0, 0);
		cloud_l1_sprite = new Sprite(50, 19, cloud_l1_texture_region);
		cloud_l2_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_l2.png", 243, 0);
		cloud_l2_sprite = new Sprite(414, 13, cloud_l2_texture_region);
		cloud_m1_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_m1.png", 172, 138);
		cloud_m1_sprite = new Sprite(74,189, cloud_m1_texture_region);
		cloud_m2_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_m2.png", 387, 133);
		cloud_m2_sprite = new Sprite(308, 202, cloud_m2_texture_region);
		cloud_m3_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_m3.png", 0, 138);
		cloud_m3_sprite = new Sprite(605, 141, cloud_m3_texture_region);
		cloud_s1_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(clouds_texture_atlas, MAIN_ACTIVITY, "menu/cloud_s1.png", 313, 142);
		cloud_s1_sprite = new Sprite(519, 237, cloud_s1_texture_region);
		// Reuses the cloud_s1 region: both small clouds show the same image at different
		// positions.
		cloud_s2_sprite = new Sprite(-63, 239, cloud_s1_texture_region);
		
		ship_texture_atlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 2x2 tiled region gives the ship four animation frames, cycled every 100 ms in
		// MenuBuildScene.
		ship_texture_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ship_texture_atlas, MAIN_ACTIVITY, "menu/ship.png", 0, 0, 2, 2);
		ship_sprite = new AnimatedSprite(643, 170, ship_texture_region);
		
		chest_texture_atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		chest_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(chest_texture_atlas, MAIN_ACTIVITY, "menu/chest.png", 0, 0);
		chest_sprite = new Sprite(29,122, chest_texture_region);
		
		cannonball_texture_atlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		cannonball_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cannonball_texture_atlas, MAIN_ACTIVITY, "menu/cannonball.png", 0, 0);
		cannonball_sprite = new Sprite(468, 288, cannonball_texture_region);
		
		interface_texture_atlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logo_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(interface_texture_atlas, MAIN_ACTIVITY, "logo.png", 0, 0);
		logo_sprite = new Sprite(238, 11, logo_texture_region);
		play_text_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(interface_texture_atlas, MAIN_ACTIVITY, "menu/play_text.png", 1, 202);
		play_text_sprite = new Sprite(209, 212, play_text_texture_region);
		setup_text_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(interface_texture_atlas, MAIN_ACTIVITY, "menu/setup_text.png", 402, 200);
		setup_text_sprite = new Sprite(536, 336, setup_text_texture_region);
		arrow_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(interface_texture_atlas, MAIN_ACTIVITY, "menu/arrow.png", 150, 195);
		arrow_sprite = new Sprite(420, 144, arrow_texture_region);
		
		leafs_and_grass_texture_atlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		leaf_right1_texture_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/leaf_right1.png", 347, 0);
		leaf_right1_sprite = new Sprite(703, -56, leaf_right1_texture_region);
		leaf_right2_texture_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/leaf_right2.png", 0, 0);
		leaf_right2_sprite = new Sprite(510, -54, leaf_right2_texture_region);
		leaf_left_texture_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/leaf_left.png", 504, 0);
		leaf_left_sprite   = new Sprite(-55, -87, leaf_left_texture_region);
		grass_left1_texture_region   = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/grass_left1.png", 767, 190);
		grass_left1_sprite = new Sprite(5, 330, grass_left1_texture_region);
		grass_left2_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/grass_left2.png", 767, 0);
		grass_left2_sprite = new Sprite(-35, 268, grass_left2_texture_region);
		grass_right1_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/grass_right1.png", 910, 0);
		grass_right1_sprite = new Sprite(733, 310, grass_right1_texture_region);
		grass_right2_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafs_and_grass_texture_atlas, MAIN_ACTIVITY, "menu/grass_right2.png", 0, 236);
		grass_right2_sprite = new Sprite(611, 347, grass_right2_texture_region);
		
		seagull_texture_atlas = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		seagull_texture_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(seagull_texture_atlas, MAIN_ACTIVITY, "menu/seagull.png", 0, 0, 2, 2);
		seagull_sprite = new AnimatedSprite(200, 200, seagull_texture_region);
		
		islands_texture_atlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		desert_island_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(islands_texture_atlas, MAIN_ACTIVITY, "menu/desert_island_text.png", 0, 0);
		tropical_island_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(islands_texture_atlas, MAIN_ACTIVITY, "menu/tropical_island_text.png", 195, 8);
		icy_island_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(islands_texture_atlas, MAIN_ACTIVITY, "menu/icy_island_text.png", 224, 119);
		volcanic_island_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(islands_texture_atlas, MAIN_ACTIVITY, "menu/volcanic_island_text.png", 0, 119);
		padlock_chest_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(islands_texture_atlas, MAIN_ACTIVITY, "menu/padlock_chest.png", 462, 0);
		
		tropical_island_sprite = new Sprite(381, 203, tropical_island_texture_region);
		desert_island_sprite = new Sprite(564, 218, desert_island_texture_region);
		icy_island_sprite = new Sprite(304, 90, icy_island_texture_region);
		volcanic_island_sprite = new Sprite(175, 276, volcanic_island_texture_region);
		padlock_desert_sprite = new Sprite(570, 314, padlock_chest_texture_region.deepCopy());
		padlock_icy_sprite = new Sprite(295, 148, padlock_chest_texture_region.deepCopy());
		padlock_volcanic_sprite = new Sprite(159, 340, padlock_chest_texture_region.deepCopy());
		
		levels_texture_atlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_block_texture_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levels_texture_atlas, MAIN_ACTIVITY, "menu/level_block.png", 0, 0);
		coins_and_padlock_texture_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levels_texture_atlas, MAIN_ACTIVITY, "menu/coins_and_padlock.png", 0, 128, 4, 1);
		
		tropical_level_clicked = new boolean[tropical_levels_amount];
		level_block_sprite = new Sprite[tropical_levels_amount];
		tropical_level_number = new Text[tropical_levels_amount];
		tropical_coins_and_padlocks = new TiledSprite[tropical_levels_amount];
		
		for(int i=0; i<tropical_levels_amount; i++)
		{
			// Ten levels per 800 px page in 5 columns of 150 px and 2 rows of 160 px. Integer
			// division applies before floor, so for i=13: x = 3*150+40+1*800 = 1290 and y =
			// 65+0*160 = 65.
			level_block_sprite[i] = new Sprite((i%5)*150+40 + FloatMath.floor(i/10)*800, 65+FloatMath.floor((i%10)/5)*160, level_block_texture_region.deepCopy());
			
			tropical_level_number[i] = new Text(0, 0, main_font, (i+1)+"");
			// Centres the level number about x=58 inside its block.
			tropical_level_number[i].setPosition(58 - tropical_level_number[i].getWidth()/2, 2); 
			
			tropical_coins_and_padlocks[i] = new TiledSprite(36, 60, coins_and_padlock_texture_region.deepCopy());
			
			// A result of exactly -1 also falls in the first branch, but the check below hides it,
			// so only -2 shows tile 0.
			if(settings_and_achievments.tropical_results[i]<=-1)
				tropical_coins_and_padlocks[i].setCurrentTileIndex(0);
			else if(settings_and_achievments.tropical_results[i]>-1 && settings_and_achievments.tropical_results[i]<50)
				tropical_coins_and_padlocks[i].setCurrentTileIndex(1);
			else if(settings_and_achievments.tropical_results[i]>=50 && settings_and_achievments.tropical_results[i]<90)
				tropical_coins_and_padlocks[i].setCurrentTileIndex(2);
			else if(settings_and_achievments.tropical_results[i]>=90)
				tropical_coins_and_padlocks[i].setCurrentTileIndex(3);
			
			if(settings_and_achievments.tropical_results[i]==-1)
				tropical_coins_and_padlocks[i].setVisible(false);
		}
			
		// One bubble per started page of ten; 23 levels give 3 bubbles.
		level_page_bubble_sprite = new Sprite[(int) Math.ceil(tropical_levels_amount/10.0f) ];
		for(int i=0; i<level_page_bubble_sprite.length; i++)
		{
			// Bubbles are 50 px apart and centred on x=413. With 3 bubbles the start is 413-150/2
			// = 338, so they sit at 338, 388 and 438.
			level_page_bubble_sprite[i] = new Sprite
			(
				(413 - ((level_page_bubble_sprite.length*50)/2)) + (i*50), 
				405, 
				level_page_bubble_texture_region.deepCopy() 
			);
			level_page_bubble_sprite[i].setColor(0.4f, 0.4f, 0.4f);
		}
		
		remove_ads_background_sprite = new Sprite(0, 0, chest_background_texture_region.deepCopy());
			
		island_coins = MAIN_ACTIVITY.getIslandCoinsAmount();
		// Placed at 0,0 here and moved once the coin row length is known.
		island_coins_amount_text = new ChangeableText(0, 0, main_font, island_coins+"", 7);
		
		island_coins_target_amount_text = new Text(100, 250, main_font, 1000+"");
		// The position passed to the constructor is overridden at once.
		island_coins_target_amount_text.setPosition(609, 316); 
		
		island_coins_bar_sprite = new Sprite[2];
		
		island_coins_bar_sprite[0] = new Sprite(219.23001f, 123, island_coins_bar_texture_region.deepCopy());
		island_coins_bar_sprite[0].setRotation(270f);
		
		island_coins_bar_sprite[1] = new Sprite(489, 123, island_coins_bar_texture_region.deepCopy());
		island_coins_bar_sprite[1].setFlippedVertical(true);
		island_coins_bar_sprite[1].setRotation(270f);
		
		island_coins_sprite = new Sprite[40];
		for(int i=0; i<40; i++)
		{
			// All coin icons share one region, which works because none of them changes tile.
			island_coins_sprite[i] = new Sprite(126 + i*13, 213, island_coin_texture_region);
			island_coins_sprite[i].setVisible(false);
		}
		
		coin_arrow_sprite = new Sprite[2];
		coin_arrow_sprite[0] = new Sprite(123, 185, coin_arrow_texture_region .deepCopy());
		coin_arrow_sprite[1] = new Sprite(639, 297, coin_arrow_texture_region .deepCopy());
		coin_arrow_sprite[1].setFlippedVertical(true);
		
		ads_info_sprite = new Sprite(356, -135, remove_ads_info_text_texture_region);
		ads_info_sprite.setRotation(270f);
		
		get_island_coins_text_sprite = new Sprite(222, 375, get_island_coins_text_texture_region);
		remove_ads_text_sprite = new Sprite(272, 375, remove_ads_text_texture_region);
		// Pulses the label between 104% and 100% scale, one second per full cycle, for as long as
		// it exists.
		remove_ads_text_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1.04f, 1.0f, EaseSineInOut.getInstance()),
				new ScaleModifier(0.5f, 1.0f, 1.04f, EaseSineInOut.getInstance()) )));
		
		int island_coin_amount = 0;
		
		// Coins shown equal ceil(coins/25), capped at 40 above 1000. Example: 130 coins gives
		// ceil(5.2) = 6 icons.
		if(island_coins > 1000)
			island_coin_amount = 40;
		else if(island_coins == 0)
			island_coin_amount = 0;
		else
			island_coin_amount = (int) Math.ceil(island_coins/25.0f);
		
		for(int i=0; i<40; i++)
		{
			if(i<island_coin_amount)
				island_coins_sprite[i].setVisible(true);
			else
				island_coins_sprite[i].setVisible(false);
		}
		
		// The text and arrow 0 move 13 px per visible icon. With 6 icons the arrow goes to x =
		// 110+78 = 188.
		island_coins_amount_text.setPosition(135 - island_coins_amount_text.getWidth()/2 + island_coin_amount*13, 135); 
		coin_arrow_sprite[0].setPosition(110 + island_coin_amount*13, 185);
		coin_arrow_sprite[1].setPosition(639, 297);
		
		// Every atlas that received regions above is loaded here; the font atlas was loaded
		// earlier.
		mEngine.getTextureManager().loadTextures(background_texture_atlas, clouds_texture_atlas, ship_texture_atlas, chest_texture_atlas, cannonball_texture_atlas);
		mEngine.getTextureManager().loadTextures(interface_texture_atlas, leafs_and_grass_texture_atlas, seagull_texture_atlas, chest_background_texture_atlas, levels_texture_atlas);
		mEngine.getTextureManager().loadTextures(islands_texture_atlas, setup_background_texture_atlas);
		
		// The menu always opens on the main view.
		menu_actual_state = MENU_MAIN_VIEW;
		
		// ResetButtons walks tropical_level_clicked, so it can only run after that array has been
		// created above.
		ResetButtons();
		first_click = true;
		scroll_click_blockade = false;
		// Needs the yes/no sprites to exist, so it comes after they are created.
		LoadSettings();
	}
	
	/**
	 * Unloads all textures of the menu.
	 * USE ONLY WHEN YOU'RE SURE THAT YOU *WONT* NEED THEM
	 * ANYMORE AND CANNOT RECOVER THEM
	 */
	private void UnloadTextures()
	{
		MAIN_ACTIVITY.getEngine().getTextureManager().unloadTextures(background_texture_atlas, clouds_texture_atlas, ship_texture_atlas, chest_texture_atlas, cannonball_texture_atlas);
		MAIN_ACTIVITY.getEngine().getTextureManager().unloadTextures(interface_texture_atlas, leafs_and_grass_texture_atlas, seagull_texture_atlas, chest_background_texture_atlas, levels_texture_atlas);
		MAIN_ACTIVITY.getEngine().getTextureManager().unloadTextures(islands_texture_atlas, setup_background_texture_atlas, main_font_texture);
	}
	
	/**
	 * Reloads the stored settings and switches a toggle to tile 1 when its option is off. The
	 * sprites start on tile 0, so the on case needs no change.
	 */
	public void LoadSettings()
	{
		settings_and_achievments.LoadSettings();
		
		if(!settings_and_achievments.music)
			music_yes_no_sprite.setCurrentTileIndex(1);
			
		if(!settings_and_achievments.sfx)
			sfx_yes_no_sprite.setCurrentTileIndex(1);
		
		if(!settings_and_achievments.aspect_ratio)
			aspect_yes_no_sprite.setCurrentTileIndex(1);
	}
	
	/**
	 * Attaches the sprites created by MenuLoadResources into view layers. Within each entity,
	 * later attachments draw on top of earlier ones.
	 */
	public void MenuBuildScene()
	{
		menu_scene.setBackgroundEnabled(false);
		
		// Child 0 holds the views and child 1 holds the full-screen fade rectangle, so the fade
		// covers every view.
		menu_scene.attachChild(new Entity());
        menu_scene.attachChild(new Entity());
		
		// Five view containers whose indices 0 to 4 must match MENU_MAIN_VIEW through
		// MENU_REMOVE_ADS_VIEW.
		menu_scene.getChild(0).attachChild(new Entity());
		menu_scene.getChild(0).attachChild(new Entity());
		menu_scene.getChild(0).attachChild(new Entity());
		menu_scene.getChild(0).attachChild(new Entity());
		menu_scene.getChild(0).attachChild(new Entity());

        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(background_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_s1_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_s2_sprite);  
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_m1_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_m2_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_m3_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_l1_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cloud_l2_sprite);
  
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(ship_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(chest_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(cannonball_sprite);
        
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(seagull_sprite);
        
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(play_text_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(setup_text_sprite);
        
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(grass_left1_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(grass_left2_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(grass_right2_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(grass_right1_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(leaf_left_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(leaf_right2_sprite);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(leaf_right1_sprite);
        
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).attachChild(logo_sprite);
        
        // The setup view draws over the still-visible main view: its translucent rectangle dims
        // the scene and the panel and toggles sit on top.
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).attachChild(setup_black_rectangle);
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).attachChild(setup_background_sprite);
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).attachChild(music_yes_no_sprite);
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).attachChild(sfx_yes_no_sprite);
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).attachChild(aspect_yes_no_sprite);
        // All views except the main one start hidden; the MenuShow* methods flip visibility later.
        menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).setVisible(false);
        
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(chest_background_sprite);
        {
	        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(padlock_desert_sprite);
	        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(padlock_volcanic_sprite);
	        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(padlock_icy_sprite);
        }
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(tropical_island_sprite);
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(desert_island_sprite);
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(icy_island_sprite);
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(volcanic_island_sprite);
        
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(arrow_sprite);
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).attachChild(remove_ads_text_sprite);
        menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).setVisible(false);
        
        // The background goes first and the dimming rectangle second, so the coin bar, texts and
        // arrows stay undimmed above it.
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(remove_ads_background_sprite);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(remove_ads_black_rectangle);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(island_coins_amount_text);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(island_coins_target_amount_text);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(island_coins_bar_sprite[0]);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(island_coins_bar_sprite[1]);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(get_island_coins_text_sprite);
        for(int i=0; i<40; i++)
        	menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(island_coins_sprite[i]);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(coin_arrow_sprite[0]);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(coin_arrow_sprite[1]);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).attachChild(ads_info_sprite);
        menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).setVisible(false);

        menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).attachChild(levels_background_sprite); 
        menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).attachChild(chest_black_rectangle);

        // This entity is index 2 of layer 3 because the background and chest_black_rectangle are
        // attached first. It is the scrolling container for all level blocks, and onScroll, the
        // touch hit test and MenuShowTropicalLevels all reach it as
        // getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).
        menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).attachChild(new Entity());
        {
			for(int i=0; i<tropical_levels_amount; i++)
			{
				// Each block carries its number and coin tile as children, so they move, fade and
				// scale with the block.
				menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).attachChild(level_block_sprite[i]);
				
				level_block_sprite[i].attachChild(tropical_level_number[i]);
				level_block_sprite[i].attachChild(tropical_coins_and_padlocks[i]);
			}
        }
        
        // Bubbles are attached to the view itself, not the container at index 2, so they stay put
        // while pages slide.
        for(int i=0; i< level_page_bubble_sprite.length; i++)
        	menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).attachChild(level_page_bubble_sprite[i]);
        menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).setVisible(false);
        
        // The fade rectangle is attached last on the top layer, so it covers all menu content.
        menu_scene.getChild(1).attachChild(black_rectangle);
        
        // Frames change every 100 ms and loop.
        ship_sprite.animate(100); 
        // The seagull holds frame 2 for 4 s between short flaps, then loops through frames 0 to 3.
        seagull_sprite.animate(new long[]{200, 100, 4000, 100}, 0, 3, true);

        cloud_m1_sprite.setAlpha(0.95f);
        cloud_m2_sprite.setAlpha(0.95f);
        cloud_m3_sprite.setAlpha(0.95f);
        cloud_s1_sprite.setAlpha(0.75f);
        cloud_s2_sprite.setAlpha(0.75f);
        
        // These centres are well outside the sprites, so the small rotations in MenuAnimations
        // sway leaves and grass about a point off the screen edge.
        leaf_left_sprite.setRotationCenter(-81, -166);
        leaf_right1_sprite.setRotationCenter(180, -53);
        leaf_right2_sprite.setRotationCenter(464, -120);
        
        grass_left1_sprite.setRotationCenter(-20, 280);
        grass_left2_sprite.setRotationCenter(-63, 230);
        grass_right1_sprite.setRotationCenter(100, 275);
        grass_right2_sprite.setRotationCenter(70, 190);
	}
	
	/**
	 * Starts the per-tick view dispatch, the decoration animations, and a one-shot handler that
	 * begins the intro once the scene is visible.
	 */
	public void MenuLoop()
	{
		// Drops any previous handlers so a repeated call does not leave a second timer dispatching
		// controllers.
		menu_scene.clearUpdateHandlers();

		// Every 1/28 s the view controllers poll the click flags. The camera is re-centred on every
		// tick.
		main_menu_handler = new TimerHandler(1f/28.0f,true,new ITimerCallback() 
            {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {	
          		// Re-centring on every tick keeps the menu framed on 400,240 even after
          		// FadeToBlack changes the zoom.
          		global_data.mCamera.setCenter(400, 240);
            	switch(menu_actual_state)
            	{
	            	case MENU_MAIN_VIEW: MainViewController(); break;
	            	case MENU_SETUP_VIEW: SetupViewController(); break;
	            	case MENU_CHEST_VIEW: ChestViewController(); break;
	            	case MENU_TROPICAL_LEVEL_VIEW: TropicalLevelViewController(); break;
	            	case MENU_REMOVE_ADS_VIEW: RemoveAdsViewController(); break;
            	}
            }
            
        });
        
        menu_scene.registerUpdateHandler(main_menu_handler);
				
        MenuAnimations();
		
		// black_rectangle fade - song start
		menu_scene.registerUpdateHandler(new IUpdateHandler()
		       {
		               // Polls each frame until the scene becomes visible, so the fade-in and
		               // music start only when the menu is actually shown.
		               public void onUpdate(float pSecondsElapsed)
		               { 
		            	   if(menu_scene.isVisible())
		            	   {
		            		   // Removes itself at once, so the touch listener, fade and music are
		            		   // set up only once per MenuLoop call.
		            		   menu_scene.unregisterUpdateHandler(this);		            		   
		            		   // The touch listener is attached only here, so touches before the
		            		   // menu appears are ignored.
		            		   menu_scene.setOnSceneTouchListener(Menu.this);
		            			   
		            		   StartingFromBlack();
			            		   		            		   
		            		   MAIN_ACTIVITY.sound_container.PlayMenuMusic(true);
		            	   }
		               }

		               public void reset()
		               {
		            	   
		               }
		       });

	}
	
	/**
	 * Registers endless loops on the decorations and labels. They run until the entities'
	 * modifiers are cleared.
	 */
	public void MenuAnimations()
	{
		
		leaf_left_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(3, 0, 4, EaseSineInOut.getInstance()),
                new RotationModifier(5, 4, 0, EaseSineInOut.getInstance()))));
        
        leaf_right1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(3, 0, 5, EaseSineInOut.getInstance()),
                new RotationModifier(5, 5, 0, EaseSineInOut.getInstance()))));
        
        leaf_right2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(3, 0, 5, EaseSineInOut.getInstance()),
                new RotationModifier(5, 5, 0, EaseSineInOut.getInstance()))));
        
        grass_left1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.5f, 4, 0, EaseBackInOut.getInstance()),
                new RotationModifier(2.5f, 0, 4, EaseCubicOut.getInstance()))));
        
        grass_left2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.5f, 4, 0, EaseBackInOut.getInstance()),
                new RotationModifier(2.5f, 0, 4, EaseCubicOut.getInstance()))));
        
        grass_right1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.5f, 4, 0, EaseBackInOut.getInstance()),
                new RotationModifier(2.5f, 0, 4, EaseCubicOut.getInstance()))));
        
        grass_right2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.5f, 4, 0, EaseBackInOut.getInstance()),
                new RotationModifier(2.5f, 0, 4, EaseCubicOut.getInstance()))));
		
		// Each two-leg cloud loop keeps one speed: cloud_l1 covers 292 px in 13.14 s and 992 px in
		// 44.64 s, both about 22.2 px/s. It drifts left off screen, then re-enters from x=1042.
		cloud_l1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(13.14f, 50, -242, 20, 20),
                new MoveModifier(44.64f, 1042, 50, 20, 20))));
        cloud_l2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(31.372f, 414, -268, 12, 12),
                new MoveModifier(30.084f, 1068, 414, 12, 12))));

        cloud_m1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(16.973999f, 75, -132, 187, 187),
                new MoveModifier(70.273994f, 932, 75, 187, 187))));
        cloud_m2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(36.808002f, 310, -118, 204, 204),
                new MoveModifier(53.492f, 932, 310, 204, 204))));
        cloud_m3_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(61.92f, 603, -171, 140, 140),
                new MoveModifier(29.44f, 971, 603, 140, 140))));

        cloud_s1_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(75.66f, 519, -63, 235, 235),
                new MoveModifier(44.72f, 863, 519, 235, 235))));
        
        // The second small cloud has a single leg from 863 to -63, so each loop restarts it at the
        // right edge.
        cloud_s2_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(111.12f, 863, -63, 239, 239))));
        
        // Math.random runs once, when the modifier is built, so every loop repeats the same path
        // from x=-60 to somewhere in 600 to 900 over 10 to 20 s.
        seagull_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(10 + (float)Math.random()*10, -60, (float)Math.random()*300+600, 200, -30))));
        
        ship_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(68.794f, 533, -256, 235, 235),
                new MoveModifier(27.878002f, 806, 533, 235, 235))));
        
        // Bobs the label between y=215 and y=203, one second per full cycle.
        play_text_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.5f, 209, 209, 215, 203, EaseSineInOut.getInstance()),
                new MoveModifier(0.5f, 209, 209, 203, 215, EaseSineInOut.getInstance()) )));
        
        setup_text_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.5f, 536, 536, 339, 327, EaseSineInOut.getInstance()),
                new MoveModifier(0.5f, 536, 536, 327, 339, EaseSineInOut.getInstance()) )));

        arrow_sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.5f, 420, 420, 144, 132, EaseSineInOut.getInstance()),
                new MoveModifier(0.5f, 420, 420, 132, 144, EaseSineInOut.getInstance()) )));
	}
	
	/**
	 * Refreshes one level's tile from its stored result, for island 1 only. Unlike the load loop
	 * it sets no tile for negative results, and it switches visibility both ways: hidden at
	 * exactly -1, shown otherwise.
	 */
	public void SetProperCoinOrPadlock(int island, int level)
	{
		if(island == 1)
		{
			if(settings_and_achievments.tropical_results[level]>-1 && settings_and_achievments.tropical_results[level]<50)
				tropical_coins_and_padlocks[level].setCurrentTileIndex(1);
			else if(settings_and_achievments.tropical_results[level]>=50 && settings_and_achievments.tropical_results[level]<90)
				tropical_coins_and_padlocks[level].setCurrentTileIndex(2);
			else if(settings_and_achievments.tropical_results[level]>=90)
				tropical_coins_and_padlocks[level].setCurrentTileIndex(3);
			if(settings_and_achievments.tropical_results[level]==-1)
				tropical_coins_and_padlocks[level].setVisible(false);
			else 
				tropical_coins_and_padlocks[level].setVisible(true);
		}
	}
	
	/**
	 * Clears every click flag, so a controller acts on a tap once and any other pending flag is
	 * dropped with it.
	 */
	public void ResetButtons()
	{
		aspect_clicked = false;
		sfx_clicked = false;
		music_clicked = false;
		play_clicked = false;
		setup_clicked = false;
		change_view = false;
		desert_clicked = false;
		tropical_clicked = false;
		icy_clicked = false;
		volcanic_clicked = false;
		remove_ads_clicked = false;
		get_island_coins_clicked = false;
		for(int i=0; i<tropical_level_clicked.length; i++)
			tropical_level_clicked[i] = false;
	}
	
	/**
	 * Handles the device back action by stepping one view up: main exits the app, setup and chest
	 * go back to main, and the level and remove-ads views go back to the chest.
	 */
	public void BackButtonClicked()
	{
		MAIN_ACTIVITY.sound_container.PlayMenuClick();
		
		switch(menu_actual_state)
		{
		case MENU_MAIN_VIEW:
					black_rectangle.setAlpha(1.0f);
					black_rectangle.setVisible(true);
					settings_and_achievments.SaveSettings();
					UnloadTextures();
					
					// System.exit does not return when it succeeds, so finish() in the catch runs
					// only if exit throws.
					try{
						System.exit(0);
						System.gc();
					}
					catch(Exception ex)
					{
						MAIN_ACTIVITY.finish();
					}
					
					break;
		case MENU_SETUP_VIEW: 
					// Music playback is re-applied from the setting, which may have been toggled
					// in this view.
					MAIN_ACTIVITY.sound_container.PlayMenuMusic(settings_and_achievments.music); 
					MenuShowMainView(MENU_SETUP_VIEW); 
					break;
		case MENU_CHEST_VIEW: 
					MenuShowMainView(MENU_CHEST_VIEW); 
					break;
		case MENU_TROPICAL_LEVEL_VIEW: 
					MenuShowChest(MENU_TROPICAL_LEVEL_VIEW); 
					break;
		case MENU_REMOVE_ADS_VIEW:
					MenuShowChest(MENU_REMOVE_ADS_VIEW);
					break;
		}
	}
	
	/**
	 * Called each tick while on the main view. Every action waits until the tapped label's bounce
	 * from OptionClick has brought its scale back to 1.0.
	 */
	public void MainViewController()
	{
		// The visibility check stops FadeToBlack being restarted on every tick while the fade
		// rectangle is still showing.
		if(play_clicked && play_text_sprite.getScaleX() == 1.0f && !black_rectangle.isVisible())
			FadeToBlack();
		
		if(setup_clicked && setup_text_sprite.getScaleX() == 1.0f)
		{
			ResetButtons();
			MenuShowSetup();
		}
			
		// change_view is set by FadeToBlack once the screen is fully black, so the chest view
		// swaps in under the black frame before it fades back out.
		if(play_clicked && change_view)
		{
			ResetButtons();
			MenuShowChest(MENU_MAIN_VIEW);
		}
	}
	
	/**
	 * Called each tick in the setup view. Each tapped toggle flips its stored setting and its
	 * tile.
	 */
	public void SetupViewController()
	{
		if(music_clicked)
		{
			ResetButtons();
			settings_and_achievments.MusicSwitch();
			// (index + 1) % 2 flips the tile, for example 0 to 1 (off) and 1 back to 0.
			music_yes_no_sprite.setCurrentTileIndex((music_yes_no_sprite.getCurrentTileIndex()+1)%2);
		}
		
		if(sfx_clicked)
		{
			ResetButtons();
			settings_and_achievments.SFXSwitch();
			sfx_yes_no_sprite.setCurrentTileIndex((sfx_yes_no_sprite.getCurrentTileIndex()+1)%2);
		}
		
		if(aspect_clicked)
		{
			MAIN_ACTIVITY.Toast("Aspect ratio setting will be applied after restart");
			
			ResetButtons();
			settings_and_achievments.AspectSwitch();
			aspect_yes_no_sprite.setCurrentTileIndex((aspect_yes_no_sprite.getCurrentTileIndex()+1)%2);
		}
	}
	
	/**
	 * Called each tick in the chest view. Each of the four island flags, once its sprite's bounce
	 * ends, opens the tropical level view.
	 */
	public void ChestViewController()
	{		
		if(tropical_clicked && tropical_island_sprite.getScaleX() == 1.0f)
		{
			ResetButtons();
			MenuShowTropicalLevels();
		}
				
		if(volcanic_clicked && volcanic_island_sprite.getScaleX() == 1.0f)
		{
			ResetButtons();
			MenuShowTropicalLevels();
		}
		
		if(desert_clicked && desert_island_sprite.getScaleX() == 1.0f)
		{
			ResetButtons();
			MenuShowTropicalLevels();
		}
		
		if(icy_clicked && icy_island_sprite.getScaleX() == 1.0f)
		{
			ResetButtons();
			MenuShowTropicalLevels();
		}
			
		// This runs with no scale wait and plays its own click, because the touch handler sets
		// remove_ads_clicked without calling OptionClick.
		if(remove_ads_clicked)
		{
			MAIN_ACTIVITY.sound_container.PlayMenuClick();
			
			ResetButtons();
			MenuShowRemoveAdsView();
		}
	}
	
	/**
	 * Starts the first flagged level. ResetButtons clears the later flags inside the loop, so at
	 * most one level starts per tick.
	 */
	public void TropicalLevelViewController()
	{
		for(int i=0; i<tropical_level_clicked.length; i++)
			if(tropical_level_clicked[i])
			{
				ResetButtons();
				last_clicked_level = i;
				last_clicked_island = 1;
				
				MenuStartGame(1, i, settings_and_achievments.GetLevelScore(1, i));
			}
	}
	
	/**
	 * Plays a click and asks the activity to show its offer wall when the coin button was tapped.
	 */
	public void RemoveAdsViewController()
	{
		if(get_island_coins_clicked)
		{
			ResetButtons();
			
			MAIN_ACTIVITY.sound_container.PlayMenuClick();
			
			MAIN_ACTIVITY.showOfferwall();
		}
	}

	/**
	 * Slides the level container one 800 px page when a drag passes 20 px in the level view and no
	 * slide is running. level_page changes only when the slide ends.
	 */
	@Override
	public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent,	float pDistanceX, float pDistanceY) {
		if(menu_actual_state == MENU_TROPICAL_LEVEL_VIEW)
			if(is_scrolling == false)
				if(pDistanceX>20 && level_page>1)
				{		
					MAIN_ACTIVITY.sound_container.PlayHudSlide();
					is_scrolling = true;
					scroll_click_blockade = true;
					menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).clearEntityModifiers();
					// Example: from page 2 the container moves from -800 to 0 in 0.4 s; then
					// level_page becomes 1, bubble 1 is greyed and bubble 0 lit.
					menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).registerEntityModifier(new MoveModifier(0.4f, -(level_page-1)*800, -(level_page-2)*800, 0, 0,
							new IEntityModifier.IEntityModifierListener() 
									{
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
									
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											level_page--;
											
											level_page_bubble_sprite[level_page].setColor(0.4f, 0.4f, 0.4f);
											level_page_bubble_sprite[level_page-1].setColor(1f, 1f, 1f);
											is_scrolling = false;
										}
									}, EaseExponentialInOut.getInstance()));
				}
				else if(pDistanceX<-20 && level_page<maximum_level_page)
				{
					MAIN_ACTIVITY.sound_container.PlayHudSlide();
					is_scrolling = true;
					scroll_click_blockade = true;
					menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).clearEntityModifiers();
					// Example: from page 1 the container moves from 0 to -800; then level_page
					// becomes 2, bubble 0 is greyed and bubble 1 lit.
					menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).registerEntityModifier(new MoveModifier(0.4f, -(level_page-1)*800, -(level_page)*800, 0, 0,
							new IEntityModifier.IEntityModifierListener() 
									{
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
									
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											level_page++;

											level_page_bubble_sprite[level_page-2].setColor(0.4f, 0.4f, 0.4f);
											level_page_bubble_sprite[level_page-1].setColor(1f, 1f, 1f);
											is_scrolling = false;
										}
									}, EaseExponentialInOut.getInstance()));
				}
	}

	/**
	 * Ignores multi-touch. On finger-down it clears the blockade and tests the current view's
	 * buttons; on finger-up it tests level blocks unless a scroll or earlier hit set the blockade.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if(pSceneTouchEvent.getMotionEvent().getPointerCount()==1)
		{
			// The detector is always fed the down event, so a drag can begin from it, but later
			// moves are withheld once a slide or level hit sets the blockade.
			if(scroll_click_blockade == false || pSceneTouchEvent.isActionDown())
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			
			if(pSceneTouchEvent.isActionUp() && scroll_click_blockade == false)
			{
				switch(menu_actual_state)
				{
				case MENU_TROPICAL_LEVEL_VIEW:
					// Block positions are local to the scrolling container, so its x is added. On
					// page 2 (container at -800), block 13 at 1290 is tested at screen x 490 to
					// 612.
					for(int i=0; i<level_block_sprite.length; i++)
						if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), level_block_sprite[i].getX() + menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).getX(), level_block_sprite[i].getY() + menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).getY() , 122, 119))
						{
							scroll_click_blockade = true;
							// A blocked level (-2) sets the blockade but no flag, so tapping it
							// does nothing.
							if(settings_and_achievments.tropical_results[i]>-2.0f)
								tropical_level_clicked[i] = true;
						}
					break;
				}
			}
			
			if(pSceneTouchEvent.isActionDown())
			{
				// Each new touch starts without a blockade, so a tap after a slide can select a
				// level again.
				scroll_click_blockade = false;
				
				switch(menu_actual_state)
				{
				case MENU_MAIN_VIEW: 
					// Hit areas are fixed screen rectangles (x, y, width, height), not the
					// sprites' bounds; for example, play spans x 139 to 400 and y 217 to 453.
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 139, 217, 261, 236))
					{
						play_clicked = true;
						OptionClick(play_text_sprite);
					}
					
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 513, 328, 151, 147))
					{
						setup_clicked = true;
						OptionClick(setup_text_sprite);
					}
					break;
				case MENU_SETUP_VIEW: 					
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 142, 235, 502, 77))
					{
						music_clicked = true;
						OptionClick(music_yes_no_sprite);
					}		
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 142, 312, 502, 77))
					{
						sfx_clicked = true;
						OptionClick(sfx_yes_no_sprite);
					}
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 142, 389, 502, 77))
					{
						aspect_clicked = true;
						OptionClick(aspect_yes_no_sprite);
					}
					
					break;
				case MENU_REMOVE_ADS_VIEW: 
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 202, 355, 395, 124))
						get_island_coins_clicked = true;
					
					break;
				case MENU_CHEST_VIEW: 
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 371, 175, 160, 130))
					{
						tropical_clicked = true;
						OptionClick(tropical_island_sprite);
					}
					// The remove-ads tap gets no OptionClick bounce; ChestViewController plays its
					// click sound.
					if(isTouchInside(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 252, 355, 295, 124))
						remove_ads_clicked = true;
					
					break;
				}
				// Only finger-down events are reported as handled; move and up events return
				// false.
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Strict comparisons leave the edges outside: a touch at exactly x equals x+width misses.
	 */
	public boolean isTouchInside(float touch_x, float touch_y, float x, float y, float width, float height)
	{
		return (touch_x > x && touch_y > y && touch_x < x+width && touch_y < y+height);
	}
	
	/**
	 * Plays a click and starts a short scale bounce. The controllers wait for that bounce to end
	 * at scale 1.0 before they act.
	 */
	private void OptionClick(Entity entity)
	{
		MAIN_ACTIVITY.sound_container.PlayMenuClick();
		entity.setScaleX(1.02f);
		entity.registerEntityModifier(ScaleMod(entity.getScaleCenterX(), entity.getScaleCenterY()));
		
		// The first tap during the intro hides the fade rectangle at once. MainViewController
		// needs it hidden before FadeToBlack can start.
		if(first_click)
		{
			black_rectangle.setVisible(false);
			first_click = false;
		}
	}

	/**
	 * Grows the entity from 1.02 to 1.2 in 0.12 s, then shrinks it back to 1.0 in another 0.12 s,
	 * about 0.24 s in all. The start value matches the 1.02 set in OptionClick.
	 */
	private ScaleAtModifier ScaleMod(float center_x, float center_y)
	{
		return new ScaleAtModifier(0.12f, 1.02f, 1.2f, center_x, center_y, new IEntityModifier.IEntityModifierListener() 
				{
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.registerEntityModifier(new ScaleAtModifier(0.12f, 1.2f, 1.0f, pItem.getScaleCenterX(), pItem.getScaleCenterY()));
					}
				});
	}
	
	/**
	 * Zooms the camera to 1.4 and fades black in over 0.2 s. At full black it signals change_view,
	 * restores zoom 1.0 and fades out over 0.2 s, then hides the rectangle again.
	 */
	private void FadeToBlack()
	{
		global_data.mCamera.setZoomFactor(1.4f);
		
		black_rectangle.setVisible(true);
		black_rectangle.clearEntityModifiers();
		black_rectangle.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 1.0f, new IEntityModifier.IEntityModifierListener() 
        {
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					// MainViewController sees this on the next tick and swaps to the chest view
					// while the screen is black.
					change_view = true;
					global_data.mCamera.setZoomFactor(1.0f);
					pItem.registerEntityModifier(new AlphaModifier(0.2f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() 
			        {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(false);
							pItem.setAlpha(0.0f);
						}
			        }));
				}
        }));
	}

	/**
	 * Intro fade from black, started once by MenuLoop's visibility handler.
	 */
	public void StartingFromBlack()
	{
		black_rectangle.clearEntityModifiers();
		// Alpha falls linearly from 1.5 to 0 over 3 s, so it stays at 1.0 or above for about the
		// first second and the screen holds fully black before fading.
		black_rectangle.registerEntityModifier(new AlphaModifier(3, 1.5f, 0.0f, new IEntityModifier.IEntityModifierListener() 
        {
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					pItem.setVisible(false);
					pItem.setAlpha(0.0f);
					
					// After the intro ends, taps no longer touch the fade rectangle in
					// OptionClick.
					first_click = false;
				}
        }));
	}
	
	/**
	 * Hides the view being left and restores the play and setup labels that MenuShowSetup hid. The
	 * main view entity may already be visible, since setup overlays it.
	 */
	public void MenuShowMainView(int from_view)
	{
		setup_text_sprite.setVisible(true);
		play_text_sprite.setVisible(true);
		menu_scene.getChild(0).getChild(from_view).setVisible(false);
        menu_scene.getChild(0).getChild(MENU_MAIN_VIEW).setVisible(true);
        menu_actual_state = MENU_MAIN_VIEW;
	}
	
	/**
	 * Hides the caller's view and shows the chest view; from_view must be the view currently
	 * shown.
	 */
	public void MenuShowChest(int from_view)
	{
		menu_scene.getChild(0).getChild(from_view).setVisible(false);
		menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).setVisible(true);
		menu_actual_state = MENU_CHEST_VIEW;
	}
	
	/**
	 * Shows the setup layer on top of the main view instead of replacing it, dims with a 0.7
	 * overlay, hides the two labels so they cannot show through, and grows the toggles from zero
	 * scale.
	 */
	public void MenuShowSetup()
	{
		setup_text_sprite.setVisible(false);
		play_text_sprite.setVisible(false);
		
		setup_black_rectangle.registerEntityModifier(new AlphaModifier(0.32f, 0.0f, 0.7f));
		music_yes_no_sprite.registerEntityModifier(new ScaleAtModifier
				(0.5f, 0.0f, 1.0f, music_yes_no_sprite.getScaleCenterX(), music_yes_no_sprite.getScaleCenterY(), EaseExponentialOut.getInstance()));
		sfx_yes_no_sprite.registerEntityModifier(new ScaleAtModifier
				(0.5f, 0.0f, 1.0f, sfx_yes_no_sprite.getScaleCenterX(), sfx_yes_no_sprite.getScaleCenterY(), EaseExponentialOut.getInstance()));
		aspect_yes_no_sprite.registerEntityModifier(new ScaleAtModifier
				(0.5f, 0.0f, 1.0f, aspect_yes_no_sprite.getScaleCenterX(), aspect_yes_no_sprite.getScaleCenterY(), EaseExponentialOut.getInstance()));
		menu_scene.getChild(0).getChild(MENU_SETUP_VIEW).setVisible(true);
		menu_actual_state = MENU_SETUP_VIEW;
	}
	
	/**
	 * Refreshes all tiles, opens any levels earned, resets to page 1 and animates the first page
	 * in. It indexes the first ten blocks directly, so it assumes at least ten levels exist.
	 */
	public void MenuShowTropicalLevels()
	{
		for(int i=0; i<tropical_levels_amount; i++)
			SetProperCoinOrPadlock(1, i);
		
		// Runs after the tile refresh, so newly opened levels end up with their padlock hidden.
		UnlockLevels(1);	
		level_page = 1;
		maximum_level_page = (int) Math.ceil(tropical_levels_amount/10.0f);
		// Puts the container back at page 1, whatever page was left before.
		menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).getChild(2).setPosition(0, 0);
		
		for(int i=0; i<level_page_bubble_sprite.length; i++)
			level_page_bubble_sprite[i].setColor(0.4f, 0.4f, 0.4f);
		level_page_bubble_sprite[0].setColor(1f, 1f, 1f);
		
		chest_black_rectangle.registerEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.6f));
		
		// Only the ten blocks of page 1 fade and scale in; the others are off screen at this
		// point.
		for(int i=0; i<10; i++)
		{
			level_block_sprite[i].registerEntityModifier(new AlphaModifier(0.6f, 0.0f, 1.0f));
			level_block_sprite[i].registerEntityModifier(new ScaleAtModifier
					(0.5f, 0.0f, 1.0f, level_block_sprite[i].getScaleCenterX(), level_block_sprite[i].getScaleCenterY(), EaseExponentialOut.getInstance()));
		}
		
		menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).setVisible(false);
		menu_scene.getChild(0).getChild(MENU_TROPICAL_LEVEL_VIEW).setVisible(true);
		
		menu_actual_state = MENU_TROPICAL_LEVEL_VIEW;
	}
	
	/**
	 * Refreshes the coin row when the activity's coin count changed since it was last drawn, then
	 * dims the background and shows the remove-ads view.
	 */
	public void MenuShowRemoveAdsView()
	{	
		// The same coin maths as in MenuLoadResources is repeated here: for example, 1000 coins
		// gives ceil(40.0) = 40 icons.
		if(MAIN_ACTIVITY.getIslandCoinsAmount() != island_coins)
		{		
			island_coins = MAIN_ACTIVITY.getIslandCoinsAmount();
			island_coins_amount_text.setText(island_coins+"");
			
			int island_coin_amount = 0;
			
			if(island_coins > 1000)
				island_coin_amount = 40;
			else if(island_coins == 0)
				island_coin_amount = 0;
			else
				island_coin_amount = (int) Math.ceil(island_coins/25.0f);
			
			for(int i=0; i<40; i++)
			{
				if(i<island_coin_amount)
					island_coins_sprite[i].setVisible(true);
				else
					island_coins_sprite[i].setVisible(false);
			}
			
			island_coins_amount_text.setPosition(135 - island_coins_amount_text.getWidth()/2 + island_coin_amount*13, 135); 
			coin_arrow_sprite[0].setPosition(110 + island_coin_amount*13, 185);
			coin_arrow_sprite[1].setPosition(639, 297);
		}
		
		// Fades the dimming rectangle from 0 to 0.6 over 0.3 s on every entry to this view.
		remove_ads_black_rectangle.registerEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.6f));
		
		menu_scene.getChild(0).getChild(MENU_CHEST_VIEW).setVisible(false);
		menu_scene.getChild(0).getChild(MENU_REMOVE_ADS_VIEW).setVisible(true);
		menu_actual_state = MENU_REMOVE_ADS_VIEW;
	}

	/**
	 * Stops menu music and hands the chosen level and its stored score to the activity's loader.
	 */
	public void MenuStartGame(int island, int level, float high_score)
	{
		MAIN_ACTIVITY.sound_container.PlayMenuClick();
		MAIN_ACTIVITY.sound_container.PlayMenuMusic(false);
		
		// The first tropical level is routed to the tutorial loader; every other level goes
		// through LoaderFromMenu.
		if(island == 1 && level == 0)
				MAIN_ACTIVITY.LoaderToTutorial(high_score);
		else 
		{
			MAIN_ACTIVITY.LoaderFromMenu(island, level, high_score);
		}
	}
}
