package com.zenvivex.xinfutianshi.interfaces;

/**
 * Marks an object whose work follows the life cycle of the screen that holds it.
 */
public interface RxLifeCycleManager {
}
