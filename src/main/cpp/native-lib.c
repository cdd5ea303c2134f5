/*
 * libnative-lib: the natives of com.draratro.jmd.jni.AesCrcCalculate, the cipher and checks of the
 * device frames (HandleBluetoothDateConstants, BluetoothPacketCodec). A frame body is AES-128
 * encrypted block by block, then XORed with the frame's four random bytes; its CRC-16 covers every
 * byte before it.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#include "aes128.h"

/* Keys of the frame cipher and of the grant data that SetPowerFunctionCommand carries. */
static const uint8_t FRAME_KEY[16] = {'j', 'm', 'd', '-', 'f', 'r', 'a', 'm', 'e', '-', 'k', 'e', 'y', '-', '0', '1'};
static const uint8_t GRANT_KEY[16] = {'j', 'm', 'd', '-', 'g', 'r', 'a', 'n', 't', '-', 'k', 'e', 'y', '-', '0', '1'};

/* Set up by aesInit(), which AppApplication.onCreate calls before any frame is built. */
static aes128_ctx frame_ctx;
static aes128_ctx grant_ctx;

static jint clamp(JNIEnv *env, jbyteArray array, jint length) {
    jint size = array ? (*env)->GetArrayLength(env, array) : 0;
    if (length > size) length = size;
    return length < 0 ? 0 : length;
}

/* Runs each whole 16-byte block of input[0..length) through the cipher into output. */
static void run_blocks(JNIEnv *env, const aes128_ctx *ctx, jbyteArray input, jbyteArray output,
                       jint length, int decrypt) {
    length = clamp(env, output, clamp(env, input, length));
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    for (jint i = 0; i + 16 <= length; i += 16) {
        if (decrypt) {
            aes128_decrypt_block(ctx, (const uint8_t *) in + i, (uint8_t *) out + i);
        } else {
            aes128_encrypt_block(ctx, (const uint8_t *) in + i, (uint8_t *) out + i);
        }
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, output, out, 0);
}

JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_aesInit(JNIEnv *env, jclass cls) {
    aes128_init(&frame_ctx, FRAME_KEY);
    aes128_init(&grant_ctx, GRANT_KEY);
}

JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_encryption(
        JNIEnv *env, jclass cls, jbyteArray input, jbyteArray output, jint length) {
    run_blocks(env, &frame_ctx, input, output, length, 0);
}

JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_decrypt(
        JNIEnv *env, jclass cls, jbyteArray input, jbyteArray output, jint length) {
    run_blocks(env, &frame_ctx, input, output, length, 1);
}

JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_grantEncryption(
        JNIEnv *env, jclass cls, jbyteArray input, jbyteArray output, jint length) {
    run_blocks(env, &grant_ctx, input, output, length, 0);
}

/*
 * CRC-16 over input[0..length), the same CRC as Tools.CRC16_calc: reflected polynomial 0x8408,
 * start value 0; output[0] gets the high byte, output[1] the low byte.
 */
JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_crc16Calc(
        JNIEnv *env, jclass cls, jbyteArray input, jbyteArray output, jint length) {
    length = clamp(env, input, length);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    uint16_t crc = 0;
    for (jint i = 0; i < length; i++) {
        crc ^= (uint8_t) in[i];
        for (int k = 0; k < 8; k++) {
            crc = (crc & 1) ? (uint16_t) ((crc >> 1) ^ 0x8408) : (uint16_t) (crc >> 1);
        }
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    jbyte result[2] = {(jbyte) (crc >> 8), (jbyte) (crc & 0xff)};
    (*env)->SetByteArrayRegion(env, output, 0, 2, result);
}

/* output[i] = input[i] ^ key[i % 4]: the frame's four random bytes mask its encrypted body. */
JNIEXPORT void JNICALL Java_com_draratro_jmd_jni_AesCrcCalculate_protocolXorData(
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
