package com.qk.location;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class StreamCopier {

	/**
	 * Copies the stream to the end and closes the output; false when that fails.
	 */
	static boolean copy(InputStream in, OutputStream out) {
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The float as the double it reads as, e.g. 0.4f gives 0.4 rather than 0.4000000059604645.
	 */
	static double toDouble(float value) {
		return Double.parseDouble(Float.toString(value));
	}
}
