/*
 * A Binder interface for passing a result code and an optional Bundle, possibly across processes.
 * ResultReceiverStub is the receiving side: asInterface gives back the local object when the
 * binder lives in this process and wraps it in a ResultReceiverProxy otherwise. The proxy writes
 * the interface token, the code, a presence flag and the Bundle into a Parcel and sends
 * transaction 1; the stub's onTransact reads them back in the same order and calls
 * onReceiveResult. Both sides must agree on DESCRIPTOR and on that parcel layout.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
        /**
         * Written by the proxy as the interface token and checked by enforceInterface in the stub,
         * so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        public ResultReceiverStub() {
            // Registering the descriptor lets queryLocalInterface return this object for callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultReceiverInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder that is local but not a ResultReceiverInterface is still wrapped in a
            // proxy.
            if (iin == null || !(iin instanceof ResultReceiverInterface)) {
                return new ResultReceiverProxy(obj);
            }
            return (ResultReceiverInterface) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _arg1;
            // For this transaction code the stub only writes DESCRIPTOR into reply.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        int _arg0 = data.readInt();
                        // The int before the Bundle is a presence flag: 0 means the sender passed
                        // null, anything else means a Bundle follows.
                        if (data.readInt() != 0) {
                            _arg1 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        onReceiveResult(_arg0, _arg1);
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static ResultReceiverInterface getDefaultImpl() {
            return ResultReceiverProxy.sDefaultImpl;
        }

        public static class ResultReceiverProxy implements ResultReceiverInterface {
            /**
             * A fallback used only when transact returns false.
             */
            public static ResultReceiverInterface sDefaultImpl;

            public IBinder mRemote;

            public ResultReceiverProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ResultReceiverStub.DESCRIPTOR);
                    _data.writeInt(resultCode);
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY and reply is null, so the call does not wait
                    // for the receiver. Only when transact returns false and a default
                    // implementation exists is the result delivered locally instead.
                    if (this.mRemote.transact(1, _data, null, 1) || ResultReceiverStub.getDefaultImpl() == null) {
                    } else {
                        ResultReceiverStub.getDefaultImpl().onReceiveResult(resultCode, resultData);
                    }
                } finally {
                    // The Parcel is recycled in finally so it returns to the pool even if writing
                    // or sending throws.
                    _data.recycle();
                }
            }
        }
    }
}
