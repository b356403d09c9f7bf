// Stand-in for the app's backend: client config (incl. ad slots and version update), experiments, privacy date, ad preload check.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigApi {
    private ConfigApi() {
    }

    static void register() {
        Backend.route("gw/common-center/v1/clientConfig", ConfigApi::clientConfig);
        Backend.route("gw/cf-client-config/v1/clientConfig", ConfigApi::clientConfig);
        Backend.route("gw/aigc-usercenter/experiment/markExpByName", ConfigApi::markExp);
        Backend.route("gw/aigc-account-center/privacy/info", c -> Call.ok(Backend.state.privacy));
        Backend.route("gw/advertise-center/ad/tobid/isNeedPreload", ConfigApi::needPreload);
    }

    /**
     * Each asked-for config under its stored name (names match without regard to case), plus
     * cloudDomain (Base64 JSON of the share links), which the client reads always.
     */
    static Object clientConfig(Call c) {
        State s = Backend.state;
        String names = c.param("configNames");
        if (names == null) return Call.fail(400, "configNames missing");
        Map<String, Object> body = new LinkedHashMap<>();
        for (String n : names.split(",")) {
            for (Map.Entry<String, JsonElement> e : s.configs.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n.trim())) body.put(e.getKey(), e.getValue());
            }
        }
        body.put("cloudDomain", Base64.getEncoder().encodeToString(
                s.configs.get("cloudDomain").toString().getBytes(StandardCharsets.UTF_8)));
        return Call.ok(body);
    }

    /** Puts the caller into one group of every experiment running on the marked pages, the same group on every call. */
    static Object markExp(Call c) {
        State.User u = c.principal();
        String who = u != null ? String.valueOf(u.uid) : String.valueOf(c.cid());
        JsonArray pages = c.json.has("markExpPageList") ? c.json.getAsJsonArray("markExpPageList") : new JsonArray();
        List<String> exps = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (JsonElement p : pages) {
            int page = p.getAsJsonObject().get("markExpPage").getAsInt();
            JsonElement pageId = p.getAsJsonObject().get("expPageId");
            for (JsonElement e : Backend.state.configs.get("experiments").getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("page").getAsInt() != page || x.has("pageId") && !x.get("pageId").equals(pageId)) continue;
                String name = x.get("name").getAsString();
                JsonArray groups = x.getAsJsonArray("groups");
                String group = groups.get(Math.floorMod((who + ":" + name).hashCode(), groups.size())).getAsString();
                exps.add(name + "_" + group);
                list.add(Call.map("expName", name, "groupName", group, "markExpPage", page, "expPageId", pageId));
            }
        }
        return Call.ok(Call.map("exps", String.join(",", exps), "experimentList", list));
    }

    /** For each asked slot: whether its configured preload sub-slot wants preloading. */
    static Object needPreload(Call c) {
        JsonArray slots = Backend.state.configs.get("adSlotConfigNew").getAsJsonObject().getAsJsonArray("slotConfigs");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.json.has("adSlotList") ? c.json.getAsJsonArray("adSlotList") : new JsonArray()) {
            int id = e.getAsJsonObject().get("adSlotId").getAsInt();
            int sub = 0;
            boolean need = false;
            for (JsonElement s : slots) {
                JsonObject slot = s.getAsJsonObject();
                if (slot.get("adSlotId").getAsInt() != id || !slot.has("preLoadSubSlotId")) continue;
                sub = slot.get("preLoadSubSlotId").getAsInt();
                for (JsonElement x : slot.has("subSlotList") ? slot.getAsJsonArray("subSlotList") : new JsonArray()) {
                    JsonObject o = x.getAsJsonObject();
                    need |= o.get("adSubSlotId").getAsInt() == sub && o.has("needPreLoad") && o.get("needPreLoad").getAsBoolean();
                }
            }
            out.add(Call.map("adSlotId", id, "adSubSlotId", sub, "isNeedPreLoad", need));
        }
        return Call.ok(out);
    }
}
