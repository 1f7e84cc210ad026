package com.pribebex.baishu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The own size of a drawable, to size an image view in its proportions.
 */
public class GetImageInfo {

	private int imageWidth;
	private int imageHeight;

	public GetImageInfo(Context context, int id) {
		Drawable drawable = context.getResources().getDrawable(id);
		imageWidth = drawable.getIntrinsicWidth();
		imageHeight = drawable.getIntrinsicHeight();
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}
}
