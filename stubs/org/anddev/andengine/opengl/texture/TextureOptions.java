package org.anddev.andengine.opengl.texture;

/** Stand-in for AndEngine (GLES1): how a texture is filtered when drawn; nothing is drawn here. */
public class TextureOptions
{
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
