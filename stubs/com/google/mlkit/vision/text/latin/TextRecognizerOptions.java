// Stand-in for ML Kit's Latin-script TextRecognizerOptions (its served package needs Android
// native libraries): the options of the Latin text recognizer, of which the app uses the defaults.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
