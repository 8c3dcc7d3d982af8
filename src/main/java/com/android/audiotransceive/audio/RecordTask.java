/*
 * Records microphone audio on a background AsyncTask and decodes the tone sequence that
 * AudioTrackManager plays. captureLoop fills the shared samples window, and each time it holds
 * windowSize samples it passes the window to jni.fft after a jni.a call. In slow mode, head frames
 * (result 1) must arrive in a row before later results are grouped into triples, matched against
 * CODE_TABLE and collected until the end marker delivers the payload. Fast mode only counts
 * consecutive hits. start launches the task, stop ends the loop, and onPostExecute releases the
 * recorder.
 */
package com.android.audiotransceive.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.android.audiotransceive.jni.MyJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordTask extends AsyncTask
{
  private static int SAMPLE_RATE_HZ = 44100;
  private static int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
  private static int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
  private AudioRecord recorder;
  private int audioSource = MediaRecorder.AudioSource.MIC;

  private int minBufferSize = 0;

  /**
   * Static, and changed by several methods: SMALL while searching for the head, MEDIUM once it is
   * found, LARGE in fast mode. captureLoop reads it to decide when a window is full, so a change
   * applies from the next window.
   */
  public static int windowSize = SignalConfig.LARGE_WINDOW;

  /**
   * Sized to LARGE_WINDOW, the largest value windowSize takes, so every window fits. It is static
   * and therefore shared across instances.
   */
  private static short[] samples = new short[windowSize];

  private String TAG = "RecordTask";

  SpectrumCallback spectrumCallback;

  /**
   * Passed to jni.fft for each frame and then handed to the spectrum listener.
   */
  long[] spectrum = new long[9];

  private boolean running = false;

  Boolean fastMode = Boolean.valueOf(false);

  boolean recorderReady = false;

  /**
   * Consecutive fast-mode frames whose result is 1.
   */
  int signalHitCount = 0;

  int lastValue = -1;

  int headHitCount = 0;

  int dataCounter = 0;

  int decodedIndex;

  boolean headFound = false;

  String symbols = "";
  /**
   * Collects symbol digits until three are available to match against CODE_TABLE.
   */
  String symbolBuffer = "";
  /**
   * Decoded digits gathered between the start and end markers.
   */
  String payload = "";

  boolean dataStarted = false;
  MyJNI jni;
  DecodeCallback resultCallback;
  Context context;

  @Override
  protected Object doInBackground(Object... params)
  {
    return captureLoop((Void[]) params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    onFinish((Void) result);
  }

  /**
   * Sets running before execution so captureLoop enters its loop, and resets the shared windowSize
   * to SMALL for the head search.
   */
  public RecordTask(DecodeCallback resultCallBack, Context context)
  {
    this.context = context;
    this.jni = new MyJNI();
    this.running = true;
    this.resultCallback = resultCallBack;
    windowSize = SignalConfig.SMALL_WINDOW;
  }

  /**
   * Locks the same monitor that captureLoop holds while analysing a window, so a mode switch never
   * lands in the middle of a frame. Turning fast mode off leaves windowSize unchanged until
   * processSlowFrame sets it.
   */
  public void setFastMode(boolean isFastMode) {
    synchronized (this) {
      this.fastMode = Boolean.valueOf(isFastMode);
      if (this.fastMode.booleanValue())
        windowSize = SignalConfig.LARGE_WINDOW;
    }
  }

  public void setSpectrumListener(SpectrumCallback callback) {
    this.spectrumCallback = callback;
  }

  protected void onPreExecute()
  {
  }

  /**
   * Reads up to minBufferSize samples at a time. When the window is full, the current sample
   * starts the next window, so no read sample is lost. For example, with windowSize 32, samples 0
   * to 31 fill the window, and sample 32 triggers analysis and becomes samples[0].
   */
  protected Void captureLoop(Void[] params)
  {
    initRecorder();
    // recorder is null when startRecording failed, and the task then ends at once.
    if (this.recorder != null) {
      short[] buffer = new short[this.minBufferSize];
      Log.e(this.TAG, "StartRecord");
      Log.e(this.TAG, "bufferSize:" + this.minBufferSize);
      int count = 0; int readLen = 0;
      while (this.running) {
        readLen = this.recorder.read(buffer, 0, this.minBufferSize);
        if (AudioRecord.ERROR_INVALID_OPERATION == readLen) {
          return null;
        }
        for (int i = 0; i < readLen; i++) {
          if (count < windowSize) {
            samples[count] = buffer[i];
            count++;
          } else {
            // Holding the lock keeps fastMode and windowSize from changing while this window is
            // analysed.
            synchronized (this) {
              if (this.fastMode.booleanValue()) {
                checkFastSignal();
              }
              else
                processSlowFrame();
            }
            samples[0] = buffer[i];
            count = 1;
          }
        }
      }
    }
    return null;
  }

  /**
   * Uses the platform minimum buffer for 44.1 kHz mono 16-bit. If startRecording throws, the
   * recorder is released and nulled, so captureLoop skips capture.
   */
  private void initRecorder() {
    this.recorderReady = false;
    Log.i("debug", "creatAudioRecord");
    this.minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_HZ, CHANNEL_CONFIG, AUDIO_FORMAT);
    this.recorder = new AudioRecord(this.audioSource, SAMPLE_RATE_HZ, CHANNEL_CONFIG, AUDIO_FORMAT, 
      this.minBufferSize);

    try {
      this.recorder.startRecording();
      this.recorderReady = true;
      Log.i(this.TAG, "录音初始化成功。");
    } catch (Exception e) {
      Log.e("RecordTask", "录音初始化失败，请检查是否有程序在使用录音功能。");
      this.recorder.release();
      this.recorder = null;
    }
  }

  /**
   * The post-increment compares the old count, so the fifth consecutive hit (old count 4) reports
   * an empty string and resets. Any result other than 1 restarts the count.
   */
  private void checkFastSignal() {
    windowSize = SignalConfig.LARGE_WINDOW;
    this.jni.a(windowSize, 128, 151, 1, 174);
    int signalFound = this.jni.fft(samples, this.spectrum);
    if (signalFound == 1) {
      if (this.signalHitCount++ > 3) {
        this.signalHitCount = 0;
        this.resultCallback.onDecoded("");
        resetState();
      }
      if (this.spectrumCallback != null)
        this.spectrumCallback.onSpectrum(false, this.spectrum);
    }
    else {
      this.signalHitCount = 0;
    }
  }

  /**
   * Head search needs HEAD_THRESHOLD (5) results of 1 in a row, and any other result restarts the
   * count. Once the head is found the window becomes MEDIUM, and every SAMPLES_PER_SYMBOL-th
   * (second) frame result becomes one symbol digit.
   */
  private void processSlowFrame()
  {
    if (!this.headFound) {
      windowSize = SignalConfig.SMALL_WINDOW;
      this.jni.a(windowSize, SignalConfig.LOW_BIN, SignalConfig.HIGH_BIN, 1, 12);
      int value = this.jni.fft(samples, this.spectrum);

      if (value == 1) {
        if (this.spectrumCallback != null) {
          this.spectrumCallback.onSpectrum(true, this.spectrum);
        }

        this.headHitCount += 1;
        if (this.headHitCount == SignalConfig.HEAD_THRESHOLD) {
          this.headFound = true;
          windowSize = SignalConfig.MEDIUM_WINDOW;
          Log.e(this.TAG, "findHead = " + this.headFound);
          this.symbols = "";
          this.headHitCount = 0;
        }
      }
      else {
        this.headHitCount = 0;
      }
    } else {
      windowSize = SignalConfig.MEDIUM_WINDOW;
      this.jni.a(windowSize, SignalConfig.LOW_BIN, SignalConfig.HIGH_BIN, 0, 12);
      int value = this.jni.fft(samples, this.spectrum);
      this.dataCounter += 1;
      if (this.dataCounter >= SignalConfig.SAMPLES_PER_SYMBOL) {
        appendSymbol(value);
        this.dataCounter = 0;
      }
    }
  }

  /**
   * Each completed triple is matched to its CODE_TABLE index, or -1 if none matches. The first
   * triple must be the start marker (14), otherwise the head search restarts. After that, 0 to 9
   * append that digit, 10 to 14 append the DIGIT_TABLE entry, 15 delivers the payload, and -1
   * resets. For example, "323", "013", "332" deliver "1".
   */
  private void appendSymbol(int value)
  {
    this.symbolBuffer = new StringBuilder(String.valueOf(this.symbolBuffer)).append(value).toString();
    if (this.symbolBuffer.length() == 3) {
      this.decodedIndex = -1;

      for (int j = 0; j < SignalConfig.CODE_TABLE.length; j++) {
        if (this.symbolBuffer.equals(SignalConfig.CODE_TABLE[j])) {
          this.decodedIndex = j;
          break;
        }
      }
      if (this.decodedIndex == -1) {
        Log.e(this.TAG, "dataString1:" + this.symbolBuffer);
      }

      // Cleared before branching so that every triple starts from an empty buffer.
      this.symbolBuffer = "";

      if (!this.dataStarted) {
        if (this.decodedIndex == 14) {
          this.dataStarted = true;
          Log.e(this.TAG, "dataStart:" + this.dataStarted);
        }
        else {
          resetState();
        }
        return;
      }

      Log.e(this.TAG, "numberIndex:" + this.decodedIndex);

      if (this.decodedIndex == -1) {
        resetState();
        return;
      }

      if (this.decodedIndex == 15) {
        this.resultCallback.onDecoded(this.payload);
        resetState();
      }
      else if (this.decodedIndex < 10)
        this.payload = new StringBuilder(String.valueOf(this.payload)).append(this.decodedIndex).toString();
      else if (this.decodedIndex < 15)
        this.payload = new StringBuilder(String.valueOf(this.payload)).append(SignalConfig.DIGIT_TABLE[this.decodedIndex]).toString();
      else
        resetState();
    }
  }

  /**
   * Returns to head search with the small window and an empty payload. symbolBuffer is cleared in
   * appendSymbol instead.
   */
  private void resetState()
  {
    this.headFound = false;
    windowSize = SignalConfig.SMALL_WINDOW;
    this.dataStarted = false;
    this.payload = "";
  }

  /**
   * Above API level 10 the task runs on its own fixed pool instead of the default executor.
   * shutdown only refuses new submissions, so the running capture continues.
   */
  @SuppressLint({ "NewApi" })
  public void start() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
      Log.i("ParallelTask", "");
      ExecutorService exec = Executors.newFixedThreadPool(15);
      super.executeOnExecutor(exec, new Void[0]);
      exec.shutdown();
    } else {
      Log.i("ParallelTask", "");
      super.execute(new Void[0]);
    }
  }

  protected void onFinish(Void result) {
    releaseRecorder();
  }

  /**
   * The loop sees the cleared flag once its current read returns; the recorder is then released in
   * onFinish.
   */
  public void stop() {
    this.running = false;
  }

  /**
   * Acts only when startRecording succeeded. Exceptions from stop or release are logged and
   * swallowed.
   */
  private void releaseRecorder() {
    try {
      if ((this.recorder != null) && (this.recorderReady)) {
        System.out.println("stopRecord");
        this.recorder.stop();
        this.recorder.release();
        this.recorder = null;
      }
    }
    catch (Exception e) {
      Log.i(this.TAG, "");
    }
  }

  public static abstract interface SpectrumCallback
  {
    /**
     * headTone is true for head-search frames from processSlowFrame and false for fast-mode
     * frames.
     */
    public abstract void onSpectrum(boolean headTone, long[] spectrum);
  }

  public static abstract interface DecodeCallback
  {
    /**
     * Receives decoded payloads, an empty string from fast mode, or the result tags from
     * AudioTrackManager.
     */
    public abstract void onDecoded(String code);
  }
}
