/*
 * Binder implementation of LongLinkService that runs inside RemoteService and routes each remote
 * call to one LongLinkClient shared by all stubs through getClient. registerCallBack records the
 * caller's callback and subscribes the stub to EventBus. From then on, decoded server messages
 * (task dispatches, task lists, operation results, token-invalid events) are forwarded to a
 * registered callback. Refresh requests and order operations put their ids in a shared pending set
 * and start a 15-second timer. A reply that removes the id stops the timeout; otherwise the caller
 * gets a null list or a FAILURE result.
 */
package com.selnotor.longlink;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.selnotor.LongLinkCallBack;
import com.selnotor.LongLinkService;
import com.selnotor.OrderInfo;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.eventbus.EventOrderOperationResult;
import com.xinguang.tubobo.msgprotocol.transfer.NotifyTaskDispatchPB;
import com.xinguang.tubobo.msgprotocol.transfer.ResponseTaskListPB;

import app.model.ConnectionEvent;
import app.model.GeoPosition;
import app.model.OrderOperation;
import app.model.OrderOperateResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务端
 */
public class RemoteServiceStub extends LongLinkService.ServiceStub {

    /**
     * Task numbers already forwarded; static, so a task number already forwarded is skipped, also
     * when the sticky event is delivered again on re-registration or to a new stub.
     */
    private static HashSet<String> forwardedTaskNos = new HashSet<>();
    /**
     * Shared by all stubs. getClient hands it the callback list of the stub that asks, and the id
     * set is shared too.
     */
    public static volatile LongLinkClient client = null;


    /**
     * Callbacks registered through this stub; also the lock every broadcast here holds, so begin
     * and finish calls on the list never overlap.
     */
    private volatile RemoteCallbackList<LongLinkCallBack> callbacks = new RemoteCallbackList<>();
    /**
     * Holds both refresh request ids and order numbers waiting for a result. The 15-second
     * timeouts check membership here. Static, like the client whose replies remove the ids, and
     * synchronized, since binder calls, replies and timeouts change it on their own threads.
     */
    private static final Set<String> pendingOrderIds = Collections.synchronizedSet(new HashSet<String>());
    public String token = null;

    public void updateToken(String token) {
        this.token = token;
        getClient().updateToken(token);
    }

    @Override
    public void registerCallBack(LongLinkCallBack callback) throws RemoteException {
        // Unregistering first keeps one entry per callback. EventBus throws if a subscriber
        // registers twice, so the stub leaves the bus before joining again; joining also delivers
        // the latest sticky dispatch and operation result.
        callbacks.unregister(callback);
        callbacks.register(callback);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }


    /**
     * 转发订单结果
     */

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void subscribeNotifyDispatchAndSend(NotifyTaskDispatchPB.NotifyTaskDispatch dispatch) {
        // Runs on an EventBus background thread; the task number is recorded before forwarding, so
        // a repeat of the same dispatch is dropped.
        if (!forwardedTaskNos.contains(dispatch.getTaskNo())) {
            forwardedTaskNos.add(dispatch.getTaskNo());

            broadcastOrderInfo(toOrderInfo(dispatch));

        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subscribeRequestList(ResponseTaskListPB.ResponseTaskList responseTaskList) {

        // Built even for an empty reply, so the callback gets an empty list, which it can tell
        // apart from the null sent on timeout.
        List<OrderInfo> dispatchList = new ArrayList<>();
        for (NotifyTaskDispatchPB.NotifyTaskDispatch dispatch : responseTaskList.getItemsList()) {
            dispatchList.add(toOrderInfo(dispatch));
        }

        broadcastRefreshResult(dispatchList);

    }


    /**
     * Copies the dispatch field by field. Pickup distance, tip, PeekOverFee, WeatherOverFee and
     * the expected finish time are numbers in the message and become strings in OrderInfo, and the
     * shop URL list becomes an array.
     */
    public OrderInfo toOrderInfo(NotifyTaskDispatchPB.NotifyTaskDispatch dispatch) {
        OrderInfo info = new OrderInfo();
        info.setTaskNo(dispatch.getTaskNo());//任务编号
        // sender
        info.setSenderName(dispatch.getSenderName());//发单人姓名
        info.setSenderAvatarUrl(dispatch.getSenderAvatarUrl());//发单人头像
        info.setSenderPhone(dispatch.getSenderPhone());//发单人手机号
        info.setSenderAddressDistrict(dispatch.getSenderAddressDistrict());//发单人地址所属区域
        info.setSenderAddressStreet(dispatch.getSenderAddressStreet());//发单人地址所属的街道
        info.setSenderAddressDetail(dispatch.getSenderAddressDetail());//发单人地址的详细信息
        info.setSenderLatitude(dispatch.getSenderLatitude());//发单人地址纬度
        info.setSenderLongitude(dispatch.getSenderLongitude());//发单人地址经度
        //receiver
        info.setReceiverName(dispatch.getReceiverName());//收单人姓名
        info.setReceiverPhone(dispatch.getReceiverPhone());//收单人手机号
        info.setReceiverAddressDistrict(dispatch.getReceiverAddressDistrict());//收单人地址所属区域
        info.setReceiverAddressStreet(dispatch.getReceiverAddressStreet());//收单人地址所属的街道
        info.setReceiverAddressDetail(dispatch.getReceiverAddressDetail());//收单人地址的详细信息
        info.setReceiverLatitude(dispatch.getReceiverLatitude());//收单人地址纬度
        info.setReceiverLongitude(dispatch.getReceiverLongitude());//收单人地址经度
        //shipping
        info.setDeliveryDistance(dispatch.getDeliveryDistance());//配送距离
        info.setPickupDistance(String.valueOf(dispatch.getPickupDistance()));//取货距离
        info.setDeliveryFee(dispatch.getDeliveryFee());//配送费用
        info.setTipFee(String.valueOf(dispatch.getTipFee()));
        info.setPayAmount(dispatch.getPayAmount());//付款金额
        info.setExpectFinishTime(Long.toString(dispatch.getExpectFinishTime()));//预期完成配送时间
        info.setShopUrls(dispatch.getShopUrlsList().toArray(new String[0]));//店铺照片列表

        info.setPeekOverFee(String.valueOf(dispatch.getPeekOverFee()));
        info.setWeatherOverFee(String.valueOf(dispatch.getWeatherOverFee()));
        return info;
    }


    /**
     * 刷新订单列表，15秒内无结果则回调空列表
     */
    @Override
    public void refreshTaskList() throws RemoteException {
        // The id is the current time in milliseconds and doubles as the frame's reqID.
        final String reqId = Long.toString(System.currentTimeMillis());
        getClient().sendTaskListRequest(reqId);
        pendingOrderIds.add(reqId);
        XGLog.logger_d("refresh list");
        // Example: a refresh at time T with no reply leaves the id in the set, so at T+15s the
        // filter passes, the id is removed and the callback gets a null list. A reply at T+3s that
        // removes the id makes the filter drop it.
        Observable.just(reqId).delay(15, TimeUnit.SECONDS).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                XGLog.logger_d("time out %s", s);
                return pendingOrderIds.contains(s);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                pendingOrderIds.remove(s);
                broadcastRefreshResult(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 转发订单操作结果
     */

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void subscribeOrderOperateResult(OrderOperateResult orderOperateResult) {
        // Sticky, so a result posted sticky before this stub registered is still forwarded.
        // Removing the id here also ends the timeout started in sendMessage.
        XGLog.logger_e("orderOperateResult " + orderOperateResult.resultCode);
        broadcastOrderResult(orderOperateResult);
        pendingOrderIds.remove(orderOperateResult.orderId);
    }

    /**
     * beginBroadcast must always be paired with finishBroadcast, which the finally block does even
     * when the remote call throws. Only the broadcast item at index 0 is called.
     */
    private synchronized void broadcastRefreshResult(List<OrderInfo> infos) {
        synchronized (callbacks) {
            try {
                callbacks.beginBroadcast();
                LongLinkCallBack remoteCallBack = callbacks.getBroadcastItem(0);
                remoteCallBack.onOrdersReceived(infos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }


    /**
     * Same pattern as broadcastRefreshResult, passing the order number, result code and operation
     * time.
     */
    private synchronized void broadcastOrderResult(OrderOperateResult orderOperateResult) {
        XGLog.logger_d("Order operate " + orderOperateResult);
        synchronized (callbacks) {
            try {
                callbacks.beginBroadcast();
                LongLinkCallBack remoteCallBack = callbacks.getBroadcastItem(0);
                remoteCallBack.onOrderOperationResult(orderOperateResult.orderId, orderOperateResult.resultCode, orderOperateResult.operateTime);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    private void broadcastOrderInfo(OrderInfo orderInfo) {
        XGLog.logger_d("OrderInfo " + orderInfo.toString());

        synchronized (callbacks) {
            try {
                callbacks.beginBroadcast();
                LongLinkCallBack remoteCallBack = callbacks.getBroadcastItem(0);
                remoteCallBack.onOrderReceived(orderInfo);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public synchronized void unregisterCallBack(LongLinkCallBack callback) throws RemoteException {
        callbacks.unregister(callback);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void subscribeTopic(String topic) throws RemoteException {
    }

    @Override
    public void setToken(String token) throws RemoteException {
        // Updating the token also starts a socket connect.
        updateToken(token);

    }

    @Override
    public void reportLocation(double lat, double lng) throws RemoteException {
        // Calls the client's subscriber directly on the binder thread; the frame is built here and
        // sent from the client's pool.
        getClient().subscribeGeoPosition(new GeoPosition(lat, lng));
    }


    @Override
    public void sendMessage(String orderId, int code) throws RemoteException {

        XGLog.logger_d(getCallingPid() + " orderId:" + orderId + " type: " + code);
        getClient().subscribeOrderOperation(new OrderOperation(orderId, code));
        pendingOrderIds.add(orderId);
        // After 15 seconds the filter passes only if no result has removed orderId. A FAILURE
        // result with time 0 is then posted, which subscribeOrderOperateResult forwards to the
        // callback and which also removes the id. Example: an operation at T with no reply gives
        // the caller FAILURE for that order at T+15s.
        Observable.just(orderId).delay(15, TimeUnit.SECONDS).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return pendingOrderIds.contains(orderId);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                EventBus.getDefault().post(new OrderOperateResult(orderId, EventOrderOperationResult.FAILURE, 0L));
            }
        });


    }



    @Override
    public void setHeartbeatEnabled(boolean enable) throws RemoteException {
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subscribeReLogin(ConnectionEvent connectionEvent) {
        // An invalid token reaches the client as onTokenInvalid, which there triggers a re-login.
        if (connectionEvent.equals(ConnectionEvent.TOKEN_INVALID)) {
            notifyReLogin();
        }
    }

    /**
     * Tells the callback at index 0 that the token is invalid; the client side then starts a
     * re-login.
     */
    public void notifyReLogin() {
        synchronized (callbacks) {
            try {
                callbacks.beginBroadcast();
                LongLinkCallBack remoteCallBack = callbacks.getBroadcastItem(0);
                remoteCallBack.onTokenInvalid();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }


    @Override
    public void connect() {
        // Reconnects only if the client's socket is not open.
        getClient().connect();
    }


    @Override
    public void disconnect() throws RemoteException {
        // Closes the socket and blanks the client's token; the client object itself stays for
        // later connects.
        getClient().close();
    }


    @Override
    public void setRider(boolean rider) throws RemoteException {
        // Affects the user type of GPS frames built afterwards.
        getClient().setRider(rider);
    }

    public LongLinkClient getClient() {
        // Created once under the class lock. The asking stub's callback list is attached before
        // the client is returned, so a stub of a recreated service takes the client over.
        synchronized (RemoteServiceStub.class) {
            if (client == null) {
                // The pending set becomes the client's id set, so the client's listener and this
                // class's timeouts work on the same ids.
                client = new LongLinkClient(pendingOrderIds);
            }
            client.setCallbacks(callbacks);
        }

        return client;
    }

}
