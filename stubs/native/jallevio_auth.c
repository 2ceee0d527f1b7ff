/*
 * Stand-in for the maker's native key library "jallevio-auth" (not available here).
 * It implements the five natives that com.jallevio.moreapp.utils.SDKInitForServerData declares with
 * plain values computed from their arguments; it holds no keys and hides or decodes nothing.
 */
#include <jni.h>

#define FN(name) Java_com_jallevio_moreapp_utils_SDKInitForServerData_##name

static jint counter = 0;

JNIEXPORT jstring JNICALL FN(InitJNI)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "jallevio-auth stand-in");
}

/* Counts up on every call. */
JNIEXPORT jint JNICALL FN(IncValue)(JNIEnv *env, jobject self) {
    return ++counter;
}

/* The current count backwards from 100. */
JNIEXPORT jint JNICALL FN(decCode)(JNIEnv *env, jobject self) {
    return 100 - counter;
}

static jintArray make(JNIEnv *env, const jint *values, jsize n) {
    jintArray out = (*env)->NewIntArray(env, n);
    if (out != NULL) (*env)->SetIntArrayRegion(env, out, 0, n, values);
    return out;
}

/* The first eight terms of the Fibonacci-like sequence that starts with a, b. */
JNIEXPORT jintArray JNICALL FN(returnfibo)(JNIEnv *env, jobject self, jint a, jint b) {
    jint values[8];
    values[0] = a;
    values[1] = b;
    for (int i = 2; i < 8; i++) values[i] = values[i - 1] + values[i - 2];
    return make(env, values, 8);
}

/* The two arguments with their sum and difference. */
JNIEXPORT jintArray JNICALL FN(returnUser)(JNIEnv *env, jobject self, jint a, jint b) {
    jint values[4] = {a, b, a + b, a - b};
    return make(env, values, 4);
}
