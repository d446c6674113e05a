package org.anddev.andengine.opengl.font;

/** Stand-in for AndEngine (GLES1): fonts are made here from their Typeface, so no asset path is read. */
public class FontFactory
{
	public static void setAssetBasePath(String pAssetBasePath)
	{
	}
}
