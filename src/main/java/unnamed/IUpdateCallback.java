package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback an app hands to the provider ("updateListener", KEY_REQUEST_CALLBACK): a result
 * code with data, progress commands, and the registration notice.
 */
public interface IUpdateCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.updater.iface.IUpdateCallback";
    int TRANSACTION_onResult = 1;
    int TRANSACTION_onCommand = 2;
    int TRANSACTION_onRegister = 3;

    void onResult(int code, Bundle data) throws RemoteException;

    void onCommand(int command, String data) throws RemoteException;

    void onRegister(CallbackPayload payload) throws RemoteException;

    abstract class Stub extends Binder implements IUpdateCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUpdateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUpdateCallback) {
                return (IUpdateCallback) local;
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
            if (code < TRANSACTION_onResult || code > TRANSACTION_onRegister) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_onResult) {
                int result = data.readInt();
                onResult(result, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            } else if (code == TRANSACTION_onCommand) {
                int command = data.readInt();
                onCommand(command, data.readString());
            } else {
                onRegister(data.readInt() != 0 ? CallbackPayload.CREATOR.createFromParcel(data) : null);
            }
            reply.writeNoException();
            return true;
        }
    }

    final class Proxy implements IUpdateCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private void call(int code, java.util.function.Consumer<Parcel> writer) throws RemoteException {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                in.writeInterfaceToken(DESCRIPTOR);
                writer.accept(in);
                remote.transact(code, in, out, 0);
                out.readException();
            } finally {
                in.recycle();
                out.recycle();
            }
        }

        @Override
        public void onResult(int code, Bundle data) throws RemoteException {
            call(TRANSACTION_onResult, p -> {
                p.writeInt(code);
                p.writeInt(data != null ? 1 : 0);
                if (data != null) {
                    data.writeToParcel(p, 0);
                }
            });
        }

        @Override
        public void onCommand(int command, String data) throws RemoteException {
            call(TRANSACTION_onCommand, p -> {
                p.writeInt(command);
                p.writeString(data);
            });
        }

        @Override
        public void onRegister(CallbackPayload payload) throws RemoteException {
            call(TRANSACTION_onRegister, p -> {
                p.writeInt(payload != null ? 1 : 0);
                if (payload != null) {
                    payload.writeToParcel(p, 0);
                }
            });
        }
    }
}
