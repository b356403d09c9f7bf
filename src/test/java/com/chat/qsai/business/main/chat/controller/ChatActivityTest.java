package com.chat.qsai.business.main.chat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.track.InfiniteExtProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.yytracker.YYTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A bot chat opened as the app opens it: history, a question answered over the stream, and the answer's error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {

    private String botId;
    private final List<ActivityController<ChatActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // What InfiniteApplication.onCreate does: the tracker's ids (the device's cid the requests carry).
        YYTracker.Companion.getInstance().config().setExtProxy(new InfiniteExtProxy());
        botId = backend("__test/bot?name=Echo&desc=Repeats").getAsJsonObject("body").get("id").getAsString();
    }

    @After
    public void close() {
        for (ActivityController<ChatActivity> screen : screens) screen.pause().stop().destroy();
    }

    private static JsonObject backend(String path) throws Exception {
        Request request = new Request.Builder().url(AppManager.getHost() + path).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** As GroupChatSettingActivity and the /book/ launcher open it: "_url" = /book/<botId>?botName&sessionType=1. */
    private ChatActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class);
        intent.putExtra("_url", "/book/" + botId + "?botName=Echo&sessionType=1&inputType=text");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.barEditText);
        input.setText(text);
        chat.findViewById(R.id.textSend).performClick();
    }

    /** The text shown by the answer pages on screen. */
    private static String shownAnswers(ChatActivity chat) {
        StringBuilder sb = new StringBuilder();
        List<Fragment> fragments = chat.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) {
                sb.append(((TextView) fragment.getView().findViewById(R.id.tv)).getText()).append('\n');
            }
        }
        return sb.toString();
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
        await("first answer", () -> shownAnswers(chat).contains("Echo heard \"hello there\" (2 words, 11 characters)."));
        await("first answer ends", () -> last(chat).allAnswers.get(0).msgStatus == 0);
        send(chat, "**second**");
        // The answer's markdown is rendered: the page shows the words, not the asterisks.
        await("second answer", () -> shownAnswers(chat).contains("Echo heard \"second\"") && shownAnswers(chat).contains("dnoces is how it reads backwards."));
        await("second answer ends", () -> last(chat).allAnswers.get(0).msgStatus == 0);
        assertEquals(View.GONE, chat.findViewById(R.id.stop_reply_button).getVisibility());

        // A long press on an answer offers copy, which puts the answer on the clipboard.
        TextView answer = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) answer = fragment.getView().findViewById(R.id.tv);
        }
        answer.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        await("history again", () -> again.chatAdapter.getData().size() == 4);
        assertEquals("hello there", again.chatAdapter.getData().get(0).content);
        assertTrue(again.chatAdapter.getData().get(3).content.startsWith("Echo heard \"**second**\""));
    }

    @Test
    public void anErrorFromTheStreamShowsTheRetryAndRetryAnswersAgain() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        backend("__test/fault?path=controller/qiushi/chat/message/send&code=500&message=busy");

        send(chat, "are you there");
        await("error shown", () -> last(chat).allAnswers != null && last(chat).allAnswers.get(0).msgStatus == 2);
        View page = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment && fragment.getView() != null) page = fragment.getView();
        }
        View retry = page.findViewById(R.id.error_chat_item_content_middle_tv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_layout).getVisibility());

        retry.performClick();
        await("answer after retry", () -> last(chat).allAnswers.get(0).msgStatus == 0
                && last(chat).allAnswers.get(0).content.startsWith("Echo heard \"are you there\""));
    }

    @Test
    public void stopKeepsWhatWasShown() throws Exception {
        ChatActivity chat = open();
        await("history", () -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        send(chat, "tell me a long story please");
        await("stop button", () -> chat.findViewById(R.id.stop_reply_button).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.stop_reply_button).performClick();
        ChatMsgEntity answer = last(chat).allAnswers.get(0);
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
}
