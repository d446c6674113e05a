package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.RectangularShape;

/** Stand-in for AndEngine (GLES1): a plain coloured rectangle. */
public class Rectangle extends RectangularShape
{
	public Rectangle(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}
}
