/*
 * Keeps a WebSocket link to the push server and turns app events into protobuf MCProtocol frames
 * sent over it. The constructor registers the instance with EventBus, so network-state, GPS,
 * order-operation and connection events arrive on the async subscriber methods, and
 * RemoteServiceStub also calls some of them directly. Connect attempts run one at a time on a
 * single-thread executor. Outgoing frames go through sendAsync onto a three-thread pool and then
 * sendNow, which drops the frame and posts RECONNECT when the socket is down. The token, the rider
 * flag and the last reported coordinates are shared state copied into frames built afterwards.
 */
package com.selnotor.longlink;

import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.RemoteCallbackList;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.selnotor.LongLinkCallBack;
import com.selnotor.WebSocket;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.app.ServerConfig;
import com.xinguang.msgprotocol.client.transfer.DirectionPB;
import com.xinguang.msgprotocol.client.transfer.GeoPB.Geo;
import com.xinguang.msgprotocol.client.transfer.MCProtocolPB.MCProtocol;
import com.xinguang.msgprotocol.client.transfer.MsgTypePB;
import com.xinguang.msgprotocol.client.transfer.UserTypePB.UserType;
import com.xinguang.tubobo.msgprotocol.transfer.CommandPB;
import com.xinguang.tubobo.msgprotocol.transfer.RequestTaskListPB.RequestTaskList;
import com.xinguang.tubobo.msgprotocol.transfer.RequestTaskOperatePB.RequestTaskOperate;
import com.xinguang.tubobo.msgprotocol.transfer.TaskOperateEnumPB.TaskOperateEnum;

import app.model.ConnectionEvent;
import app.model.GeoPosition;
import app.model.OrderOperation;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长连接客户端
 */
public class LongLinkClient {


    /**
     * Created once in the constructor and reused: reconnects close and re-init this same object
     * rather than replacing it.
     */
    private WebSocket socket;
    private LongLinkListener socketListener;
    private ExecutorService singleExecutor;
    private ExecutorService pool;
    private String token;

    /**
     * Read by userType when a GPS frame is built; true makes the frame report RIDER, false makes
     * it report DRIVER.
     */
    private volatile boolean isRider = true;
    /**
     * Device serial number from the platform, sent as the client serial in every frame this class
     * builds.
     */
    private static final String serial = Build.SERIAL;
    private static final URI serverUri = URI.create(ServerConfig.getSocketUrl());
    /**
     * Last coordinates passed to buildGeo, reused by buildTaskListRequest; both stay 0.0 until the
     * first GPS report.
     */
    private double latitude;
    private double longitude;

    private volatile SocketConnection connection;
    private MessageSender sender;
    private MessageCodec codec;
    /**
     * The id set handed to LongLinkListener; RemoteServiceStub passes its pending-request set
     * here, so both sides see the same ids.
     */
    private Set<String> ids;


    /**
     * Replaced each time setCallbacks runs, which RemoteServiceStub.getClient does on every call,
     * and forwarded to the listener.
     */
    RemoteCallbackList<LongLinkCallBack> callbacks;

    public LongLinkClient(Set<String> ids) {
        socket = new WebSocket();
        socketListener = null;
        // One thread, so queued connect attempts run strictly one after another and one
        // close/init/connect sequence is never interleaved with another.
        singleExecutor = Executors.newFixedThreadPool(1);
        // Sends run on up to three threads, so frames queued close together may reach the socket
        // in a different order than they were queued.
        pool = Executors.newFixedThreadPool(3);
        this.ids = ids;
        sender = new MessageScheduler(1);
        codec = new MessageCodec();
        socketListener = new LongLinkListener(ids);
        socket.setWebSocketListener(socketListener);

        // From here on the subscriber methods below receive bus events, and sticky OrderOperation
        // events already posted are delivered at this point.
        EventBus.getDefault().register(this);

    }

    public void setCallbacks(RemoteCallbackList<LongLinkCallBack> callbacks) {
        this.callbacks = callbacks;
        if (socketListener != null) {
            socketListener.setCallbacks(this.callbacks);
        }
    }

    /**
     * Maps the operation code from OrderOperation: 0 gives GRAB, 1 gives PICK, and any other
     * value, for example 2 or -1, gives FINISH.
     */
    public static TaskOperateEnum toOperateEnum(int code) {
        TaskOperateEnum operateEnum;
        switch (code) {
            case 0:
                operateEnum = TaskOperateEnum.GRAB;
                break;
            case 1:
                operateEnum = TaskOperateEnum.PICK;
                break;
            default:
                operateEnum = TaskOperateEnum.FINISH;
                break;
        }
        return operateEnum;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a CONNECTED network state starts a connect; DISCONNECTED and other states leave the
     * socket alone, so a dead link is noticed later by sendNow.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subscribeNetwork(State state) {

        if (state.equals(State.CONNECTED)) {
            connect();
        }
    }

    /**
     * The URL is read from ServerConfig at call time. close must come first so the old connection
     * is torn down before init. Exceptions are not caught here and reach the error consumer in
     * connect.
     */
    public void reconnectSocket() throws Exception{
            socket.close();
            socket.init(ServerConfig.getSocketUrl());
            socket.connect();

    }

    /**
     * Socket 重连
     */
    public synchronized void connect() {


        // The state is sampled on the caller's thread for the log only. The executor reads it
        // again when it runs, so attempts queued behind a reconnect leave the new socket open.
        boolean isConnect = isConnected();
        XGLog.logger_e("connect " + isConnect);

        // The synchronized modifier only covers scheduling; the reconnect itself runs later on
        // singleExecutor, outside the lock.
        Observable.just(isConnect).observeOn(Schedulers.from(singleExecutor)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean connected) throws Exception {
                if (!isConnected()) {
                    reconnectSocket();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }


    public boolean isConnected() {

        // A missing socket counts as disconnected.
        return socket != null ? socket.isConnected() : false;
    }

    /**
     * Also called directly by RemoteServiceStub.reportLocation on a binder thread. Building the
     * frame updates the cached coordinates, and the send is queued on the pool.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subscribeGeoPosition(GeoPosition latLng) {

        MCProtocol protocol = buildGeoMessage(latLng.latitude, latLng.longitude);
        try {
            sendAsync(protocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so an OrderOperation posted with postSticky before registration is still sent once
     * this client registers. RemoteServiceStub.sendMessage also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void subscribeOrderOperation(OrderOperation orderAction) {

        XGLog.logger_i("orderId: %s type %s", orderAction.orderNumber, orderAction.code);
        MCProtocol protocol = buildOperateMessage(orderAction.orderNumber, orderAction.code);
        try {
            sendAsync(protocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; sendNow runs on the pool and any exception it throws is only printed, so
     * callers never see a send failure.
     */
    public void sendAsync(final MCProtocol protocol) {
        Observable.just(protocol).observeOn(Schedulers.from(pool)).subscribe(new Consumer<MCProtocol>() {
            @Override
            public void accept(MCProtocol protocol) throws Exception {
                sendNow(protocol);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }


    public void sendNow(MCProtocol protocol) {

        // A frame sent while disconnected is dropped, not queued. The RECONNECT event comes back
        // to subscribeConnectionEvent, which calls connect, and the caller must send again once
        // connected.
        if (!isConnected()) {
            EventBus.getDefault().post(ConnectionEvent.RECONNECT);
            // For business frames the body is parsed as a RequestTaskOperate; a parse failure is
            // only printed, and the frame is dropped either way.
            if (protocol.getType().equals(MsgTypePB.MsgType.BUSINESS_API)) {
                try {
                    checkTaskOperateBody(protocol);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // 日志中不输出token
        XGLog.logger_i("send message " + protocol.toBuilder().clearToken().build().toString() + "\r\n" + isConnected());
        socket.sendData(protocol.toByteArray());

    }


    /**
     * The frame is built on the caller's thread, with the token and coordinates current at that
     * moment.
     */
    public void sendTaskListRequest(String reqID) {
        sendAsync(buildTaskListRequest(reqID));
    }

    /**
     * reqID must be the same string that RemoteServiceStub.refreshTaskList puts in its pending
     * set, since that set is what its 15-second timeout checks.
     */
    public MCProtocol buildTaskListRequest(final String reqID) {
        RequestTaskList requestTaskList = RequestTaskList.newBuilder().setLongitude(longitude).setLatitude(latitude).build();
        return MCProtocol.newBuilder().setClientSN(serial)
                .setAppClientID("tubobo-rider").setPlatformID("tubobo")
                .setToken(token).setReqID(reqID).setDirection(DirectionPB.Direction.REQUEST).setCommand(CommandPB.Command.REQUEST_TASK_LIST.getNumber())
                .setType(MsgTypePB.MsgType.BUSINESS_API)
                .setBody(requestTaskList.toByteString()).build();
    }


    /**
     * HEART_BEAT queues a heartbeat frame and RECONNECT calls connect; other values such as
     * TOKEN_INVALID are ignored here and handled by RemoteServiceStub.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subscribeConnectionEvent(ConnectionEvent connectionEvent) {

        if (connectionEvent.equals(ConnectionEvent.HEART_BEAT)) {
            try {
                sendAsync(buildHeartbeat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (connectionEvent.equals(ConnectionEvent.RECONNECT)) {
            connect();
        }
    }


    /**
     * The new token goes into every frame built after this. connect only reopens the socket if it
     * is down, so a link that is already open is kept.
     */
    public void updateToken(String token) {
        this.token = token;
        connect();
    }

    public void setRider(boolean isRider) {
        this.isRider = isRider;
    }

    /**
     * The token is blanked so later frames do not carry the old one. The socket object stays, so a
     * later connect, a CONNECTED network event or a RECONNECT event reopens it.
     */
    public void close() {

        token = "";

        if (socket != null) {
            socket.close();
        }

    }


    /**
     * reqID is the current time in milliseconds; GPS frames set no direction or command.
     */
    private MCProtocol buildGeoMessage(double lat, double lng) {

        Geo geo = buildGeo(lat, lng);

        XGLog.logger_d(geo.toString());

        byte[] bytes = geo.toByteArray();
        MCProtocol.Builder builder = MCProtocol.newBuilder();
        String id = String.valueOf(System.currentTimeMillis());
        builder.setToken(token).setReqID(id).setType(MsgTypePB.MsgType.GPS_REPORT).setClientSN(serial).setPlatformID("tubobo")
                .setAppClientID("tubobo-rider").setBody(ByteString.copyFrom(bytes));
        return builder.build();
    }

    /**
     * Besides building the Geo, caches the coordinates for the next task list request.
     */
    private Geo buildGeo(double lat, double lng) {
        latitude = lat;
        longitude = lng;


        return Geo.newBuilder().setUserType(userType())
                .setLatitude(lat).setLongitude(lng).build();
    }


    /**
     * The order number also serves as reqID, the same key RemoteServiceStub.sendMessage puts in
     * its pending set.
     */
    private MCProtocol buildOperateMessage(String orderId, int code) {
        RequestTaskOperate rtp = RequestTaskOperate.newBuilder().setTaskNo(orderId).setOperate(toOperateEnum(code)).build();
        return MCProtocol.newBuilder().setClientSN(serial)
                .setReqID(orderId).setAppClientID("tubobo-rider").setPlatformID("tubobo")
                .setToken(token).setDirection(DirectionPB.Direction.REQUEST)
                .setCommand(CommandPB.Command.REQUEST_TASK_OPERATE.getNumber()).setType(MsgTypePB.MsgType.BUSINESS_API)
                .setBody(rtp.toByteString()).build();
    }


    private void checkTaskOperateBody(MCProtocol protocol) throws InvalidProtocolBufferException {
        RequestTaskOperate.parseFrom(protocol.getBody());
    }

    /**
     * A heartbeat carries only the identity fields, the type and the token, with no reqID or body.
     */
    private MCProtocol buildHeartbeat() {
        MCProtocol.Builder builder = MCProtocol.newBuilder();
        builder.setAppClientID("tubobo-rider").setPlatformID("tubobo")
                .setClientSN(serial).setType(MsgTypePB.MsgType.HEART_BEAT)
                .setToken(token);

        return builder.build();

    }


    UserType userType() {
        return isRider ? UserType.RIDER : UserType.DRIVER;
    }


}
