// Stand-in for the UAE Pass sign-in and signing service, which cannot be had here: see README.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServers.Req;
import stubs.server.StubServers.Resp;

/**
 * Stands in for the UAE Pass sign-in and signing service (id, stg-id and qa-id .uaepass.ae) as the
 * library ae.belvatro.libraryuaepass calls it: the IDS_HUB paths of ConfigurationHandler.kt
 * (authorize, token, userinfo), the TX token path used for the signing token, and the signer
 * process, signing page and document content that UAEPassController.kt,
 * UAEPassDocumentSigningBusiness.kt and FileDownloadClient.kt reach.
 * A plain stand-in: authorize signs in the one stand-in person of data/uaepass/person.json at once
 * (no login page), and the signing page signs the document at once. Codes, tokens and signer
 * processes live in memory while it runs.
 */
final class UaePass {
    static final String P = "[stub-uaepass]";
    static final long CODE_TTL = 10 * 60_000L, TOKEN_TTL = 3600_000L;
    static final String API = "/trustedx-resources/esignsp/v2/";

    private final JsonObject person = StubServers.data("/uaepass/person.json").getAsJsonObject("person");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Process> processes = new HashMap<>(), documents = new HashMap<>();

    private record Grant(String clientId, String redirectUri, String scope, long expires) {
    }

    /** person is null for a client-credentials token. */
    private record Token(JsonObject person, String clientId, String scope, long expires) {
    }

    private static final class Process {
        String id, documentId, processType, finishUrl;
        byte[] document;
        boolean signed;
    }

    /** The profile of the person a user token belongs to, or null for an unknown, expired or client token. */
    synchronized JsonObject profile(String accessToken) {
        Token t = accessToken == null ? null : tokens.get(accessToken);
        return t == null || t.person == null || t.expires < System.currentTimeMillis() ? null : t.person;
    }

    synchronized Resp handle(Req r) {
        String p = r.lpath;
        if (p.equals("/idshub/authorize")) return authorize(r);
        if (p.equals("/idshub/token") || p.equals("/trustedx-authserver/oauth/main-as/token")) return token(r);
        if (p.equals("/idshub/userinfo")) {
            JsonObject profile = profile(r.bearer());
            return profile == null ? Resp.json(401, Map.of("error", "invalid_token")) : Resp.json(profile);
        }
        if (p.equals(API + "ui")) return signingPage(r);
        if (!p.startsWith(API)) return Resp.json(404, Map.of("error", "not_found"));
        Token t = tokens.get(String.valueOf(r.bearer()));
        if (t == null || t.expires < System.currentTimeMillis()) return Resp.json(401, Map.of("error", "invalid_token"));
        if (p.equals(API + "signer_processes") && r.method.equals("POST")) return createProcess(r);
        Matcher m = Pattern.compile(Pattern.quote(API) + "documents/([^/]+)/content").matcher(p);
        Process pr = m.matches() ? documents.get(m.group(1)) : null;
        if (pr == null) return Resp.json(404, Map.of("error", "not_found"));
        // The signed document is the uploaded one with a marker comment at its end.
        byte[] marker = pr.signed ? ("\n% signed by the UAE Pass stand-in for " + person.get("fullnameEN").getAsString()
                + ", process " + pr.id + "\n").getBytes(StandardCharsets.UTF_8) : new byte[0];
        // The bytes returned are the uploaded file plus the plain text marker line, not a PDF
        // carrying a cryptographic signature as the real signing service returns, so a signature
        // check on this document finds no signature.
        byte[] out = new byte[pr.document.length + marker.length];
        System.arraycopy(pr.document, 0, out, 0, pr.document.length);
        System.arraycopy(marker, 0, out, pr.document.length, marker.length);
        return new Resp(200, "application/pdf", out);
    }

    /**
     * Any client_id and any redirect_uri are accepted as sent, and the browser is sent straight
     * back to that URI; a real OAuth authorization server such as UAE Pass redirects only to a
     * redirect URI registered for a known client.
     */
    private Resp authorize(Req r) {
        String redirect = r.q("redirect_uri"), clientId = r.q("client_id"), state = r.q("state");
        if (redirect == null || redirect.isEmpty() || clientId == null || clientId.isEmpty())
            return Resp.json(400, Map.of("error", "invalid_request", "error_description", "client_id and redirect_uri are required"));
        String result;
        if (!"code".equals(r.q("response_type"))) {
            result = "error=unsupported_response_type";
        } else {
            String code = newId();
            codes.put(code, new Grant(clientId, redirect, r.q("scope"), System.currentTimeMillis() + CODE_TTL));
            StubServers.log(P, "signed in " + person.get("fullnameEN").getAsString() + " for client " + clientId + " (code " + code + ")");
            result = "code=" + code;
        }
        return Resp.redirect(redirect + (redirect.contains("?") ? "&" : "?") + result
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    private Resp token(Req r) {
        String clientId = basicClientId(r.header("Authorization"));
        if (clientId == null) return Resp.json(401, Map.of("error", "invalid_client"));
        Map<String, String> form = new HashMap<>(r.query);
        for (String kv : r.text().split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(Req.dec(kv.substring(0, i)), Req.dec(kv.substring(i + 1)));
        }
        String grant = String.valueOf(form.get("grant_type"));
        JsonObject who = null;
        String scope = form.get("scope");
        if (grant.equals("authorization_code")) {
            Grant g = codes.remove(String.valueOf(form.get("code")));
            if (g == null || g.expires < System.currentTimeMillis() || !g.clientId.equals(clientId)
                    || (form.get("redirect_uri") != null && !form.get("redirect_uri").equals(g.redirectUri)))
                return Resp.json(400, Map.of("error", "invalid_grant"));
            who = person;
            scope = g.scope;
        } else if (!grant.equals("client_credentials")) {
            return Resp.json(400, Map.of("error", "unsupported_grant_type"));
        }
        String token = newId();
        tokens.put(token, new Token(who, clientId, scope, System.currentTimeMillis() + TOKEN_TTL));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token);
        body.put("token_type", "Bearer");
        body.put("expires_in", TOKEN_TTL / 1000);
        if (scope != null) body.put("scope", scope);
        return Resp.json(body);
    }

    /** The client id of an "Authorization: Basic" header, or null when there is none. */
    private static String basicClientId(String header) {
        // Only the client id before the colon is read from the Basic credentials, and the secret
        // after it is never checked, whereas the real token endpoint authenticates the client with
        // that secret.
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String idSecret = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int i = idSecret.indexOf(':');
            return i > 0 ? idSecret.substring(0, i) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Multipart upload: a "process" part (the JSON request) and a "document" part (the file). */
    private Resp createProcess(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.header("Content-Type")));
        if (!b.find()) return Resp.json(400, Map.of("error", "multipart body expected"));
        JsonObject request = null;
        byte[] document = null;
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split).toLowerCase();
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (headers.contains("name=\"process\"") || (request == null && !headers.contains("name=\"document\"") && content.startsWith("{")))
                request = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
            else document = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (request == null || document == null || !request.has("finish_callback_url"))
            return Resp.json(400, Map.of("error", "process (with finish_callback_url) and document parts are required"));
        Process pr = new Process();
        pr.id = UUID.randomUUID().toString();
        pr.documentId = UUID.randomUUID().toString();
        pr.processType = request.has("process_type") ? request.get("process_type").getAsString() : null;
        pr.finishUrl = request.get("finish_callback_url").getAsString();
        pr.document = document;
        processes.put(pr.id, pr);
        documents.put(pr.documentId, pr);
        StubServers.log(P, "signer process " + pr.id + " created for a document of " + document.length + " bytes");
        String api = r.base + API.substring(1);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", pr.id);
        body.put("self", api + "signer_processes/" + pr.id);
        body.put("process_type", pr.processType);
        body.put("tasks", Map.of("pending", List.of(Map.of("type", "sign", "id", UUID.randomUUID().toString(),
                "url", api + "ui?signerProcessId=" + pr.id))));
        body.put("documents", List.of(Map.of("url", api + "documents/" + pr.documentId)));
        return Resp.json(body);
    }

    /** The signing page: signs at once and returns to finish_callback_url with status and process id. */
    private Resp signingPage(Req r) {
        Process pr = processes.get(String.valueOf(r.q("signerProcessId")));
        if (pr == null) return Resp.json(404, Map.of("error", "unknown signer process"));
        pr.signed = true;
        StubServers.log(P, "document of signer process " + pr.id + " signed by " + person.get("fullnameEN").getAsString());
        return Resp.redirect(pr.finishUrl + (pr.finishUrl.contains("?") ? "&" : "?") + "status=finished&signerProcessId=" + pr.id);
    }

    private String newId() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
