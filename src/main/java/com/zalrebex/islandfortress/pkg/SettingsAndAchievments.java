package com.zalrebex.islandfortress.pkg;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings and level results, kept in SharedPreferences. The saved values are loaded
 * on construction, so they are there before the engine is made and before Menu reads the results.
 */
public class SettingsAndAchievments
{
	public int tropical_levels_amount = 30;
	
	// -2 is locked, -1 is unlocked but not yet scored, and 0 to 100 is the best score.
	public float[] tropical_results = new float[tropical_levels_amount];
	
	public boolean music;
	public boolean sfx;
	public boolean aspect_ratio;
	
	private SharedPreferences preferences;
	
	public SettingsAndAchievments(GameIslandFortressMain game_main)
	{
		preferences = game_main.getSharedPreferences("settings_and_achievments", Context.MODE_PRIVATE);
		LoadSettings();
	}
	
	public void LoadSettings()
	{
		music = preferences.getBoolean("music", true);
		sfx = preferences.getBoolean("sfx", true);
		aspect_ratio = preferences.getBoolean("aspect_ratio", true);
		
		// At first only level 0 is unlocked.
		for(int i=0; i<tropical_levels_amount; i++)
			tropical_results[i] = preferences.getFloat("tropical_result_" + i, i == 0 ? -1 : -2);
	}
	
	/**
	 * Written at once, since the app may end with System.exit right after.
	 */
	public void SaveSettings()
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("music", music);
		editor.putBoolean("sfx", sfx);
		editor.putBoolean("aspect_ratio", aspect_ratio);
		for(int i=0; i<tropical_levels_amount; i++)
			editor.putFloat("tropical_result_" + i, tropical_results[i]);
		editor.commit();
	}
	
	/**
	 * Only island 1 (tropical) has levels; the other islands' levels stay locked.
	 */
	public float GetLevelScore(int island, int level)
	{
		if(island == 1)
			return tropical_results[level];
		return -2;
	}
	
	public void SetLevelScore(int island, int level, float score)
	{
		if(island == 1)
			tropical_results[level] = score;
	}
	
	public void MusicSwitch()
	{
		music = !music;
	}
	
	public void SFXSwitch()
	{
		sfx = !sfx;
	}
	
	public void AspectSwitch()
	{
		aspect_ratio = !aspect_ratio;
	}
}
