/*
 * Stands in for the scan service behind RepairTaskApi (host service.example) and its file storage:
 * a JDK HTTP server on loopback. Files are stored in a temporary folder (pre-signed PUT, GET);
 * OCR runs Debian's tesseract (chi_sim+eng); enhancement and handwriting removal are real pixel
 * operations. No translation engine is served: translation answers the recognised text untranslated
 * and the image or PDF it was given.
 */
package example.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class ServiceServer {
    private static final String API = "/api/sample-app/repairTaskRecord/";
    private static ServiceServer instance;

    private final HttpServer server;
    private final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    /** Signature handed out for each stored file key; a PUT must carry it. */
    private final Map<String, String> signatures = new ConcurrentHashMap<>();
    private final Map<String, String> docTasks = new ConcurrentHashMap<>();
    private final Path store;
    private final Gson gson = new Gson();

    private ServiceServer() throws IOException {
        store = Files.createTempDirectory("scan-service");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "scan-service");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        handle(API + "filePreSignedUrl", json(this::preSign));
        handle(API + "ocrIdentifyResult", json(req -> Map.of("text", ocr(stored(req)))));
        handle(API + "docCropEnhanceResult", json(req -> Map.of("resultUrl", save(threshold(image(req))))));
        handle(API + "removeHandwritingResult", json(req -> Map.of("resultUrl", save(removeInk(image(req))))));
        handle(API + "imageRendering", json(this::imageRendering));
        handle(API + "textRendering", json(req -> {
            String text = req.get("RecognitionText").getAsString();
            return Map.of("src", text, "dst", text);
        }));
        handle(API + "creatDocRendering", json(req -> {
            if (!stored(req).getName().endsWith("." + req.get("DocumentFormat").getAsString())) {
                throw new HttpError(400, "DocumentFormat is not the document's format");
            }
            String taskId = UUID.randomUUID().toString();
            docTasks.put(taskId, req.get("DocumentUrl").getAsString());
            return taskId;
        }));
        handle(API + "docRenderingResult", json(req -> {
            String url = docTasks.get(req.get("TaskId").getAsString());
            if (url == null) throw new HttpError(404, "no such task");
            return Map.of("data", Map.of("output", Map.of("files", List.of(Map.of("url", url)))));
        }));
        server.start();
        System.setProperty(RetrofitUrlManager.SERVER_PROPERTY, url());
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized ServiceServer start() {
        if (instance == null) {
            try {
                instance = new ServiceServer();
                PayReportHandlers.register(instance);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Adds (or replaces) the route for one exact path; returns the handler it replaced. */
    public HttpHandler handle(String path, HttpHandler handler) {
        return routes.put(path, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        HttpHandler h = routes.get(path);
        try {
            if (h != null) h.handle(ex);
            else if (path.matches("/files/[\\w-]+\\.\\w+")) file(ex, path.substring(7));
            else send(ex, 404, "no route " + path);
        } finally {
            ex.close();
        }
    }

    /** Upload (PUT, with the pre-signed headers) and download (GET) of stored files. */
    private void file(HttpExchange ex, String key) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            String expected = signatures.get(key);
            String expires = ex.getRequestHeaders().getFirst("Expires");
            if (expected == null || !expected.equals(ex.getRequestHeaders().getFirst("Signature"))
                    || expires == null || Long.parseLong(expires) < System.currentTimeMillis() / 1000) {
                send(ex, 403, "bad signature");
                return;
            }
            Files.write(store.resolve(key), ex.getRequestBody().readAllBytes());
            send(ex, 200, "");
        } else if (Files.isRegularFile(store.resolve(key))) {
            byte[] bytes = Files.readAllBytes(store.resolve(key));
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } else {
            send(ex, 404, "no such file");
        }
    }

    private Object preSign(JsonObject req) {
        String type = req.get("fileType").getAsString();
        if (!type.matches("\\w+")) throw new HttpError(400, "bad fileType");
        String key = UUID.randomUUID() + "." + type;
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        byte[] sig = new byte[24];
        new SecureRandom().nextBytes(sig);
        String signature = Base64.getUrlEncoder().encodeToString(sig);
        signatures.put(key, signature);
        String fileUrl = url() + "/files/" + key;
        return Map.of("preSignedUrl", fileUrl + "?Expires=" + expires + "&Signature=" + signature,
                "completePreSignedUrl", fileUrl,
                "preSignedParam", Map.of("OSSAccessKeyId", "scan-service",
                        "signature", signature, "expires", expires));
    }

    private Object imageRendering(JsonObject req) {
        String url = req.get("DocumentUrl").getAsString();
        List<Map<String, String>> content = new ArrayList<>();
        StringBuilder sum = new StringBuilder();
        for (String line : ocr(stored(req)).split("\n")) {
            if (line.isBlank()) continue;
            content.add(Map.of("src", line, "dst", line));
            sum.append(sum.length() > 0 ? "\n" : "").append(line);
        }
        // Untranslated: the lines come back as they were read, pasted on the image as given.
        return Map.of("content", content, "sumSrc", sum.toString(), "sumDst", sum.toString(), "pasteImg", url);
    }

    /** The stored file a request's DocumentUrl names. */
    private File stored(JsonObject req) {
        String url = req.get("DocumentUrl").getAsString();
        String prefix = url() + "/files/";
        String key = url.startsWith(prefix) ? url.substring(prefix.length()) : "";
        File f = store.resolve(key.matches("[\\w-]+\\.\\w+") ? key : "-").toFile();
        if (!f.isFile()) throw new HttpError(404, "no such file " + url);
        return f;
    }

    private BufferedImage image(JsonObject req) {
        try {
            BufferedImage img = ImageIO.read(stored(req));
            if (img == null) throw new HttpError(422, "not an image");
            return img;
        } catch (IOException e) {
            throw new HttpError(422, e.getMessage());
        }
    }

    private String save(BufferedImage img) {
        try {
            String key = UUID.randomUUID() + ".png";
            ImageIO.write(img, "png", store.resolve(key).toFile());
            return url() + "/files/" + key;
        } catch (IOException e) {
            throw new HttpError(500, e.getMessage());
        }
    }

    private static String ocr(File f) {
        try {
            Process p = new ProcessBuilder("tesseract", f.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (p.waitFor() != 0) throw new HttpError(422, "tesseract could not read the file");
            return text;
        } catch (IOException | InterruptedException e) {
            throw new HttpError(500, "tesseract: " + e.getMessage());
        }
    }

    private static int luma(int rgb) {
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    /** Document enhancement: grey level thresholded half way between the darkest and lightest. */
    private static BufferedImage threshold(BufferedImage src) {
        int min = 255, max = 0;
        for (int y = 0; y < src.getHeight(); y++)
            for (int x = 0; x < src.getWidth(); x++) {
                int l = luma(src.getRGB(x, y));
                min = Math.min(min, l);
                max = Math.max(max, l);
            }
        int cut = (min + max) / 2;
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++)
            for (int x = 0; x < src.getWidth(); x++)
                out.setRGB(x, y, luma(src.getRGB(x, y)) > cut ? 0xFFFFFF : 0);
        return out;
    }

    /** Handwriting removal: coloured (saturated) ink becomes paper white; black and grey print stays. */
    private static BufferedImage removeInk(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++)
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                int chroma = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
                out.setRGB(x, y, chroma > 60 ? 0xFFFFFF : c & 0xFFFFFF);
            }
        return out;
    }

    private interface JsonRoute {
        Object answer(JsonObject request) throws IOException;
    }

    /** A POST route taking a JSON body and answering {"data": ...}. */
    private HttpHandler json(JsonRoute route) {
        return ex -> {
            try {
                JsonObject req = JsonParser.parseString(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                send(ex, 200, gson.toJson(Map.of("data", route.answer(req))));
            } catch (HttpError e) {
                send(ex, e.status, e.getMessage());
            } catch (RuntimeException e) {
                send(ex, 400, String.valueOf(e));
            }
        };
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
