/*
 * Binder interface carrying a single callback, onResponse, with an int code and a string. Stub is
 * the receiving side: onTransact checks the interface token, reads the int and then the string,
 * and calls onResponse. Proxy2 is the calling side: it writes the token, the int and the string in
 * that same order, then transacts code 1. asInterface chooses between the two, and DefaultImpl is
 * a no-op with no binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResponseInterface extends IInterface {
    public static final String DESCRIPTOR = "com.hihonor.updater.iface.IResponse";

    void onResponse(int code, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements ResponseInterface {
        public static final int TRANSACTION_onResponse = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process returns the local object through a
         * cast, so calls skip parceling. Any other binder gets wrapped in a Proxy2.
         */
        public static ResponseInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ResponseInterface)) {
                return new Proxy2(iBinder);
            }
            return (ResponseInterface) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes from 1 up to 16777215 must start with the DESCRIPTOR token; enforceInterface
            // throws when the token does not match.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This code only asks for the interface name, and is answered by writing DESCRIPTOR
            // into the reply.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // The read order must match the write order in Proxy2.onResponse, int first and
                // then string, or the values come back scrambled.
                onResponse(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements ResponseInterface {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResponse(int code, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(value);
                    // Flags 0 make this a two-way call that waits for the reply, and readException
                    // rethrows any exception the remote side reported.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool, whether transact or
                    // readException succeeded or threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }

    public static class DefaultImpl implements ResponseInterface {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResponse(int code, String value) throws RemoteException {
        }
    }
}
