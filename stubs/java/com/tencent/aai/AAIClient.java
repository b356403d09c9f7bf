// Stand-in for the Tencent Cloud speech recognition SDK: the recognition service is not reachable from here, so every recognition ends at once in onFailure.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

import java.util.UUID;

public class AAIClient {
    private final int appId;
    private final int projectId;
    private final String secretId;
    private final LocalCredentialProvider credentialProvider;

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credentialProvider) {
        this.appId = appId;
        this.projectId = projectId;
        this.secretId = secretId;
        this.credentialProvider = credentialProvider;
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (resultListener != null) {
            resultListener.onFailure(request, new ClientException(ClientExceptionType.SERVICE_UNREACHABLE), null,
                    UUID.randomUUID().toString());
        }
    }

    /** Nothing is running to stop. */
    public boolean stopAudioRecognize() {
        return false;
    }

    /** Nothing is running to cancel. */
    public boolean cancelAudioRecognize() {
        return false;
    }
}
