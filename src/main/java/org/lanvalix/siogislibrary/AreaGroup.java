/*
 * Passes id, name and areas unchanged to the base class constructor.
 */
package org.lanvalix.siogislibrary;

class AreaGroup extends AreaGroupBase {

    public AreaGroup(String id, String name, Area[] areas) {
        super(id, name, areas);
    }
}
