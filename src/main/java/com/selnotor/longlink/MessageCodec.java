package com.selnotor.longlink;

/**
 * Codec of long-link frames. The frames are MCProtocol messages, which encode and decode
 * themselves (toByteArray / parseFrom), so it holds nothing.
 */
public class MessageCodec {
}
