package app.model;

/**
 * Signals about the connection channel. Each constant's meaning is only as its own comment states.
 */
public enum ConnectionEvent {
  /** 需要重连. */
  RECONNECT,

  /** token无效. */
  TOKEN_INVALID,

  /** 通道空闲. */
  CHANNEL_IDLE,

  /** 心跳. */
  HEART_BEAT
}
