// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX): binds use cases to the stand-in
// camera. Binding an ImageAnalysis starts the frames of the picture file named by the system property
// "camera.picture" (see ImageAnalysis); unbindAll stops them. It has no torch: enableTorch completes at once.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private final Camera camera = () -> torch -> Futures.immediateFuture(null);

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        String picture = System.getProperty("camera.picture");
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            if (useCase instanceof Preview) {
                ((Preview) useCase).bind();
            } else if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).bind(picture);
            }
        }
        return camera;
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).unbind();
            }
        }
        bound.clear();
    }
}
