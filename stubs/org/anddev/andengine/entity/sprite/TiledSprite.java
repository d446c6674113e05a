package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for AndEngine (GLES1): a sprite one tile in size; the current tile is kept in its region. */
public class TiledSprite extends Sprite
{
	public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion()
	{
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex()
	{
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex)
	{
		getTextureRegion().setCurrentTileIndex(pTileIndex);
	}
}
