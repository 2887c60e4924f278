// Stand-in for the host IDE's command result: only the members this project calls.
package com.intellij.openapi.application;

public class Result<T> {
}
