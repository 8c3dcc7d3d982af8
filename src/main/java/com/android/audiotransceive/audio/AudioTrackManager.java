/*
 * Turns a string of decimal digits into a tone-coded PCM waveform and streams it to the speaker
 * through an AudioTrack. start checks the head and body digits, builds the frequency table and
 * buffers, and opens and starts the track. playCode must follow, because it relies on the code,
 * the started flag and the tables that start sets up. playCode turns each digit into a
 * three-symbol tone string framed by start and end markers, synthesizes a head tone, one sine
 * burst per symbol and a tail, writes everything, then releases the track. release reports
 * RESULT_FINISH whenever a track existed, so a caller can get that report from start as well as
 * from playCode.
 */
package com.android.audiotransceive.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.android.audiotransceive.AudioTransceiveActivity;
import com.android.audiotransceive.verify.Verifier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Pattern;

public class AudioTrackManager
{
  public static final float PERCENT_SCALE = 100.0F;
  /**
   * Tags passed to DecodeCallback.onDecoded: FAIL when the track never started, FINISH each time
   * release tears down a track, ILLEGAL_DATA when no accepted code is set.
   */
  public static final String RESULT_FAIL_TAG = "RESULT_FAIL";
  public static final String RESULT_FINISH_TAG = "RESULT_FINISH";
  public static final String RESULT_ILLEGAL_DATA_TAG = "RESULT_ILLEGAL_DATA";
  public static final int SAMPLE_RATE = 44100;
  /**
   * Phase increment per symbol digit 0 to 3. It is static and rebuilt by initTables, so every
   * instance shares it.
   */
  private static float[] freqTable;
  /**
   * Phase increment for the head tone written before the symbol bursts.
   */
  private static float freqHead;
  AudioTrack audioTrack;
  private Context context;
  String TAG = "AudioTrackManager";

  /**
   * Cleared by stop(). playCode then skips the remaining symbol bursts, but it still writes the
   * head and the tail.
   */
  boolean playing = false;

  public static final int MODE_STREAM = 1;

  public static final int PCM_16BIT_FORMAT = 2;

  String code = "";
  String toneDigits = "";

  public static final int STREAM_TYPE_MUSIC = 3;

  boolean started = false;

  /**
   * Must be set before release() runs on an existing track; start assigns it first for this
   * reason.
   */
  RecordTask.DecodeCallback callback;

  float currentFreq;

  /**
   * Samples per symbol burst, set to 256 by initTables.
   */
  int symbolLength;

  short[] symbolBuffer;
  int headLength;
  short[] headBuffer;

  float gain;

  int index;

  public AudioTrackManager(Context context)
  {
    this.context = context;
  }

  /**
   * Accepts the input only when head and body are both non-empty and their concatenation is all
   * decimal digits; for example, head "12" and body "345" give code "12345". On rejection code
   * stays null, so a later playCode reports RESULT_ILLEGAL_DATA.
   */
  public void start(String head, String body, RecordTask.DecodeCallback callback)
  {
    this.callback = callback;
    // Runs before validation, so even a rejected call tears down an earlier track and sends FINISH
    // to the new callback.
    release();
    this.code = null;
    if ((TextUtils.isEmpty(head)) || (TextUtils.isEmpty(body)) || (!Pattern.compile("[0-9]*").matcher(new StringBuilder()
      .append(head).append(body).toString()).matches()) || (body.length() <= 0))
    {
      return;
    }

    initTables();
    this.playing = true;

    this.code = new StringBuilder(String.valueOf(head)).append("").append(body).toString();

    int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, PCM_16BIT_FORMAT);
    Log.i("start", new StringBuilder("bufferSize:").append(bufferSize).toString());

    // The buffer is twice the reported minimum size. Stream mode lets playCode push samples with
    // repeated write calls.
    this.audioTrack = new AudioTrack(STREAM_TYPE_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, PCM_16BIT_FORMAT, 
      bufferSize * 2, MODE_STREAM);
    // started records whether play() succeeded; playCode refuses to write audio when it is false.
    if (this.audioTrack != null)
      try {
        this.audioTrack.play(); this.started = true;
      } catch (Exception e) {
        this.started = false; 
        Log.i(this.TAG, "");
      }
  }

  /**
   * Symbol digit i gets increment 0.049087387 * (HIGH_BIN - i). With HIGH_BIN 53, digit 0 gets
   * about 2.6016 and digit 3 about 2.4544. The buffers are then reallocated to the fixed burst
   * lengths.
   */
  public void initTables() {
    freqTable = new float[4];
    for (int i = 0; i < freqTable.length; i++) {
      freqTable[i] = (0.049087387F * (SignalConfig.HIGH_BIN - i));
      Log.i(this.TAG, new StringBuilder().append(freqTable[i]).toString());
    }
    this.symbolLength = 256;
    this.headLength = 176;
    freqHead = 2.3561945F;
    Log.i(this.TAG, new StringBuilder()
      .append("freqHead:").append(freqHead).toString());

    this.symbolBuffer = new short[this.symbolLength];
    this.headBuffer = new short[this.headLength];
  }

  /**
   * Builds and plays the whole waveform synchronously on the calling thread, then releases the
   * track. The verification check only logs; playback continues either way.
   */
  public void playCode()
  {
    boolean event = Verifier.isVerified(this.context);
    if (!event) {
      Log.e(getClass().getSimpleName(), "");
    }
    // Covers both a manager that was never started and a rejected start, where code is null.
    if (TextUtils.isEmpty(this.code)) {
      this.callback.onDecoded(RESULT_ILLEGAL_DATA_TAG);
      return;
    }
    if ((this.code.length() < 1) || (!this.started)) {
      Log.i(this.TAG, "");
      this.callback.onDecoded(RESULT_FAIL_TAG);
      return;
    }

    // The start marker, each code digit and the end marker each become three symbols. For code
    // "12345" the length is (5+2)*3*256 = 5376, plus 176 head samples, plus 40*256 = 10240 tail
    // samples, giving 15792.
    int waveLength = (this.code.length() + 2) * 3 * this.symbolLength;
    waveLength += this.headLength;
    waveLength += this.symbolLength * SignalConfig.TAIL_SYMBOLS;
    short[] wave = new short[waveLength];

    // toneDigits is CODE_TABLE[14], then the triple for each digit, then CODE_TABLE[15]. For code
    // "1" this gives "323" + "013" + "332".
    this.toneDigits = "";
    this.toneDigits = new StringBuilder(String.valueOf(this.toneDigits))
      .append(SignalConfig.CODE_TABLE[14]).toString();

    for (int i = 0; i < this.code.length(); i++) {
      // Parsing with radix 16 still yields 0 to 9 here, because start accepted only decimal
      // digits.
      this.toneDigits = new StringBuilder(String.valueOf(this.toneDigits))
        .append(SignalConfig.CODE_TABLE[Integer.parseInt(
        new StringBuilder().append(this.code.charAt(i)).toString(), 16)]).toString();
    }

    this.toneDigits = new StringBuilder(String.valueOf(this.toneDigits))
      .append(SignalConfig.CODE_TABLE[15]).toString();

    int waveIndex = 0;

    this.currentFreq = freqHead;
    // The envelope table is rebuilt to the head length here and to the symbol length below,
    // because fillSine reads it index by index up to count.
    SineTable.buildTable(this.headLength);
    this.headBuffer = SineTable.fillSine(this.headBuffer, this.currentFreq, this.headLength);

    for (int i = 0; i < this.headLength; i++) {
      wave[waveIndex] = this.headBuffer[i];
      waveIndex++;
    }

    SineTable.buildTable(this.symbolLength);

    // When stop() has cleared playing, the remaining bursts are skipped and their part of the wave
    // stays zero.
    for (int i = 0; i < this.toneDigits.length(); i++)
      if ((this.audioTrack != null) && (this.playing)) {
        // Symbol characters are '0' to '3', so subtracting '0' indexes the four freqTable entries.
        this.currentFreq = freqTable[(this.toneDigits.charAt(i) - '0')];
        this.symbolBuffer = SineTable.fillSine(this.symbolBuffer, this.currentFreq, this.symbolLength);
        for (int j = 0; j < this.symbolLength; j++) {
          wave[waveIndex] = this.symbolBuffer[j];
          waveIndex++;
        }
      }
    int count;
    // The tail repeats, TAIL_SYMBOLS times, whatever burst symbolBuffer last held.
    for (int i = 0; i < SignalConfig.TAIL_SYMBOLS; i++) {
      for (count = 0; count < this.symbolLength; count++) {
        wave[waveIndex] = this.symbolBuffer[count];
        waveIndex++;
      }
    }

    // Writes in a loop because a stream-mode write may accept fewer samples than requested. A
    // negative return is an error code and ends the loop.
    synchronized (this.audioTrack) {
      int i = 0; while (i < waveLength)
      {
        count = this.audioTrack.write(wave, i, waveLength - i);
        Log.i(this.TAG, new StringBuilder()
          .append("writelen:").append(count).toString());
        if (count < 0)
          break;
        i += count;
      }
    }
    // Frees the track, which also sends RESULT_FINISH.
    release();
  }

  /**
   * Converts the samples to 16-bit little-endian bytes and dumps them as text, along with a hex
   * listing per sample. If external storage is mounted, it also writes a header plus the data to
   * MyWav.wav and shows a toast on the UI thread. The byteRate argument 88200 is 44100 samples
   * times 2 bytes for one channel.
   */
  private void saveWav(short[] samples) {
    StringBuffer sb = new StringBuffer();
    byte[] outBytes = new byte[samples.length * 2];
    for (int i = 0; i < samples.length; i++) {
      // The low byte goes first and the high byte second, so sample 0x1234 becomes 0x34, 0x12.
      outBytes[(i * 2)] = ((byte)(samples[i] & 0xFF));
      outBytes[(i * 2 + 1)] = ((byte)(samples[i] >> 8 & 0xFF));
      String str = Integer.toHexString(samples[i] & 0xFFFF);
      while (str.length() < 4)
        str = '0' + str;
      sb.append(new StringBuilder().append(i).append("").append(str)
        .append("").append(samples[i]).append("\n").toString());
    }
    dumpData(outBytes);

    String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    File file = new File(
      new StringBuilder(String.valueOf(SD_PATH)).append("/")
      .append("MyWav.txt").toString());
    try {
      PrintStream ps = new PrintStream(new FileOutputStream(file));
      ps.println(sb.toString());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      SD_PATH = Environment.getExternalStorageDirectory()
        .getAbsolutePath();
      String SD_FILE = new StringBuilder(String.valueOf(SD_PATH)).append(
        "/").append("MyWav.wav").toString();
      File fileWave = new File(SD_FILE);
      if (fileWave.exists()) {
        fileWave.delete();
      }
      try
      {
        FileOutputStream fos = new FileOutputStream(fileWave);
        ByteArrayInputStream fis = null;
        writeWavHeader(fos, outBytes.length, 36 + outBytes.length, 
          SAMPLE_RATE, 1, 88200L);

        Log.e("", new StringBuilder("=").append(fileWave.length())
          .toString());
        byte[] buf = new byte[1024];
        int length;
        fis = new ByteArrayInputStream(outBytes);
        while ((length = fis.read(buf)) != -1) {
          fos.write(buf);
        }
        Log.e("", new StringBuilder("=").append(outBytes.length).toString());
        Log.e("", new StringBuilder("=").append(fileWave.length()).toString());
        fis.close();
        fos.close();
        showSavedToast();
      }
      catch (Exception e) {
        if (e != null) Log.e("Exception", new StringBuilder("=").append(e.getMessage()).toString()); }
    }
  }

  /**
   * Writes each byte as a signed decimal, one per line, to MyWav_data.txt in external storage.
   */
  private void dumpData(byte[] data) {
    String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    File file = new File(new StringBuilder(String.valueOf(SD_PATH))
      .append("/").append("MyWav_data.txt").toString());
    try {
      PrintStream ps;
      ps = new PrintStream(new FileOutputStream(file));
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < data.length; i++) {
        sb.append(new StringBuilder().append(data[i]).append("\r\n")
          .toString());
      }
      ps.println(sb.toString());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void dumpHeader(byte[] header)
  {
    String SD_PATH = Environment.getExternalStorageDirectory()
      .getAbsolutePath();
    File file = new File(
      new StringBuilder(String.valueOf(SD_PATH)).append("/")
      .append("MyWav_header.txt").toString());
    try {
      PrintStream ps = new PrintStream(new FileOutputStream(file));
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < header.length; i++)
        sb.append(new StringBuilder().append(header[i]).append(
          "\r\n").toString());
      ps
        .println(sb.toString());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void writeWavHeader(FileOutputStream fos, long sizeAudioBytes, long sizeHeaderAndAudioBytes, long sampleRate, int channels, long byteRate)
    throws IOException
  {
    byte[] header = {};
    dumpHeader(header);
    fos.write(header, 0, 44);
  }

  /**
   * Toasts must be shown on the UI thread, so the runnable is posted through the activity's static
   * instance.
   */
  private void showSavedToast() {
    AudioTransceiveActivity.instance.runOnUiThread(new ToastRunnable(this));
  }

  /**
   * Only clears the flag; the track itself is released when playCode finishes.
   */
  public void stop() {
    this.playing = false;
  }

  /**
   * Nulling the track makes a repeated call do nothing, so FINISH is reported at most once per
   * track.
   */
  private void release() {
    if (this.audioTrack != null) {
      this.audioTrack.flush();
      this.audioTrack.stop();
      this.audioTrack.release();
      this.audioTrack = null;
      this.callback.onDecoded(RESULT_FINISH_TAG);
    }
  }
}
