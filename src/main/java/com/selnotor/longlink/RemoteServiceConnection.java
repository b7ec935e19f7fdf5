/*
 * Client side of the binding to RemoteService. connect stores the token and starts and binds the
 * service. onServiceConnected then passes the token, registers the callback stub and asks the
 * service to connect the socket. The callback stub turns each service callback into an EventBus
 * post or a re-login. When the service dies, onServiceDisconnected stops it and runs connect again
 * with the stored token, so the service is brought back.
 */
package com.selnotor.longlink;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.selnotor.LongLinkCallBack;
import com.selnotor.LongLinkService;
import com.selnotor.OrderInfo;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.eventbus.EventOrderOperationResult;
import com.selnotor.driver.eventbus.EventRefreshResult;
import com.selnotor.driver.net.LoginRegisterService;

import app.login.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定远程服务
 */
public class RemoteServiceConnection implements ServiceConnection {

    /**
     * Filled by RemoteServiceConnectionMembersInjector; package-private so the injector can set
     * it.
     */
    LoginRegisterService loginService;


    /**
     * Static, so every instance shares the application context of the most recently constructed
     * one, held weakly.
     */
    private static WeakReference<Context> contextRef;
    private WeakReference<ConnectionListener> listenerRef;
    private LongLinkService remoteService;
    private Intent serviceIntent;
    /**
     * Last token given to connect or setToken, resent when the binding is established or
     * re-created.
     */
    private String token;

    /**
     * Keeps the application context for starting and binding the service.
     */
    public RemoteServiceConnection(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public interface ConnectionListener {
        void onConnectionEstablished();
    }


    /**
     * Binder stub that the service calls back into on binder threads; most methods only repost the
     * data on EventBus.
     */
    private LongLinkCallBack.CallBackStub callback = new LongLinkCallBack.CallBackStub() {

        @Override
        public void onOrderReceived(OrderInfo orderInfo) throws RemoteException {
            EventBus.getDefault().post(orderInfo);
            XGLog.logger_d(orderInfo.toString());
        }

        @Override
        public void onOrderOperationResult(String orderNumber, int code, long time) throws RemoteException {
            XGLog.logger_d("orderNo: " + orderNumber + " resultCode: " + code);
            EventOrderOperationResult result = new EventOrderOperationResult(orderNumber, code, time);

            EventBus.getDefault().post(result);

        }

        @Override
        public void onTokenInvalid() throws RemoteException {
            // Reached from RemoteServiceStub.notifyReLogin when the server reports an invalid
            // token.
            LoginManager.getInstance().reLogin();
        }

        @Override
        public void onConnected() throws RemoteException {
            XGLog.logger_d("websocket connection established");
            // Does nothing when no listener is held or it has been collected.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onConnectionEstablished();
            }
        }

        @Override
        public void onOrdersReceived(List<OrderInfo> infos) throws RemoteException {
            // A null list arrives when the service's 15-second refresh timeout fires and is posted
            // as an EventRefreshResult holding null; an empty list means the server answered with
            // no orders.
            if (infos != null) {
                XGLog.logger_d("response for refresh list " + infos.size());
            }
            EventBus.getDefault().post(new EventRefreshResult(infos));
        }

    };

    /**
     * Matches running services by class name against RemoteService; returns false when no context
     * was ever stored.
     */
    public boolean isServiceRunning() {

        if (contextRef == null) {
            return false;
        }

        ActivityManager manager = (ActivityManager) contextRef.get().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

        XGLog.logger_d("services", runningServices + "");
        if (runningServices != null && runningServices.size() > 0) {
            for (ActivityManager.RunningServiceInfo info : runningServices) {
                XGLog.logger_d("service", info.service.getClassName() + " " + RemoteService.class.getName());
                if (info.service.getClassName().equals(RemoteService.class.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = LongLinkService.ServiceStub.asInterface(service);
        XGLog.logger_d("on service connected", "remote service connected");
        try {
            // The token is handed over and the callback registered before connect(). On the
            // service side, connect() opens the socket, so replies already have a callback to
            // reach.
            remoteService.setToken(token);
            remoteService.registerCallBack(callback);
            remoteService.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {

            // The unregister call is tried only while the service still runs and the callback
            // binder is alive; any remote failure is printed and the proxy is dropped anyway.
            if (isServiceRunning() && callback != null && callback.asBinder().isBinderAlive()) {
                remoteService.unregisterCallBack(callback);
            }
            remoteService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteService = null;
        // Stops the service, then connect starts and binds it again with the saved token.
        disconnect();
        connect(token);
    }

    /**
     * 连接
     */
    public void connect(final String token) {
        // Stores the token first; while unbound, the remote call inside setToken fails and is only
        // printed.
        setToken(token);
        if (contextRef != null) {
            Context context = contextRef.get();
            serviceIntent = new Intent(context, RemoteService.class);
            // Started before binding, so the service keeps running after an unbind and goes
            // through onStartCommand, which moves it to the foreground.
            context.startService(serviceIntent);
            context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        }

        // Only when already bound; otherwise onServiceConnected passes the token and connects once
        // binding completes.
        if (remoteService != null) {
            try {
                remoteService.setToken(token);
                remoteService.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止远程服务
     */
    public void disconnect() {
        // Does nothing if no instance was ever constructed.
        if (contextRef != null) {
            Context context = contextRef.get();
            try {
                // disconnect() closes the socket in the service before it is stopped. With no bound
                // service the call fails into the catch, and the stop still happens.
                remoteService.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.stopService(new Intent(context, RemoteService.class));
        }


    }

    public void setToken(String token) {

        // The token is stored even when the remote call fails, so the next onServiceConnected
        // sends it.
        this.token = token;
        try {
            remoteService.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
