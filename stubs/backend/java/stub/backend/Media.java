package stub.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in: the files it serves under /media/, made in code. A song is a short
 * WAV tone (8 kHz, 8-bit mono) at the song's pitch and length; a picture is a solid PNG in the
 * song's colour; a news item is a plain HTML page.
 */
final class Media {
    private static final int RATE = 8000;

    byte[] wav(double toneHz, int seconds) {
        int samples = RATE * Math.max(1, seconds);
        byte[] out = new byte[44 + samples];
        header(out, samples);
        for (int i = 0; i < samples; i++) {
            // A 50 ms fade at both ends keeps the start and the loop point free of clicks.
            double fade = Math.min(1, Math.min(i, samples - i) / (RATE * 0.05));
            out[44 + i] = (byte) (128 + 50 * fade * Math.sin(2 * Math.PI * toneHz * i / RATE));
        }
        return out;
    }

    private static void header(byte[] out, int dataSize) {
        put(out, 0, "RIFF");
        putInt(out, 4, 36 + dataSize);
        put(out, 8, "WAVEfmt ");
        putInt(out, 16, 16);            // fmt chunk size
        out[20] = 1;                    // PCM
        out[22] = 1;                    // mono
        putInt(out, 24, RATE);
        putInt(out, 28, RATE);          // byte rate
        out[32] = 1;                    // block align
        out[34] = 8;                    // bits per sample
        put(out, 36, "data");
        putInt(out, 40, dataSize);
    }

    private static void put(byte[] out, int at, String text) {
        System.arraycopy(text.getBytes(StandardCharsets.US_ASCII), 0, out, at, text.length());
    }

    private static void putInt(byte[] out, int at, int value) {
        for (int i = 0; i < 4; i++) {
            out[at + i] = (byte) (value >>> (8 * i));
        }
    }

    byte[] png(String color) {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h2>"
                + escape(title) + "</h2><p>" + escape(text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
