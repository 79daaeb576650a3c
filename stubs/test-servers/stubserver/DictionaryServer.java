/*
 * Stand-in for the public dictionary web service that interfaces/DictionaryService asks through
 * Retrofit (not reachable here): a loopback HTTP server answering GET /en/{word} in the JSON shape
 * of dictionary/models, [{"word":..,"phonetics":[],"meanings":[{"partOfSpeech":..,"definitions":
 * [{"definition":..,"synonyms":[..],"antonyms":[..],"example":..}],"synonyms":[..]}],"license":..}],
 * read from WordNet (Debian's wordnet package, the `wn` command): one meaning per part of speech,
 * one definition per sense, the sense's other words as synonyms, its antonyms, its first example.
 * A word WordNet lacks gets an HTTP 404 error answer.
 * Tests and the README's start command run it and point the system property "dictionary.server"
 * (the Retrofit base URL of koin/Module) at it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubsupport.Command;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DictionaryServer implements AutoCloseable {
    /** WordNet's part-of-speech names, to the ones the service gives. */
    private static final Map<String, String> POS = Map.of("noun", "noun", "verb", "verb", "adj", "adjective", "adv", "adverb");
    /** "1. (42) dog, domestic dog -- (gloss)" in `wn -over` output. */
    private static final Pattern SENSE = Pattern.compile("^(\\d+)\\. (?:\\(\\d+\\) )?(.*?) -- \\((.*)\\)$");
    private static final Pattern EXAMPLE = Pattern.compile("\"([^\"]*)\"");
    /** "good (vs. bad)" (adjectives) or "Antonym of evil (Sense 3)" in `wn -ants*` output. */
    private static final Pattern ANTONYM = Pattern.compile("^(?:\\S.*\\(vs\\. (.*)\\)|\\s*Antonym of (.*) \\(Sense \\d+\\))$");

    private final HttpServer server;

    private DictionaryServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 (a free port) and points the app's dictionary base URL at it. */
    public static DictionaryServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DictionaryServer server = new DictionaryServer(http);
        http.createContext("/en/", server::handle);
        http.start();
        System.setProperty("dictionary.server", server.url());
        return server;
    }

    /** The base URL; Retrofit needs the closing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String word = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/en/".length()), StandardCharsets.UTF_8);
        int status;
        String body;
        try {
            String entry = word.isBlank() || word.startsWith("-") ? null : entry(word);
            if (entry == null) {
                status = 404;
                body = "{\"title\":\"No Definitions Found\",\"message\":\"WordNet has no entry for this word.\"}";
            } else {
                status = 200;
                body = "[" + entry + "]";
            }
        } catch (IOException e) {
            status = 500;
            body = "{\"error\":" + TranslationServer.json(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The word's entry as a JSON object, or null when WordNet has no sense of it. */
    static String entry(String word) throws IOException {
        Map<String, List<String>> antonyms = antonyms(word);
        List<String> meanings = new ArrayList<>();
        String pos = null;
        List<String> definitions = new ArrayList<>();
        Set<String> posSynonyms = new LinkedHashSet<>();
        for (String line : (wn(word, "-over") + "\nOverview of end").split("\n")) {
            if (line.startsWith("Overview of ")) {
                if (pos != null && !definitions.isEmpty()) {
                    meanings.add("{\"partOfSpeech\":" + TranslationServer.json(POS.get(pos)) + ",\"definitions\":[" + String.join(",", definitions)
                            + "],\"synonyms\":" + jsonList(posSynonyms) + ",\"antonyms\":[]}");
                }
                pos = line.substring("Overview of ".length()).split(" ")[0];
                definitions = new ArrayList<>();
                posSynonyms = new LinkedHashSet<>();
                continue;
            }
            Matcher m = SENSE.matcher(line.trim());
            if (pos == null || !POS.containsKey(pos) || !m.matches()) continue;
            Set<String> synonyms = new LinkedHashSet<>();
            for (String w : m.group(2).split(", ")) {
                if (!w.equalsIgnoreCase(word)) synonyms.add(w);
            }
            posSynonyms.addAll(synonyms);
            String gloss = m.group(3);
            int quote = gloss.indexOf('"');
            String definition = (quote < 0 ? gloss : gloss.substring(0, quote)).trim().replaceAll(";$", "").trim();
            Matcher example = EXAMPLE.matcher(gloss);
            definitions.add("{\"definition\":" + TranslationServer.json(definition) + ",\"synonyms\":" + jsonList(synonyms) + ",\"antonyms\":"
                    + jsonList(antonyms.getOrDefault(pos + " " + m.group(1), List.of()))
                    + (example.find() ? ",\"example\":" + TranslationServer.json(example.group(1)) : "") + "}");
        }
        if (meanings.isEmpty()) return null;
        return "{\"word\":" + TranslationServer.json(word) + ",\"phonetics\":[],\"meanings\":[" + String.join(",", meanings)
                + "],\"license\":{\"name\":\"WordNet 3.0 license\",\"url\":\"https://wordnet.princeton.edu/license-and-commercial-use\"},\"sourceUrls\":[]}";
    }

    /** Antonyms by "pos senseNumber", from `wn -antsn -antsv -antsa -antsr`. */
    private static Map<String, List<String>> antonyms(String word) throws IOException {
        Map<String, List<String>> map = new HashMap<>();
        String pos = null;
        String sense = null;
        for (String line : wn(word, "-antsn", "-antsv", "-antsa", "-antsr").split("\n")) {
            if (line.startsWith("Antonyms of ")) {
                pos = line.substring("Antonyms of ".length()).split(" ")[0];
            } else if (line.startsWith("Sense ")) {
                sense = line.substring("Sense ".length()).trim();
            } else if (sense != null) {
                Matcher m = ANTONYM.matcher(line);
                // an adjective's own head line comes first in its sense; later heads are the antonyms' own
                if (m.matches() && (m.group(2) != null || !map.containsKey(pos + " " + sense))) {
                    List<String> list = map.computeIfAbsent(pos + " " + sense, k -> new ArrayList<>());
                    for (String w : (m.group(1) != null ? m.group(1) : m.group(2)).split(", ")) {
                        if (!list.contains(w)) list.add(w);
                    }
                }
            }
        }
        return map;
    }

    static String wn(String word, String... searches) throws IOException {
        List<String> command = new ArrayList<>(List.of("wn", word));
        command.addAll(List.of(searches));
        try {
            // wn's exit status counts the searches that found something, so it is not checked
            return Command.run(command, "", 30, false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static String jsonList(Iterable<String> items) {
        List<String> out = new ArrayList<>();
        for (String s : items) out.add(TranslationServer.json(s));
        return "[" + String.join(",", out) + "]";
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("dictionary.server");
    }
}
