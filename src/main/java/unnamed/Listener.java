package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A caller's listener for the bound service's pushed messages (progress, app removed).
 */
public interface Listener extends IInterface {
    String DESCRIPTOR = "com.hihonor.updater.iface.IListener";
    int TRANSACTION_onMessage = 1;

    void onMessage(String packageName, int command, String data) throws RemoteException;

    abstract class Stub extends Binder implements Listener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Listener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Listener) {
                return (Listener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onMessage) {
                data.enforceInterface(DESCRIPTOR);
                onMessage(data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    final class Proxy implements Listener {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onMessage(String packageName, int command, String data) throws RemoteException {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                in.writeInterfaceToken(DESCRIPTOR);
                in.writeString(packageName);
                in.writeInt(command);
                in.writeString(data);
                remote.transact(TRANSACTION_onMessage, in, out, 0);
                out.readException();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
    }
}
