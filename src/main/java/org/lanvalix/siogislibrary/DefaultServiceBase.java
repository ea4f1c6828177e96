/*
 * Concrete subclass of ServiceBase that adds no members of its own.
 */
package org.lanvalix.siogislibrary;

class DefaultServiceBase extends ServiceBase {
}
