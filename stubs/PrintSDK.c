/* Stand-in for the printer maker's native libPrintSDK. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define F(t, n, ...) JNIEXPORT t JNICALL Java_com_example_Printsdk_PrintSDK_##n(JNIEnv *e, jobject o, ##__VA_ARGS__)
#define H ((S *)h)

typedef struct {
    char head[5], *data;
    jint len;
    char path[];
} S;

static jbyteArray bytes(JNIEnv *e, const void *b, jint len) {
    jbyteArray a = (*e)->NewByteArray(e, len);
    (*e)->SetByteArrayRegion(e, a, 0, len, b);
    return a;
}

static jint third(JNIEnv *e, jbyteArray a, jint len) {
    jbyte b = 0;
    if (len < 3) return -1;
    (*e)->GetByteArrayRegion(e, a, 2, 1, &b);
    return b & 255;
}

F(jlong, createNativeObject) {
    return (jlong)calloc(1, sizeof(S) + 1);
}

F(jlong, createNativeHandlePath, jint port, jint index, jint pcb, jstring path) {
    const char *p = (*e)->GetStringUTFChars(e, path, 0);
    S *s = calloc(1, sizeof(S) + strlen(p) + 1);
    memcpy(s->head, (char[]) {27, 'D', port, index, pcb}, 5);
    strcpy(s->path, p);
    (*e)->ReleaseStringUTFChars(e, path, p);
    return (jlong)s;
}

F(jbyteArray, PrintSDK_1Device_1GetElectric, jlong h) {
    return bytes(e, "\33E", 2);
}

F(jbyteArray, PrintSDK_1Device_1PaperControl, jlong h, jint cmd) {
    jbyte b[] = {27, 'P', cmd};
    return bytes(e, b, 3);
}

F(jbyteArray, PrintSDK_1Device_1SetConfig, jlong h, jint head_power, jint speed, jint check) {
    jbyte b[] = {27, 'C', head_power, speed, check};
    return bytes(e, b, 5);
}

F(jint, PrintSDK_1GetElectric, jlong h, jbyteArray electric) {
    return third(e, electric, (*e)->GetArrayLength(e, electric));
}

F(jint, PrintSDK_1GetErrorCode, jlong h, jint len, jbyteArray errcode) {
    return third(e, errcode, len);
}

F(jint, PrintSDK_1Print_1Run, jlong h) {
    FILE *f = fopen(H->path, "rb");
    long n;
    char *d;
    if (!f) return -1;
    fseek(f, 0, SEEK_END);
    n = ftell(f);
    rewind(f);
    d = malloc(n + 5);
    if (n < 0 || fread(d + 5, 1, n, f) != n) {
        fclose(f);
        free(d);
        return -1;
    }
    fclose(f);
    memcpy(d, H->head, 5);
    free(H->data);
    H->data = d;
    H->len = n + 5;
    return 0;
}

F(jbyteArray, PrintSDK_1Print_1GetData, jlong h) {
    return bytes(e, H->data, H->len);
}

F(jint, PrintSDK_1Print_1GetDataLen, jlong h) {
    return H->len;
}

F(void, Realse, jlong h) {
    free(H->data);
    free(H);
}
