/*
 * Concrete subclass of its base that adds no members of its own.
 */
package org.lanvalix.siogislibrary;

class ServerNotificationHelper extends SIOGISServerNotificationHelperBase {
}
