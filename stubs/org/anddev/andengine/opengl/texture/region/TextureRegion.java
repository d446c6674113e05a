package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine (GLES1): a rectangle of a texture atlas that a sprite shows. */
public class TextureRegion
{
	protected final BitmapTextureAtlas mTextureAtlas;
	protected final int mX;
	protected final int mY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(BitmapTextureAtlas pTextureAtlas, int pX, int pY, int pWidth, int pHeight)
	{
		mTextureAtlas = pTextureAtlas;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public TextureRegion deepCopy()
	{
		return new TextureRegion(mTextureAtlas, mX, mY, mWidth, mHeight);
	}
}
