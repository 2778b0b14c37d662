/*
 * An InputStream wrapper taken from and returned to a static pool. obtain reuses a pooled instance
 * or creates one, then points it at the given stream. The read and skip methods catch IOException,
 * store it and return -1 or 0, so a caller has to check getException after reading to tell an
 * error from end of stream. recycle clears the stored error and the wrapped stream and puts the
 * instance back in the pool; after that it must not be used, since input is null.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class RecyclableInputStream extends InputStream {
  /**
   * Accessed only inside synchronized (POOL) blocks in obtain and recycle.
   */
  public static final Queue<RecyclableInputStream> POOL = Util.createQueue(0);
  public IOException exception;
  public InputStream input;

  @NonNull
  public static RecyclableInputStream obtain(@NonNull InputStream toWrap) {
    RecyclableInputStream result;
    synchronized (POOL) {
      // poll returns null when the pool is empty, and a new instance is made below.
      result = POOL.poll();
    }
    if (result == null) {
      result = new RecyclableInputStream();
    }
    result.setInput(toWrap);
    return result;
  }

  @Nullable
  public IOException getException() {
    return exception;
  }

  @Override
  public int available() throws IOException {
    return input.available();
  }

  @Override
  public void close() throws IOException {
    // Closing closes the wrapped stream but does not return this wrapper to the pool; recycle does
    // that.
    input.close();
  }

  public void recycle() {
    // Clearing the error keeps the next user from seeing a stale exception.
    exception = null;
    setInput(null);
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  public void setInput(InputStream input) {
    this.input = input;
  }

  @Override
  public void mark(int readLimit) {
    input.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return input.markSupported();
  }

  @Override
  public int read() {
    int result;
    try {
      result = input.read();
    } catch (IOException e) {
      // -1 looks like end of stream to the caller; getException is what reveals the failure.
      exception = e;
      result = -1;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer) {
    int result;
    try {
      result = input.read(buffer);
    } catch (IOException e) {
      exception = e;
      result = -1;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    int result;
    try {
      result = input.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      result = -1;
    }
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    input.reset();
  }

  @Override
  public long skip(long byteCount) {
    long result;
    try {
      result = input.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      // On error skip reports 0 bytes skipped and keeps the exception for getException.
      result = 0;
    }
    return result;
  }
}
