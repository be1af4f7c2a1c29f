package com.zhy.http.okhttp.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the okhttputils stand-in: the setting that points the app's backend hosts at the backend
 * stand-in (stubs/backend). With the system property {@code backend.url} set (for example
 * {@code http://127.0.0.1:8090}), a URL whose host is one of the backend hosts that the code names
 * is sent there with its path and query kept; ws:// and wss:// URLs go to the same host on the
 * port after it, where the stand-in's WebSocket listens. Without the setting, and for any other
 * host, the URL is returned as it is.
 */
public final class HostRedirect {
    public static final String PROPERTY = "backend.url";

    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "api.example", "qjj.service.example", "qjj.sleepapp.example"));

    private HostRedirect() {
    }

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int authorityEnd = authorityEnd(url, schemeEnd + 3);
        if (!HOSTS.contains(host(url.substring(schemeEnd + 3, authorityEnd)))) {
            return url;
        }
        String rest = url.substring(authorityEnd);
        String scheme = url.substring(0, schemeEnd).toLowerCase(Locale.ROOT);
        int baseStart = base.indexOf("://") + 3;
        String baseAuthority = base.substring(baseStart, authorityEnd(base, baseStart));
        if (scheme.equals("ws") || scheme.equals("wss")) {
            int colon = baseAuthority.lastIndexOf(':');
            int port = colon < 0 ? 80 : Integer.parseInt(baseAuthority.substring(colon + 1));
            return "ws://" + (colon < 0 ? baseAuthority : baseAuthority.substring(0, colon)) + ":" + (port + 1) + rest;
        }
        return base.substring(0, baseStart) + baseAuthority + rest;
    }

    private static int authorityEnd(String url, int start) {
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return end;
    }

    private static String host(String authority) {
        String host = authority.substring(authority.lastIndexOf('@') + 1);
        int colon = host.indexOf(':');
        return (colon < 0 ? host : host.substring(0, colon)).toLowerCase(Locale.ROOT);
    }
}
