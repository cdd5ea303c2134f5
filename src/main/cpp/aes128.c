/* AES-128 (FIPS-197): key expansion, cipher and inverse cipher on 16-byte blocks. */
#include "aes128.h"

static uint8_t sbox[256];
static uint8_t inv_sbox[256];
static int tables_ready;

static uint8_t xtime(uint8_t x) {
    return (uint8_t) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0));
}

static uint8_t mul(uint8_t a, uint8_t b) {
    uint8_t r = 0;
    while (b) {
        if (b & 1) r ^= a;
        a = xtime(a);
        b >>= 1;
    }
    return r;
}

/* The S-box from its definition: the multiplicative inverse in GF(2^8), then the affine map. */
static void build_tables(void) {
    if (tables_ready) return;
    for (int i = 0; i < 256; i++) {
        uint8_t inv = 0;
        if (i) {
            for (int j = 1; j < 256; j++) {
                if (mul((uint8_t) i, (uint8_t) j) == 1) { inv = (uint8_t) j; break; }
            }
        }
        uint8_t s = inv, x = inv;
        for (int k = 0; k < 4; k++) {
            x = (uint8_t) ((x << 1) | (x >> 7));
            s ^= x;
        }
        s ^= 0x63;
        sbox[i] = s;
        inv_sbox[s] = (uint8_t) i;
    }
    tables_ready = 1;
}

void aes128_init(aes128_ctx *ctx, const uint8_t key[16]) {
    build_tables();
    uint8_t *w = ctx->round_keys;
    uint8_t rcon = 1;
    for (int i = 0; i < 16; i++) w[i] = key[i];
    for (int i = 16; i < 176; i += 4) {
        uint8_t t[4] = {w[i - 4], w[i - 3], w[i - 2], w[i - 1]};
        if (i % 16 == 0) {
            uint8_t first = t[0];
            t[0] = (uint8_t) (sbox[t[1]] ^ rcon);
            t[1] = sbox[t[2]];
            t[2] = sbox[t[3]];
            t[3] = sbox[first];
            rcon = xtime(rcon);
        }
        for (int j = 0; j < 4; j++) w[i + j] = (uint8_t) (w[i - 16 + j] ^ t[j]);
    }
}

static void add_round_key(uint8_t s[16], const uint8_t *k) {
    for (int i = 0; i < 16; i++) s[i] ^= k[i];
}

/* The state is column-major: byte r + 4c is row r, column c. */
static void shift_rows(uint8_t s[16], int inverse) {
    uint8_t t[16];
    for (int c = 0; c < 4; c++)
        for (int r = 0; r < 4; r++) {
            int from = inverse ? (c - r + 4) % 4 : (c + r) % 4;
            t[r + 4 * c] = s[r + 4 * from];
        }
    for (int i = 0; i < 16; i++) s[i] = t[i];
}

static void mix_columns(uint8_t s[16], int inverse) {
    static const uint8_t fwd[4] = {2, 3, 1, 1};
    static const uint8_t inv[4] = {14, 11, 13, 9};
    const uint8_t *m = inverse ? inv : fwd;
    for (int c = 0; c < 4; c++) {
        uint8_t col[4];
        for (int r = 0; r < 4; r++) col[r] = s[r + 4 * c];
        for (int r = 0; r < 4; r++) {
            s[r + 4 * c] = (uint8_t) (mul(col[0], m[(4 - r) % 4]) ^ mul(col[1], m[(5 - r) % 4])
                    ^ mul(col[2], m[(6 - r) % 4]) ^ mul(col[3], m[(7 - r) % 4]));
        }
    }
}

void aes128_encrypt_block(const aes128_ctx *ctx, const uint8_t in[16], uint8_t out[16]) {
    uint8_t s[16];
    for (int i = 0; i < 16; i++) s[i] = in[i];
    add_round_key(s, ctx->round_keys);
    for (int round = 1; round <= 10; round++) {
        for (int i = 0; i < 16; i++) s[i] = sbox[s[i]];
        shift_rows(s, 0);
        if (round < 10) mix_columns(s, 0);
        add_round_key(s, ctx->round_keys + 16 * round);
    }
    for (int i = 0; i < 16; i++) out[i] = s[i];
}

void aes128_decrypt_block(const aes128_ctx *ctx, const uint8_t in[16], uint8_t out[16]) {
    uint8_t s[16];
    for (int i = 0; i < 16; i++) s[i] = in[i];
    add_round_key(s, ctx->round_keys + 160);
    for (int round = 9; round >= 0; round--) {
        shift_rows(s, 1);
        for (int i = 0; i < 16; i++) s[i] = inv_sbox[s[i]];
        add_round_key(s, ctx->round_keys + 16 * round);
        if (round > 0) mix_columns(s, 1);
    }
    for (int i = 0; i < 16; i++) out[i] = s[i];
}
