package org.lanvalix.siogislibrary;

/**
 * The settings given to SmartLocationManager.create: the project (the server's access key), its
 * secret key (signs each request) and the server URL, e.g. "http://host:port/path".
 */
class DataConfig {
    final String projectId;
    final String authKey;
    final String serverUrl;

    DataConfig(String projectId, String authKey, String serverUrl) {
        this.projectId = projectId;
        this.authKey = authKey;
        this.serverUrl = serverUrl;
    }
}
