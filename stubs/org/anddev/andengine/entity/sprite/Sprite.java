package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for AndEngine (GLES1): an entity the size of its texture region. Nothing is drawn, so onInitDraw is never called. */
public class Sprite extends RectangularShape
{
	private final TextureRegion mTextureRegion;
	private boolean mFlippedVertical;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion()
	{
		return mTextureRegion;
	}

	public void setFlippedVertical(boolean pFlippedVertical)
	{
		mFlippedVertical = pFlippedVertical;
	}

	protected void onInitDraw(GL10 pGL)
	{
	}
}
