package com.lorrerel;

import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;

import java.util.List;

/**
 * The server addresses the app knows: the built-in server list (R.string.server_settings) followed
 * by the user's custom servers, read once when this class is first used. ServerDialog offers them
 * while a server is being edited.
 */
public final class ServerUrls {
    public static final String[] URLS = load();

    private ServerUrls() {
    }

    private static String[] load() {
        List<ServerConnectionsData> connections = AppSettings.INSTANCE.getAllServerConnections();
        String[] urls = new String[connections.size()];
        for (int i = 0; i < urls.length; i++) {
            String url = connections.get(i).getServerUrl();
            urls[i] = url == null ? "" : url;
        }
        return urls;
    }
}
