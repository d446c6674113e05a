package org.anddev.andengine.opengl.font;

/** Stand-in for AndEngine (GLES1): loading a font renders its glyphs, and nothing is rendered here. */
public class FontManager
{
	public void loadFonts(Font... pFonts)
	{
	}
}
