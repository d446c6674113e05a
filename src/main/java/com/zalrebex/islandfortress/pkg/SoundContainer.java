package com.zalrebex.islandfortress.pkg;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * The menu's sounds: short effects from a SoundPool, played while sfx is on, and the looping menu
 * music from a MediaPlayer, played while music is on.
 */
public class SoundContainer
{
	private SettingsAndAchievments settings_and_achievments;
	private SoundPool sound_pool;
	private int menu_click_sound;
	private int hud_slide_sound;
	private MediaPlayer menu_music;
	
	public SoundContainer(GameIslandFortressMain game_main, SettingsAndAchievments settings)
	{
		settings_and_achievments = settings;
		sound_pool = new SoundPool.Builder().setMaxStreams(4).build();
		try(AssetFileDescriptor menu_click_file = game_main.getAssets().openFd("sfx/menu_click.wav");
				AssetFileDescriptor hud_slide_file = game_main.getAssets().openFd("sfx/hud_slide.wav");
				AssetFileDescriptor menu_music_file = game_main.getAssets().openFd("mfx/menu_music.wav"))
		{
			menu_click_sound = sound_pool.load(menu_click_file, 1);
			hud_slide_sound = sound_pool.load(hud_slide_file, 1);
			
			menu_music = new MediaPlayer();
			menu_music.setDataSource(menu_music_file.getFileDescriptor(), menu_music_file.getStartOffset(), menu_music_file.getLength());
			menu_music.setLooping(true);
			menu_music.prepare();
		}
		catch(IOException e)
		{
			throw new IllegalStateException("Failed loading the menu sounds", e);
		}
	}
	
	public void PlayMenuClick()
	{
		if(settings_and_achievments.sfx)
			sound_pool.play(menu_click_sound, 1, 1, 0, 0, 1);
	}
	
	public void PlayHudSlide()
	{
		if(settings_and_achievments.sfx)
			sound_pool.play(hud_slide_sound, 1, 1, 0, 0, 1);
	}
	
	/**
	 * true starts the menu music if music is on and it is not playing yet; false stops it.
	 */
	public void PlayMenuMusic(boolean play)
	{
		if(play && settings_and_achievments.music && !menu_music.isPlaying())
			menu_music.start();
		else if(!play && menu_music.isPlaying())
			menu_music.pause();
	}
}
