package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** Stand-in for AndEngine (GLES1): a line of text, as wide as its font measures it. */
public class Text extends RectangularShape
{
	private final Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText)
	{
		super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
		mFont = pFont;
		mText = pText;
	}

	public String getText()
	{
		return mText;
	}

	protected void updateText(String pText)
	{
		mText = pText;
		setSize(mFont.getStringWidth(pText), mFont.getLineHeight());
	}
}
