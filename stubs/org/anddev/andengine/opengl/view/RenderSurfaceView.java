package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** Stand-in for AndEngine (GLES1): the view the engine shows in, sized by its resolution policy; it draws nothing and hands touches to the engine. */
public class RenderSurfaceView extends View
{
	private final Engine mEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine)
	{
		super(pContext);
		mEngine = pEngine;
		setOnTouchListener(pEngine);
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec)
	{
		int[] size = mEngine.getEngineOptions().getResolutionPolicy().measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
		setMeasuredDimension(size[0], size[1]);
	}
}
