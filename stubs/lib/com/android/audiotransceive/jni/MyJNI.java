// Stand-in for the door-lock audio SDK's native tone detector (jni.MyJNI, a JNI library no registry serves): the same two calls, done in Java with Goertzel filters over the PCM window.
package com.android.audiotransceive.jni;

/**
 * Tone detector used by RecordTask. The SDK's sender (AudioTrackManager) plays tone bursts at
 * 44.1 kHz whose angular step is 2*pi*bin/window, so every tone sits exactly on a bin: the head
 * tone on bin 12 of a 32-sample window, the data symbols 0..3 on bins 53..50 of a 128-sample
 * window (symbol = 53 - bin). The card reader answers with a tone on bin 174 of a 1024-sample
 * window.
 *
 * {@link #a} sets the window length, the reference band lowBin..highBin, the mode and the
 * single bin watched in mode 1; {@link #fft} then analyses the first window samples:
 * <ul>
 * <li>mode 1 returns 1 when the watched bin holds most of the window's energy and is louder than
 * every bin of the reference band (bins at or above half the window are skipped), else 0;</li>
 * <li>mode 0 returns highBin minus the loudest bin of the band (0..3 for the data bins), or 9
 * when the window is silent or no band bin stands out, a value that matches no symbol.</li>
 * </ul>
 * The spectrum array receives tone amplitudes: up to eight band bins from index 0 (spread evenly
 * when the band is wider) and the watched bin at index 8.
 */
public class MyJNI {
    /** Returned by mode 0 when no data tone is present. */
    static final int NO_SYMBOL = 9;
    /** Below this RMS level (of 32767) a window counts as silence. */
    static final double SILENCE_RMS = 64.0;
    /** Share of the window energy the watched bin needs in mode 1 (a clean tone gives 1.0). */
    static final double PRESENCE_SHARE = 0.4;
    /** Share of the window energy the loudest band bin needs in mode 0. */
    static final double SYMBOL_SHARE = 0.25;

    private int window = 32;
    private int lowBin = 50;
    private int highBin = 53;
    private int mode = 1;
    private int bandBin = 12;

    public void a(int window, int lowBin, int highBin, int mode, int bandBin) {
        this.window = window;
        this.lowBin = Math.min(lowBin, highBin);
        this.highBin = Math.max(lowBin, highBin);
        this.mode = mode;
        this.bandBin = bandBin;
    }

    public int fft(short[] samples, long[] spectrum) {
        int n = Math.min(window, samples.length);
        if (spectrum != null) java.util.Arrays.fill(spectrum, 0L);
        if (n <= 0) return mode == 1 ? 0 : NO_SYMBOL;

        double energy = 0;
        for (int i = 0; i < n; i++) energy += (double) samples[i] * samples[i];
        boolean silent = Math.sqrt(energy / n) < SILENCE_RMS;

        int bands = highBin - lowBin + 1;
        double[] bandPower = new double[bands];
        double bestPower = -1;
        int bestBin = lowBin;
        for (int b = lowBin; b <= highBin; b++) {
            if (2 * b >= n) continue; // above Nyquist for this window: not a real bin
            double p = power(samples, n, b);
            bandPower[b - lowBin] = p;
            if (p > bestPower) {
                bestPower = p;
                bestBin = b;
            }
        }
        double watchedPower = 2 * bandBin < n ? power(samples, n, bandBin) : 0;

        if (spectrum != null) {
            int slots = Math.min(8, Math.min(bands, spectrum.length));
            for (int s = 0; s < slots; s++) {
                int index = slots == 1 ? 0 : (int) Math.round(s * (bands - 1) / (double) (slots - 1));
                spectrum[s] = amplitude(bandPower[index], n);
            }
            if (spectrum.length > 8) spectrum[8] = amplitude(watchedPower, n);
        }

        if (mode == 1) {
            if (silent || 2 * bandBin >= n) return 0;
            if (share(watchedPower, energy, n) < PRESENCE_SHARE) return 0;
            return watchedPower > bestPower ? 1 : 0;
        }
        if (silent || bestPower < 0 || share(bestPower, energy, n) < SYMBOL_SHARE) return NO_SYMBOL;
        return highBin - bestBin;
    }

    /** Goertzel: squared magnitude of DFT bin k over the first n samples. */
    static double power(short[] x, int n, int k) {
        double coeff = 2 * Math.cos(2 * Math.PI * k / n);
        double s1 = 0, s2 = 0;
        for (int i = 0; i < n; i++) {
            double s = x[i] + coeff * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        return s1 * s1 + s2 * s2 - coeff * s1 * s2;
    }

    /** Share of the window energy in one bin: 1.0 for a pure tone on that bin. */
    private static double share(double binPower, double energy, int n) {
        return energy <= 0 ? 0 : 2 * binPower / (n * energy);
    }

    /** Amplitude of the tone a bin's power stands for. */
    private static long amplitude(double binPower, int n) {
        return Math.round(2 * Math.sqrt(Math.max(binPower, 0)) / n);
    }
}
