package com.jallevio.moreapp;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the maker's key generator, which belongs to its hidden-string mechanism and is not
 * available here. It decodes nothing and refuses every call, so the stored server address stays as
 * the MoreAppPrefs settings give it.
 */
public final class MoreAuthenticationKey {

    private MoreAuthenticationKey() {
    }

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String value, String mode, String encoding,
            AppCompatActivity activity, int encCode, int decCode) {
        throw new UnsupportedOperationException("MoreAuthenticationKey is a stand-in and refuses every call");
    }

    public static void CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(String value, String mode, String encoding,
            AppCompatActivity activity, int encCode, int decCode) {
        throw new UnsupportedOperationException("MoreAuthenticationKey is a stand-in and refuses every call");
    }
}
