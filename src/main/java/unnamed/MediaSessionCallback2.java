/*
 * Receives media-session events for subclasses through one of two paths, chosen once by API level
 * in the constructor. On API 21 and up, BridgeCallback calls the on* hooks directly, on the thread
 * the framework delivers on. Below that, StubCallback turns each binder call into a numbered
 * Message through postMessage. Those messages reach only the handler field, and are dropped while
 * it is null. binderDied uses the same path and the same code as a destroyed session. Both
 * transports hold the outer object through a WeakReference, so they do not keep it alive, and once
 * it is collected they drop events.
 */
package unnamed;

import android.support.v4.media.session.IMediaControllerCallback;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaControllerCompatApi21;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Subclasses override the empty on* hooks. On API 21 and up, events come through an MediaControllerCompatApi21 bridge;
 * below that, they come through a binder stub.
 */
public abstract class MediaSessionCallback2 implements IBinder.DeathRecipient {
    /**
     * Holds the framework callback object from createCallback. It is set only on API 21 and up,
     * while sessionTransport is set only below 21, so the constructor leaves exactly one of them
     * non-null.
     */
    public Object mediaSession;
    public IMediaControllerCallback sessionTransport;
    /**
     * Stays null until assigned. While it is null, postMessage discards every event.
     */
    public MessageHandler handler;

    public MediaSessionCallback2() {
        if (Build.VERSION.SDK_INT >= 21) {
            mediaSession = MediaControllerCompatApi21.createCallback(new BridgeCallback(this));
        } else {
            sessionTransport = new StubCallback(this);
        }
    }

    public void onSessionDestroyed() {
    }

    public void onSessionEvent(String event, Bundle extras) {
    }

    public void onPlaybackStateChanged(PlaybackStateCompat state) {
    }

    public void onMetadataChanged(MediaMetadataCompat metadata) {
    }

    public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
    }

    public void onQueueTitleChanged(CharSequence title) {
    }

    public void onExtrasChanged(Bundle extras) {
    }

    public void onVolumeInfoChanged(MediaControllerCompat.PlaybackInfo info) {
    }

    @Override
    public void binderDied() {
        // Posts code 8, the same code StubCallback uses for onSessionDestroyed, so a dead remote
        // binder is reported like a destroyed session.
        postMessage(8, null, null);
    }

    /**
     * Each incoming binder call becomes one postMessage call with a fixed code and the event value
     * as the message object. The value is boxed where it is a primitive.
     */
    public static class StubCallback extends IMediaControllerCallback.Stub {
        public final WeakReference<MediaSessionCallback2> callbackRef;

        public StubCallback(MediaSessionCallback2 callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onSessionReady() throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // Session readiness uses code 13, which no hook in this class receives directly.
                callback.postMessage(13, null, null);
            }
        }

        @Override
        public void onSessionDestroyed() throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(8, null, null);
            }
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(1, event, extras);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(2, state, null);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(3, metadata, null);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(5, queue, null);
            }
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(6, title, null);
            }
        }

        @Override
        public void onExtrasChanged(Bundle extras) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(7, extras, null);
            }
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo pvi) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                MediaControllerCompat.PlaybackInfo info = null;
                if (pvi != null) {
                    // A null pvi is still posted, as a null MediaControllerCompat.PlaybackInfo.
                    info = new MediaControllerCompat.PlaybackInfo(pvi.volumeType, pvi.audioStream, pvi.controlType, pvi.maxVolume, pvi.currentVolume);
                }
                // Code 4 carries the PlaybackInfo, or null when the remote side sent no volume
                // info.
                callback.postMessage(4, info, null);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // The int is boxed into the message object. For example, repeat mode 2 becomes a
                // message with code 9 and an Integer 2 as its object.
                callback.postMessage(9, repeatMode, null);
            }
        }

        @Override
        public void onShuffleModeChanged(int shuffleMode) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.postMessage(12, shuffleMode, null);
            }
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) throws RemoteException {

        }

        @Override
        public void onCaptioningEnabledChanged(boolean enabled) throws RemoteException {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // The flag arrives as a Boolean message object under code 11.
                callback.postMessage(11, enabled, null);
            }
        }

    }

    /**
     * obtainMessage sets both the code and the object. setData attaches the optional Bundle, which
     * only onSessionEvent supplies. sendToTarget queues the message on the handler's looper
     * thread, so the hooks never run on the binder thread through this path.
     */
    public void postMessage(int what, Object obj, Bundle data) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing
     * MediaSessionCallback2.
     */
    public class MessageHandler extends Handler {

    }

    /**
     * Unlike StubCallback, this path uses no handler or message codes. It converts the framework
     * objects to compat types and calls the hooks synchronously.
     */
    public static class BridgeCallback implements MediaControllerCompatApi21.Callback {
        public final WeakReference<MediaSessionCallback2> callbackRef;

        public BridgeCallback(MediaSessionCallback2 callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onSessionDestroyed() {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.onSessionDestroyed();
            }
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // The event is forwarded when no stub transport is set, or on API 23 and up. For
                // example, on API 22 with sessionTransport assigned, the event is dropped. On API
                // 24 it is always forwarded.
                if (callback.sessionTransport == null
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callback.onSessionEvent(event, extras);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(Object stateObj) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // Only forwarded when no legacy stub transport is in use.
                if (callback.sessionTransport == null) {
                    callback.onPlaybackStateChanged(PlaybackStateCompat.fromPlaybackState(stateObj));
                }
            }
        }

        @Override
        public void onMetadataChanged(Object metadataObj) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // Metadata is forwarded whether or not a stub transport is set, unlike playback
                // state.
                callback.onMetadataChanged(MediaMetadataCompat.fromMediaMetadata(metadataObj));
            }
        }

        @Override
        public void onQueueChanged(List<?> queue) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // The raw framework list is converted item by item into compat QueueItems before
                // the hook sees it.
                callback.onQueueChanged(MediaSessionCompat.QueueItem.fromQueueItemList(queue));
            }
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.onQueueTitleChanged(title);
            }
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                callback.onExtrasChanged(extras);
            }
        }

        @Override
        public void onVolumeInfoChanged(int type, int stream, int control, int max, int current) {
            MediaSessionCallback2 callback = callbackRef.get();
            if (callback != null) {
                // The five ints are passed to MediaControllerCompat.PlaybackInfo in the same order the stub takes them
                // from ParcelableVolumeInfo.
                callback.onVolumeInfoChanged(
                        new MediaControllerCompat.PlaybackInfo(type, stream, control, max, current));
            }
        }
    }
}
