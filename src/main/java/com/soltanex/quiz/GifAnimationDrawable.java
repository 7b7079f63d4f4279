package com.soltanex.quiz;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An AnimationDrawable made from a GIF: every image of the GIF becomes a frame, shown for the
 * GIF's delay (100 ms where it gives none).
 */
public class GifAnimationDrawable extends AnimationDrawable {
	private byte[] data;
	private int pos;

	public GifAnimationDrawable(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		data = bytes.toByteArray();
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			throw new IOException("not a GIF");
		}
		pos = 6;
		int width = readShort(), height = readShort(), packed = read();
		pos += 2;
		int[] globalTable = (packed & 0x80) != 0 ? readColours(2 << (packed & 7)) : null;
		int[] canvas = new int[width * height];
		int delay = 0, transparent = -1, dispose = 0;
		for (int block = read(); block != 0x3B && pos < data.length; block = read()) {
			if (block == 0x21) {
				int label = read();
				if (label == 0xF9) {
					pos++;
					int flags = read();
					delay = readShort() * 10;
					int index = read();
					transparent = (flags & 1) != 0 ? index : -1;
					dispose = (flags >> 2) & 7;
				}
				skipBlocks();
			} else if (block == 0x2C) {
				int left = readShort(), top = readShort(), w = readShort(), h = readShort(), flags = read();
				int[] table = (flags & 0x80) != 0 ? readColours(2 << (flags & 7)) : globalTable;
				byte[] pixels = decode(read(), w * h);
				boolean interlaced = (flags & 0x40) != 0;
				int pass = 0, step = interlaced ? 8 : 1, row = 0;
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int index = pixels[y * w + x] & 0xFF;
						int cx = left + x, cy = top + row;
						if (index != transparent && cx < width && cy < height) {
							canvas[cy * width + cx] = table[index];
						}
					}
					row += step;
					while (interlaced && row >= h && pass < 3) {
						pass++;
						row = 8 >> pass;
						step = row * 2;
					}
				}
				addFrame(new BitmapDrawable(null, Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888)),
						delay > 0 ? delay : 100);
				if (dispose == 2) {
					for (int y = top; y < Math.min(top + h, height); y++) {
						for (int x = left; x < Math.min(left + w, width); x++) {
							canvas[y * width + x] = 0;
						}
					}
				}
				delay = 0;
				transparent = -1;
				dispose = 0;
			} else {
				break;
			}
		}
		data = null;
		if (getNumberOfFrames() == 0) {
			throw new IOException("no image in the GIF");
		}
	}

	private int read() {
		return pos < data.length ? data[pos++] & 0xFF : 0;
	}

	private int readShort() {
		return read() | (read() << 8);
	}

	private int[] readColours(int count) {
		int[] colours = new int[256];
		for (int i = 0; i < count; i++) {
			colours[i] = 0xFF000000 | (read() << 16) | (read() << 8) | read();
		}
		return colours;
	}

	private void skipBlocks() {
		for (int size = read(); size > 0; size = read()) {
			pos += size;
		}
	}

	/** LZW-decodes the image's data blocks into colour indexes. */
	private byte[] decode(int minCodeSize, int count) {
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		for (int size = read(); size > 0; size = read()) {
			blocks.write(data, pos, Math.min(size, data.length - pos));
			pos += size;
		}
		byte[] in = blocks.toByteArray();
		byte[] out = new byte[count];
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		int clear = 1 << minCodeSize, end = clear + 1;
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		int codeSize = minCodeSize + 1, mask = (1 << codeSize) - 1, available = clear + 2;
		int old = -1, first = 0, bits = 0, datum = 0, n = 0, i = 0;
		while (n < count) {
			while (bits < codeSize) {
				if (i >= in.length) {
					return out;
				}
				datum |= (in[i++] & 0xFF) << bits;
				bits += 8;
			}
			int code = datum & mask;
			datum >>= codeSize;
			bits -= codeSize;
			if (code == clear) {
				codeSize = minCodeSize + 1;
				mask = (1 << codeSize) - 1;
				available = clear + 2;
				old = -1;
				continue;
			}
			if (code == end) {
				break;
			}
			if (old == -1) {
				out[n++] = suffix[code];
				old = first = code;
				continue;
			}
			int inCode = code, top = 0;
			if (code >= available) {
				stack[top++] = (byte) first;
				code = old;
			}
			while (code >= clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xFF;
			stack[top++] = (byte) first;
			if (available < 4096) {
				prefix[available] = (short) old;
				suffix[available] = (byte) first;
				available++;
				if ((available & mask) == 0 && available < 4096) {
					codeSize++;
					mask = (1 << codeSize) - 1;
				}
			}
			old = inCode;
			while (top > 0 && n < count) {
				out[n++] = stack[--top];
			}
		}
		return out;
	}
}
