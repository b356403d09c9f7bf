// Stand-in for the Tencent Cloud speech recognition SDK: stands for the caller's speech and the recognition service: what is said comes as text from the file named by the system property "aai.speech" (one utterance per line, heard as lines are added); the audio is still read from the request's source, so its VAD runs. With no such file the service is not reachable and every recognition ends at once in onFailure.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AAIClient {
    private static final int FRAME = 640; // 40 ms of 16 kHz audio

    /** The speech file in use and how many of its lines were heard already (by any session). */
    private static String speechFile;
    private static int heard;

    private final int appId;
    private final int projectId;
    private final String secretId;
    private final LocalCredentialProvider credentialProvider;
    /** The running recognition; set to null by cancel, to STOP by stop. */
    private volatile Object session;
    private static final Object STOP = new Object();

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credentialProvider) {
        this.appId = appId;
        this.projectId = projectId;
        this.secretId = secretId;
        this.credentialProvider = credentialProvider;
    }

    /** Records and recognises until stopped (then onSuccess with all that was said) or cancelled; blocks meanwhile. */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        String file = System.getProperty("aai.speech");
        if (file == null || !new File(file).isFile()) {
            resultListener.onFailure(request, new ClientException(ClientExceptionType.SERVICE_UNREACHABLE), null,
                    UUID.randomUUID().toString());
            return;
        }
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        try {
            source.start();
        } catch (ClientException e) {
            resultListener.onFailure(request, e, null, UUID.randomUUID().toString());
            return;
        }
        Object me = new Object();
        session = me;
        stateListener.onStartRecord(request);
        StringBuilder said = new StringBuilder();
        int seq = 0;
        try {
            while (session == me) {
                short[] audio = new short[FRAME];
                int n = source.read(audio, FRAME);
                if (n > 0) {
                    stateListener.onNextAudioData(audio, n);
                }
                for (String line : newLines(file)) {
                    AudioRecognizeResult result = new AudioRecognizeResult(line);
                    resultListener.onSliceSuccess(request, result, seq);
                    resultListener.onSegmentSuccess(request, result, seq++);
                    said.append(line);
                }
                Thread.sleep(40);
            }
        } catch (InterruptedException ignored) {
        }
        source.stop();
        stateListener.onStopRecord(request);
        if (session == STOP) {
            resultListener.onSuccess(request, said.toString());
        }
    }

    /** Lines added to the file since last read (blank ones are silence). */
    private static synchronized List<String> newLines(String file) {
        List<String> out = new ArrayList<>();
        if (!file.equals(speechFile)) {
            speechFile = file;
            heard = 0;
        }
        try {
            String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
            String[] lines = text.split("\n", -1); // the last piece is a line still being written
            for (; heard < lines.length - 1; heard++) {
                if (!lines[heard].trim().isEmpty()) {
                    out.add(lines[heard].trim());
                }
            }
        } catch (IOException ignored) {
        }
        return out;
    }

    /** Ends the recognition running now, which then reports its result. */
    public boolean stopAudioRecognize() {
        boolean running = session != null && session != STOP;
        if (running) {
            session = STOP;
        }
        return running;
    }

    /** Ends the recognition running now without a result. */
    public boolean cancelAudioRecognize() {
        boolean running = session != null && session != STOP;
        session = null;
        return running;
    }
}
