/*
 * Declares four fixed IntentSource constants, NONE among them.
 */
package android.scanner;

enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
