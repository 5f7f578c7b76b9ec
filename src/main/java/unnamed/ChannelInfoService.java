/*
 * Binder IPC contract with two calls: a status query that takes three strings and returns an int,
 * and an info lookup that takes an int and returns a string. Stub is the receiving side: it checks
 * the interface token, decodes each transaction code and calls the subclass's implementation.
 * Proxy2 is the sending side: it writes the token and arguments into a Parcel, transacts and reads
 * back the reply. Both sides must use the same codes, descriptor and argument order. asInterface
 * returns the in-process object when one is registered, and a proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ChannelInfoService extends IInterface {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService";

    String getChannelInfo(int channelId) throws RemoteException;

    int queryChannelStatus(String str, String str2, String str3) throws RemoteException;

    public abstract class Stub extends Binder implements ChannelInfoService {
        /**
         * These codes are shared by Stub and Proxy2. Changing either one breaks calls between
         * processes built with different values.
         */
        public static final int TRANSACTION_queryChannelStatus = 1;
        public static final int TRANSACTION_getChannelInfo = 2;

        /**
         * Registers this object as the local implementation for the descriptor, so asInterface in
         * the same process returns it directly without a proxy.
         */
        public Stub() {
            attachInterface(this, "com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
        }

        /**
         * A null binder gives null. A local ChannelInfoService is cast and returned; any other
         * binder is wrapped in Proxy2.
         */
        public static ChannelInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ChannelInfoService)) {
                return new Stub.Proxy2(obj);
            }
            return (ChannelInfoService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes from 1 to 16777215 are user transactions, so the caller's interface token is
            // checked before any argument is read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
            }
            // This is the value of IBinder.INTERFACE_TRANSACTION; the call is answered with the
            // descriptor.
            if (i == 1598968902) {
                parcel2.writeString("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                return true;
            }
            if (i == 1) {
                // The three strings are read in the same order Proxy2 writes them.
                // writeNoException comes before the result so that the proxy's readException finds
                // no error.
                int channelInfo = queryChannelStatus(parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeInt(channelInfo);
                return true;
            } else if (i != 2) {
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String response = getChannelInfo(parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeString(response);
                return true;
            }
        }

        public static class Proxy2 implements ChannelInfoService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getChannelInfo(int i) throws RemoteException {
                // The Parcels come from the platform pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                    obtain.writeInt(i);
                    // Flags 0 make a blocking two-way call. readException rethrows any exception
                    // written by the remote side before the string is read.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int queryChannelStatus(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Code 1 selects queryChannelStatus in Stub.onTransact; the strings go in the
                    // order Stub reads them.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService";
            }
        }
    }

    /**
     * Implementation without a binder: it returns null for info and 0 for status, with no IPC.
     */
    class EmptyChannelInfoService implements ChannelInfoService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getChannelInfo(int channelId) throws RemoteException {
            return null;
        }

        @Override
        public int queryChannelStatus(String str, String str2, String str3) throws RemoteException {
            return 0;
        }
    }
}
