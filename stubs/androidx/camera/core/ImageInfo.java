// Stand-in for androidx.camera.core.ImageInfo (CameraX): the rotation of a frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
