// Stand-in for androidx.camera.core.ImageAnalysis (CameraX), with the stand-in camera's frames.
// While it is bound, the camera films the picture file named by the system property "camera.picture":
// each frame is an ImageProxy whose getImage() is a YUV_420_888 android.media.Image holding the picture's
// luminance (Y) plane (the chroma planes are neutral grey) and whose toBitmap() is the picture itself.
// A frame goes to the analyzer on the analyzer's executor, the next one once it is closed, up to
// MAX_FRAMES for each binding or analyzer set. No property, no frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private static final int MAX_FRAMES = 5;

    private Executor executor;
    private Analyzer analyzer;
    private String picture;
    private int frames;
    private boolean frameOpen;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        frames = 0;
        deliver();
    }

    public synchronized void clearAnalyzer() {
        analyzer = null;
    }

    /** Stand-in plumbing: called by ProcessCameraProvider.bindToLifecycle with the picture to film (or null). */
    public synchronized void bind(String picture) {
        this.picture = picture;
        frames = 0;
        deliver();
    }

    /** Stand-in plumbing: called by ProcessCameraProvider.unbindAll. */
    public synchronized void unbind() {
        picture = null;
    }

    private synchronized void frameClosed() {
        frameOpen = false;
        deliver();
    }

    private void deliver() {
        if (picture == null || analyzer == null || frameOpen || frames == MAX_FRAMES) {
            return;
        }
        frames++;
        frameOpen = true;
        final Analyzer frameAnalyzer = analyzer;
        final String path = picture;
        executor.execute(() -> frameAnalyzer.analyze(new PictureFrame(readPicture(path))));
    }

    private static Bitmap readPicture(String path) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    private final class PictureFrame implements ImageProxy {
        private final Bitmap bitmap;
        private final Image image;

        PictureFrame(Bitmap bitmap) {
            this.bitmap = bitmap;
            image = new PictureImage(bitmap);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public void close() {
            frameClosed();
        }
    }

    private static final class PictureImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        PictureImage(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[width * height];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                luminance[i] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
            }
            int chromaWidth = (width + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {
                    new PicturePlane(luminance, width),
                    new PicturePlane(chroma, chromaWidth),
                    new PicturePlane(chroma, chromaWidth)};
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        // Abstract in the framework (hidden in the SDK).
        public int getTransform() {
            return 0;
        }

        // Abstract in the framework (hidden in the SDK).
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    private static final class PicturePlane extends Image.Plane {
        private final byte[] data;
        private final int rowStride;

        PicturePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
