// Stand-in for ML Kit's Text (its served package needs Android native libraries): the result of
// text recognition, the recognised text as a whole.
package com.google.mlkit.vision.text;

public class Text {

    private final String text;

    Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
