// Stand-in for the com.youth.banner 1.4 SDK: makes and fills the image view of each banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Loads the image at path into imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Makes the view of one page. Subclasses may return their own ImageView subclass.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
