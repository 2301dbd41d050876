// Stand-in for com.google.android.gms.vision.Detector (Play-services Vision): finds items of type T in a Frame.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public abstract SparseArray<T> detect(Frame frame);
}
