// Stands in for the backend's location-sharing WebSocket, ws://chat.example:8793/webSocketServer
// (ShareLocationActivity). Each client sends its ShareLocation messages as JSON text: msgType 1 is
// its location, msgType 2 a chat line. Every message goes to everyone connected, the sender too.
// The first location of a connection goes out with "xin": true (a new sharer); a newcomer is sent
// the last location of each one already sharing; when a sharer leaves, the others get its last
// location with "close": 1. The seed's "shareLocations" (ShareLocation objects) are sharers already
// there when the stand-in starts: each newcomer gets them too. BackendServer starts it (on
// Java-WebSocket) next to the HTTP ports.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ShareLocationServer extends WebSocketServer {

	static final int PORT = 8793;
	static final String PATH = "/webSocketServer";

	private final CountDownLatch started = new CountDownLatch(1);
	private final List<JsonObject> seeded;
	private volatile Exception failure;

	ShareLocationServer(int port, List<JsonObject> seeded) {
		super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		this.seeded = seeded;
		setReuseAddr(true);
	}

	/** Starts listening and waits until the port is bound. */
	static ShareLocationServer open(int port, List<JsonObject> seeded) {
		ShareLocationServer server = new ShareLocationServer(port, seeded);
		server.start();
		try {
			if (!server.started.await(5, TimeUnit.SECONDS)) {
				throw new IllegalStateException("location sharing did not start on port " + port);
			}
			if (server.failure != null) {
				throw new IllegalStateException("cannot listen: " + server.failure, server.failure);
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	void close() {
		try {
			stop(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
		if (!PATH.equals(handshake.getResourceDescriptor())) {
			conn.close(CloseFrame.POLICY_VALIDATION, "unknown path " + handshake.getResourceDescriptor());
			return;
		}
		for (JsonObject there : seeded) {
			conn.send(there.toString());
		}
		for (WebSocket other : getConnections()) {
			JsonObject last = other.getAttachment();
			if (other != conn && last != null) {
				conn.send(last.toString());
			}
		}
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String message) {
		JsonObject m = JsonParser.parseString(message).getAsJsonObject();
		if (m.has("msgType") && m.get("msgType").getAsInt() == 1) {
			boolean first = conn.getAttachment() == null;
			JsonObject last = m.deepCopy();
			last.addProperty("xin", false);
			conn.setAttachment(last);
			m.addProperty("xin", first);
		}
		broadcast(m.toString());
	}

	@Override
	public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
		JsonObject last = conn.getAttachment();
		if (last != null) {
			last.addProperty("close", 1);
			broadcast(last.toString());
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		if (conn == null) {
			failure = ex;
			started.countDown();
		}
	}
}
