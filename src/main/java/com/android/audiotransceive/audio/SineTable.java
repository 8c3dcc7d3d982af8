/*
 * Builds sine bursts: buildTable fills a shared static envelope of len values scaled to
 * Short.MAX_VALUE, and fillSine multiplies it sample by sample with sin(increment * i). buildTable
 * must run first with a length of at least count.
 */
package com.android.audiotransceive.audio;

public class SineTable
{
  private static float[] table;
  static int AMPLITUDE = Short.MAX_VALUE;

  public static void buildTable(int len) {
    table = new float[len];
    float stepIncrement = 6.2831855F / (len * 2);
    for (int i = 0; i < len; i++)
      table[i] = (float)(AMPLITUDE * Math.sin(i * stepIncrement));
  }

  public static short[] fillSine(short[] buffer, float increment, int count)
  {
    for (int i = 0; i < count; i++) {
      double sine = table[i] * Math.sin(increment * i);
      buffer[i] = ((short)sine);
    }

    return buffer;
  }
}
