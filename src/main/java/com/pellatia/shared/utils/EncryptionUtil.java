package com.pellatia.shared.utils;

import java.nio.charset.StandardCharsets;

public class EncryptionUtil {
  private static String cLookUp = "0123456789bcdefghjklmnpqrstvwxyz";

  private static String base32Encode(long longVal) {
    char[] chars = cLookUp.toCharArray();
    long mask = 0x1fL;          // Mask to take lower 5 bits
    int lastTime = 6;          // number of 5-bit groups taken in the loop
    long firstBits;

    // We store the numbers in a char array 7 long
    char[] code = new char[7];

    long tmpLong = longVal;
    long val;

    // First do the first 6 codes
    for (int i = 0; i < lastTime; i++) {
      val = mask & tmpLong;        // Mask the lower 5 bits and save in val
      code[i] = (chars[(int) val]);
      tmpLong = tmpLong >> 5;          // Shift right 5 bits
    }

    // Store remaining bits in firstBits
    firstBits = tmpLong;

    // Combine with the shifted original value and keep the lower 5 bits
    firstBits = (longVal << 2 | firstBits) & mask;

    code[6] = (chars[(int) firstBits]);

    String str = new String(code);
    return new String(str.getBytes(StandardCharsets.UTF_8));
  }

  public static String encrypt(int key, String text) {
    int incrementVal;
    short[] xorstr;/* 4 bytes, the word which we use to xor the input text*/
    byte[] input;/* the text to convert       */
    int t1[] = new int[4];
    int t2[] = new int[4];
    int word[] = new int[4];

    byte[] source = text.getBytes(StandardCharsets.UTF_16LE);
    long xorReturn = 0;

    /*  initialize xorstr */
    word[0] = key & 0x00ff;
    word[1] = (key >> 8) & 0x00ff;
    word[2] = (key >> 16) & 0x00ff;
    word[3] = (key >> 24) & 0x00ff;

    word[0] = getUnsignedByte(word[0]);
    word[1] = getUnsignedByte(word[1]);
    word[2] = getUnsignedByte(word[2]);
    word[3] = getUnsignedByte(word[3]);

    /* Swapping bits within these bytes */
    word[0] = (word[0] << 5 | word[0] >> (8 - 5)) & 0xff;
    word[2] = (word[2] << 7 | word[2] >> (8 - 7)) & 0xff;
    word[3] = (word[3] << 4 | word[3] >> (8 - 4)) & 0xff;

    /* Multiply each byte by 2 in GF(2^8) */
    for (int i = 0; i < 4; i++) {
      t1[i] = word[i];
      t2[i] = (word[i] << 1) & 0xff;

      if ((word[i] & 0x80L) == 0x80) {
        /* most significant bit is set, so we must xor*/
        t2[i] = (t2[i] ^ 0x1b) & 0xff;
      }
    }

    word[0] = (t2[0] ^ t1[3] ^ t1[2] ^ t2[1] ^ t1[1]) & 0xff;
    word[1] = (t1[2] ^ (t2[1] ^ t1[0] ^ t1[3] ^ t2[2])) & 0xff;
    word[2] = (t1[3] ^ (t2[2] ^ t1[1] ^ t1[0] ^ t2[3])) & 0xff;
    word[3] = (t1[2] ^ t2[3] ^ t1[1] ^ t2[0] ^ t1[0]) & 0xff;

    /* Copy the word into xorstr */
    xorstr = new short[4];
    xorstr[0] = (byte) word[0];
    xorstr[1] = (byte) word[1];
    xorstr[2] = (byte) word[2];
    xorstr[3] = (byte) word[3];

    /* xor the text bytes into xorstr */
    input = source;
    for (int i = 0; i < input.length; i++) {
      incrementVal = (i & 0x03);  // calculate modulus 4
      xorstr[incrementVal] = (byte) (xorstr[incrementVal] ^ input[i]);
      xorstr[incrementVal] = (byte) (xorstr[incrementVal] & 0xff);
    }

    xorReturn = ((((xorstr[3] & 0xff) << 8 | (xorstr[2] & 0xff)) << 8 | (xorstr[1] & 0xff
    )) << 8 | (xorstr[0] & 0xff)) & 0xffffffffL;

    return base32Encode(xorReturn);
  }

  private static int getUnsignedByte(int word) {
    int result = word;

    if (word < 0) {
      result += 256;
    }

    result = s_FieSwapBytesEnc[result];
    result &= 0xff;

    return result;
  }

  private static short[] s_FieSwapBytesEnc = {
      79, 230, 65, 175, 146, 28, 195, 155, 143, 159, 93, 48, 213, 130, 144, 7,
      76, 103, 219, 191, 202, 170, 215, 57, 90, 18, 157, 97, 222, 234, 227, 69,
      183, 83, 119, 109, 70, 54, 12, 74, 100, 125, 240, 112, 102, 199, 161, 154,
      96, 138, 152, 169, 46, 72, 207, 11, 243, 113, 182, 58, 192, 141, 29, 129,
      122, 106, 104, 209, 198, 53, 34, 128, 255, 8, 246, 172, 168, 21, 67, 32,
      43, 196, 164, 140, 147, 187, 238, 61, 64, 197, 82, 153, 2, 149, 212, 81,
      14, 9, 4, 73, 13, 0, 252, 20, 190, 158, 186, 39, 226, 19, 60, 114,
      87, 110, 40, 88, 51, 47, 77, 204, 225, 16, 89, 121, 45, 177, 245, 37,
      22, 180, 160, 214, 206, 250, 148, 135, 189, 162, 42, 115, 232, 99, 201, 66,
      26, 221, 178, 120, 179, 15, 188, 174, 117, 75, 200, 63, 41, 62, 68, 166,
      3, 253, 237, 17, 50, 176, 181, 228, 56, 124, 203, 10, 210, 145, 208, 242,
      85, 111, 254, 25, 248, 251, 194, 137, 165, 235, 94, 133, 217, 1, 134, 132,
      84, 220, 193, 244, 80, 249, 205, 36, 173, 108, 126, 127, 118, 231, 239, 131,
      139, 27, 52, 223, 216, 211, 6, 123, 49, 229, 184, 241, 55, 156, 91, 44,
      233, 30, 142, 33, 150, 167, 136, 23, 24, 59, 31, 151, 35, 71, 92, 78,
      86, 247, 105, 101, 95, 98, 224, 218, 107, 185, 5, 236, 171, 116, 163, 38
  };
}
