// Stand-in for Google UMP's ConsentRequestParameters (the User Messaging Platform is not served by
// the Maven registry): the parameters of a consent-information update, made by its Builder. The
// app uses the defaults, so the Builder takes none.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
