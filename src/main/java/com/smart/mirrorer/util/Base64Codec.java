/*
 * Converts byte arrays to standard Base64 text with '=' padding and back, using two lookup tables
 * filled once in the static initializer. encode walks the input three bytes at a time, writing
 * four alphabet characters per group, then pads a one- or two-byte remainder. decode strips
 * whitespace and requires a multiple of four characters. It decodes every group but the last
 * directly, then handles padding in the last group on its own, and returns null instead of
 * throwing on malformed input.
 */
package com.smart.mirrorer.util;

public final class Base64Codec {
    private static final int ASCII_SIZE = 128;//ASCII
    private static final int ALPHABET_SIZE = 64;//base64编码表大小
    private static final int BITS_PER_GROUP = 24;//每组24位，分成3*8bit
    private static final int BITS_PER_BYTE = 8;
    private static final int HALF_GROUP_BITS = 16;//残余16bit
    private static final int CHARS_PER_GROUP = 4;//每组编码4个字符
    /**
     * Used as a mask: b & SIGN_BIT_BYTE is nonzero exactly when the byte's top bit is set, which
     * decides whether a shifted value needs its sign-extended bits cleared.
     */
    private static final int SIGN_BIT_BYTE = -128;//负数字节

    private static char PAD_CHAR = '=';//补齐字符
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE]; //解码table
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];//编码table

    //创建静态的编码表和解码表
    static {
        //初始化解码表
        for (int i = 0; i < ASCII_SIZE; i++) {
            // Filling with -1 first keeps every character not assigned below, including '=',
            // invalid for decoding, which isBase64Char relies on.
            DECODE_TABLE[i] = -1;
        }
        //大写字符
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        //小写字符
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        //数字
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        //+字符
        DECODE_TABLE['+'] = 62;
        //"/"字符
        DECODE_TABLE['/'] = 63;
        //初始化编码表
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);//大写字符
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);//小写字符
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);//数字
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    //判断是否空白字符，如果为true，则该字符会被忽略，否则不会被忽略
    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    //判断是否是padding
    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    //判断是否是Base64字符
    private static boolean isBase64Char(char c) {
        // The range test runs first so characters at or above 128 never index past the 128-entry
        // table.
        return c<ASCII_SIZE && DECODE_TABLE[c] != -1;
    }

    /**
     * base64编码，普通工具类
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        int dataBits = data.length * BITS_PER_BYTE;//data数组所占位数
        if (dataBits == 0) {
            return "";
        }

        int dataOff = 0; //指向data[]当前读取的字节
        char[] chars = null;//最后结果
        // Example: 5 bytes is 40 bits, giving 1 full group and a 16-bit remainder, so allBytes is
        // 2 and the output holds 8 characters.
        int fullBytes = dataBits / BITS_PER_GROUP; //data[]中完整的24位组数
        //有残余位时多加一组
        int allBytes = dataBits % BITS_PER_GROUP == 0 ? fullBytes : fullBytes + 1;
        char[] chars64 = new char[CHARS_PER_GROUP * allBytes];//最终结果使用字符数，每一组3字节使用4个字符
        //三个字节作为一组，一组操作完成后就获得四个字符
        for (int chIdx = 0, i = 0; i < fullBytes; i++) {
            byte b1 = data[dataOff++];
            byte b2 = data[dataOff++];
            byte b3 = data[dataOff++];
            byte b4 = (byte) (b2 & 0x0f);
            byte b5 = (byte) (b1 & 0x03);
            // A right shift of a negative byte sign-extends, so the XOR clears the copied-in top
            // bits and leaves a 0..63 index; for b1 = -1 the result is 63.
            byte b6 = (b1 & SIGN_BIT_BYTE) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            byte b7 = (b2 & SIGN_BIT_BYTE) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            byte b8 = (b3 & SIGN_BIT_BYTE) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);
            // Trace for "Man" (77, 97, 110): the four indexes are 19, 22, 5 and 46, giving "TWFu".
            chars64[chIdx++] = ENCODE_TABLE[b6];
            chars64[chIdx++] = ENCODE_TABLE[b7 | (b5 << 4)];
            chars64[chIdx++] = ENCODE_TABLE[b8 | (b4 << 2)];
            chars64[chIdx++] = ENCODE_TABLE[b3 & 0x3f];
        }

        //驻留处理
        switch (dataBits % BITS_PER_GROUP) {
            case BITS_PER_BYTE:
                byte b21 = data[dataOff];
                byte b22 = (byte) (b21 & 0x03);
                byte b23 = (b21 & SIGN_BIT_BYTE) == 0 ? (byte) (b21 >> 2) : (byte) ((b21 >> 2) ^ 0xc0);
                chars64[allBytes * CHARS_PER_GROUP - 4] = ENCODE_TABLE[b23];
                // The low two bits of the last byte fill the top of the second index; for the
                // single byte 77 the output is "TQ==", and bytes 77, 97 give "TWE=" in the case
                // below.
                chars64[allBytes * CHARS_PER_GROUP - 3] = ENCODE_TABLE[b22 << 4];
                chars64[allBytes * CHARS_PER_GROUP - 2] = PAD_CHAR;
                chars64[allBytes * CHARS_PER_GROUP - 1] = PAD_CHAR;
                break;
            case HALF_GROUP_BITS:
                byte b11 = data[dataOff];
                byte b12 = data[dataOff + 1];
                byte b13 = (byte) (b12 & 0xf);
                byte b14 = (byte) (b11 & 0x03);
                byte b15 = (b11 & SIGN_BIT_BYTE) == 0 ? (byte) (b11 >> 2) : (byte) ((b11 >> 2) ^ 0xc0);
                byte b16 = (b12 & SIGN_BIT_BYTE) == 0 ? (byte) (b12 >> 4) : (byte) ((b12 >> 4) ^ 0xf0);
                chars64[allBytes * CHARS_PER_GROUP - 4] = ENCODE_TABLE[b15];
                chars64[allBytes * CHARS_PER_GROUP - 3] = ENCODE_TABLE[b16 | (b14 << 4)];
                chars64[allBytes * CHARS_PER_GROUP - 2] = ENCODE_TABLE[b13 << 2];
                chars64[allBytes * CHARS_PER_GROUP - 1] = PAD_CHAR;
                break;
        }

        chars = chars64;

        return new String(chars);
    }

    /***
     * 基本队列转码，无容错处理。
     */
    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }

        char[] data = s.toCharArray();
        int len = removeWhitespace(data);

        // Length is checked after whitespace is dropped, so line breaks inside the text do not
        // count, but three remaining characters return null.
        if (len % CHARS_PER_GROUP != 0) {
            //数据不正确
            return null;
        }

        int allBytes = len / CHARS_PER_GROUP;//数据是4个字符为一组
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (allBytes == 0) {
            //长度为0，返回空字节数组
            return new byte[0];
        }

        int dataNums = allBytes - 1;
        // Sized for three bytes per group; when the last group carries padding a shorter copy is
        // returned instead.
        byte[] decodeData = new byte[allBytes * 3];
        int dataIdx = 0;
        int decodeIdx = 0;
        //将每组编码的4个字符转换为3字节，最后一组不处理，因为最后一组可能有填补字符
        for (int i = 0; i < dataNums; i++) {
            char data1 = data[dataIdx++];
            char data2 = data[dataIdx++];
            char data3 = data[dataIdx++];
            char data4 = data[dataIdx++];
            // Padding or any other non-alphabet character in a group before the last one rejects
            // the whole input.
            if (!isBase64Char(data1) || !isBase64Char(data2) || !isBase64Char(data3) || !isBase64Char(data4)) {
                return null;
            }
            byte b1 = DECODE_TABLE[data1];
            byte b2 = DECODE_TABLE[data2];
            byte b3 = DECODE_TABLE[data3];
            byte b4 = DECODE_TABLE[data4];
            // Table values are 0..63, so these shifts act on non-negative ints and the byte cast
            // drops bits above 8; e.g. 19 << 2 | 22 >> 4 gives 77.
            decodeData[decodeIdx++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodeData[decodeIdx++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodeData[decodeIdx++] = (byte) ((b3 << 6) | (b4));
        }
        //处理最后一组
        char d1 = data[dataIdx++];
        char d2 = data[dataIdx++];
        if (!isBase64Char(d1) || !isBase64Char(d2)) {
            return null;
        }
        byte b1 = DECODE_TABLE[d1];
        byte b2 = DECODE_TABLE[d2];
        char d3 = data[dataIdx++];
        char d4 = data[dataIdx++];
        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            if (isPadChar(d3) && isPadChar(d4)) {
                // With two pads only 8 bits are carried, so the low 4 bits of the second character
                // must be zero; in "TQ==", 'Q' is 16, which passes, and the byte is 19 << 2 | 1 =
                // 77.
                if ((b2 & 0xf) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataNums * 3 + 1];
                System.arraycopy(decodeData, 0, tmp, 0, dataNums * 3);
                tmp[decodeIdx] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            }
            if (!isPadChar(d3) && isPadChar(d4)) {
                byte b3 = DECODE_TABLE[d3];
                // With one pad 16 bits are carried, and the low 2 bits of the third character must
                // be zero or the input is rejected.
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataNums * 3 + 2];
                System.arraycopy(decodeData, 0, tmp, 0, dataNums * 3);
                tmp[decodeIdx++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[decodeIdx] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            }
            // A pad followed by a non-pad, or any other invalid character in the last group,
            // rejects the input.
            return null;
        } else {
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];
            decodeData[decodeIdx++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodeData[decodeIdx++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodeData[decodeIdx++] = (byte) ((b3 << 6) | (b4));
        }
        return decodeData;
    }

    /**
     * 删除空白字符
     */
    private static int removeWhitespace(char[] data) {
        // Moves each non-whitespace character left over the gaps and returns the new count;
        // entries past that count are stale and the caller must ignore them.
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

}
