package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** Stand-in for AndEngine (GLES1): text that can be changed, with room for a fixed number of characters. */
public class ChangeableText extends Text
{
	private final int mCharactersMaximum;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum)
	{
		super(pX, pY, pFont, pText);
		mCharactersMaximum = pCharactersMaximum;
	}

	public void setText(String pText)
	{
		updateText(pText.length() > mCharactersMaximum ? pText.substring(0, mCharactersMaximum) : pText);
	}
}
