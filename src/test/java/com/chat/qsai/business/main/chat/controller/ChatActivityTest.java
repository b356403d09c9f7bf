/*
 * Robolectric tests of a bot chat started straight from an intent whose "_url" extra holds the
 * /book/ link, against a test backend reached with OkHttp. setUp installs the tracker's proxy, so
 * requests carry the device's id, and then creates a bot through a test endpoint. Tests type into
 * the chat bar with send and poll with await, which runs the main looper between checks. They read
 * answers from the AnswerFragment views on screen, through shownAnswers and lastPage, and treat a
 * streamed answer as finished when the last row's first answer has msgStatus 0. Several tests open
 * the chat a second time to check what the server's history kept.
 */
package com.chat.qsai.business.main.chat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.track.InfiniteExtProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yy.android.yytracker.YYTracker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A bot chat opened as the app opens it: history, a question answered over the stream, and the answer's error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Bot id, read as a string because it is only pasted into URLs.
     */
    private String botId;

    @Before
    public void setUp() throws Exception {
        // What InfiniteApplication.onCreate does: the tracker's ids (the device's cid the requests carry).
        YYTracker.Companion.getInstance().config().setExtProxy(new InfiniteExtProxy());
        // The bot is created with a plain GET; no user token is sent here.
        botId = backend("__test/bot?name=Echo&desc=Repeats").getAsJsonObject("body").get("id").getAsString();
    }

    private static JsonObject backend(String path) throws Exception {
        // GETs the path on the backend's host and parses the body as a JSON object;
        // try-with-resources closes the response.
        Request request = new Request.Builder().url(AppManager.getHost() + path).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** As GroupChatSettingActivity and the /book/ launcher open it: "_url" = /book/<botId>?botName&sessionType=1. */
    private ChatActivity open() {
        // The intent carries only "_url"; the chat reads the bot id and options from that link.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class);
        intent.putExtra("_url", "/book/" + botId + "?botName=Echo&sessionType=1&inputType=text");
        return screens.open(ChatActivity.class, intent);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // up to 30 s: other builds may share the machine
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void send(ChatActivity chat, String text) {
        // Sends the text as typed; refusing blank text is left to the chat.
        EditText input = chat.findViewById(R.id.barEditText);
        input.setText(text);
        chat.findViewById(R.id.textSend).performClick();
    }

    /** The text shown by the answer pages on screen. */
    private static String shownAnswers(ChatActivity chat) {
        // Joins the tv text of every AnswerFragment that has a view, one per line. Fragments
        // without a view are skipped.
        StringBuilder sb = new StringBuilder();
        List<Fragment> fragments = chat.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) {
                sb.append(((TextView) fragment.getView().findViewById(R.id.tv)).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The view of the newest answer page on screen. */
    private static View lastPage(ChatActivity chat) {
        // The last AnswerFragment with a view in the fragment manager's order, or null when there
        // is none.
        View page = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) page = fragment.getView();
        }
        return page;
    }

    /** A question sent from the chat bar and its answer streamed to the end. */
    private static ChatActivity answered(ChatActivity chat, String question) throws InterruptedException {
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        send(chat, question);
        // "backwards." ends every echo answer seen in these tests, so it marks the streamed text
        // as complete.
        await("answer ends", () -> last(chat).allAnswers != null && last(chat).allAnswers.get(0).msgStatus == 0
                && lastPage(chat) != null && last(chat).allAnswers.get(0).content.endsWith("backwards."));
        return chat;
    }

    private static ChatMsgEntity last(ChatActivity chat) {
        List<ChatMsgEntity> data = chat.chatAdapter.getData();
        return data.get(data.size() - 1);
    }

    @Test
    public void questionsAreAnsweredOverTheStreamAndTheHistoryKeepsThem() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());

        send(chat, "hello there");
        // "hello there" counts as 2 words and 11 characters: 5 + 1 + 5.
        await("first answer", () -> shownAnswers(chat).contains("Echo heard \"hello there\" (2 words, 11 characters)."));
        await("first answer ends", () -> last(chat).allAnswers.get(0).msgStatus == 0);
        send(chat, "**second**");
        // The answer's markdown is rendered: the page shows the words, not the asterisks.
        await("second answer", () -> shownAnswers(chat).contains("Echo heard \"second\"") && shownAnswers(chat).contains("dnoces is how it reads backwards."));
        await("second answer ends", () -> last(chat).allAnswers.get(0).msgStatus == 0);
        // The stop button hides once the answer ends.
        assertEquals(View.GONE, chat.findViewById(R.id.stop_reply_button).getVisibility());

        // A long press on an answer offers copy, which puts the answer on the clipboard.
        TextView answer = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) answer = fragment.getView().findViewById(R.id.tv);
        }
        answer.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long-press menu is a RecyclerView in a popup. It is measured and laid out so its
        // rows exist; row 0 is copy.
        RecyclerView menu = (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 200);
        menu.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A blank question is refused by the page: nothing is added.
        int rows = chat.chatAdapter.getData().size();
        send(chat, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, chat.chatAdapter.getData().size());

        // The chat opened again shows both questions and answers from the history.
        ChatActivity again = open();
        // Four rows: two questions and two answers.
        await("history again", () -> again.chatAdapter.getData().size() == 4);
        assertEquals("hello there", again.chatAdapter.getData().get(0).content);
        // The stored question keeps its asterisks; markdown is only rendered on screen.
        assertTrue(again.chatAdapter.getData().get(3).content.startsWith("Echo heard \"**second**\""));
    }

    @Test
    public void anErrorFromTheStreamShowsTheRetryAndRetryAnswersAgain() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        // Makes the send endpoint answer with a 500 error and the message "busy".
        backend("__test/fault?path=controller/qiushi/chat/message/send&code=500&message=busy");

        send(chat, "are you there");
        // In this check, msgStatus 2 marks a failed answer.
        await("error shown", () -> last(chat).allAnswers != null && last(chat).allAnswers.get(0).msgStatus == 2);
        View page = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) page = fragment.getView();
        }
        View retry = page.findViewById(R.id.error_chat_item_content_middle_tv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_layout).getVisibility());

        retry.performClick();
        // The retry has to end with a full echo of the same question.
        await("answer after retry", () -> last(chat).allAnswers.get(0).msgStatus == 0
                && last(chat).allAnswers.get(0).content.startsWith("Echo heard \"are you there\""));
    }

    @Test
    public void stopKeepsWhatWasShown() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        send(chat, "tell me a long story please");
        // The stop button shows only while an answer is still streaming.
        await("stop button", () -> chat.findViewById(R.id.stop_reply_button).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.stop_reply_button).performClick();
        ChatMsgEntity answer = last(chat).allAnswers.get(0);
        // interruptStatus 1 marks an answer stopped by the user. Its text must be partial: not
        // empty, and without the closing "backwards.".
        assertEquals(1, answer.interruptStatus);
        String shown = answer.content;
        assertTrue(shown, !shown.isEmpty() && !shown.endsWith("backwards."));
        assertEquals(View.GONE, chat.findViewById(R.id.stop_reply_button).getVisibility());

        // The server keeps the stopped answer as shown.
        ChatActivity again = open();
        await("history again", () -> again.chatAdapter.getData().size() == 2);
        assertEquals(shown, again.chatAdapter.getData().get(1).content);
        assertEquals(1, again.chatAdapter.getData().get(1).interruptStatus);
    }

    @Test
    public void aChatClosedMidAnswerGetsNoMoreWordsAndLeavesNoThread() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        send(chat, "tell me a long story please");
        await("typing", () -> last(chat).allAnswers != null && !TextUtils.isEmpty(last(chat).allAnswers.get(0).content));
        ChatMsgEntity answer = last(chat).allAnswers.get(0);

        // Closing every screen mid-stream must end the thread named WordsOutputManager. The test
        // then sleeps and runs the looper so any late posts would land before the text is
        // compared.
        Screens.closeAll();
        String shown = answer.content;
        await("typing thread ends", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("WordsOutputManager")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, answer.content);
    }

    @Test
    public void translateShowsTheTranslatedTextUnderTheAnswer() throws Exception {
        ChatActivity chat = answered(open(), "hello there");
        View page = lastPage(chat);
        page.findViewById(R.id.translate).performClick();
        TextView translated = page.findViewById(R.id.translate_content);
        await("translation", () -> translated.getVisibility() == View.VISIBLE);
        // The full translation text returned by the backend for this echo answer.
        assertTrue(translated.getText().toString(), translated.getText().toString().equals("Echo 听到“你好 那里”（2 词，11 字符）。ereht olleh 是 如何 它 读 倒着。"));
        assertEquals("收起翻译", ((TextView) page.findViewById(R.id.translate_text)).getText().toString());
    }

    @Test
    public void longPressTranslateShowsTheTranslatedTextUnderTheAnswer() throws Exception {
        ChatActivity chat = answered(open(), "hello there");
        lastPage(chat).findViewById(R.id.tv).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 200);
        // Row 1 of the long-press menu is translate; row 0 is copy.
        menu.getChildAt(1).performClick();
        ChatMsgEntity answer = last(chat).allAnswers.get(0);
        await("translation", () -> answer.translateString != null);
        // The list is redrawn 400 ms after refreshItem.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextView translated = lastPage(chat).findViewById(R.id.translate_content);
        assertEquals(View.VISIBLE, translated.getVisibility());
        assertEquals("Echo 听到“你好 那里”（2 词，11 字符）。ereht olleh 是 如何 它 读 倒着。", translated.getText().toString());
    }

    @Test
    public void aSpokenQuestionsAnswerPlaysItsVoice() throws Exception {
        // Each voice source reports a 5000 ms duration, so the player can load it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        // What the chat bar's speech recognition posts when the user stops speaking.
        YYWebAppAudioResultEvent spoken = new YYWebAppAudioResultEvent();
        spoken.setFunName("onChatBarSendText");
        spoken.setType("audio");
        spoken.setContent("hello there");
        // Posts the event straight to EventBus, the way the chat bar's recogniser would deliver
        // it.
        EventBus.getDefault().post(spoken);
        await("answer ends", () -> last(chat).allAnswers.get(0).msgStatus == 0 && lastPage(chat) != null
                && lastPage(chat).findViewById(R.id.audio_layout).getVisibility() == View.VISIBLE);

        // A second tap while the voice loads stops it: the voice that arrives after is saved, not played.
        lastPage(chat).findViewById(R.id.audio_layout).performClick();
        lastPage(chat).findViewById(R.id.audio_layout).performClick();
        // The player's current item must be this answer, even though it is stopped.
        ChatMsgEntity answer = MediaPlayerManager.getInstance().getPlayingData();
        assertEquals(last(chat).allAnswers.get(0).messageId, answer.messageId);
        // The loaded voice sets the answer's duration, but playback stays stopped after the second
        // tap.
        await("duration", () -> answer.audioDuration > 0);
        assertEquals(MediaPlayerManager.STATUS_STOPPED, MediaPlayerManager.getInstance().getStatus());

        lastPage(chat).findViewById(R.id.audio_layout).performClick();
        await("playing", () -> MediaPlayerManager.getInstance().getStatus() == MediaPlayerManager.STATUS_PLAYING);
        // Playing the answer has left its voice in the cache under chat/<messageId>/0.mp3.
        assertTrue(new File(chat.getCacheDir(), "chat/" + answer.messageId + "/0.mp3").length() > 44);
    }

    @Test
    public void aReopenedChatShowsItsAnswersStarsAndArrowsWithTheStoredRating() throws Exception {
        ChatActivity chat = answered(open(), "hello there");
        ((ViewGroup) lastPage(chat).findViewById(R.id.rating_bar)).getChildAt(2).performClick();
        await("rating stored", () -> "13".equals(last(chat).allAnswers.get(0).likeStatus));

        ChatActivity again = open();
        await("history again", () -> again.chatAdapter.getData().size() == 2 && lastPage(again) != null);
        View page = lastPage(again);
        ViewGroup stars = page.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        int lit = 0;
        // Stars drawn in this colour are counted as lit; three match the third star tapped.
        for (int i = 0; i < stars.getChildCount(); i++) if (((TextView) stars.getChildAt(i)).getCurrentTextColor() == 0xFFFFB33C) lit++;
        assertEquals(3, lit);
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_edit_icon).getVisibility());
        TextView regenerate = page.findViewById(R.id.right_arrow);
        assertEquals(View.VISIBLE, regenerate.getVisibility());
        // The arrow draws as the icon font's glyph, not as the escape the code sets.
        assertEquals("\ue741", regenerate.getText().toString());
    }
}
