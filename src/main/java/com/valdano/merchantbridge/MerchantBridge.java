/*
 * Binder interface with one call, sendRequest, which sends three strings across processes and
 * returns a string. The serving side extends Stub and implements sendRequest; clients wrap a
 * received IBinder with asInterface and get either the local object or a Proxy that marshals the
 * call. Both sides must use the same descriptor and argument order for a transaction to decode.
 */
package com.valdano.merchantbridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MerchantBridge extends IInterface {
    String sendRequest(String key, String mid, String chargingInformation) throws RemoteException;

    public static abstract class Stub extends Binder implements MerchantBridge {
        public static MerchantBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.valdano.app.external.sdksupport.MerchantBridge");
            // A binder from the same process returns its own MerchantBridge from
            // queryLocalInterface and is called directly; any other binder is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof MerchantBridge)) ? new Proxy(binder) : (MerchantBridge) localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION runs sendRequest; INTERFACE_TRANSACTION answers with the
            // descriptor, and any other code goes to Binder's default handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.valdano.app.external.sdksupport.MerchantBridge");
                return true;
            }
            // Checks that the caller's interface token matches this descriptor, throwing
            // SecurityException otherwise.
            data.enforceInterface("com.valdano.app.external.sdksupport.MerchantBridge");
            // Java evaluates arguments left to right, so the strings are read in the order the
            // Proxy wrote them: key, mid, chargingInformation.
            String result = sendRequest(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        private static final class Proxy implements MerchantBridge {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final String sendRequest(String key, String mid, String chargingInformation) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valdano.app.external.sdksupport.MerchantBridge");
                    data.writeString(key);
                    data.writeString(mid);
                    data.writeString(chargingInformation);
                    // Flags 0 makes a blocking call that waits for the reply.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply; on success the
                    // stub writes none.
                    reply.readException();
                    String result = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable t) {
                    reply.recycle();
                    data.recycle();
                    throw t;
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
