// Stand-in for ML Kit's TextRecognition (its served package needs Android native libraries):
// makes TextRecognizers. Recognition is done by Tesseract (Debian's tesseract-ocr with its English
// data) in place of ML Kit's models: process() reads the image's pixels at once, then, off the
// main thread, turns them upright, writes them to a temporary PNG (javax.imageio) and runs
// `tesseract <png> stdout -l eng`; the task completes on the main looper with the trimmed output
// as the Text's text, or fails when the image cannot be written or tesseract fails.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stubsupport.Command;

public final class TextRecognition {

    private static final long TESSERACT_TIMEOUT_SECONDS = 120;

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "tesseract-ocr");
        thread.setDaemon(true);
        return thread;
    });

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        // The Latin-script recognizer reads English text.
        return new TesseractRecognizer("eng");
    }

    private static final class TesseractRecognizer implements TextRecognizer {
        private final String language;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        TesseractRecognizer(String language) {
            this.language = language;
        }

        @Override
        public Task<Text> process(InputImage image) {
            TaskCompletionSource<Text> source = new TaskCompletionSource<>();
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            try {
                // The pixels are read now, so the caller may reuse the bitmap afterwards.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            } catch (RuntimeException e) {
                mainHandler.post(() -> source.setException(e));
                return source.getTask();
            }
            int rotation = image.getRotationDegrees();
            WORKER.execute(() -> {
                try {
                    boolean quarterTurn = rotation % 180 != 0;
                    String text = recognise(quarterTurn ? height : width,
                            quarterTurn ? width : height,
                            upright(pixels, width, height, rotation), language);
                    mainHandler.post(() -> source.setResult(new Text(text)));
                } catch (Exception e) {
                    mainHandler.post(() -> source.setException(e));
                }
            });
            return source.getTask();
        }
    }

    /** Turns the pixels (row by row, width wide) clockwise by rotation degrees. */
    private static int[] upright(int[] pixels, int width, int height, int rotation) {
        if (rotation == 0) {
            return pixels;
        }
        int uprightWidth = rotation % 180 == 0 ? width : height;
        int[] upright = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int ux;
                int uy;
                switch (rotation) {
                    case 90:
                        ux = height - 1 - y;
                        uy = x;
                        break;
                    case 180:
                        ux = width - 1 - x;
                        uy = height - 1 - y;
                        break;
                    default: // 270
                        ux = y;
                        uy = width - 1 - x;
                        break;
                }
                upright[uy * uprightWidth + ux] = pixels[y * width + x];
            }
        }
        return upright;
    }

    private static String recognise(int width, int height, int[] argb, String language)
            throws IOException, InterruptedException {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("The image is empty");
        }
        File png = File.createTempFile("ocr-", ".png");
        try {
            writeOpaquePng(width, height, argb, png);
            return Command.run(List.of("tesseract", png.getAbsolutePath(), "stdout", "-l", language),
                    "", TESSERACT_TIMEOUT_SECONDS, true).trim();
        } finally {
            png.delete();
        }
    }

    /**
     * Writes the ARGB pixels as an RGB PNG, transparent parts shown over white (as a transparent
     * image is seen on a light page) so that Tesseract does not read them as black.
     */
    private static void writeOpaquePng(int width, int height, int[] argb, File file)
            throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] rgb = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int colour = argb[i];
            int alpha = colour >>> 24;
            int red = overWhite((colour >> 16) & 0xff, alpha);
            int green = overWhite((colour >> 8) & 0xff, alpha);
            int blue = overWhite(colour & 0xff, alpha);
            rgb[i] = (red << 16) | (green << 8) | blue;
        }
        image.setRGB(0, 0, width, height, rgb, 0, width);
        if (!ImageIO.write(image, "png", file)) {
            throw new IOException("No PNG writer is available");
        }
    }

    private static int overWhite(int channel, int alpha) {
        return (channel * alpha + 255 * (255 - alpha) + 127) / 255;
    }
}
