package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine (GLES1): a font drawn with an outline; the outline adds its width on each side. */
public class StrokeFont extends Font
{
	private final float mStrokeWidth;

	public StrokeFont(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor)
	{
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		mStrokeWidth = pStrokeWidth;
	}

	@Override
	public int getStringWidth(String pText)
	{
		return super.getStringWidth(pText) + (int) Math.ceil(2 * mStrokeWidth);
	}
}
