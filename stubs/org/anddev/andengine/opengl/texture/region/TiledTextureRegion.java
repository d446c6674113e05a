package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine (GLES1): a region cut into columns and rows of tiles, one tile in size. It
 * keeps the current tile, so each sprite that shows its own tile needs a deep copy.
 */
public class TiledTextureRegion extends TextureRegion
{
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(BitmapTextureAtlas pTextureAtlas, int pX, int pY, int pWidth, int pHeight, int pTileColumns, int pTileRows)
	{
		super(pTextureAtlas, pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount()
	{
		return mTileColumns * mTileRows;
	}

	public int getCurrentTileIndex()
	{
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex)
	{
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion deepCopy()
	{
		TiledTextureRegion copy = new TiledTextureRegion(mTextureAtlas, mX, mY, getWidth() * mTileColumns, getHeight() * mTileRows, mTileColumns, mTileRows);
		copy.setCurrentTileIndex(mCurrentTileIndex);
		return copy;
	}
}
