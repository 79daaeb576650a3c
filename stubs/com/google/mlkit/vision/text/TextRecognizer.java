// Stand-in for ML Kit's TextRecognizer (its served package needs Android native libraries): finds
// the text in an image; see TextRecognition.getClient.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {

    Task<Text> process(InputImage image);
}
