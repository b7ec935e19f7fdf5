/*
 * Exposes the shared XGRest client to every component that extends this interface.
 */
package core;

import com.selnotor.common.network.XGRest;

/**
 * Core component: what the application base hands on to every component built on it.
 */
public interface BaseComponent {

    XGRest getXGRest();
}
