/*
 * Binder interface with one remote operation, registering a controller callback, plus the helpers
 * for reaching it across processes. asInterface turns a raw IBinder into a MediaSessionApi,
 * preferring an in-process implementation and otherwise wrapping the binder in MediaSessionProxy,
 * whose registerCallback marshals the call into a Parcel transaction.
 */
package unnamed;

import android.support.v4.media.session.IMediaControllerCallback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MediaSessionApi extends IInterface {
    void registerCallback(IMediaControllerCallback cb) throws RemoteException;

    abstract class MediaSessionStub extends Binder implements MediaSessionApi {

        public static class MediaSessionProxy implements MediaSessionApi {
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            public MediaSessionProxy(IBinder remote) {
                this.remote = remote;
            }

            public void registerCallback(IMediaControllerCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // A null callback is sent as a null binder rather than failing locally.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flags 0 make this a blocking two-way call, so _reply holds the outcome when
                    // transact returns.
                    this.remote.transact(3, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static MediaSessionApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // A local object that does not implement MediaSessionApi is also wrapped in a proxy.
            if (iin == null || !(iin instanceof MediaSessionApi)) {
                return new MediaSessionProxy(obj);
            }
            return (MediaSessionApi) iin;
        }
    }
}
