/*
 * Stand-in for Banner 1.4's ImageLoader (com.youth.banner, not served by any registry): the image
 * view is a plain ImageView; subclasses load the picture into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
