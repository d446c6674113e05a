package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine (GLES1): keeps which textures are loaded. */
public class TextureManager
{
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public boolean isTextureLoaded(BitmapTextureAtlas pTexture)
	{
		return mTexturesLoaded.contains(pTexture);
	}

	/**
	 * Marks textures loaded at once, whereas AndEngine queues them for the GL thread.
	 */
	public void loadTextures(BitmapTextureAtlas... pTextures)
	{
		for(BitmapTextureAtlas texture : pTextures)
			mTexturesLoaded.add(texture);
	}

	public void unloadTextures(BitmapTextureAtlas... pTextures)
	{
		for(BitmapTextureAtlas texture : pTextures)
			mTexturesLoaded.remove(texture);
	}
}
