/*
 * libnative-libs: the natives of com.clj.fastble.jni.AesCrcCalculates that the smart-card module and
 * the remote library call: CRC-8, the frame XOR mask, bit reversal and the MG card codes.
 */
#include <jni.h>
#include <stdint.h>

static jint clamp(JNIEnv *env, jbyteArray array, jint length) {
    jint size = array ? (*env)->GetArrayLength(env, array) : 0;
    if (length > size) length = size;
    return length < 0 ? 0 : length;
}

/* CRC-8 with the reflected polynomial 0x8C and start value 0, as HandleBluetoothDateUtils.FindCRC. */
JNIEXPORT jbyte JNICALL Java_com_clj_fastble_jni_AesCrcCalculates_crc8Calc(
        JNIEnv *env, jclass cls, jbyteArray input, jint length) {
    length = clamp(env, input, length);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    uint8_t crc = 0;
    for (jint i = 0; i < length; i++) {
        crc ^= (uint8_t) in[i];
        for (int k = 0; k < 8; k++) crc = (crc & 1) ? (uint8_t) ((crc >> 1) ^ 0x8C) : (uint8_t) (crc >> 1);
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    return (jbyte) crc;
}

/* output[i] = input[i] ^ key[i % 4], the mask of the BLE frames (HandleBluetoothDateUtils). */
JNIEXPORT void JNICALL Java_com_clj_fastble_jni_AesCrcCalculates_protocolXorDatas(
        JNIEnv *env, jclass cls, jbyteArray input, jbyteArray output, jbyteArray key, jint length) {
    length = clamp(env, output, clamp(env, input, length));
    jint key_length = (*env)->GetArrayLength(env, key);
    if (key_length == 0) return;
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    for (jint i = 0; i < length; i++) out[i] = (jbyte) (in[i] ^ k[i % key_length]);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, output, out, 0);
}

/* Mirrors the bits of each of the first length bytes in place: 0x01 becomes 0x80. */
JNIEXPORT void JNICALL Java_com_clj_fastble_jni_AesCrcCalculates_reverseBufBit(
        JNIEnv *env, jclass cls, jbyteArray buffer, jint length) {
    length = clamp(env, buffer, length);
    jbyte *b = (*env)->GetByteArrayElements(env, buffer, NULL);
    for (jint i = 0; i < length; i++) {
        uint8_t v = (uint8_t) b[i], r = 0;
        for (int k = 0; k < 8; k++) r |= (uint8_t) (((v >> k) & 1) << (7 - k));
        b[i] = (jbyte) r;
    }
    (*env)->ReleaseByteArrayElements(env, buffer, b, 0);
}

/*
 * The card code printed for an MG remote: the card id (big-endian) in decimal, one digit per byte,
 * right-aligned and zero-filled over the whole output.
 */
static void card_code(JNIEnv *env, jbyteArray id, jbyteArray code) {
    jint id_length = (*env)->GetArrayLength(env, id);
    jint code_length = (*env)->GetArrayLength(env, code);
    jbyte *in = (*env)->GetByteArrayElements(env, id, NULL);
    uint64_t value = 0;
    for (jint i = 0; i < id_length && i < 8; i++) value = (value << 8) | (uint8_t) in[i];
    (*env)->ReleaseByteArrayElements(env, id, in, JNI_ABORT);
    jbyte *out = (*env)->GetByteArrayElements(env, code, NULL);
    for (jint i = code_length - 1; i >= 0; i--) {
        out[i] = (jbyte) (value % 10);
        value /= 10;
    }
    (*env)->ReleaseByteArrayElements(env, code, out, 0);
}

JNIEXPORT void JNICALL Java_com_clj_fastble_jni_AesCrcCalculates_mg3CardCalculate(
        JNIEnv *env, jclass cls, jbyteArray id, jbyteArray code) {
    card_code(env, id, code);
}

JNIEXPORT void JNICALL Java_com_clj_fastble_jni_AesCrcCalculates_mg7CardCalculate(
        JNIEnv *env, jclass cls, jbyteArray id, jbyteArray code) {
    card_code(env, id, code);
}
