/*
 * Converts between strings, byte arrays and input streams using in-memory buffers, and reads
 * streams fully in 2048-byte chunks.
 */
package com.obmebex.sdkall.sdk.payeco;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class Stream {
	private static int BUFSIZE = 2048;

	public static InputStream bytes2InputStream(byte[] bs) {
		return new ByteArrayInputStream(bs);
	}

	public static InputStream String2InputStream(String str) {
		// Encodes with the platform default charset.
		return new ByteArrayInputStream(str.getBytes());
	}

	/**
	 * Any failure, including an unknown encoding name or a read error, is swallowed and yields an
	 * empty string.
	 */
	public static String inputStream2String(InputStream insm, String encode) {
		String strResult = "";
		try {
			strResult = new String(inputStream2Bytes(insm), encode);
		} catch (Exception e) {
		}
		return strResult;
	}

	public static String inputStream2String(InputStream insm) {
		return inputStream2String(insm, Charset.defaultCharset().name());
	}

	/**
	 * Reads until end of stream and closes both the buffer and insm in finally, so the caller's
	 * stream is closed whether or not reading succeeds.
	 */
	public static byte[] inputStream2Bytes(InputStream insm) throws IOException {
		byte[] bTemp = new byte[BUFSIZE];
		BufferedInputStream bfin = new BufferedInputStream(insm, BUFSIZE);
		int len = 0;
		ByteArrayOutputStream bots = new ByteArrayOutputStream(BUFSIZE);
		try {
			while ((len = bfin.read(bTemp)) != -1) {
				bots.write(bTemp, 0, len);
			}
			return bots.toByteArray();
		} finally {
			bfin.close();
			bots.close();
			if (insm != null) {
				insm.close();
			}
		}

	}

}
