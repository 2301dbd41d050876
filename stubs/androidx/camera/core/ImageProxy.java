// Stand-in for androidx.camera.core.ImageProxy (CameraX): a frame handed to an ImageAnalysis.Analyzer.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    Bitmap toBitmap();

    @Override
    void close();
}
