// Stand-in for the app's backend: an answer's voice. No speech synthesis service is rebuilt here: the voice is plain audio,
// a short soft tone for each character of the answer (8 kHz, 8-bit mono WAV), so its length follows the text.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;

final class VoiceApi {
    static final int RATE = 8000, MS_PER_CHAR = 60;

    private VoiceApi() {
    }

    static void register() {
        Backend.route("controller/qiushi/message/voice/send", VoiceApi::voice);
    }

    /** The answer messageId of the caller's chat (or of their group sessionId), streamed as answer-start-v2 {audio}, audioDuration (ms), session-end. */
    static Object voice(Call c) {
        Sse sse = new Sse();
        State.User u = c.principal();
        long id = c.longParam("messageId", 0);
        State.Message m = u == null ? null : ChatApi.message(u, id);
        GroupApi.Group g = GroupApi.group(c);
        if (m == null && g != null && u != null && g.users.contains(u.uid)) {
            for (State.Message gm : g.messages) if (gm.id == id) m = gm;
        }
        if (m == null || m.senderType != ChatApi.BOT) {
            return sse.event("error", Call.map("code", 404, "message", "no such answer")).event("session-end", "");
        }
        int chars = m.content.codePointCount(0, m.content.length());
        return sse.event("answer-start-v2", Call.map("audio", Base64.getEncoder().encodeToString(wav(m.content))))
                .event("audioDuration", String.valueOf((long) chars * MS_PER_CHAR)).event("session-end", "");
    }

    /** One tone per character, its pitch from the character; spaces are silent. */
    static byte[] wav(String text) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int per = RATE * MS_PER_CHAR / 1000;
        text.codePoints().forEach(cp -> {
            double hz = Character.isWhitespace(cp) ? 0 : 220 + cp % 32 * 15;
            for (int i = 0; i < per; i++) pcm.write(128 + (int) Math.round(24 * Math.sin(2 * Math.PI * hz * i / RATE)));
        });
        byte[] data = pcm.toByteArray();
        ByteBuffer b = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(data.length).put(data);
        return b.array();
    }
}
