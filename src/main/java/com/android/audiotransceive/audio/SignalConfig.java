/*
 * Constants shared by the sender, AudioTrackManager, and the receiver, RecordTask, for window
 * sizes, bin range, thresholds and symbol codes.
 */
package com.android.audiotransceive.audio;

public class SignalConfig
{
  public static final int PREFIX_LENGTH = 3;

  public static final int SAMPLES_PER_SYMBOL = 2;

  public static final int HEAD_THRESHOLD = 5;
  public static final int LARGE_WINDOW = 1024;
  public static final int SMALL_WINDOW = 32;
  public static final int MEDIUM_WINDOW = 128;
  public static final int LOW_BIN = 50;
  public static final int HIGH_BIN = 53;
  public static final int BAND_WIDTH = 12;
  /**
   * A three-symbol code for each value 0 to 15, each symbol a digit 0 to 3. Indices 0 to 9 are
   * decimal digits, 14 marks the start and 15 the end.
   */
  public static final String[] CODE_TABLE = { "000", "013", "022", "031", "103", 
    "112", "121", "130", "202", "211", 
    "220", "233", "301", "310", 
    "323", "332" };

  /**
   * Text the receiver appends for indices 10 to 14.
   */
  public static final String[] DIGIT_TABLE = { "0", "1", "2", "3", 
    "4", "5", "6", "7", "8", "9", 
    "", "", "", "", "", "" };

  /**
   * Number of repeated final bursts after the end marker.
   */
  public static final int TAIL_SYMBOLS = 40;

  public static int LEVEL_LOW = 15;

  public static int LEVEL_HIGH = 15;

  public static int COUNT_MAX = 100;

  public static int COUNT_MIN = 100;

  public static int WAIT_MS = 3000;
}
