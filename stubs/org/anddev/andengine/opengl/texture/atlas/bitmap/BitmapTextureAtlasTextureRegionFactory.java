package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for AndEngine (GLES1): places an image asset on an atlas, taking the image's size from the asset. */
public class BitmapTextureAtlasTextureRegionFactory
{
	/**
	 * This only sizes the region, whereas AndEngine also adds the image to the atlas for drawing.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY)
	{
		BitmapFactory.Options size = measureAsset(pTextureAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pTextureAtlas, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows)
	{
		BitmapFactory.Options size = measureAsset(pTextureAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pTextureAtlas, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options measureAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath, int pX, int pY)
	{
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(pAssetPath))
		{
			BitmapFactory.decodeStream(in, null, size);
		}
		catch(IOException e)
		{
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		if(size.outWidth <= 0 || pX + size.outWidth > pTextureAtlas.getWidth() || pY + size.outHeight > pTextureAtlas.getHeight())
			throw new IllegalArgumentException(pAssetPath + " is no image that fits its texture atlas");
		return size;
	}
}
