// Stand-in for the Microsoft speech SDK's synthesizer. The speech service is not rebuilt here: speaking a text makes plain
// audio whose length follows the text, 16 kHz 16-bit mono PCM in a RIFF (WAV) file, a soft hum rising and falling once for
// each character (silence for spaces), given in the result as the service gives its audio with no audio output configured.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechSynthesizer implements AutoCloseable {
    private static final int RATE = 16000, SAMPLES_PER_CHAR = RATE * 70 / 1000;

    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;
    private volatile boolean stopped;

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        stopped = false;
        return CompletableFuture.supplyAsync(() -> {
            int[] chars = text == null ? new int[0] : text.codePoints().toArray();
            if (chars.length == 0 || stopped) return new SpeechSynthesisResult(ResultReason.Canceled, new byte[0]);
            int samples = chars.length * SAMPLES_PER_CHAR;
            ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int s = 0; s < samples; s++) {
                int ch = chars[s / SAMPLES_PER_CHAR], at = s % SAMPLES_PER_CHAR;
                double envelope = Character.isWhitespace(ch) ? 0 : Math.sin(Math.PI * at / SAMPLES_PER_CHAR);
                wav.putShort((short) (2000 * envelope * Math.sin(2 * Math.PI * (180 + ch % 24 * 20) * s / RATE)));
            }
            return new SpeechSynthesisResult(stopped ? ResultReason.Canceled : ResultReason.SynthesizingAudioCompleted, wav.array());
        });
    }

    public Future<Void> StopSpeakingAsync() {
        stopped = true;
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
    }
}
