package com.intellij.javaee.appServerIntegrations;

/** The support of one kind of application server; servers are configured per integration. */
public interface AppServerIntegration {
}
