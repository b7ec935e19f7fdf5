/*
 * Lets the app drive the long-link service over Binder with calls that block until done. The app
 * wraps the service's binder with ServiceStub.asInterface. Across processes each method becomes a
 * Proxy transaction that writes DESCRIPTOR and the arguments, then waits. ServiceStub.onTransact
 * checks the token, reads the arguments in order, runs the method and writes a no-exception
 * header, which the Proxy reads back. registerCallBack gives the service a LongLinkCallBack binder
 * so it can answer one-way.
 */
package com.selnotor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the app makes on the long-link service (an AIDL interface written by hand). What each
 * call does is up to the service's stub.
 */
public interface LongLinkService extends IInterface {

    void refreshTaskList() throws RemoteException;

    void connect() throws RemoteException;

    void disconnect() throws RemoteException;

    /**
     * The callback's binder crosses, not the object. The stub rebuilds it with
     * CallBackStub.asInterface, which makes a new Proxy on every call from another process.
     * Matching an unregister to its registration therefore needs asBinder() rather than object
     * identity.
     */
    void registerCallBack(LongLinkCallBack callback) throws RemoteException;

    /**
     * A null callback crosses as a null binder and reaches the stub as null.
     */
    void unregisterCallBack(LongLinkCallBack callback) throws RemoteException;

    void subscribeTopic(String topic) throws RemoteException;

    void setToken(String token) throws RemoteException;

    /**
     * Latitude is written before longitude and read back in that same order.
     */
    void reportLocation(double lat, double lng) throws RemoteException;

    /**
     * Sent as text then int, and the stub reads them in that order.
     */
    void sendMessage(String orderId, int code) throws RemoteException;

    /**
     * Booleans cross as int 1 or 0, and the stub treats any nonzero value as true.
     */
    void setHeartbeatEnabled(boolean enable) throws RemoteException;

    void setRider(boolean rider) throws RemoteException;

    /**
     * Binder side of the service, returned from its onBind; the app reaches it through a Proxy.
     */
    abstract class ServiceStub extends Binder implements LongLinkService {

        /**
         * Must match on both ends: the Proxy writes it into every call and enforceInterface
         * rejects any other token.
         */
        static final String DESCRIPTOR = "com.selnotor.LongLinkService";
        /**
         * Eleven consecutive codes from FIRST_CALL_TRANSACTION. onTransact bounds them by
         * refreshTaskList and setRider, so a new method goes after setRider and moves that bound.
         */
        static final int TRANSACTION_refreshTaskList = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_connect = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unregisterCallBack = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_subscribeTopic = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setToken = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_reportLocation = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setHeartbeatEnabled = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setRider = IBinder.FIRST_CALL_TRANSACTION + 10;

        /**
         * Lets queryLocalInterface return this stub directly when the caller is in the same
         * process.
         */
        public ServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local stub itself, or a Proxy for the service in another process. */
        public static LongLinkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the stub itself is returned, so calls are plain method calls
            // with no parcel involved.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LongLinkService) {
                return (LongLinkService) local;
            }
            return new Proxy(obj);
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
            // Codes outside this range are left to Binder's own handling.
            if (code < TRANSACTION_refreshTaskList || code > TRANSACTION_setRider) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token does not match.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_refreshTaskList:
                    refreshTaskList();
                    break;
                case TRANSACTION_connect:
                    connect();
                    break;
                case TRANSACTION_disconnect:
                    disconnect();
                    break;
                case TRANSACTION_registerCallBack:
                    // A null binder becomes a null callback, because asInterface returns null for
                    // it.
                    registerCallBack(LongLinkCallBack.CallBackStub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCallBack:
                    unregisterCallBack(LongLinkCallBack.CallBackStub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_subscribeTopic:
                    subscribeTopic(data.readString());
                    break;
                case TRANSACTION_setToken:
                    setToken(data.readString());
                    break;
                case TRANSACTION_reportLocation:
                    reportLocation(data.readDouble(), data.readDouble());
                    break;
                case TRANSACTION_sendMessage:
                    sendMessage(data.readString(), data.readInt());
                    break;
                case TRANSACTION_setHeartbeatEnabled:
                    setHeartbeatEnabled(data.readInt() != 0);
                    break;
                // After the range check setRider is the only code left.
                default:
                    setRider(data.readInt() != 0);
                    break;
            }
            // Tells the Proxy's readException that the call returned normally.
            reply.writeNoException();
            return true;
        }

        /** Sends each call to the service's stub and waits for it to return. */
        private static class Proxy implements LongLinkService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void refreshTaskList() throws RemoteException {
                call(TRANSACTION_refreshTaskList, start());
            }

            @Override
            public void connect() throws RemoteException {
                call(TRANSACTION_connect, start());
            }

            @Override
            public void disconnect() throws RemoteException {
                call(TRANSACTION_disconnect, start());
            }

            @Override
            public void registerCallBack(LongLinkCallBack callback) throws RemoteException {
                Parcel data = start();
                // Sends the callback's binder, so the service can reach the app's stub even from
                // another process.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallBack, data);
            }

            @Override
            public void unregisterCallBack(LongLinkCallBack callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_unregisterCallBack, data);
            }

            @Override
            public void subscribeTopic(String topic) throws RemoteException {
                Parcel data = start();
                data.writeString(topic);
                call(TRANSACTION_subscribeTopic, data);
            }

            @Override
            public void setToken(String token) throws RemoteException {
                Parcel data = start();
                data.writeString(token);
                call(TRANSACTION_setToken, data);
            }

            @Override
            public void reportLocation(double lat, double lng) throws RemoteException {
                Parcel data = start();
                data.writeDouble(lat);
                data.writeDouble(lng);
                call(TRANSACTION_reportLocation, data);
            }

            @Override
            public void sendMessage(String orderId, int code) throws RemoteException {
                Parcel data = start();
                data.writeString(orderId);
                data.writeInt(code);
                call(TRANSACTION_sendMessage, data);
            }

            @Override
            public void setHeartbeatEnabled(boolean enable) throws RemoteException {
                Parcel data = start();
                data.writeInt(enable ? 1 : 0);
                call(TRANSACTION_setHeartbeatEnabled, data);
            }

            @Override
            public void setRider(boolean rider) throws RemoteException {
                Parcel data = start();
                data.writeInt(rider ? 1 : 0);
                call(TRANSACTION_setRider, data);
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Flags 0 makes the transaction synchronous, so the calling thread waits until the
             * stub method returns. readException rethrows an exception reported by the other side.
             * Both parcels are recycled in finally on every path.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
