// Stand-in for the app's backend, which cannot be had here: the long link (a WebSocket at
// /longlink carrying protobuf MCProtocol frames) that pushes tasks to riders and takes their
// task operations, heartbeats and GPS reports.
package backend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.xinguang.msgprotocol.client.transfer.DirectionPB.Direction;
import com.xinguang.msgprotocol.client.transfer.GeoPB.Geo;
import com.xinguang.msgprotocol.client.transfer.MCProtocolPB.MCProtocol;
import com.xinguang.msgprotocol.client.transfer.MsgTypePB.MsgType;
import com.xinguang.tubobo.msgprotocol.transfer.CommandPB.Command;
import com.xinguang.tubobo.msgprotocol.transfer.NotifyTaskDispatchPB.NotifyTaskDispatch;
import com.xinguang.tubobo.msgprotocol.transfer.NotifyTaskOperateResultPB.NotifyTaskOperateResult;
import com.xinguang.tubobo.msgprotocol.transfer.RequestTaskListPB.RequestTaskList;
import com.xinguang.tubobo.msgprotocol.transfer.RequestTaskOperatePB.RequestTaskOperate;
import com.xinguang.tubobo.msgprotocol.transfer.ResponsePB.Response;
import com.xinguang.tubobo.msgprotocol.transfer.ResponseTaskListPB.ResponseTaskList;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

/**
 * The long link of one {@link Backend}. Every frame the app sends carries its token; a frame with
 * an unknown token gets a TOKEN_INVALID frame (command 1) and the socket is closed. A known token
 * binds the socket to its rider, so that {@link #dispatchTask} reaches them. Answers:
 * HEART_BEAT is echoed; GPS_REPORT keeps the rider's position; BUSINESS_API command 203 lists the
 * tasks offered to the rider, 201 grabs, picks up or finishes a task (result codes as the app's
 * EventOrderOperationResult: 0 success, 1 failure, 101 not certified, 102 task not to be had,
 * 104 frozen). State changes go through the Backend's lock.
 */
public final class LongLink {

    private static final Map<Backend, LongLink> LINKS = new WeakHashMap<>();

    private final Backend b;
    /** Open sockets to the user id of the last valid token they sent (null until then). */
    private final Map<WebSocket, String> sessions = new HashMap<>();
    /** Tasks offered and not yet grabbed, by task number. */
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    /** Last reported position {latitude, longitude} per user id. */
    private final Map<String, double[]> positions = new HashMap<>();

    /** A task offered to one rider. */
    private static final class Offer {
        String phone;
        Model.Mission mission;
        long expectFinishTime;
    }

    private LongLink(Backend backend) {
        this.b = backend;
    }

    /** The long link of the backend. */
    public static synchronized LongLink of(Backend backend) {
        LongLink link = LINKS.get(backend);
        if (link == null) {
            link = new LongLink(backend);
            LINKS.put(backend, link);
        }
        return link;
    }

    /** The answer to a request for /longlink: the WebSocket upgrade. */
    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Socket());
    }

    // ---- state a test or the start command sets up -------------------------------------------

    /**
     * Offers a new task to the rider (picked up at sender, delivered to the receivers within an
     * hour) and pushes it to their open long links; returns its task number.
     */
    public String dispatchTask(String phone, long feeCents, Stop sender, Stop... receivers) {
        NotifyTaskDispatch dispatch;
        String userId;
        synchronized (b) {
            userId = b.account(phone).userId;
            Offer offer = new Offer();
            offer.phone = phone;
            offer.mission = b.newMission(feeCents, System.currentTimeMillis(), sender, receivers);
            offer.mission.taskStatus = 0;
            offer.expectFinishTime = offer.mission.dispatchOrderTime + 3600 * 1000L;
            for (Stop r : offer.mission.receivers) {
                if (r.deliveryEndTime != null) {
                    offer.expectFinishTime = Math.max(offer.expectFinishTime, r.deliveryEndTime);
                }
            }
            offers.put(offer.mission.taskNo, offer);
            dispatch = toDispatch(offer, positions.get(userId));
        }
        MCProtocol frame = frame(MsgType.BUSINESS_API, Direction.NOTIFY, "", "",
                Command.NOTIFY_TASK_DISPATCH_VALUE, dispatch);
        for (WebSocket socket : socketsOf(userId)) {
            socket.send(ByteString.of(frame.toByteArray()));
        }
        log("dispatch " + dispatch.getTaskNo() + " to " + phone);
        return dispatch.getTaskNo();
    }

    /** Whether the rider has a long link that has sent a valid token. */
    public boolean isOnline(String phone) {
        String userId;
        synchronized (b) {
            userId = b.account(phone).userId;
        }
        return !socketsOf(userId).isEmpty();
    }

    private synchronized java.util.List<WebSocket> socketsOf(String userId) {
        java.util.List<WebSocket> list = new java.util.ArrayList<>();
        for (Map.Entry<WebSocket, String> e : sessions.entrySet()) {
            if (userId.equals(e.getValue())) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    // ---- frames -------------------------------------------------------------------------------

    /** One socket's events. */
    private final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            synchronized (LongLink.this) {
                sessions.put(webSocket, null);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            MCProtocol in;
            try {
                in = MCProtocol.parseFrom(bytes.toByteArray());
            } catch (InvalidProtocolBufferException e) {
                log("bad frame, " + bytes.size() + " bytes");
                return;
            }
            MCProtocol out = handle(webSocket, in);
            if (out != null) {
                webSocket.send(ByteString.of(out.toByteArray()));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            log("text frame ignored");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed(webSocket);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            closed(webSocket);
        }
    }

    private synchronized void closed(WebSocket socket) {
        sessions.remove(socket);
    }

    /** The answer to a frame, or null for none. */
    private MCProtocol handle(WebSocket socket, MCProtocol in) {
        String userId;
        synchronized (b) {
            userId = b.tokens.get(in.getToken());
            if (userId != null && !b.accounts.containsKey(userId)) {
                userId = null;
            }
        }
        if (userId == null) {
            log(in.getType() + " -> token invalid");
            closed(socket);
            MCProtocol out = frame(MsgType.BUSINESS_API, Direction.RESPONSE, in.getToken(),
                    in.getReqID(), Command.TOKEN_INVALID_VALUE, null);
            socket.send(ByteString.of(out.toByteArray()));
            socket.close(1008, "token invalid");
            return null;
        }
        synchronized (this) {
            sessions.put(socket, userId);
        }
        try {
            switch (in.getType()) {
                case HEART_BEAT:
                    return frame(MsgType.HEART_BEAT, Direction.RESPONSE, "", in.getReqID(), 0, null);
                case GPS_REPORT:
                    Geo geo = Geo.parseFrom(in.getBody());
                    synchronized (b) {
                        positions.put(userId, new double[] {geo.getLatitude(), geo.getLongitude()});
                    }
                    return null;
                case BUSINESS_API:
                    return business(userId, in);
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            log(in.getType() + " " + in.getCommand() + " -> bad body");
            return null;
        }
    }

    private MCProtocol business(String userId, MCProtocol in) throws InvalidProtocolBufferException {
        if (in.getCommand() == Command.REQUEST_TASK_LIST_VALUE) {
            RequestTaskList request = RequestTaskList.parseFrom(in.getBody());
            ResponseTaskList.Builder list = ResponseTaskList.newBuilder();
            synchronized (b) {
                String phone = b.accounts.get(userId).phone;
                double[] at = {request.getLatitude(), request.getLongitude()};
                for (Offer offer : offers.values()) {
                    if (offer.phone.equals(phone)) {
                        list.addItems(toDispatch(offer, at));
                    }
                }
            }
            log("task list -> " + list.getItemsCount());
            return answer(in, Response.ResultCode.SUCCESS, list.build());
        }
        if (in.getCommand() == Command.REQUEST_TASK_OPERATE_VALUE) {
            RequestTaskOperate request = RequestTaskOperate.parseFrom(in.getBody());
            long[] expect = {0L};
            Response.ResultCode code;
            synchronized (b) {
                code = operate(b.accounts.get(userId), request, expect);
            }
            log(request.getOperate() + " " + request.getTaskNo() + " -> " + code);
            return answer(in, code,
                    NotifyTaskOperateResult.newBuilder().setExpectFinishTime(expect[0]).build());
        }
        log("command " + in.getCommand() + " ignored");
        return null;
    }

    /** Grabs, picks up or finishes a task; expect[0] gets its expected finish time. */
    private Response.ResultCode operate(Model.Account a, RequestTaskOperate request, long[] expect) {
        String taskNo = request.getTaskNo();
        long now = System.currentTimeMillis();
        switch (request.getOperate()) {
            case GRAB: {
                Offer offer = offers.get(taskNo);
                if (offer == null || !offer.phone.equals(a.phone)) {
                    return Response.ResultCode.TASK_UN_GETABLE;
                }
                if ("FROZEN".equals(a.certStatus)) {
                    return Response.ResultCode.FROZEN;
                }
                if (!"SUCCESS".equals(a.certStatus)) {
                    return Response.ResultCode.UNAUTHED;
                }
                if (a.current != null) {
                    return Response.ResultCode.TASK_UN_GETABLE;
                }
                offers.remove(taskNo);
                offer.mission.taskStatus = 1;
                a.current = offer.mission;
                expect[0] = offer.expectFinishTime;
                return Response.ResultCode.SUCCESS;
            }
            case PICK: {
                Model.Mission m = a.current;
                if (m == null || !m.taskNo.equals(taskNo) || m.sender.hasLeft) {
                    return Response.ResultCode.FAILURE;
                }
                if (!m.sender.hasArrived) {
                    m.sender.hasArrived = true;
                    m.sender.arriveTime = now;
                }
                m.sender.hasLeft = true;
                m.sender.leaveTime = now;
                m.sender.drivingTime = now;
                m.drivingTime = now;
                m.taskStatus = 3;
                expect[0] = expectedFinish(m);
                return Response.ResultCode.SUCCESS;
            }
            case FINISH: {
                Model.Mission m = a.current;
                if (m == null || !m.taskNo.equals(taskNo) || !m.sender.hasLeft) {
                    return Response.ResultCode.FAILURE;
                }
                for (Stop r : m.receivers) {
                    if (!r.hasArrived) {
                        r.hasArrived = true;
                        r.arriveTime = now;
                    }
                    if (!r.hasLeft) {
                        r.hasLeft = true;
                        r.leaveTime = now;
                    }
                }
                m.taskStatus = 4;
                m.finishTime = now;
                a.current = null;
                a.finished.add(0, m);
                if (m.fee > 0) {
                    a.wallet.balance += m.fee;
                    Backend.trade(a.wallet, "221", m.fee, now);
                }
                expect[0] = expectedFinish(m);
                return Response.ResultCode.SUCCESS;
            }
            default:
                return Response.ResultCode.FAILURE;
        }
    }

    /** The latest promised delivery end of the mission, or an hour after its dispatch. */
    private static long expectedFinish(Model.Mission m) {
        long t = m.dispatchOrderTime + 3600 * 1000L;
        for (Stop r : m.receivers) {
            if (r.deliveryEndTime != null) {
                t = Math.max(t, r.deliveryEndTime);
            }
        }
        return t;
    }

    /** A task as the app receives it; the pickup distance is from the position, if known. */
    private NotifyTaskDispatch toDispatch(Offer offer, double[] at) {
        Model.Mission m = offer.mission;
        Stop s = m.sender;
        Stop r = m.receivers.isEmpty() ? s : m.receivers.get(0);
        NotifyTaskDispatch.Builder d = NotifyTaskDispatch.newBuilder()
                .setTaskNo(m.taskNo)
                .setSenderName(nz(s.userName))
                .setSenderPhone(nz(s.phone))
                .setSenderAddressDistrict(nz(s.area))
                .setSenderAddressStreet(nz(s.addressName))
                .setSenderAddressDetail(nz(s.addressDetail))
                .setSenderLatitude(s.latitude)
                .setSenderLongitude(s.longitude)
                .setReceiverName(nz(r.userName))
                .setReceiverPhone(nz(r.phone))
                .setReceiverAddressDistrict(nz(r.area))
                .setReceiverAddressStreet(nz(r.addressName))
                .setReceiverAddressDetail(nz(r.addressDetail))
                .setReceiverLatitude(r.latitude)
                .setReceiverLongitude(r.longitude)
                .setDeliveryDistance(String.format(Locale.ROOT, "%.1f",
                        km(s.latitude, s.longitude, r.latitude, r.longitude)))
                .setPickupDistance(at == null ? 0 : round1(km(at[0], at[1], s.latitude, s.longitude)))
                .setDeliveryFee(yuan(m.fee))
                .setPayAmount(yuan(m.fee))
                .setExpectFinishTime(offer.expectFinishTime);
        for (String path : m.storeImages) {
            d.addShopUrls(b.url() + path);
        }
        return d.build();
    }

    /** A frame from the server; body may be null. */
    private static MCProtocol frame(MsgType type, Direction direction, String token, String reqId,
            int command, MessageLite body) {
        MCProtocol.Builder f = MCProtocol.newBuilder().setType(type).setDirection(direction)
                .setToken(token).setReqID(reqId).setCommand(command)
                .setAppClientID("tubobo-server").setPlatformID("tubobo");
        if (body != null) {
            f.setBody(body.toByteString());
        }
        return f.build();
    }

    /** The answer to a business request: its command and id, a Response around the data. */
    private static MCProtocol answer(MCProtocol request, Response.ResultCode code, MessageLite data) {
        Response response = Response.newBuilder().setResultCode(code)
                .setResultData(data.toByteString()).build();
        return frame(MsgType.BUSINESS_API, Direction.RESPONSE, "", request.getReqID(),
                request.getCommand(), response);
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static void log(String line) {
        System.out.println("[backend] longlink " + line);
    }
}
