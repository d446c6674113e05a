package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine (GLES1): measures text in its typeface and size; no glyphs are drawn. */
public class Font
{
	private final Paint mPaint = new Paint();

	/**
	 * The atlas is ignored; AndEngine's Font draws its glyphs into it.
	 */
	public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor)
	{
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public int getStringWidth(String pText)
	{
		return (int) Math.ceil(mPaint.measureText(pText));
	}

	public int getLineHeight()
	{
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}
}
