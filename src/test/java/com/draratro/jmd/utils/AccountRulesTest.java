package com.draratro.jmd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalralio.common.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What login, registration and the server stand-in agree on: password digests, account kinds, AES text. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void passwordIsSentAsLowerCaseMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.MD5("123456"));
    }

    @Test
    public void accountTypeTellsMailFromPhone() {
        assertEquals(1, RegularVerifyUtils.accountType("me@example.com"));
        assertEquals(2, RegularVerifyUtils.accountType("13800138000"));
        assertEquals(0, RegularVerifyUtils.accountType("13800x"));
        assertTrue(RegularVerifyUtils.checkAccout("jmd_01"));
        assertFalse(RegularVerifyUtils.checkAccout("13800138000"));
        assertTrue(RegularVerifyUtils.isPassword("abc123"));
        assertFalse(RegularVerifyUtils.isPassword("abc12"));
        assertFalse(RegularVerifyUtils.isPassword("abc 123"));
    }

    @Test
    public void aesTextIsEcbPkcs5Base64() {
        assertEquals("iU3CtIVjO6BG2Z+YbuMgAQ==", AesUtils.encrypt("hello world", AesUtils.privateKey));
        assertEquals("hello world", AesUtils.Decrypt("iU3CtIVjO6BG2Z+YbuMgAQ==", "JMD0server0key16"));
    }
}
