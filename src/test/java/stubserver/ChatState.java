package stubserver;

/** Test access to the chat's messages, reports and socket bindings. */
public final class ChatState {
    private ChatState() {
    }

    private static ChatApi chat() {
        return com.talrato.pcf.AppTestSupport.server().chat();
    }

    public static int messageCount() {
        synchronized (MarketState.store()) {
            return chat().messages.size();
        }
    }

    /** The last report: its text and the reported message's text. */
    public static String[] lastReport() {
        synchronized (MarketState.store()) {
            ChatApi.Report r = chat().reports.get(chat().reports.size() - 1);
            return new String[] {r.content, chat().byMsgId(r.msg_id).content};
        }
    }

    /** Whether a socket of the user is bound to the peer, so the peer's messages reach it at once. */
    public static boolean isBound(int uid, int peer) {
        return chat().socket != null && chat().socket.bound(uid, peer);
    }
}
