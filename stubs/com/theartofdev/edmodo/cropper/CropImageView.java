// Stand-in for android-image-cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper
// is not served by the Maven registry): an ImageView that shows an image and gives back the part
// of it inside the crop window. setImageUriAsync decodes the image off the main thread and shows
// it on the main looper, after which getImageUri returns its Uri; the crop window is the whole
// image, and getCroppedImage returns a new Bitmap copied from that region (null with no image).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {

    private static final String TAG = "CropImageView";

    private static final ExecutorService DECODER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "crop-image-decode");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The Uri of the image shown, once it has loaded. */
    private Uri imageUri;

    /** Counts image changes, so that a load finishing after a newer change is dropped. */
    private int generation;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the image at uri off the main thread and shows it; a null uri clears the image. */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            clearImage();
            return;
        }
        int load = ++generation;
        Context context = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        DECODER.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try (InputStream in = open(context, uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    failure = new IOException("Not a decodable image: " + uri);
                }
            } catch (Exception e) {
                failure = e;
            }
            Bitmap loaded = bitmap;
            Exception error = failure;
            mainHandler.post(() -> {
                if (load != generation) {
                    return;
                }
                if (error != null) {
                    Log.e(TAG, "Failed to load image " + uri, error);
                    return;
                }
                setImageBitmap(loaded);
                imageUri = uri;
            });
        });
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void clearImage() {
        generation++;
        imageUri = null;
        setImageDrawable(null);
    }

    /** A new Bitmap holding the image's pixels inside the crop window, or null with no image. */
    public Bitmap getCroppedImage() {
        Bitmap image = shownBitmap();
        if (image == null) {
            return null;
        }
        Rect window = new Rect(0, 0, image.getWidth(), image.getHeight());
        int width = window.width();
        int height = window.height();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, window.left, window.top, width, height);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cropped.setPixels(pixels, 0, width, 0, 0, width, height);
        return cropped;
    }

    private Bitmap shownBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
