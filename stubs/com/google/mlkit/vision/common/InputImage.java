// Stand-in for ML Kit's InputImage (ML Kit is not served by the Maven registry): an image to run
// a detector on, here made from a Bitmap and the clockwise rotation (0, 90, 180 or 270 degrees)
// that turns it upright.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180
                && rotationDegrees != 270) {
            throw new IllegalArgumentException(
                    "Invalid rotation. Only 0, 90, 180, 270 are supported: " + rotationDegrees);
        }
        return new InputImage(bitmap, rotationDegrees);
    }

    /** The bitmap the image was made from. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
