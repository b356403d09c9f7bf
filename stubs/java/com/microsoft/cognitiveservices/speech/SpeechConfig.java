// Stand-in for the Microsoft speech SDK: subscription key, region, recognition and synthesis language.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private final String subscriptionKey;
    private final String region;
    private String speechRecognitionLanguage;
    private String speechSynthesisLanguage;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    /**
     * Accepts any key and region, null or blank included, unlike the Microsoft SDK, which throws
     * for a null or blank one.
     */
    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        speechRecognitionLanguage = language;
    }

    public String getSpeechRecognitionLanguage() {
        return speechRecognitionLanguage;
    }

    public void setSpeechSynthesisLanguage(String language) {
        speechSynthesisLanguage = language;
    }
}
