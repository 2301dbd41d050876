// Stand-in for androidx.camera.core.SurfaceRequest (CameraX): a Preview's request for the surface to draw
// on. The stand-in camera draws no preview, so the surface given is not used.
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
    }

    public abstract static class Result {
    }
}
