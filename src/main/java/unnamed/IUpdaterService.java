package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The bound service's binder (UpdaterService.onBind): other apps send commands, get their
 * results through a ResponseInterface and register a Listener for progress messages.
 */
public abstract class IUpdaterService extends Binder {
    public static final String DESCRIPTOR = "com.hihonor.updater.iface.IUpdaterService";
    public static final int TRANSACTION_sendCommand = 1;
    public static final int TRANSACTION_dispatchCommand = 2;
    public static final int TRANSACTION_registerListener = 3;

    protected IUpdaterService() {
        attachInterface(null, DESCRIPTOR);
    }

    public abstract String sendCommand(String packageName, int command, String data) throws RemoteException;

    public abstract void dispatchCommand(String packageName, int command, String data, ResponseInterface callback)
            throws RemoteException;

    public abstract void registerListener(String packageName, Listener listener) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < TRANSACTION_sendCommand || code > TRANSACTION_registerListener) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        if (code == TRANSACTION_sendCommand) {
            String result = sendCommand(packageName, data.readInt(), data.readString());
            reply.writeNoException();
            reply.writeString(result);
        } else if (code == TRANSACTION_dispatchCommand) {
            int command = data.readInt();
            String json = data.readString();
            dispatchCommand(packageName, command, json, ResponseInterface.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
        } else {
            IBinder binder = data.readStrongBinder();
            registerListener(packageName, Listener.Stub.asInterface(binder));
            reply.writeNoException();
        }
        return true;
    }
}
