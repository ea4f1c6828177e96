/*
 * Forwards the manager token and notification hub connection settings unchanged to its base
 * constructor.
 */
package org.lanvalix.siogislibrary;

class ServerHelper extends SIOGISServerHelperBase {

    public ServerHelper(String managerToken, String notificationHubConnectionString, String notificationHubName) {
        super(managerToken, notificationHubConnectionString, notificationHubName);
    }
}
