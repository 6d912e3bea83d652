// Stand-in for VasDolly (channel reading; not served by any registry): only what the app calls.
package com.tencent.vasdolly.common.apk;

/** The file has no APK signing block. */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
