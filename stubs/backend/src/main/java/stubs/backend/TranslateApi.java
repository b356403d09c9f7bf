// Stand-in for the app's backend: translation of an answer into Chinese. No translation service is rebuilt here: this is a
// plain word-for-word stand-in, common English words through a small glossary (others kept as they are) and the
// punctuation in its Chinese form.
package stubs.backend;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TranslateApi {
    static final Map<String, String> GLOSSARY = Map.ofEntries(Map.entry("hello", "你好"), Map.entry("hi", "嗨"),
            Map.entry("there", "那里"), Map.entry("heard", "听到"), Map.entry("words", "词"), Map.entry("word", "词"),
            Map.entry("characters", "字符"), Map.entry("is", "是"), Map.entry("how", "如何"), Map.entry("it", "它"),
            Map.entry("reads", "读"), Map.entry("backwards", "倒着"), Map.entry("take", "第"), Map.entry("has", "有"),
            Map.entry("in", "在"), Map.entry("capitals", "大写"), Map.entry("you", "你"), Map.entry("i", "我"),
            Map.entry("yes", "是的"), Map.entry("no", "不"), Map.entry("good", "好"), Map.entry("thanks", "谢谢"),
            Map.entry("story", "故事"), Map.entry("tell", "讲"), Map.entry("me", "我"), Map.entry("please", "请"));
    static final String ASCII = ",.!?:;()\"", CHINESE = "，。！？：；（）”";
    static final Pattern WORD = Pattern.compile("[A-Za-z]+");

    private TranslateApi() {
    }

    static void register() {
        Backend.route("gw/chatbot-center/qiushi/chat/message/translate", TranslateApi::translate);
    }

    /** The answer's text (content, which the app sends with the answer's messageId) in the stand-in's Chinese. */
    static Object translate(Call c) {
        String text = c.param("content");
        if (text == null) return Call.fail(400, "content missing");
        return Call.ok(Call.map("messageId", c.param("messageId"), "content", chinese(text)));
    }

    static String chinese(String text) {
        Matcher w = WORD.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (w.find()) w.appendReplacement(sb, Matcher.quoteReplacement(GLOSSARY.getOrDefault(w.group().toLowerCase(), w.group())));
        w.appendTail(sb);
        StringBuilder out = new StringBuilder();
        boolean open = false;
        for (char ch : sb.toString().toCharArray()) {
            int at = ASCII.indexOf(ch);
            // Quotes open and close in turn.
            if (ch == '"') open = !open;
            out.append(at < 0 ? ch : ch == '"' && open ? '“' : CHINESE.charAt(at));
        }
        // Chinese punctuation takes no spaces around it.
        return out.toString().replaceAll(" *([" + CHINESE + "“]) *", "$1");
    }
}
