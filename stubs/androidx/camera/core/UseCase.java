// Stand-in for androidx.camera.core.UseCase (CameraX): the common type of the use cases bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
