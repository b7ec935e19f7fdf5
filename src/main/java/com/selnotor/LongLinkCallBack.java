/*
 * Carries calls from the long-link service back to the app over Binder. The service holds a
 * LongLinkCallBack from CallBackStub.asInterface, which across processes is a Proxy. The Proxy
 * writes the interface token and the arguments into a Parcel and fires a one-way transaction.
 * CallBackStub.onTransact in the app checks the token, reads the arguments in the same order and
 * calls the matching method. Transaction codes, argument order and DESCRIPTOR must agree on both
 * ends.
 */
package com.selnotor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Callbacks the long-link service makes into the app (an AIDL interface written by hand).
 */
public interface LongLinkCallBack extends IInterface {

    /** Orders of a task-list refresh; null when the refresh got no answer in time. */
    void onOrdersReceived(List<OrderInfo> infos) throws RemoteException;

    /** Result of an order operation. */
    void onOrderOperationResult(String orderNumber, int code, long time) throws RemoteException;

    /** An order dispatched to the rider. */
    void onOrderReceived(OrderInfo orderInfo) throws RemoteException;

    /**
     * Takes no arguments, so it crosses as a transaction that holds only the interface token.
     */
    void onTokenInvalid() throws RemoteException;

    void onConnected() throws RemoteException;

    /**
     * Binder side of the callback, living in the app; the service reaches it through a Proxy.
     * Calls are one-way, so the service never waits on the app.
     */
    abstract class CallBackStub extends Binder implements LongLinkCallBack {

        /**
         * The Proxy writes this first into every call and enforceInterface checks it, so both
         * sides must use the exact same text.
         */
        static final String DESCRIPTOR = "com.selnotor.LongLinkCallBack";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION. onTransact's range check relies on
         * onOrdersReceived being first and onConnected last, so a new call goes after onConnected
         * and the upper bound moves with it.
         */
        static final int TRANSACTION_onOrdersReceived = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onOrderOperationResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onOrderReceived = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTokenInvalid = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onConnected = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface hand it back directly
         * within the same process.
         */
        public CallBackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local stub itself, or a Proxy for a binder of another process. */
        public static LongLinkCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LongLinkCallBack) {
                return (LongLinkCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query without calling any callback.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onOrdersReceived || code > TRANSACTION_onConnected) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token in the parcel differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onOrdersReceived:
                    // A list written as null comes back null, which is the null case documented on
                    // onOrdersReceived.
                    onOrdersReceived(data.createTypedArrayList(OrderInfo.CREATOR));
                    break;
                case TRANSACTION_onOrderOperationResult:
                    onOrderOperationResult(data.readString(), data.readInt(), data.readLong());
                    break;
                case TRANSACTION_onOrderReceived:
                    // The leading int is the null flag the Proxy writes: 0 means no order, and any
                    // other value means an OrderInfo follows.
                    onOrderReceived(data.readInt() != 0 ? OrderInfo.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onTokenInvalid:
                    onTokenInvalid();
                    break;
                // After the range check onConnected is the only code left, so it falls to the
                // default branch.
                default:
                    onConnected();
                    break;
            }
            // One-way calls carry no reply, so nothing is written back.
            return true;
        }

        /** Sends each call as a one-way transaction to the app's stub. */
        private static class Proxy implements LongLinkCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onOrdersReceived(List<OrderInfo> infos) throws RemoteException {
                Parcel data = start();
                data.writeTypedList(infos);
                send(TRANSACTION_onOrdersReceived, data);
            }

            @Override
            public void onOrderOperationResult(String orderNumber, int code, long time) throws RemoteException {
                Parcel data = start();
                data.writeString(orderNumber);
                data.writeInt(code);
                data.writeLong(time);
                send(TRANSACTION_onOrderOperationResult, data);
            }

            @Override
            public void onOrderReceived(OrderInfo orderInfo) throws RemoteException {
                Parcel data = start();
                if (orderInfo != null) {
                    data.writeInt(1);
                    orderInfo.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                send(TRANSACTION_onOrderReceived, data);
            }

            @Override
            public void onTokenInvalid() throws RemoteException {
                send(TRANSACTION_onTokenInvalid, start());
            }

            @Override
            public void onConnected() throws RemoteException {
                send(TRANSACTION_onConnected, start());
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * FLAG_ONEWAY with a null reply returns without waiting for the app. The parcel is
             * recycled in finally even when transact throws.
             */
            private void send(int code, Parcel data) throws RemoteException {
                try {
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
