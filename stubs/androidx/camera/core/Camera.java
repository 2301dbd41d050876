// Stand-in for androidx.camera.core.Camera (CameraX): the camera that bindToLifecycle returns.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
