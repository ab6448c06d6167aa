package com.branorix.login;

/**
 * Base of the log-in helpers that talk to the server directly (see LoginHelper).
 */
public abstract class AbstractLoginHelper {
}
