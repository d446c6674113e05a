package com.zalrebex.islandfortress.pkg;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's levels and the tutorial, which this source does not hold. It shows a
 * plain scene naming the level and its best score. A tap ends the level with the score that the
 * tap's x gives (x / 8: 0 at the left edge, 100 at the right); the back key leaves it with -1.
 * Either way the menu gets the score and its music resumes.
 */
public class LevelStandIn implements Scene.IOnSceneTouchListener
{
	GameIslandFortressMain MAIN_ACTIVITY;
	Menu menu;
	
	public Scene level_scene;
	private Font level_font;
	
	public LevelStandIn(GameIslandFortressMain game_main, Menu menu)
	{
		MAIN_ACTIVITY = game_main;
		this.menu = menu;
		
		BitmapTextureAtlas level_font_texture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		MAIN_ACTIVITY.getEngine().getTextureManager().loadTextures(level_font_texture);
		level_font = new Font(level_font_texture, Typeface.DEFAULT, 40, true, Color.WHITE);
		MAIN_ACTIVITY.getEngine().getFontManager().loadFonts(level_font);
	}
	
	/**
	 * Level 0 of island 1 is the tutorial.
	 */
	public void LoadLevel(int island, int level, float high_score)
	{
		level_scene = new Scene();
		level_scene.attachChild(new Text(40, 40, level_font, island == 1 && level == 0 ? "Tutorial" : "Island " + island + ", level " + (level+1)));
		level_scene.attachChild(new Text(40, 120, level_font, "Best score: " + (high_score < 0 ? "none" : (int) high_score + "")));
		level_scene.setOnSceneTouchListener(this);
		MAIN_ACTIVITY.getEngine().setScene(level_scene);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if(pSceneTouchEvent.isActionUp())
			EndLevel(pSceneTouchEvent.getX() / 8);
		return true;
	}
	
	public void BackButtonClicked()
	{
		EndLevel(-1);
	}
	
	private void EndLevel(float score)
	{
		menu.ReturnToMenu(MAIN_ACTIVITY.getEngine(), score);
		MAIN_ACTIVITY.sound_container.PlayMenuMusic(true);
	}
}
