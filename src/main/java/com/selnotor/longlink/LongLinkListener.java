/*
 * Receives binary WebSocket frames, decodes each as an MCProtocol envelope and republishes the
 * decoded payload on the default EventBus according to its command code. The caller owns the set
 * of pending request IDs, and this listener removes each incoming frame's ID from it. setCallbacks
 * must be called before onConnected, which locks on the callback list and forwards the event to a
 * remote callback. Text, disconnect and close events are ignored.
 */
package com.selnotor.longlink;

import android.os.RemoteCallbackList;

import com.google.protobuf.ByteString;
import com.selnotor.LongLinkCallBack;
import com.selnotor.WebSocketListener;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.xinguang.msgprotocol.client.transfer.MCProtocolPB;
import com.xinguang.tubobo.msgprotocol.transfer.CommandPB;
import com.xinguang.tubobo.msgprotocol.transfer.NotifyTaskDispatchPB;
import com.xinguang.tubobo.msgprotocol.transfer.NotifyTaskOperateResultPB;
import com.xinguang.tubobo.msgprotocol.transfer.ResponsePB;
import com.xinguang.tubobo.msgprotocol.transfer.ResponseTaskListPB;

import app.model.ConnectionEvent;
import app.model.OrderOperateResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class LongLinkListener implements WebSocketListener {

    private RemoteCallbackList<LongLinkCallBack> callbacks;
    /**
     * This counter is static, so all listener instances share it, and it only feeds the dispatch
     * log line.
     */
    private static AtomicInteger taskCounter = new AtomicInteger(0);
    /**
     * The caller passes this set in and still holds it, so removals made here are visible to that
     * caller.
     */
    private Set<String> pendingReqIds;

    public LongLinkListener(Set<String> pendingReqIds) {
        this.pendingReqIds = pendingReqIds;
    }

    /**
     * This returns this so that it can be chained onto the constructor.
     */
    public LongLinkListener setCallbacks(RemoteCallbackList<LongLinkCallBack> callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    @Override
    public void onText(String data) {
    }

    @Override
    public void onData(byte[] bytes) {
        XGLog.logger_d("on data %d", bytes.length);
        // Any failure to parse or handle a frame is printed here and goes no further, so the
        // socket layer never sees it.
        try {
            MCProtocolPB.MCProtocol p = MCProtocolPB.MCProtocol.parseFrom(bytes);
            handleProtocol(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        XGLog.logger_d("on connected with libwebsockets");
        // Locking on the list keeps broadcasts from overlapping, because RemoteCallbackList does
        // not allow a second beginBroadcast before finishBroadcast.
        synchronized (callbacks) {
            try {
                callbacks.beginBroadcast();
                // only the first registered callback is notified
                callbacks.getBroadcastItem(0).onConnected();
            } catch (Exception e) {
                // This is reached, for example, when no callback is registered and index 0 is out
                // of range; finishBroadcast still runs in the finally block.
                e.printStackTrace();
            } finally {
                XGLog.logger_d("finish broadcast");
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onClose() {
    }


    // Dispatches an incoming frame by its command code.
    void handleProtocol(MCProtocolPB.MCProtocol p) throws Exception {
        int command = p.getCommand();
        XGLog.logger_w(p.toString() + command + " " + "\n" + RemoteService.isCavalierAcceptableNote());
        ByteString buf = p.getBody();
        // Dispatch notifications are decoded and posted only while this is true, and the other
        // commands are handled either way.
        boolean acceptDispatch = RemoteService.isCavalierAcceptableNote();
        // The ID is removed before the body is parsed, so a reply whose body fails to decode still
        // leaves the pending set.
        pendingReqIds.remove(p.getReqID());

        // Command codes not matched below are dropped after their ID is cleared.
        switch (command) {
            case CommandPB.Command.NOTIFY_TASK_DISPATCH_VALUE:
                XGLog.logger_i("tasks " + taskCounter.incrementAndGet());
                if (acceptDispatch) {
                    NotifyTaskDispatchPB.NotifyTaskDispatch dispatch = NotifyTaskDispatchPB.NotifyTaskDispatch.parseFrom(buf);
                    EventBus.getDefault().post(dispatch);
                }
                break;
            case CommandPB.Command.REQUEST_TASK_OPERATE_VALUE: {
                // Operate and task-list replies wrap their typed payload in a Response, and its
                // resultData holds the bytes to parse.
                ResponsePB.Response mainBody = ResponsePB.Response.parseFrom(buf);
                NotifyTaskOperateResultPB.NotifyTaskOperateResult data = NotifyTaskOperateResultPB.NotifyTaskOperateResult.parseFrom(mainBody.getResultData());
                // The result joins the envelope's request ID, the numeric result code and the
                // expected finish time.
                OrderOperateResult result = new OrderOperateResult(p.getReqID(), mainBody.getResultCode().getNumber(), data.getExpectFinishTime());
                XGLog.logger_i("order result " + result);
                EventBus.getDefault().post(result);
                break;
            }
            case CommandPB.Command.REQUEST_TASK_LIST_VALUE: {
                ResponsePB.Response mainBody = ResponsePB.Response.parseFrom(p.getBody());
                ResponseTaskListPB.ResponseTaskList list = ResponseTaskListPB.ResponseTaskList.parseFrom(mainBody.getResultData());
                EventBus.getDefault().post(list);
                XGLog.logger_e("response task list value\n" + mainBody.toString() + " " + list.getItemsCount());
                pendingReqIds.remove(p.getReqID());
                break;
            }
            // A fixed connection event is posted here instead of the frame itself.
            case CommandPB.Command.TOKEN_INVALID_VALUE:
                XGLog.logger_d("token invalid " + p.getToken());
                EventBus.getDefault().post(ConnectionEvent.TOKEN_INVALID);
                break;
        }
    }
}
