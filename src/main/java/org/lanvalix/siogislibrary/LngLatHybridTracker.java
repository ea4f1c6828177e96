/*
 * Empty concrete subclass that takes all of its behavior from HybridLocationTracker4LngLatBase.
 */
package org.lanvalix.siogislibrary;

class LngLatHybridTracker extends HybridLocationTracker4LngLatBase {}
