// Stand-in for Google UMP's ConsentRequestParameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    /**
     * The SDK's Builder has more setters.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
