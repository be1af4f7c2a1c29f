package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the WebSocket of the AI dream reading (any path). Each text message
 * is a dream ("做了一个梦：..."); the reading is put together from the dream symbols in dream.json
 * that the text names and streamed back sentence by sentence, each as {"sendMessage": "..."}, the
 * form AIInputActivity reads. Each user token (or, without one, each connection) has a few free
 * readings; {"type": "watch_video"}, which the app sends after its rewarded video, adds more.
 */
final class DreamSocket extends WebSocketServer {
    private final JsonObject data;
    private final CountDownLatch startup = new CountDownLatch(1);
    private volatile boolean started;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dream-sender");
        thread.setDaemon(true);
        return thread;
    });

    DreamSocket(InetSocketAddress address, JsonObject data) {
        super(address);
        this.data = data;
        setReuseAddr(true);
    }

    /** Starts listening; false when the port could not be bound. */
    boolean startAndWait() {
        start();
        try {
            startup.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return started;
    }

    @Override
    public void onStart() {
        started = true;
        startup.countDown();
    }

    /** One user: readings left, and when the pieces already queued are all sent. */
    private static final class Session {
        volatile int uses;
        volatile long busyUntil;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // The uses belong to the user's token (?token= on the URL), so a reconnect keeps them.
        Matcher token = Pattern.compile("[?&]token=([^&]+)").matcher(handshake.getResourceDescriptor());
        Session session = token.find() ? sessions.computeIfAbsent(token.group(1), key -> newSession()) : newSession();
        conn.setAttachment(session);
    }

    private Session newSession() {
        Session session = new Session();
        session.uses = data.get("freeUses").getAsInt();
        return session;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        String dream = message;
        if (message.trim().startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(message).getAsJsonObject();
                if ("watch_video".equals(text(json, "type"))) {
                    session.uses += data.get("rewardUses").getAsInt();
                    stream(conn, session, List.of(data.get("rewardMessage").getAsString()));
                    return;
                }
                dream = text(json, "content") != null ? text(json, "content") : text(json, "message");
            } catch (JsonParseException | IllegalStateException e) {
                // Not JSON after all: the whole text is the dream.
            }
        }
        if (dream == null || dream.trim().isEmpty()) {
            return;
        }
        if (session.uses <= 0) {
            stream(conn, session, List.of(data.get("exhaustedMessage").getAsString()));
            return;
        }
        session.uses--;
        stream(conn, session, reading(dream));
    }

    /** Sends the pieces 200 ms apart, after whatever is still queued for this connection. */
    private void stream(WebSocket conn, Session session, List<String> pieces) {
        long now = System.currentTimeMillis();
        long start = Math.max(now, session.busyUntil);
        for (int i = 0; i < pieces.size(); i++) {
            String piece = pieces.get(i);
            sender.schedule(() -> send(conn, piece), start - now + 200L * (i + 1), TimeUnit.MILLISECONDS);
        }
        session.busyUntil = start + 200L * pieces.size();
    }

    /** The reading, one sentence a piece: an opening, the meaning of each symbol the dream names, a closing. */
    private List<String> reading(String dream) {
        int colon = dream.indexOf('：');
        String told = dream.startsWith("做了一个梦") && colon >= 0 ? dream.substring(colon + 1).trim() : dream.trim();
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(data.get("intro").getAsString().replace("{dream}", told));
        for (JsonElement element : data.getAsJsonArray("symbols")) {
            JsonObject symbol = element.getAsJsonObject();
            for (JsonElement key : symbol.getAsJsonArray("keys")) {
                if (told.contains(key.getAsString())) {
                    paragraphs.add(symbol.get("meaning").getAsString());
                    break;
                }
            }
        }
        if (paragraphs.size() == 1) {
            paragraphs.add(data.get("general").getAsString());
        }
        paragraphs.add(data.get("outro").getAsString());
        List<String> sentences = new ArrayList<>();
        for (String paragraph : paragraphs) {
            for (String sentence : paragraph.split("(?<=[。！？])")) {
                if (!sentence.isEmpty()) {
                    sentences.add(sentence);
                }
            }
        }
        return sentences;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void send(WebSocket conn, String text) {
        if (conn.isOpen()) {
            JsonObject json = new JsonObject();
            json.addProperty("sendMessage", text);
            conn.send(json.toString());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // The server itself failed, e.g. the port is taken.
            startup.countDown();
        } else {
            ex.printStackTrace();
        }
    }
}
