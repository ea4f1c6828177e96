/*
 * Empty abstract base type with no members, extended by DefaultServiceBase.
 */
package org.lanvalix.siogislibrary;

abstract class ServiceBase {
}
