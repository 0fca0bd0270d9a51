/* Stand-in for Banner 1.x's image loader: the app's code puts a banner image into the view. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 1.x's ImageLoader is an abstract class, not an interface.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
